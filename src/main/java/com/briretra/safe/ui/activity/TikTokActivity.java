/*
 * Scans three groups of short video files, shows live progress and the final sizes, then hands off
 * to the clearing screen. attachActivity fills the list with three placeholder rows and starts
 * FileTikTok.scanner. Until FileTikTok.scanEnded is set, progress events from EventBus update the
 * running total and the current file name. The scan callback replaces the rows with real sizes,
 * stores the total in preferences and posts SCAN_FINISH to the handler. scanFinish then shows the
 * clear button, and that button's visibility also decides whether back and toolbar presses may
 * leave the screen.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.TikTokAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.function.FunctionEventModel;
import com.briretra.safe.model.TikTokUIModel;
import com.briretra.safe.uicomponents.utils.UIUtils;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileTikTok;
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TikTokActivity extends BaseActivity {


    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;
    TikTokAdapter mCleanAdapter;
    @BindView(R.id.ui_tiktok_file)
    TextView mUIFile;
    @BindView(R.id.total_size)
    TextView mTotalSize;
    @BindView(R.id.total_unit)
    TextView mTotalUnit;
    @BindView(R.id.btn_clear)
    Button mClearButton;
    /**
     * Rows handed to the adapter in attachActivity; the scan callback clears and refills this list
     * before scanFinish calls notifyDataSetChanged.
     */
    private ArrayList<TikTokUIModel> mArrayList = new ArrayList<>();
    /**
     * Row labels in the same order as groupSizes; its length of three drives both initNullList and
     * the loop in the scan callback.
     */
    private String[] statusText;
    /**
     * Byte counts for the three groups, copied from sizes[1] to sizes[3] of the scan result.
     */
    private long[] groupSizes = new long[3];
    /**
     * Message code the scan callback posts so that scanFinish runs on the handler's thread.
     */
    private static final int SCAN_FINISH = 1102;


    /**
     * Goes straight to CompleteActivity, with its flag false, when Utils.checkVideoClean returns
     * true; otherwise opens this screen, and NEW_TASK lets a non-activity context start it.
     */
    public static void start(Context context) {
        if (Utils.checkVideoClean(context)) {
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        } else {
            Intent intent = new Intent(context, TikTokActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void attachActivity() {

        showToolbarIcon();
        setToolbarTitle(getString(R.string.tiktok_title));
        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(
                this,
                RecyclerView.VERTICAL,
                new int[]{1, 1}));
        mCleanAdapter = new TikTokAdapter(this);
        // Must be built before initNullList, which loops over statusText.length.
        statusText = new String[]{
                getResources().getString(R.string.tiktok_clean_cache),
                getResources().getString(R.string.tiktok_clean_short_video_cache),
                getResources().getString(R.string.tiktok_clean_short_video_file)
        };

        // Placeholder rows with status 0 and a blank size fill the list before the scan reports.
        initNullList();
        mCleanAdapter.setList(mArrayList);
        mRecyclerView.setAdapter(mCleanAdapter);
        mUIFile.setVisibility(View.VISIBLE);

        FileTikTok.scanner(new FileTikTok.CallBack() {
            @Override
            public void result(long... sizes) {
                // Clearing first makes the real rows replace the placeholders instead of being
                // appended after them.
                mArrayList.clear();
                // Only indexes 1 to 3 are read; index 0 of the sizes array is not used here. For
                // sizes {0, 100, 0, 50}, groupSizes becomes {100, 0, 50}.
                groupSizes[0] = sizes[1];
                groupSizes[1] = sizes[2];
                groupSizes[2] = sizes[3];
                for (int i = 0; i < statusText.length; i++) {
                    TikTokUIModel model = new TikTokUIModel();
                    model.setText(statusText[i]);
                    model.setMb(FileUtil.formatFileSize(groupSizes[i]).replace(StringFog.decrypt(""), " "));
                    model.setStatus(1);
                    mArrayList.add(model);
                }
                String totalSize = FileUtil.formatFileSize(groupSizes[0] + groupSizes[1] + groupSizes[2]);
                // Tracks 1 when any group has bytes and 0 otherwise; in the example above the
                // total is 150, so 1 is tracked.
                FunctionEventModel.track(TikTokActivity.this, (groupSizes[0] + groupSizes[1] + groupSizes[2]) > 0 ? 1 : 0);

                long size = groupSizes[0] + groupSizes[1] + groupSizes[2];
                SharePreferenceUtil.put(TikTokActivity.this, StringFog.decrypt(""), size);

                // Posting through the handler moves the view updates onto the main thread, where
                // the handler was created along with the activity.
                Message msg = new Message();
                msg.what = SCAN_FINISH;
                msg.obj = totalSize;
                handler.sendMessage(msg);

            }
        });


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {

        // Type 1010 carries a Pair of the current file and the running byte total. Events after
        // FileTikTok.scanEnded are dropped, so a late progress message cannot replace the final
        // total shown by scanFinish.
        if (event.getType() == 1010) {
            if (FileTikTok.scanEnded) return;

            Pair<File, Long> pair = (Pair<File, Long>) event.getMessage();

            String totalSize = FileUtil.formatFileSize(pair.second);

            // The formatted size is split into number and unit. When the split yields only one
            // piece, the unit view is set to blank.
            mTotalSize.setText(totalSize.split(StringFog.decrypt(""))[0]);
            mTotalUnit.setText((totalSize.split(StringFog.decrypt("")).length > 1 ? totalSize.split(StringFog.decrypt(""))[1] : ""));


            File file = pair.first;

            mUIFile.setText(StringFog.decrypt("") + file.getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered only while the activity is started, so progress events posted while it is
        // stopped do not reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onDestroy() {
        // Stops the scanner so it does not keep working after the screen is gone.
        FileTikTok.stop();
        super.onDestroy();
    }

    private void initNullList() {
        for (int i = 0; i < statusText.length; i++) {
            TikTokUIModel model = new TikTokUIModel();
            model.setText(statusText[i]);
            model.setMb(StringFog.decrypt(""));
            model.setStatus(0);
            mArrayList.add(model);
        }
    }

    private void scanFinish(Message msg) {
        String totalSize = (String) msg.obj;

        mTotalSize.setText(totalSize.split(StringFog.decrypt(""))[0]);
        mTotalUnit.setText((totalSize.split(StringFog.decrypt("")).length > 1 ? totalSize.split(StringFog.decrypt(""))[1] : ""));

        mUIFile.setVisibility(View.INVISIBLE);

        // The clear button appears only when there are rows, and it is also what unlocks back and
        // toolbar navigation.
        if (mArrayList != null && mArrayList.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            dismissPersuadeDialog();
            mRecyclerView.notifyDataSetChanged();
        }

    }

    /**
     * Created during activity construction, so it is bound to the main thread's Looper; only
     * SCAN_FINISH is handled.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_FINISH) {
                scanFinish(msg);
            }

        }
    };

    @Override
    protected void onToolbarClick() {
        // Until scanFinish shows the clear button, leaving is intercepted with the persuade
        // dialog.
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
        } else {
            super.onToolbarClick();
        }
    }

    @Override
    public void onBackPressed() {
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_clear)
    void clearClick() {
        intentToClean();
    }

    /**
     * This screen finishes after launching the clearing screen, so pressing back there does not
     * return to the scan.
     */
    private void intentToClean() {
        Intent toClean = new Intent(TikTokActivity.this, TikTokAnimationActivity.class);
        startActivity(toClean);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tiktok;
    }
}
