/*
 * Abstract DialogFragment base that builds a dialog which cannot be cancelled, inflates the layout
 * id a subclass returns, and then runs the subclass's listener setup and data setup once the view
 * exists. At start it makes the window background transparent and sizes the window width to wrap
 * its content. Showing and dismissing both use state-loss-allowing commits, so they do not throw
 * when called after the host has saved its state.
 */
package com.briretra.safe.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 自定义Dialog样式父类
 */
abstract class BaseDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        // Back presses and outside touches cannot close the dialog, so subclasses must dismiss it
        // from their own controls.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }


    /**
     * 初始化View
     */
    @LayoutRes
    abstract fun initView(): Int

    /**
     * 初始化监听
     */
    abstract fun initListener()

    /**
     * 初始化数据
     */
    abstract fun initData()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(initView(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initListener runs before initData, and both run after onCreateView returned the inflated
        // root, so view lookups inside them can find the layout's children.
        initListener()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = requireDialog()
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //宽度包裹内容
            params.width = WindowManager.LayoutParams.WRAP_CONTENT
            // The changed attributes must be assigned back to the window for the wrap-content
            // width to take effect.
            window.attributes = params
        }
    }

    override fun onDestroyView() {
        // Detaches the child views from the root before the base class tears the view down.
        if (view is ViewGroup) {
            (view as ViewGroup).removeAllViews()
        }
        super.onDestroyView()
    }


    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss is used instead of the framework show, so a call made after the
        // host saved its state does not throw.
        ft.commitAllowingStateLoss()
    }

    override fun dismiss() {
        dismissAllowingStateLoss()
    }
}
