/*
 * Shows a device admin confirmation dialog, colours part of its title and tracks each button
 * click. Every click first dismisses the dialog. The close icon and the cancel button both open
 * ProblemActivity. The ensure button saves a true flag in shared preferences and then calls the
 * listener's ensure callback.
 */
package com.briretra.safe.dialog

import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.briretra.safe.R
import com.briretra.safe.StringFog
import com.briretra.safe.base.BaseDialog
import com.briretra.safe.bi.track.page.PageClickType
import com.briretra.safe.bi.track.page.PageTrackUtils
import com.briretra.safe.ui.activity.permission.ProblemActivity
import com.briretra.safe.uicomponents.widget.spannable.FontColorSpan
import com.briretra.safe.utils.SharePreferenceUtil

/**
 * Its listener receives ensure() only after the ensure click has been tracked and the flag saved.
 */
class PerEnsureDialog(var listener: PerEnsureListener) : BaseDialog(), View.OnClickListener {

    override fun initView(): Int {
        return R.layout.dialog_device_admin_ensure
    }

    override fun initListener() {
        view?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tv_ensure)?.setOnClickListener(this)
        view?.findViewById<AppCompatImageView>(R.id.ensureClose)?.setOnClickListener(this)
    }

    override fun initData() {

        val textView = view?.findViewById<TextView>(R.id.tv_title)
        if (textView != null) {
            // Only a title that has text is restyled; a missing view or an empty title is left as
            // inflated.
            if (!TextUtils.isEmpty(textView.text)) {
                // Applies the text_FF5729 colour with start 5, end 10 and
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either bound is not coloured.
                val spannable = FontColorSpan(
                    textView,
                    ContextCompat.getColor(requireContext(), R.color.text_FF5729),
                    5,
                    10,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // LinkMovementMethod passes touches to any clickable spans in the title.
                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = spannable
            }
        }
    }

    override fun onClick(v: View?) {
        // Dismissing before the branch closes the dialog on every click, including ids the branch
        // does not match.
        dismiss()
        // v is non-null for clicks coming from the three views registered in initListener.
        when (v!!.id) {
            R.id.ensureClose -> {
                PageTrackUtils.trackElement(
                    requireActivity(),
                    PageClickType.APP_CLICK.eventName,
                    StringFog.decrypt("")
                )

                ProblemActivity.start(requireContext())
            }

            R.id.tv_cancel -> {
                PageTrackUtils.trackElement(
                    requireActivity(),
                    PageClickType.APP_CLICK.eventName,
                    StringFog.decrypt("")
                )

                ProblemActivity.start(requireContext())
            }

            R.id.tv_ensure -> {
                PageTrackUtils.trackElement(
                    requireActivity(),
                    PageClickType.APP_CLICK.eventName,
                    StringFog.decrypt("")
                )
                // The flag is stored before the listener runs.
                SharePreferenceUtil.put(
                    requireContext(),
                    StringFog.decrypt(""),
                    true
                )
                listener.ensure()
            }
        }
    }

    interface PerEnsureListener {

        fun ensure()
    }
}
