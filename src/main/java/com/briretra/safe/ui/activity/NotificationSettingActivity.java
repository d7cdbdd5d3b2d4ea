/*
 * Shows a loading state, builds the installed-app lists on a background thread with
 * NotificationUtil.getInstallList, and passes the resulting pair to the main thread as a Handler
 * message with what set to 1. The handler hides the loading state and builds the list: a vertical
 * layout manager, a header and footer decoration, and a NotificationSettingAdapter fed with both
 * lists of the pair.
 */
package com.briretra.safe.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.briretra.safe.R;
import com.briretra.safe.adapter.NotificationSettingAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.model.AppFileModel;
import com.briretra.safe.utils.NotificationUtil;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.List;

public class NotificationSettingActivity extends BaseActivity {

    @BindView(R.id.lrv_notification_setting)
    LRecyclerView lRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notifiaction_setting;
    }

    @Override
    protected void attachActivity() {
        showToolbarIcon();
        setToolbarTitle(getString(R.string.notification_setting_title));
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread so the lookup does not block the UI; no view is touched
                // here.
                Pair<List<AppFileModel>, List<AppFileModel>> list = NotificationUtil.getInstallList(NotificationSettingActivity.this);
                Message message = new Message();
                message.what = 1;
                message.obj = list;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Created as a field with the no-argument constructor, so it is ready before attachActivity
     * starts the thread and it is bound to the creating thread's looper, letting handleMessage
     * update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what 1 are handled; any other message is ignored.
            if (msg.what == 1) {
                hideLoading();
                Pair<List<AppFileModel>, List<AppFileModel>> data = (Pair<List<AppFileModel>, List<AppFileModel>>) msg.obj;
                LinearLayoutManager manager = new LinearLayoutManager(NotificationSettingActivity.this, RecyclerView.VERTICAL, false);
                lRecyclerView.setLayoutManager(manager);
                lRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(NotificationSettingActivity.this, RecyclerView.VERTICAL, new int[]{1, 1}));
                NotificationSettingAdapter adapter = new NotificationSettingAdapter(NotificationSettingActivity.this, data);
                lRecyclerView.setAdapter(adapter);
            }
        }
    };
}
