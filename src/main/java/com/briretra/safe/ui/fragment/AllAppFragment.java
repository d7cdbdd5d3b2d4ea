/*
 * Loads the list of apps from AppListUtil on a background thread and hands it to the main thread
 * through a Handler message with what set to 1. The user can toggle single rows or the header's
 * select-all, and the uninstall button starts the system uninstall screen for each selected app.
 * EventBus messages, received only between onStart and onStop, filter the list by name prefix
 * (type 1009) or prune apps that are no longer installed (type 1012). allList keeps the full
 * loaded list, while the adapter holds whatever is shown and is what select and uninstall act on.
 */
package com.briretra.safe.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.More4weekAdapter;
import com.briretra.safe.base.BaseFragment;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.AppListUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.OnItemClickListener;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllAppFragment extends BaseFragment {
    @BindView(R.id.tv_total)
    TextView mTotalApp;
    @BindView(R.id.tv_no)
    TextView mNoApp;
    @BindView(R.id.lrv_app)
    LRecyclerView mRecyclerView;
    @BindView(R.id.iv_all)
    ImageView mICheckBox;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout;

    /**
     * Full loaded list, and the source every search filters from.
     */
    List<AppFileModel> allList = new ArrayList<>();

    /**
     * Reused for each search: it is cleared and refilled, then handed to the adapter.
     */
    List<AppFileModel> searchList = new ArrayList<>();

    /**
     * Set to the adapter's list when uninstall is pressed; a 1012 event prunes it and shows it
     * again.
     */
    List<AppFileModel> uninstallList = new ArrayList<>();

    boolean selectAll = false;
    More4weekAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allapp;
    }

    @Override
    protected void attachFragment() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        showLoading();
        // The worker thread keeps only the application context, not the fragment's activity.
        final Context context = requireContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppFileModel> list = AppListUtil.getAllUsedList(context);
                Message message = new Message();
                message.what = 1;
                message.obj = list;
                handler.sendMessage(message);
            }
        }).start();
    }

    // 接收后台线程加载的应用列表
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The message is skipped once the fragment's view is gone, so bound views are not
            // touched after teardown.
            if (msg.what == 1 && getView() != null) {
                hideLoading();
                List<AppFileModel> list = (List<AppFileModel>) msg.obj;
                // A null or empty result hides the list area and shows the no-apps text instead.
                if (null != list && list.size() > 0) {
                    allList = list;
                    mAdapter = new More4weekAdapter();
                    mAdapter.setList(list);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the adapter's current list, which may be search results, so
                            // position matches the rows the user sees.
                            List<AppFileModel> allList = mAdapter.getList();
                            if (null != allList && allList.size() > 0) {
                                AppFileModel model = allList.get(position);
                                boolean b = model.isSelect();
                                allList.get(position).setSelect(!b);
                                mRecyclerView.notifyDataSetChanged();
                                // The header checkbox is recomputed after every toggle, so it
                                // turns on only when the last unselected row is picked.
                                mICheckBox.setImageResource(isAll() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
                            }
                        }
                    });
                    // The count is the number followed by a string resource, e.g. 12 apps gives
                    // "12" plus the R.string.app_manager_num text.
                    mTotalApp.setText(list.size() + getString(R.string.app_manager_num));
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
     * True only when the adapter list is non-empty and every row is selected; an empty or null
     * list gives false, so the header shows unchecked.
     */
    private boolean isAll() {
        List<AppFileModel> allList = mAdapter.getList();
        if (null != allList && allList.size() > 0) {
            for (int i = 0; i < allList.size(); i++) {
                AppFileModel appFileModel = allList.get(i);
                if (!appFileModel.isSelect()) {
                    return false;
                }
            }
            return true;
        }
        return false;

    }

    @OnClick(R.id.rl_top)
    public void selectClick() {
        List<AppFileModel> list = mAdapter.getList();
        if (null != list && list.size() > 0) {
            // Inverts the whole-list state: with 3 of 5 rows selected isAll is false, so all 5
            // become selected; with all 5 selected, all are cleared.
            selectAll = !isAll();
            mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (int i = 0; i < list.size(); i++) {
                AppFileModel model = list.get(i);
                model.setSelect(selectAll);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.uninstall)
    public void uninstall() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        List<AppFileModel> list = mAdapter.getList();
        // Remembers the list shown at press time so the 1012 event can later check which of its
        // selected apps were removed.
        uninstallList = list;
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                AppFileModel model = list.get(i);
                if (model.isSelect()) {
                    // One uninstall screen is started per selected app, and an exception from one
                    // start is swallowed so the loop goes on to the rest.
                    try {
                        Uri packageURI = Uri.fromParts(StringFog.decrypt(""), model.getPkg(), null);
                        Intent uninstallIntent = new Intent(StringFog.decrypt(""), packageURI);
                        startActivity(uninstallIntent);
                    }  catch (Exception e) {
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        // Type 1009 carries a Pair of page index and query text; only page 2 is handled here.
        if (message.getType() == 1009) {
            Pair<Integer, String> pair = message.getMessage();
            int page = pair.first;
            String query = pair.second;
            switch (page) {
                case 2:
                    searchList.clear();
                    if (null != allList && allList.size() > 0) {
                        for (int i = 0; i < allList.size(); i++) {
                            AppFileModel model = allList.get(i);
                            // Case-sensitive prefix match against allList: query "Ca" matches
                            // "Camera" but not "camera" or "MyCam". An empty allList leaves the
                            // adapter unchanged.
                            if (model.getName().startsWith(query)) {
                                searchList.add(model);
                            }
                        }
                        mAdapter.setList(searchList);
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.notifyDataSetChanged();
                        mTotalApp.setText(searchList.size() + getString(R.string.app_manager_num));
                    }
                    break;
            }
        }
        // Type 1012 drops each selected entry whose package can no longer be found, from both
        // uninstallList and allList.
        if (message.getType() == 1012) {
            if (uninstallList.size() == 0) {
                return;
            }
            for (int i = 0; i < uninstallList.size(); i++) {
                AppFileModel model = uninstallList.get(i);
                if (model.isSelect()) {
                    if (isUninstallApp(getActivity(), model.getPkg())) {
                        uninstallList.remove(model);
                        allList.remove(model);
                        // Removal shifts later items down one place, so i is stepped back to
                        // revisit the same index: removing at i=2 moves item 3 to index 2, and i--
                        // followed by i++ checks index 2 again.
                        i--;
                    }
                }
            }
            mAdapter.setList(uninstallList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(uninstallList.size() + getString(R.string.app_manager_num));
        }

    }

    /**
     * Returns true when the package lookup throws NameNotFoundException, so true means the app is
     * no longer installed.
     */
    private boolean isUninstallApp(Context context, String packageName) {

        ApplicationInfo packageInfo;
        try {

            packageInfo = context.getPackageManager().getApplicationInfo(packageName, 0);

        } catch (PackageManager.NameNotFoundException e) {

            packageInfo = null;

        }

        if (packageInfo == null) {

            return true;

        } else {

            return false;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with onStop, so events reach this fragment only while it is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
