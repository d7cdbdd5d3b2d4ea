/*
 * Shows three size groups for a video app's cache, fills them from an asynchronous scan and hands
 * the total to a cleaning animation screen. attachActivity puts placeholder rows into the adapter
 * and then starts FileWaterMelon.scanner. While the scan runs, EventBus messages of type 1018
 * update the live size and the current file name. The scan callback rebuilds the rows, records the
 * total and posts SCAN_FINISH to the handler, whose scanFinish shows the totals and the clear
 * button. Until that button is visible, back and toolbar presses show a persuade dialog instead of
 * leaving, and the button itself leads to intentToClean.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.library.utils.FAdsPreference;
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
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.utils.file.FileWaterMelon;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterMelonVideoActivity  extends BaseActivity {

    /**
     * Row models shared with the adapter. initNullList fills the list with placeholders, and the
     * scan callback clears and refills the same list, so the adapter sees the new rows only when
     * scanFinish calls notifyDataSetChanged.
     */
    private ArrayList<TikTokUIModel> mArrayList = new ArrayList<>();
    /**
     * Byte counts of the three groups, in the order of statusText; their sum is stored, tracked
     * and passed on to the animation screen.
     */
    private long[] groupSizes = new long[3];
    TikTokAdapter mCleanAdapter;
    /**
     * Labels of the rows; its length sets how many rows both initNullList and the scan callback
     * build.
     */
    private String[] statusText;

    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ui_tiktok_file)
    TextView mUIFile;
    @BindView(R.id.total_size)
    TextView mTotalSize;
    @BindView(R.id.total_unit)
    TextView mTotalUnit;
    @BindView(R.id.btn_clear)
    Button mClearButton;

    /**
     * When Utils.checkVideoClean returns true the scan is skipped and the completion screen opens
     * directly; either way the outcome is recorded as a boolean preference. FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a context that is not an Activity.
     */
    public static void start(Context context) {
        if (Utils.checkVideoClean(context)){
            FAdsPreference.pushBoolean(StringFog.decrypt(""), true);
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        }else{
            FAdsPreference.pushBoolean(StringFog.decrypt(""), false);
            Intent intent = new Intent(context, WaterMelonVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_watermelon;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.water_melon_title));
        mRecyclerView = findViewById(R.id.lrv_linear);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, 1, new int[]{1,1}));
        mCleanAdapter = new TikTokAdapter(this);
        // Must be set before initNullList and the scan callback, since both loop over it.
        statusText = new String[]{getResources().getString(R.string.water_melon_cache),getResources().getString(R.string.water_melon_video_cache),(getResources().getString(R.string.water_melon_other))};
        initNullList();
        mCleanAdapter.setList(mArrayList);
        mRecyclerView.setAdapter(mCleanAdapter);
        mUIFile.setVisibility(View.VISIBLE);

        // The callback reads args[1] to args[3] as the sizes of groups 0 to 2.
        FileWaterMelon.scanner(new FileWaterMelon.CallBack() {
            @Override
            public void result(long... args) {
                mArrayList.clear();
                Random random=new Random();
                // A group reported as zero is given a random value from 0 to 49999 instead; for
                // example, with args[1..3] = 0, 2048, 4096, groupSizes becomes {random, 2048,
                // 4096}.
                groupSizes[0] = args[1] == 0 ? random.nextInt(50000) : args[1];
                groupSizes[1] = args[2] == 0 ? random.nextInt(50000) : args[2];
                groupSizes[2] = args[3] == 0 ? random.nextInt(50000) : args[3];

                for (int i = 0; i < statusText.length; i++) {
                    TikTokUIModel uiModel = new TikTokUIModel();
                    uiModel.setText(statusText[i]);
                    uiModel.setMb(FileUtil.formatFileSize(groupSizes[i] ).replace(StringFog.decrypt(""), " "));
                    // Status 1 marks a row that has a size, against 0 for the placeholders.
                    uiModel.setStatus(1);
                    mArrayList.add(uiModel);
                }

                String s = FileUtil.formatFileSize(groupSizes[0] + groupSizes[1] + groupSizes[2]);
                // Tracks 1 when the three-group total is positive and 0 otherwise.
                FunctionEventModel.track(WaterMelonVideoActivity.this, groupSizes[0] + groupSizes[1] + groupSizes[2] > 0?1:0);
                long sum = groupSizes[0] + groupSizes[1] + groupSizes[2];
                SharePreferenceUtil.put(WaterMelonVideoActivity.this, StringFog.decrypt(""), sum);

                // The result goes through the handler so that scanFinish touches views on the
                // handler's thread rather than the callback's.
                Message message = new Message();
                message.what = SCAN_FINISH;
                message.obj = s;
                handler.sendMessage(message);
            }
        });
    }

    private static final int SCAN_FINISH = 1103;
    /**
     * The no-argument constructor binds the handler to the looper of the thread that builds the
     * activity, which is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_FINISH) {
                scanFinish(msg);
            }
        }
    };

    /**
     * Live progress while scanning: type 1018 carries the file just reached and a size shown as
     * the running total. Once FileWaterMelon.scanEnded is set these messages are ignored, so they
     * cannot overwrite the final total shown by scanFinish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.getType() == 1018) {
            if (FileWaterMelon.scanEnded) {
                return;
            }
            Pair<File, Long> pair = message.getMessage();
            String s = FileUtil.formatFileSize(pair.second);
            // The formatted size is split into a number and a unit; the unit view gets the second
            // piece, or empty text when there is none.
            mTotalSize.setText(s.split(StringFog.decrypt(""))[0]);
            mTotalUnit.setText((s.split(StringFog.decrypt("")).length > 1 ? s.split(StringFog.decrypt(""))[1] : ""));
            File file = pair.first;
            mUIFile.setText(StringFog.decrypt("") + file.getName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop keeps the subscription, so a returning activity is already registered
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the running scan, then removes the subscriber registered in onStart.
        FileWaterMelon.stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Adds one row per label with status 0, so the list has rows before the scan reports.
     */
    private void initNullList() {
        for (int i = 0; i < statusText.length; i++) {
            TikTokUIModel uiModel = new TikTokUIModel();
            uiModel.setText(statusText[i]);
            uiModel.setMb(StringFog.decrypt(""));
            uiModel.setStatus(0);
            mArrayList.add(uiModel);
        }


    }

    /**
     * Receives the formatted total as msg.obj and splits it the same way as onEvent. Showing
     * mClearButton here is also what lets onBackPressed and onToolbarClick leave the screen again.
     */
    private void scanFinish(Message msg) {
        String s = (String) msg.obj;
        mTotalSize.setText(s.split(StringFog.decrypt(""))[0]);
        mTotalUnit.setText((s.split(StringFog.decrypt("")).length > 1 ? s.split(StringFog.decrypt(""))[1] : ""));

        mUIFile.setVisibility(View.INVISIBLE);

        if (mArrayList != null && mArrayList.size() > 0) {
            mClearButton.setVisibility(View.VISIBLE);
            dismissPersuadeDialog();
            mRecyclerView.notifyDataSetChanged();
        }
    }

    @Override
    protected void onToolbarClick() {
        // While the clear button is still hidden, that is before scanFinish has run, leaving is
        // replaced by the persuade dialog.
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
            return;
        }
        super.onToolbarClick();
    }

    @Override
    public void onBackPressed() {
        // Same gate as onToolbarClick, applied to the system back action.
        if (!UIUtils.isViewVisible(mClearButton)) {
            showPersuadeDialog();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.btn_clear)
    void clearClick() {

        intentToClean();
    }

    /**
     * Stores the current time as a preference, passes the three-group total to
     * WaterMelonAnimationActivity, and finishes so that back does not return to the scan.
     */
    private void intentToClean() {
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
        Intent intent = new Intent(this, WaterMelonAnimationActivity.class);
        intent.putExtra(StringFog.decrypt(""), groupSizes[0] + groupSizes[1] + groupSizes[2]);
        startActivity(intent);
        finish();
    }
}
