/*
 * Shows a list of cleaning and security entries, each opening its own tool screen, and a score in
 * the header built from the entries already done. onCreate binds the views and attaches the
 * adapter, and each onResume asks CleanMoreViewModel for a fresh list, puts it in the adapter, and
 * then recounts the score from the adapter's data. A tap goes through onItemClick, which logs a
 * click event and, for some entries, clears a pending flag in the view model before starting the
 * matching activity.
 */
package com.briretra.safe.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.briretra.safe.R
import com.briretra.safe.StringFog
import com.briretra.safe.adapter.CleanMoreAdapter
import com.briretra.safe.bi.track.page.PageClickType
import com.briretra.safe.bi.track.page.PageTrackUtils
import com.briretra.safe.model.security.SecurityEntryItemUiModel.SecurityEntryItemType
import com.briretra.safe.model.viewmodel.CleanMoreViewModel
import com.briretra.safe.ui.activity.im.QQScanActivity
import com.briretra.safe.ui.activity.im.WXScanActivity
import com.briretra.safe.utils.SharePreferenceUtil
import com.briretra.safe.utils.sp.helper.AppCacheHelper

import kotlin.LazyThreadSafetyMode

/**
 * The activity is its own adapter listener, so every row tap arrives in onItemClick with the row
 * position.
 */
class CleanMoreActivity : AppCompatActivity(), CleanMoreAdapter.CleanMoreAdapterListener {

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.toolbar_back)
    lateinit var toolbarBack: AppCompatImageView

    @BindView(R.id.toolbar_title)
    lateinit var toolbarTitle: TextView

    @BindView(R.id.txt_clean_percentage)
    lateinit var txtTitle: TextView

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    /**
     * Score shown in txtTitle; setTitlePercentage resets it to zero and rebuilds it on each
     * resume.
     */
    private var percentage: Int = 0


    /**
     * Created on first use with no locking, which relies on every access happening on the main
     * thread.
     */
    private val mViewModel: CleanMoreViewModel by lazy(LazyThreadSafetyMode.NONE) { CleanMoreViewModel() }

    private val adapter: CleanMoreAdapter by lazy(LazyThreadSafetyMode.NONE) { CleanMoreAdapter() }


    companion object {

        /**
         * Opens this screen.
         */
        fun startAction(context: Context) {
            context.startActivity(Intent(context, CleanMoreActivity::class.java))
        }
    }


    /**
     * On API 23 and up the decor view is drawn under a transparent status bar with dark icons;
     * from API 21 only the bar colour is set, and this runs before super.onStart().
     */
    override fun onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val decorView = window.decorView
                decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            window.statusBarColor = Color.TRANSPARENT
        }
        super.onStart()
    }

    override fun onBackPressed() {
        // Logs an APP_CLICK event before the normal back handling, so leaving by system back or by
        // the toolbar arrow is tracked the same way.
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, StringFog.decrypt(""))
        super.onBackPressed()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clean_more)
        // Must run before the bound lateinit views are touched below; reading them earlier throws
        // because they are not yet set.
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        toolbarTitle.text = StringFog.decrypt("")
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(this)
        // Goes through onBackPressed so the toolbar arrow also logs the back event.
        toolbarBack.setOnClickListener { onBackPressed() }
    }


    override fun onResume() {
        super.onResume()
        // Rebuilds the list on every resume, so flags changed by a child screen or by onItemClick
        // show once the user returns.
        adapter.updateData(mViewModel.setupDataSource(this))
        setTitlePercentage()
    }

    /**
     * Adds 10 for each entry that needs no action, or 20 if its title matches the given string,
     * but only while the total is still at most 90. For example, three finished entries, one of
     * them matching, give 20 + 10 + 10 = 40.
     */
    private fun setTitlePercentage() {

        percentage = 0
        adapter.getData().forEach {
            if (!it.needTodo && percentage <= 90) {
                percentage += if (it.securityTitle == StringFog.decrypt("")) 20 else 10
            }
        }

        txtTitle.text = percentage.toString()

    }

    /**
     * Uses the adapter's current data, so the position must come from the list bound in the last
     * onResume.
     */
    override fun onItemClick(position: Int) {
        val item = adapter.getItem(position)
        when (item.securityEntryItemType) {
            SecurityEntryItemType.VIRUS_SCANNER -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                // Clears the pending virus flag before opening the scanner, so the next onResume
                // lists this entry as done.
                mViewModel.setTodoVirus(false)
                VirusScanningActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.RUBBISH_CLEAN -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                RubbishActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.QQ_CLEAN -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                QQScanActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.WX_CLEAN -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                WXScanActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.WIFI_SPEED -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                WifiSpeedScannerActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.CPU_COOL -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                mViewModel.setTodoCpu(false)
                CPUCoolActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.PIC_CLEAN -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                mViewModel.setTodoPic(false)
                PictureScanningActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.XIGUA_CLEAN -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                WaterMelonVideoActivity.start(this@CleanMoreActivity)
            }
            SecurityEntryItemType.TIKTOK_CLEAN -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                TikTokActivity.start(this@CleanMoreActivity)

            }
            SecurityEntryItemType.PHONE_SPEED -> {
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                // Records whether memory was being reduced: a pending entry opens the memory
                // cleaner, and a finished one goes straight to the completion screen.
                if (item.needTodo) {
                    AppCacheHelper.updateHasReducedMemory(this@CleanMoreActivity, true)
                    MemoryCleanActivity.start(this@CleanMoreActivity)
                } else {
                    AppCacheHelper.updateHasReducedMemory(this@CleanMoreActivity, false)
                    CompleteActivity.start(this@CleanMoreActivity, StringFog.decrypt(""), false)
                }
            }
            SecurityEntryItemType.NOTIFI_CLEAN -> {
                // Stores the current time in milliseconds under a preference key before the
                // notification screen opens.
                SharePreferenceUtil.put(this@CleanMoreActivity, StringFog.decrypt(""), System.currentTimeMillis())
                trackElement(item.needTodo, StringFog.decrypt(""), StringFog.decrypt(""))
                NotificationActivity.start(this@CleanMoreActivity)
            }
            else -> {
            }
        }
    }




    /**
     * Chooses which of the two event names to log, based on whether the tapped entry still needed
     * action.
     */
    private fun trackElement(needTodo: Boolean, todoName: String, doneName: String) {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, if (needTodo) todoName else doneName)
    }

}
