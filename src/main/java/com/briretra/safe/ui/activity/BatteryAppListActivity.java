/*
 * Lists running apps for the user to pick before battery optimisation. attachActivity loads the
 * list on a worker thread through AppListUtil.getRunAppList and hands it to the handler as message
 * 1. The handler fills the recycler view on the main thread or shows the empty text. Item taps
 * toggle one app and the header row toggles all; both keep the header checkbox in step. The
 * uninstall button records a time, opens BatteryAnimationActivity and closes this screen.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.BatteryAppListAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.AppListUtil;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.OnItemClickListener;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要卸载的App
 */
public class BatteryAppListActivity extends BaseActivity {

    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    @BindView(R.id.tv_no)
    TextView mNoApp;
    @BindView(R.id.tv_total)
    TextView mTotalApp;
    @BindView(R.id.lrv_app)
    LRecyclerView mRecyclerView;
    @BindView(R.id.iv_all)
    ImageView mICheckBox;

    /**
     * Replaced by the loaded list once it is non-empty; the adapter holds that same list.
     */
    List<AppFileModel> allList = new ArrayList<>();
    List<AppFileModel> uninstallList = new ArrayList<>();
    /**
     * Flipped before use on each header click, so starting at true makes the first click set every
     * item to unselected.
     */
    boolean selectAll = true;
    BatteryAppListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery_app;
    }

    @Override
    protected void attachActivity() {

        showToolbarIcon();

        setToolbarTitle(getString(R.string.battery_opt_title));

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, LinearLayoutManager.VERTICAL, new int[]{1, 1}));

        // The loading indicator is hidden in the handler once message 1 arrives, whatever the list
        // contains.
        showLoading();

        // The load runs off the main thread, and its result comes back through the handler because
        // the views may only be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AppFileModel> appList = AppListUtil.getRunAppList(BatteryAppListActivity.this);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = appList;
                handler.sendMessage(msg);
            }
        }).start();
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BatteryAppListActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. This field is set
     * while the activity is constructed on the main thread, so handleMessage runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideLoading();
                List<AppFileModel> appList = (List<AppFileModel>) msg.obj;

                // A null or empty result hides the list layout and shows the no-app text instead.
                if (appList != null && appList.size() > 0) {
                    allList = appList;
                    mAdapter = new BatteryAppListAdapter();
                    mAdapter.setList(appList);
                    mRecyclerView.setAdapter(mAdapter);

                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Toggles only the tapped row, then recomputes the header checkbox.
                            // For example, with three apps all selected, tapping one leaves two
                            // selected and isAll returns false, so the plain checkbox icon is
                            // shown.
                            List<AppFileModel> list = mAdapter.getList();
                            if (list != null && list.size() > 0) {
                                boolean isSelect = list.get(position).isSelect();
                                list.get(position).setSelect(!isSelect);
                                mRecyclerView.notifyDataSetChanged();
                                mICheckBox.setImageResource(isAll() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                            }
                        }
                    });


                    // The visible total is the number of loaded apps, placed between two fixed
                    // strings.
                    mTotalApp.setText(StringFog.decrypt("") + appList.size() + StringFog.decrypt("") );
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Returns true only when the list is non-empty and every item is selected; an empty or null
     * list gives false.
     */
    private boolean isAll () {
        boolean allSelected = true;

        List<AppFileModel> list = mAdapter.getList();

        if (list != null && list.size() > 0) {
            for (AppFileModel appFileModel : list) {
                if (!appFileModel.isSelect()) {
                    allSelected = false;
                    break;
                }
            }
        } else {
            allSelected = false;
        }

        return allSelected;
    }

    @OnClick(R.id.rl_top)
    public void selectClick () {

        List<AppFileModel> list = mAdapter.getList();

        if (list != null && list.size() > 0) {
            // The new selectAll value drives both the header icon and every item's flag, so they
            // match after each click.
            selectAll = !selectAll;

            mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);

            for (AppFileModel appFileModel : list) {//选择所有
                appFileModel.setSelect(selectAll);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.uninstall)
    public void uninstall () {
        // Returns early when no list was loaded, because the adapter is created only for a
        // non-empty result.
        if (mAdapter == null) return;

        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));

        List<AppFileModel> list = mAdapter.getList();

        uninstallList.clear();

        uninstallList.addAll(list);

        if (list != null && list.size() > 0) {
            for (AppFileModel appFileModel : list) {
                if (appFileModel.isSelect()) {
                }
            }
        }
        // Records the time of this optimisation under a preference key before moving to the
        // animation screen.
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());

        BatteryAnimationActivity.start(this);

        finish();
    }

}
