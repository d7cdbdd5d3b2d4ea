/*
 * Lists the apps returned by AppListUtil.getMore4weekUsedList as selectable rows and launches an
 * uninstall intent for each selected one. attachFragment shows a loading state and builds the list
 * on a worker thread; the result reaches handler as a what=1 message, and handler creates the
 * adapter, the row click toggling and the count text. A header checkbox selects or clears every
 * row, and its icon tracks isAll. While the fragment is started, bus type 1009 filters the list by
 * name prefix, and type 1012 drops selected apps that are no longer installed.
 */
package com.briretra.safe.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class More4weekFragment extends BaseFragment {

    @BindView(R.id.tv_total)
    TextView mTotalApp;
    @BindView(R.id.lrv_app)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_no)
    TextView mNoApp;
    @BindView(R.id.iv_all)
    ImageView mICheckBox;
    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    /**
     * Created only once a non-empty list arrives, so the click handlers and bus handlers rely on
     * that load having finished.
     */
    More4weekAdapter mAdapter;
    /**
     * The full loaded list, kept so that prefix searches always filter from every app rather than
     * from the current filtered view.
     */
    List<AppFileModel> allList = new ArrayList<>();
    List<AppFileModel> searchList = new ArrayList<>();
    /**
     * The adapter list captured at the last uninstall click. Type-1012 events later prune it.
     */
    List<AppFileModel> uninstallList = new ArrayList<>();
    boolean selectAll = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allapp;
    }

    /**
     * Built with no explicit Looper, so it runs on the thread that constructs the fragment,
     * normally the main thread. That lets it touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //接收到消息后处理
            if (msg.what == 1 && getView() != null) {
                hideLoading();
                List<AppFileModel> list = (List<AppFileModel>) msg.obj;
                if (list != null && list.size() > 0) {
                    allList = list;
                    mAdapter = new More4weekAdapter();
                    mAdapter.setList(list);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Clicking a row flips its selection, redraws the list and sets the
                            // header icon from isAll. Example: if 4 of 5 rows are selected,
                            // selecting the fifth shows the checked icon.
                            List<AppFileModel> list = mAdapter.getList();
                            if (list != null && list.size() > 0) {
                                boolean isSelect = list.get(position).isSelect();
                                list.get(position).setSelect(!isSelect);
                                mRecyclerView.notifyDataSetChanged();
                                mICheckBox.setImageResource(isAll() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);

                            }

                        }
                    });
                    mTotalApp.setText(list.size() + getString(R.string.app_manager_num));
                    mLayout.setVisibility(View.VISIBLE);
                    mNoApp.setVisibility(View.GONE);
                } else {
                    // An empty or null result hides the list layout and shows the empty-state text
                    // instead.
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Returns true only for a non-empty list in which every row is selected. A null or empty list
     * returns false.
     */
    private boolean isAll() {
        List<AppFileModel> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            for (AppFileModel app : list) {
                if(!app.isSelect()){
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void attachFragment() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        showLoading();
        // The worker thread gets the application context rather than the fragment's context.
        final Context context = requireContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<AppFileModel> list = AppListUtil.getMore4weekUsedList(context);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = list;
                handler.sendMessage(msg);
            }
        }).start();


    }

    @OnClick(R.id.iv_all)
    public void selectClick() {
        List<AppFileModel> list = mAdapter.getList();
        if (list != null && list.size() > 0) {
            // Inverts the all-selected state, so a full selection is cleared and a partial one is
            // completed. Example: 3 of 5 selected gives isAll false, so all 5 rows become
            // selected.
            selectAll = !isAll();
            mICheckBox.setImageResource(selectAll ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
            for (AppFileModel app : list) {
                app.setSelect(selectAll);
                mRecyclerView.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_uninstall)
    public void uninstall() {
        PageTrackUtils.trackElement(requireActivity(), PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        List<AppFileModel> list = mAdapter.getList();
        // Remembers the current list, filtered or not, so that the type-1012 handler prunes the
        // same rows the user picked from.
        uninstallList = list;
        if (list != null && list.size() > 0) {
            // Starts one system activity per selected app; an app whose intent fails to start is
            // skipped silently.
            for (AppFileModel app : list) {
                if (app.isSelect()) {
                    try {
                        Uri packageURI = Uri.fromParts(StringFog.decrypt(""), app.getPkg(), null);
                        Intent uninstallIntent = new Intent(StringFog.decrypt(""), packageURI);
                        startActivity(uninstallIntent);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage message) {
        if (message.getType() == 1009) {
            // Type 1009 carries a pair of page index and search text, and only page 0 is handled.
            // The match is a case-sensitive prefix test on the name, so empty text matches every
            // app.
            Pair<Integer, String> pair = (Pair<Integer, String>) message.getMessage();
            int page = pair.first;
            String text = pair.second;
            switch (page) {
                case 0: {
                    searchList.clear();
                    // searchList is cleared and refilled on each search. When allList is empty,
                    // the adapter and count are left as they were.
                    if (allList != null && allList.size() > 0) {
                        for (int i = 0; i < allList.size(); i++) {
                            AppFileModel app = allList.get(i);
                            if (app.getName().startsWith(text)) {
                                searchList.add(app);
                            }
                        }

                        mAdapter.setList(searchList);
                        mAdapter.notifyDataSetChanged();
                        mRecyclerView.notifyDataSetChanged();
                        mTotalApp.setText(searchList.size() + getString(R.string.app_manager_num));
                    }
                }
                break;
            }
        }

        if (message.getType() == 1012) {
            if (uninstallList.size() == 0) {
                return;
            }
            // A selected app counts as removed once PackageManager no longer finds it.
            // Decrementing i after a removal keeps the index on the element that has shifted into
            // place: with [A,B,C], removing A at i=0 sets i to -1, and the loop's increment then
            // checks B at index 0.
            for (int i = 0; i < uninstallList.size(); i++) {
                AppFileModel app = uninstallList.get(i);
                if (app.isSelect()) {
                    if (isUninstallApp(getActivity(), app.getPkg())) {
                        //删除该应用
                        uninstallList.remove(app);
                        allList.remove(app);
                        i--;
                    }
                }
            }
            // The adapter and the count text then show the pruned list.
            mAdapter.setList(uninstallList);
            mAdapter.notifyDataSetChanged();
            mRecyclerView.notifyDataSetChanged();
            mTotalApp.setText(uninstallList.size() + getString(R.string.app_manager_num));
        }
    }

    /**
     * A NameNotFoundException from getApplicationInfo means the package is absent, so the method
     * reports true. A found package reports false.
     */
    private boolean isUninstallApp(Context context, String packageName) {
        boolean unInstalled = false;
        try {
            unInstalled = context.getPackageManager().getApplicationInfo(packageName, 0) == null;
        } catch (PackageManager.NameNotFoundException e) {
            unInstalled = true;
        }
        return unInstalled;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits bus events to the started
        // period.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
