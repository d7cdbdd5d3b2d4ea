/*
 * Shows a list of residue items with checkboxes and lets the user pick some and go on to a
 * completion screen. On create, views are bound, a ticker flips the scan text to a random file
 * path from the presenter, and an interstitial ad is requested. When that ad closes or fails to
 * show, changeUI stops the ticker, turns the button blue and loads the presenter's changed data
 * into the adapter. The isSelect field, the select-all checkbox, item clicks and the button colour
 * stay in step. The clean button runs doOnCleanAction either at once or later through
 * onActivityResult.
 */
package com.briretra.safe.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.library.ads.FAdsInterstitial
import com.library.ads.FAdsInterstitialListener
import com.briretra.safe.R
import com.briretra.safe.StringFog
import com.briretra.safe.adapter.ResidueCleanAdapter
import com.briretra.safe.bi.track.page.PageClickType
import com.briretra.safe.bi.track.page.PageTrackUtils
import com.briretra.safe.presenter.ResidueCleanPresenter
import com.briretra.safe.ui.activity.permission.OverlayActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * Registers itself with the adapter as the item click listener, so taps on rows arrive in
 * onItemClick.
 */
class ResidueCleanActivity : AppCompatActivity(), ResidueCleanAdapter.ItemClickListener {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ResidueCleanActivity::class.java))
        }
    }

    @BindView(R.id.btn_action)
    lateinit var btnAction: Button

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.txt_scanner)
    lateinit var txtScanner: AppCompatTextView

    @BindView(R.id.back)
    lateinit var back: AppCompatImageView

    @BindView(R.id.parentTitle)
    lateinit var parentTitle: AppCompatTextView

    @BindView(R.id.select_all)
    lateinit var selectAll: CheckBox

    /**
     * Holds the scan text ticker started in scannerTxt. Both changeUI and onDestroy dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * Built on first use in onCreate from the presenter's initial data. Building it also creates
     * the presenter lazily.
     */
    private val adapter by lazy {
        ResidueCleanAdapter(presenter.getInitAdapterData())
    }

    private val presenter: ResidueCleanPresenter by lazy {
        ResidueCleanPresenter()
    }

    /**
     * Gates doOnCleanAction. It starts true, is set by select-all, and is recomputed after each
     * item click. The isSelect() method shares its name and reads the checked flags.
     */
    private var isSelect = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_residue_rubbish)
        ButterKnife.bind(this)

        initTopBar()
        scannerTxt()

        back.setOnClickListener {
            finish()
        }

        parentTitle.text = resources.getString(R.string.residuerubbish_title)

        recyclerView.adapter = this.adapter

        selectAll.setOnClickListener {
            selectAllChange(selectAll.isChecked)
        }

        btnAction.setOnClickListener {
            cleanAction()
        }

        this.adapter.setOnItemClickListener(this)

        // Called last because its callbacks touch the adapter and button, which must already be
        // set up.
        showAds()
    }

    private fun showAds() {
        // Both callbacks run changeUI, so the list is replaced whether or not the ad was shown.
        FAdsInterstitial.show(this, StringFog.decrypt(""), object : FAdsInterstitialListener {
            override fun onInterstitialAdClosed() {
                changeUI()
            }

            override fun onInterstitialAdShowFailed(errorMsg: String) {
                changeUI()
            }
        })
    }

    private fun cleanAction() {
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.eventName, StringFog.decrypt(""))
        // When start returns true, the clean runs now. Otherwise it runs only when
        // onActivityResult gets the matching request code with RESULT_OK.
        if (OverlayActivity.start(this@ResidueCleanActivity)) {
            doOnCleanAction()
        }
    }

    private fun doOnCleanAction() {
        if (isSelect) {
            val selectNum = selectNumber()
            // With nothing checked, nothing happens.
            if (selectNum > 0) {
                CompleteActivity.startWithFinish(this@ResidueCleanActivity, selectNum)
            }
        }
    }

    private fun isSelectAll(): Boolean {
        // Compares the checked count with the list size. For example, 3 checked out of 3 gives
        // true and 2 out of 3 gives false.
        return selectNumber() == this.adapter.list.size
    }

    private fun selectNumber(): Int {
        var num = 0
        for (model in this.adapter.list) {
            if (model.checked) {
                num += 1
            }
        }
        return num
    }

    /**
     * Gives every model the same checked value and refreshes the whole list. The button turns blue
     * when selected and gray when not.
     */
    private fun selectAllChange(selectAll: Boolean) {
        isSelect = selectAll
        for (model in this.adapter.list) {
            model.checked = selectAll
        }
        this.adapter.notifyDataSetChanged()
        if (selectAll) {
            btnAction.setBackground(resources.getDrawable(R.drawable.btn_blue_24_background, null))
        } else {
            btnAction.setBackground(resources.getDrawable(R.drawable.btn_gray_24_background, null))
        }
    }

    /**
     * Scans the whole list without stopping early and returns true if any model is checked.
     */
    private fun isSelect(): Boolean {
        var isSelect = false
        for (model in this.adapter.list) {
            if (model.checked) {
                isSelect = true
            }
        }
        return isSelect
    }

    private fun changeUI() {
        // Stop the scanning text animation once the ad is done
        disposable?.dispose()
        btnAction.setBackground(
            ContextCompat.getDrawable(
                this@ResidueCleanActivity,
                R.drawable.btn_blue_24_background
            )
        )

        // Replaces the initial placeholder data with the presenter's data for this context.
        this.adapter.setList(this.presenter.getAdapterChangeData(this@ResidueCleanActivity), false)
    }

    private fun initTopBar() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The statusBarColor setter exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
        }
    }

    private fun scannerTxt() {
        val appFiles: List<String> = this.presenter.getAppFiles(this@ResidueCleanActivity)
        // Sets one path right away, then ticks every 100 ms. With an initial delay of 0, the first
        // tick also fires at once.
        if (appFiles.isNotEmpty() && appFiles.size > 0) {
            txtScanner.setText(StringFog.decrypt("") + appFiles[randInt(0, appFiles.size - 1)])
            // Show a random file path every 100 ms while scanning
            disposable = Flowable.interval(
                0,
                100,
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    txtScanner.setText(
                        StringFog.decrypt("") + appFiles[randInt(
                            0,
                            appFiles.size - 1
                        )]
                    )
                }
        }
    }

    /**
     * Inclusive at both ends. For min 0 and max 4, nextInt(5) gives 0 to 4, so every index of a
     * five-path list can be picked.
     */
    fun randInt(min: Int, max: Int): Int {
        return Random().nextInt(max - min + 1) + min
    }


    /**
     * Disposing before super stops further ticks from writing to txtScanner once the activity is
     * gone.
     */
    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        disposable = null
        super.onDestroy()
    }

    override fun onItemClick(view: View, position: Int) {
        // The checked flag is toggled now. The list refresh is posted to the view so it runs after
        // the current click has been handled.
        this.adapter.list[position].checked = !this.adapter.list[position].checked
        view.post { this.adapter.notifyDataSetChanged() }

        // Assigns the method's result to the field. Setting the checkbox in code does not fire its
        // OnClickListener, so selectAllChange is not run again here.
        isSelect = isSelect()
        selectAll.setChecked(isSelectAll())

        if (this.isSelect) {
            btnAction.setBackground(resources.getDrawable(R.drawable.btn_blue_24_background, null))
        } else {
            btnAction.setBackground(resources.getDrawable(R.drawable.btn_gray_24_background, null))
        }



    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Resumes the clean that was deferred in cleanAction.
        if (requestCode == OverlayActivity.CONDUCT_RESULT_CODE && resultCode == RESULT_OK) {
            this.doOnCleanAction()
        }

    }

}
