/*
 * Lets the user pick games from a list of apps and saves each change at once. attachActivity seeds
 * mSelectedList from the preference string and shows a loading state. It then loads the app list
 * on a worker thread and hands it back through a Handler with message code 1. The handler marks
 * apps already in the selection and installs the adapter. Each tap toggles one app, updates
 * mSelectedList and writes its toString form back to preferences. GameBoosterActivity then reads
 * that string after this screen returns.
 */
package com.briretra.safe.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.GameAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.AppListUtil;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameBoosterDetailActivity extends BaseActivity {

    private static final String TAG = GameBoosterDetailActivity.class.getName();
    @BindView(R.id.rv_game_list)
    LRecyclerView rvGameList;


    private GameAdapter mGameAdapter;
    /**
     * Working set of selected package names. It is an ArrayList because executeSelect adds and
     * removes entries, which the fixed-size list from Arrays.asList would refuse.
     */
    private List<String> mSelectedList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_select_detail;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.game_speed_up));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvGameList.setLayoutManager(linearLayoutManager);
        rvGameList.addItemDecoration(new LinearHeaderFooterItemDecoration(this,
                LinearLayoutManager.VERTICAL, new int[]{1, 1}));
        // The loading state stays until the handler receives the app list.
        showLoading();

        mSelectedList = new ArrayList<>();

        String selectedAppArrayStr = (String) SharePreferenceUtil.get(this, StringFog.decrypt(""),
                "");
        if (!TextUtils.isEmpty(selectedAppArrayStr)) {
            // Strips the same markers and spaces as GameBoosterActivity.filterCacheDate, then
            // splits the string into package names.
            selectedAppArrayStr = selectedAppArrayStr.replace(StringFog.decrypt(""), "");
            selectedAppArrayStr = selectedAppArrayStr.replace(StringFog.decrypt(""), "");
            selectedAppArrayStr = selectedAppArrayStr.replace(" ", "");
            List<String> selectedAppList = Arrays.asList(selectedAppArrayStr.split(StringFog.decrypt("")));
            mSelectedList.addAll(selectedAppList);
        }

        // Receives the installed app list from the worker thread on the main thread
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    hideLoading();

                    List<AppFileModel> list = (List<AppFileModel>) msg.obj;
                    // A null or empty list hides the loading state but installs no adapter, which
                    // leaves the list blank.
                    if (list != null && list.size() > 0) {
                        // The saved selection is marked before the adapter gets the list, so the
                        // first drawn rows already show their checked state.
                        filterList(list);
                        mGameAdapter = new GameAdapter();
                        mGameAdapter.setList(list);
                        rvGameList.setAdapter(mGameAdapter);
                        rvGameList.setOnItemClickListener((item, position) -> {
                            List<AppFileModel> msgList = mGameAdapter.getList();
                            executeSelect(msgList, position);
                        });
                    }
                }
            }
        };
        // Loading the app list on a separate thread keeps it off the thread that owns the Handler;
        // the result comes back only through sendMessage.
        new Thread(() -> {
            ArrayList<AppFileModel> allUsedList = AppListUtil.getAllUsedList(GameBoosterDetailActivity.this);
            Message message = new Message();
            message.what = 1;
            message.obj = allUsedList;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Marks every app whose package equals any selected name. With selection [p1, p3] and apps p1,
     * p2, p3, the first and third are marked. The loops only set flags and never clear them.
     */
    private void filterList(List<AppFileModel> appFileModels) {
        if (mSelectedList.size() == 0) return;
        Log.i(TAG, StringFog.decrypt("") + mSelectedList.toString());
        for (int i = 0; i < appFileModels.size(); i++) {
            for (String pkg : mSelectedList) {
                if (pkg.equals(appFileModels.get(i).getPkg())) {
                    appFileModels.get(i).setSelect(true);
                }
            }
        }
    }

    /**
     * Toggles the tapped app. Deselecting removes every copy of its package from mSelectedList;
     * selecting appends it once. Either way the updated set is saved and the list is redrawn.
     */
    private void executeSelect(List<AppFileModel> appModelList, int position) {
        if (appModelList != null && appModelList.size() > 0) {
            AppFileModel appModel = appModelList.get(position);
            if (appModelList.get(position).isSelect()) {
                appModelList.get(position).setSelect(false);
                if (mSelectedList.size() != 0) {
                    // Walking backwards keeps the indexes of unvisited entries valid after a
                    // removal. For [p1, p2, p1], removing p1 deletes index 2, skips p2 at index 1,
                    // then deletes index 0, leaving [p2].
                    for (int i = mSelectedList.size() - 1; i >= 0; i--) {
                        String selectedPkg = appModelList.get(position).getPkg();
                        if (mSelectedList.get(i).equals(selectedPkg)) {
                            Log.i(TAG, StringFog.decrypt("") + mSelectedList.get(i));
                            mSelectedList.remove(i);
                        }
                    }
                }
            } else {
                appModelList.get(position).setSelect(true);
                String selectedPkg = appModelList.get(position).getPkg();
                Log.i(TAG, StringFog.decrypt("") + appModel.getName());
                mSelectedList.add(selectedPkg);
            }
            // Saved in List.toString form; selecting p1 then p2 stores "[p1, p2]". That bracketed,
            // comma-separated text is what the readers strip and split.
            SharePreferenceUtil.put(this, StringFog.decrypt(""), mSelectedList.toString());
            rvGameList.notifyDataSetChanged();
        }
    }

}
