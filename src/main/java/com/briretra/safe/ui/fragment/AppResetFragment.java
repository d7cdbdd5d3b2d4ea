/*
 * Shows a list of AppFileModel entries from AppListUtil.getAllUsedList, with a count, and filters
 * it by name prefix on request. attachFragment sets up the recycler view and starts a worker
 * thread; the worker posts message 1 to handler, which fills allList and a new adapter or shows
 * the empty view. Tapping a row opens a dialog with that entry's data and cache sizes and two
 * dates; its positive button starts an activity with a URI built from the entry's package. While
 * the fragment is started it is subscribed to the EventBus, and a type 1009 event with page 1
 * filters allList into searchList. That filter uses mAdapter, which exists only after handler has
 * received a non-empty list.
 */
package com.briretra.safe.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.custom.dynamic.uicomponents.DialogMessageBuilder;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.AppResetAdapter;
import com.briretra.safe.base.BaseFragment;
import com.briretra.safe.factory.DialogFactory;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.AppListUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.OnItemClickListener;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用重置
 */
public class AppResetFragment extends BaseFragment {

    /**
     * Log tag used when starting the activity from the dialog fails.
     */
    private static final String TAG = "AppResetFragment";

    @BindView(R.id.ll_layout)
    LinearLayout mLayout;

    @BindView(R.id.tv_no)
    TextView mNoApp;

    @BindView(R.id.tv_total)
    TextView mTotalApp;


    @BindView(R.id.lrv_app)
    LRecyclerView mRecyclerView;

    AppResetAdapter mAdapter;

    /**
     * Holds the last non-empty result from the worker. It is the source for every prefix search
     * and is replaced by reference, not copied.
     */
    List<AppFileModel> allList = new ArrayList<>();

    /**
     * Reused buffer for search results: cleared before each search and then handed to the adapter,
     * so the adapter shows this same list instance.
     */
    List<AppFileModel> searchList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset;
    }


    @Override
    protected void attachFragment() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, new int[] {1, 1}));
        // The loading state is cleared in handler, and only when the view still exists at that
        // point.
        showLoading();
        // Captured on the main thread before the worker starts, because requireContext() throws
        // once the fragment is detached.
        final Context context = requireContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread. The result may be null or empty, and handler checks
                // for both.
                ArrayList<AppFileModel> list = AppListUtil.getAllUsedList(context);
                Message message = new Message();
                // Code 1 is the only message code that handler reacts to.
                message.what = 1;
                message.obj = list;
                handler.sendMessage(message);
            }

        }).start();

    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If the view is already gone, the result is dropped and the loading state is left as
            // is.
            if (msg.what == 1 && getView() != null) {
                hideLoading();
                List<AppFileModel> list = (List<AppFileModel>) msg.obj;
                if (list != null && list.size() > 0) {
                    allList = list;
                    mAdapter = new AppResetAdapter();
                    mAdapter.setList(list);
                    mRecyclerView.setAdapter(mAdapter);
                    mRecyclerView.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the adapter's current list so that the position matches what
                            // is on screen after a search. For example, with 2 matches showing,
                            // position 1 is the second match and not the second entry of allList.
                            List<AppFileModel> appList = mAdapter.getList();
                            if(appList != null && appList.size() > 0) {
                                showAppInfo(appList.get(position));
                            }
                        }


                    });
                    // getString needs an attached fragment, so the count and layout change only
                    // while it has an activity.
                    if (getActivity() != null) {
                        mTotalApp.setText(list.size() + getString(R.string.app_manager_num));
                        mLayout.setVisibility(View.VISIBLE);
                        mNoApp.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty list shows the empty-state view instead of the list.
                    mLayout.setVisibility(View.GONE);
                    mNoApp.setVisibility(View.VISIBLE);

                }
            }
        }
    };

    private void showAppInfo(@NonNull AppFileModel appFileModel) {
        // A single formatter is used for both dates in the message.
        SimpleDateFormat sdf = new SimpleDateFormat(StringFog.decrypt(""));
        DialogFactory.createAppInfoDialog(
                requireActivity(),
                appFileModel.getName(),
                DialogMessageBuilder.create().addMessage(StringFog.decrypt("")
                        + FileUtil.formatFileSize(appFileModel.getData()).replace(StringFog.decrypt(""), "") + StringFog.decrypt("") + FileUtil.formatFileSize(appFileModel.getCache()).replace(StringFog.decrypt(""), "") + StringFog.decrypt("")
                        + sdf.format(new Date(appFileModel.getRecentUse())) + StringFog.decrypt("")
                        + sdf.format(new Date(appFileModel.getFirstInstall())) + StringFog.decrypt("")),
                dismissOption -> {
                    // Only the positive choice does anything; every other dismiss option only
                    // closes the dialog.
                    switch (dismissOption) {
                        case POSITIVE:
                            try {
                                String pkg = StringFog.decrypt("");
                                // Uri.fromParts(scheme, ssp, null) builds a URI of the form
                                // scheme:packageName, with no fragment.
                                Uri packageURI = Uri.fromParts(pkg, appFileModel.getPkg(), null);
                                startActivity(new Intent(StringFog.decrypt(""), packageURI));
                            } catch (Exception e) {
                                Log.e(TAG, "");
                            }
                            break;
                        default:
                            break;
                    }
                }

        ).show(getParentFragmentManager(), StringFog.decrypt(""));


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull EventBusMessage message) {
        if (message.getType() == 1009) {
            // Unchecked cast: senders of type 1009 must put a Pair of Integer and String in the
            // message.
            Pair<Integer, String> pair = (Pair<Integer, String>) message.getMessage();
            Integer page = pair.first;
            String appName = pair.second;
            // The Integer is unboxed, and only page 1 is handled.
            switch (page) {
                case 1:
                    searchList.clear();
                    // With no loaded list, searchList stays cleared but the adapter and count are
                    // left unchanged.
                    if (allList != null && allList.size() > 0) {
                        for (int i = 0; i < allList.size(); i++) {
                            AppFileModel model = allList.get(i);
                            // Case-sensitive prefix match. An empty appName matches every entry,
                            // so the full list comes back.
                            if (model.getName().startsWith(appName)) {
                                searchList.add(model);
                            }
                        }
                        mAdapter.setList(searchList);
                        mAdapter.notifyDataSetChanged();//更新数据
                        mRecyclerView.notifyDataSetChanged();//更新状态
                        mTotalApp.setText(searchList.size() + getString(R.string.app_manager_num));
                    }
                    break;

            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister call in onStop, so search events are handled only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
