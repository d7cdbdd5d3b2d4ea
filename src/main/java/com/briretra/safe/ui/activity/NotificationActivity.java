/*
 * Shows stored notifications when notification access is on, otherwise a no-permission panel, and
 * a no-data panel when the query returns nothing. attachActivity sets up the recycler, adapter and
 * a header holding the count, then updateUI checks access. When access is on, initLocal queries
 * NotificationHelper on a worker thread and posts the list as message 1 to the handler, which
 * fills the UI on the main thread. A permission grant and EventBus event 1013, received between
 * onStart and onStop, both rerun the load. Clearing saves the shown count and the current time,
 * opens CompleteActivity and finishes.
 */
package com.briretra.safe.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.custom.permission.StormPermission;
import com.custom.permission.action.PermissionAction;
import com.custom.permission.option.PermissionRationaleOption;
import com.library.ads.FAdsSplash;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.adapter.NotificationAdapter;
import com.briretra.safe.base.BaseActivity;
import com.briretra.safe.bi.track.function.FunctionEventModel;
import com.briretra.safe.bi.track.page.PageClickType;
import com.briretra.safe.bi.track.page.PageTrackUtils;
import com.briretra.safe.db.NotificationHelper;
import com.briretra.safe.model.NotificationUIModel;
import com.briretra.safe.utils.NotificationUtil;
import com.briretra.safe.utils.SharePreferenceUtil;
import com.briretra.safe.utils.Utils;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.views.recycleview.LRecyclerView;
import com.briretra.safe.views.recycleview.decoration.LinearHeaderFooterItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationActivity extends BaseActivity {

    @BindView(R.id.ll_no_permission)
    LinearLayout mNoPermissionLayout;

    @BindView(R.id.ll_no_data)
    LinearLayout mNoDataLayout;

    @BindView(R.id.ll_permission)
    LinearLayout mPermissionLayout;

    @BindView(R.id.lrv_notification)
    LRecyclerView lRecyclerView;

    /**
     * Null until onCreateOptionsMenu runs; setMenu skips its work until then.
     */
    MenuItem mMenuSetting;

    NotificationAdapter notificationAdapter;

    TextView mNotificationNum;

    NotificationHelper notificationHelper;

    /**
     * Header view inflated once in attachActivity; it holds mNotificationNum.
     */
    View view;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which is the main thread, so handleMessage can touch views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideLoading();
                List<NotificationUIModel> notificationList = (List<NotificationUIModel>) msg.obj;
                // A null or empty list shows the no-data panel and tracks 0. A non-empty list
                // tracks 1, shows the list, and writes its size into the header.
                if (notificationList != null && notificationList.size() > 0) {
                    FunctionEventModel.track(NotificationActivity.this, 1);
                    mNoDataLayout.setVisibility(View.GONE);
                    mPermissionLayout.setVisibility(View.VISIBLE);
                    notificationAdapter.setList(notificationList);
                    lRecyclerView.setAdapter(notificationAdapter);
                    mNotificationNum.setText(notificationList.size() + "");
                    lRecyclerView.addHeaderView(view);
                } else {
                    FunctionEventModel.track(NotificationActivity.this, 0);
                    mNoDataLayout.setVisibility(View.VISIBLE);
                    mPermissionLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void attachActivity() {

        showToolbarIcon();
        setToolbarTitle(getString(R.string.notification_clean_title));
        notificationHelper = new NotificationHelper(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        lRecyclerView.setLayoutManager(linearLayoutManager);
        lRecyclerView.addItemDecoration(new LinearHeaderFooterItemDecoration(this, OrientationHelper.VERTICAL, new int[]{1, 1}));
        notificationAdapter = new NotificationAdapter(this);
        // Inflated with no parent, so it can be attached later as the recycler's header.
        view = LayoutInflater.from(this).inflate(R.layout.activity_notification_header, null);
        mNotificationNum = view.findViewById(R.id.tv_num);
        updateUI();
    }

    /**
     * Access on hides the no-permission panel and starts the load, which then picks the list or
     * no-data panel. Access off shows the no-permission panel and hides the list.
     */
    private void updateUI() {
        boolean enableNotification = NotificationUtil.enableNotification(this);
        if (enableNotification) {
            mNoPermissionLayout.setVisibility(View.GONE);
            initLocal();
            FunctionEventModel.track(this, StringFog.decrypt(""));
        } else {
            mNoPermissionLayout.setVisibility(View.VISIBLE);
            mPermissionLayout.setVisibility(View.GONE);
            FunctionEventModel.track(this, StringFog.decrypt(""));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_notification, menu);
        mMenuSetting = menu.findItem(R.id.notification_setting);
        setMenu();
        return true;
    }

    /**
     * The settings item is visible only while notification access is on. It is called again after
     * a grant so the item appears without recreating the menu.
     */
    private void setMenu() {
        if (mMenuSetting == null) {
            return;
        }
        boolean enableNotification = NotificationUtil.enableNotification(this);
        if (enableNotification) {
            mMenuSetting.setVisible(true);
        } else {
            mMenuSetting.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.notification_setting) {
            PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
            startActivity(new Intent(this, NotificationSettingActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The query runs off the main thread. The result always comes back as what = 1 through the
     * handler, which hides the loading view whether the list is empty or not.
     */
    private void initLocal() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<NotificationUIModel> notificationList = notificationHelper.query();
                Message message = new Message();
                message.what = 1;
                message.obj = notificationList;
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * When Utils.checkNotification returns true, the list is skipped and CompleteActivity opens
     * directly. NEW_TASK allows a non-activity context to start it.
     */
    public static void start(Context context) {
        if (Utils.checkNotification(context)) {
            CompleteActivity.start(context, StringFog.decrypt(""), false);
        } else {
            Intent intent = new Intent(context, NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @OnClick(R.id.request_permission)
    public void requestPermission() {
        FunctionEventModel.track(this, StringFog.decrypt(""));
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        // The flag is set true for the duration of the request and reset to false in both the
        // granted and denied callbacks.
        FAdsSplash.TURN_OFF = true;
        StormPermission.with(this)
                .rationaleOption(PermissionRationaleOption.DIALOG)
                .withCustomLackPermissionPage(DefaultPermissionActivity.class)
                .permission(StringFog.decrypt(""))
                .withPersuadePage(false)
                .withPersuadeDialog(false)
                .onGranted(new PermissionAction() {
                    @Override
                    public void onAction(List<String> permissions) {
                        FunctionEventModel.track(NotificationActivity.this, StringFog.decrypt(""));
                        FAdsSplash.TURN_OFF = false;
                        // After a grant, the menu and panels are refreshed, which also starts the
                        // notification load.
                        setMenu();
                        updateUI();
                    }
                }).onDenied(new PermissionAction() {
            @Override
            public void onAction(List<String> permissions) {
                FunctionEventModel.track(NotificationActivity.this, StringFog.decrypt(""));
                FAdsSplash.TURN_OFF = false;
            }
        }).request();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is limited to the visible period, so event 1013 is only handled while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {
        if (event.getType() == 1013) {
            initLocal();
        }
    }

    @OnClick(R.id.btn_clear_notification)
    public void clearNotification() {
        //消息清理埋点
        PageTrackUtils.trackElement(this, PageClickType.APP_CLICK.getEventName(), StringFog.decrypt(""));
        // The count is read from the header as last displayed and stored as text, alongside the
        // time of the clear.
        String notificationNum = mNotificationNum.getText().toString();
        SharePreferenceUtil.put(this, StringFog.decrypt(""), notificationNum);
        SharePreferenceUtil.put(this, StringFog.decrypt(""), System.currentTimeMillis());
        CompleteActivity.start(this, StringFog.decrypt(""));
        finish();
    }
}
