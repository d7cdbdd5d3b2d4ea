/*
 * Shows junk-scan results as a list of category rows under a header that displays a total size
 * split into number and unit. On start it either copies results already held in
 * MainFragment.mArrayList or runs FileRubbish.scanner, whose callback hands the formatted total to
 * a Handler that refreshes the header and list. While a scan runs, EventBus type 1010 events
 * update the header with progress sizes, and type 1017 events recompute the header from the
 * currently selected items. The clear button adds the scan total to a stored running total,
 * deletes through FileRubbish.clearFolder, opens RubbishAnimationActivity and finishes this
 * screen.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.RubbishAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.model.RubbishFileModel;
import com.briretra.safe.model.RubbishUiModel;
import com.briretra.safe.ui.fragment.MainFragment;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileRubbish;
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RubbishActivity extends BaseActivity {

    /**
     * Backing list for the adapter; it starts as four zero-size placeholder rows and is replaced
     * by scan results.
     */
    private ArrayList<RubbishUiModel> mArrayList = new ArrayList<>();
    private String[] statusText;
    private RubbishAdapter mCleanAdapter;
    /**
     * Scan-wide total (sum of the first four rows' getMb), later added to the stored running total
     * by updateUI; count() does not change it.
     */
    private long total = 0;

    /**
     * These header views live in an inflated header, not in the activity layout, so ButterKnife
     * does not bind them.
     */
    TextView mTotalSize, mTotalUnit;

    @BindView(R.id.btn_rubbish_clear)
    Button mClearButton;

    @BindView(R.id.lrv_linear)
    LRecyclerView mRecyclerView;

    public static void start(Context context) {
        // When Utils.checkRubbish returns true the scan screen is skipped and CompleteActivity
        // opens instead.
        boolean ischeck = Utils.checkRubbish(context);
        if (ischeck) {
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        } else {
            Intent intent = new Intent(context, RubbishActivity.class);
            // NEW_TASK lets this start from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rubbish_clean;
    }

    @Override
    protected void attachActivity() {
        // Registration here is paired with unregister in onDestroy; without that pairing EventBus
        // would keep delivering to a dead activity.
        EventBus.getDefault().register(this);

        showToolbarIcon();
        setToolbarTitle(getString(R.string.cache_title));

        mRecyclerView = findViewById(R.id.lrv_linear);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, LinearLayout.VERTICAL, new int[]{1, 1}));

        mCleanAdapter = new RubbishAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mCleanAdapter);

        // The header is inflated without a parent and added to LRecyclerView as a header row above
        // the adapter's rows.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_rubbish_header, null);
        mTotalSize = headerView.findViewById(R.id.total_size);
        mTotalUnit = headerView.findViewById(R.id.total_unit);
        mRecyclerView.addHeaderView(headerView);


        // Placeholder rows are shown at once so the list is not empty while results load; this
        // also fills statusText.
        initNullList();

        ArrayList<RubbishUiModel> arrayList = MainFragment.mArrayList;
        if (arrayList != null && arrayList.size() > 0) {
            mArrayList.clear();
            mArrayList.addAll(arrayList);
            mCleanAdapter.setList(mArrayList);
            total = mArrayList.get(0).getMb() + mArrayList.get(1).getMb() + mArrayList.get(2).getMb() + mArrayList.get(3).getMb();
            String txt = FileUtil.formatFileSize(total);
            // The formatted size is split once for the number and, if a second piece exists, once
            // for the unit; otherwise the unit view is emptied.
            mTotalSize.setText(txt.split(StringFog.decrypt(""))[0]);
            mTotalUnit.setText((txt.split(StringFog.decrypt("")).length > 1 ? txt.split(StringFog.decrypt(""))[1] : ""));
        } else {
            // Setting the static flag to false lets type 1010 progress events update the header
            // until the callback sets it back to true.
            isFinish = false;
            FileRubbish.scanner(this, new FileRubbish.CallBack() {
                @Override
                public void result(ArrayList<RubbishUiModel> arrayList) {
                    isFinish = true;
                    mArrayList.clear();
                    // A null or empty result leaves the list cleared and sends no message, so the
                    // header keeps its last progress value.
                    if (arrayList != null && arrayList.size() > 0) {
                        mArrayList.addAll(arrayList);
                        total = arrayList.get(0).getMb() + arrayList.get(1).getMb() + arrayList.get(2).getMb() + arrayList.get(3).getMb();
                        String txt = FileUtil.formatFileSize(total);
                        Message message = new Message();
                        message.what = SCAN_FINISH;
                        message.obj = txt;
                        handler.sendMessage(message);
                    }
                }
            });

        }
    }

    private static final int SCAN_FINISH = 10102;
    /**
     * Static, so it is shared by every instance of this activity; it starts true so 1010 events
     * are ignored unless a scan is in progress.
     */
    private static boolean isFinish = true;
    /**
     * The no-argument Handler binds to the looper of the thread running this field initializer,
     * which is the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SCAN_FINISH) {
                if (RubbishActivity.this == null) {
                    return;
                }
                String txt = (String) msg.obj;
                mTotalSize.setText(txt.split(StringFog.decrypt(""))[0]);
                mTotalUnit.setText((txt.split(StringFog.decrypt("")).length > 1 ? txt.split(StringFog.decrypt(""))[1] : ""));
                // Reapplies the refilled list and refreshes through LRecyclerView so its header
                // and rows redraw together.
                mCleanAdapter.setList(mArrayList);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    };

    /**
     * Adds this screen's scan total to the stored cumulative total (for example 500 stored plus
     * 200 scanned stores 700), stores the current time, then posts events 1011 and 1014; any
     * exception, including a stored value that is not a long, is swallowed and nothing more
     * happens.
     */
    private void updateUI() {
        try {
            long currentjunk = (long) SharePreferenceUtil.get(this, StringFog.decrypt(""), (long) 0);
            long totalClean = total + currentjunk;
            SharePreferenceUtil.put(this, StringFog.decrypt(""), totalClean);
            SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
            EventBus.getDefault().post(new EventBusMessage<>(1011, null));
            EventBus.getDefault().post(new EventBusMessage<>(1014, null));
        } catch (Exception e) {
        }
    }

    /**
     * Builds one row per category string (cache, null, log, apk) with size 0 and status false,
     * replacing whatever mArrayList held.
     */
    private void initNullList() {
        statusText = new String[]{getResources().getString(R.string.junk_cache), getResources().getString(R.string.junk_null), getResources().getString(R.string.junk_log), getResources().getString(R.string.junk_apk)};
        mArrayList.clear();
        for (int i = 0; i < statusText.length; i++) {
            RubbishUiModel cleanUIModel = new RubbishUiModel();
            cleanUIModel.setText(statusText[i]);
            cleanUIModel.setMb(0);
            cleanUIModel.setStatus(false);
            mArrayList.add(cleanUIModel);
        }
        mCleanAdapter.setList(mArrayList);
    }

    @OnClick(R.id.btn_rubbish_clear)
    public void clearClick() {
        // The stored total is updated from the scan-wide total before deletion, not from the
        // selection count() shows in the header.
        updateUI();
        if (mCleanAdapter != null && mCleanAdapter.getList() != null) {
            FileRubbish.clearFolder(mCleanAdapter.getList());
        }
        // The animation screen opens and this one finishes, so going back does not return to the
        // scan list.
        RubbishAnimationActivity.start(this);
        finish();
    }

    /**
     * MAIN thread mode delivers these events on the main thread, so the header views can be set
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage messageEvent) {
        if (messageEvent.getType() == 1017) {
            if (mCleanAdapter != null && mCleanAdapter.getList() != null) {
                count(mCleanAdapter.getList());
            }
        }
        if (messageEvent.getType() == 1010) {
            if (isFinish) {
                return;
            }
            // The event's message pair carries the progress size in its second element, cast to
            // long.
            long size = (long) messageEvent.getMessage().second;
            String txt = FileUtil.formatFileSize(size);
            mTotalSize.setText(txt.split(StringFog.decrypt(""))[0]);
            mTotalUnit.setText((txt.split(StringFog.decrypt("")).length > 1 ? txt.split(StringFog.decrypt(""))[1] : ""));
        }
    }

    /**
     * Sums only what is selected: type 1 rows add their whole getMb, type 2 rows add the sizes of
     * child files whose status is true, and other types add nothing. Example: a type 1 row of 100
     * and a type 2 row with a checked 30 and an unchecked 20 give 130. The local total shadows the
     * field, so updateUI still uses the scan total.
     */
    private void count(ArrayList<RubbishUiModel> mCleanData) {
        long total = 0;
        for (RubbishUiModel cleanUIModel : mCleanData) {
            if (cleanUIModel.getType() == 1) {
                total += cleanUIModel.getMb();
            }
            if (cleanUIModel.getType() == 2) {
                ArrayList<RubbishFileModel> temp = cleanUIModel.getList();
                if (cleanUIModel.getList() != null && cleanUIModel.getList().size() > 0) {
                    for (RubbishFileModel cleanFileModel : temp) {
                        if (cleanFileModel.isStatus()) {
                            total += cleanFileModel.getSize();
                        }
                    }
                }
            }
            if (cleanUIModel.getType() == 3) {

            }

        }
        String txt = FileUtil.formatFileSize(total);
        mTotalSize.setText(txt.split(StringFog.decrypt(""))[0]);
        mTotalUnit.setText((txt.split(StringFog.decrypt("")).length > 1 ? txt.split(StringFog.decrypt(""))[1] : ""));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The running scan is stopped and the subscriber removed when the screen goes away.
        FileRubbish.stop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onToolbarClick() {
        // The toolbar icon does not leave directly; it shows the persuade dialog, as the back key
        // does below.
        showPersuadeDialog();
    }

    @Override
    public void onBackPressed() {
        showPersuadeDialog();
    }
}
