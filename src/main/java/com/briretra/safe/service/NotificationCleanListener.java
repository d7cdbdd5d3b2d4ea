/*
 * Records status-bar notifications in a local store through NotificationHelper, then cancels them
 * from the status bar. When the listener connects, it runs every active notification through the
 * same parsing path and then posts an event of type 1013. Each newly posted notification goes
 * through parseLocal, then parseStatusBarNotification, then an event of type 1020. The helpers are
 * created in onCreate, and every parsing callback relies on them being set.
 */
package com.briretra.safe.service;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.db.NotificationHelper;
import com.briretra.safe.db.RedEnvelopeHelper;
import com.briretra.safe.model.NotificationUIModel;
import com.briretra.safe.utils.NotificationUtil;
import com.briretra.safe.utils.bus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;

public class NotificationCleanListener extends NotificationListenerService {
    NotificationHelper notificationHelper;
    RedEnvelopeHelper  redEnvelopeHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        // The helpers receive the service as their Context, so they are built once the service
        // exists and are reused for every notification callback.
        notificationHelper = new NotificationHelper(this);
        redEnvelopeHelper = new RedEnvelopeHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onListenerConnected() {
        try {
            // The null-and-length check covers both a null and an empty result; any exception in
            // the sweep or the post is swallowed, and then no 1013 event is sent.
            StatusBarNotification[] mStatusBarNotifications = getActiveNotifications();
            if (mStatusBarNotifications != null && mStatusBarNotifications.length > 0) {
                for (StatusBarNotification mStatusBarNotification : mStatusBarNotifications) {
                    parseStatusBarNotification(mStatusBarNotification);
                }

            }
            // Posted only after the sweep, so subscribers are told once the notifications already
            // showing have been stored and cleared; the pair carries null and 1.
            EventBus.getDefault().post(new EventBusMessage(1013, new Pair(null, 1)));
        } catch (Exception e) {

        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification statusBarNotification) {
        // The order is fixed per notification: the own-package check, then store-and-cancel, then
        // the 1020 event, so subscribers hear of it after the insert was attempted.
        parseLocal(statusBarNotification);
        parseStatusBarNotification(statusBarNotification);
        parseBubbleNotification();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification statusBarNotification) {
    }

    @Override
    public void onListenerDisconnected() {

    }

    private void parseBubbleNotification() {
        EventBus.getDefault().post(new EventBusMessage(1020, new Pair(1, 1)));
    }

    /**
     * Acts only on notifications posted by this app itself; it reads the channel id on Android O
     * and later, where channels exist, and otherwise the notification key. Exceptions are printed,
     * not rethrown.
     */
    private void parseLocal(StatusBarNotification statusBarNotification) {
        try {
            String packageName = statusBarNotification.getPackageName();
            if (getPackageName().equals(packageName)) {
                Bundle extras = statusBarNotification.getNotification().extras;
                if (extras != null) {
                    String channelId;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        channelId = statusBarNotification.getNotification().getChannelId();
                    } else {
                        channelId = statusBarNotification.getKey();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when the package equals either of two fixed names; parseStatusBarNotification
     * then skips it, so such notifications are neither stored nor cancelled.
     */
    private boolean hideUI(String packageName) {
        if (packageName.equals(StringFog.decrypt("")) || packageName.equals(StringFog.decrypt(""))) {
            return true;
        }
        return false;
    }

    /**
     * 解析通知并保存，保存后从状态栏清除
     */
    private void parseStatusBarNotification(StatusBarNotification statusBarNotification) {
        try {
            String packageName = statusBarNotification.getPackageName();

            if (hideUI(packageName)) {
                return;
            }

            Bundle extras = statusBarNotification.getNotification().extras;
            if (extras != null) {
                // Whitelisted packages are left alone: nothing is stored and the notification
                // stays in the status bar.
                if (NotificationUtil.whiteList(this, packageName)) {
                    return;

                }
                // The icon, title and text are read from the extras under fixed keys; a missing
                // icon key yields 0, the Bundle default.
                int smallIcon = extras.getInt(StringFog.decrypt(""));
                String title = extras.getString(StringFog.decrypt(""));
                String text = extras.getString(StringFog.decrypt(""));
                long postTime = statusBarNotification.getPostTime();
                // Only notifications with both a non-empty title and text are stored and
                // cancelled. Because insert runs before clear, an insert that throws leaves the
                // notification showing.
                if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(text)) {

                    NotificationUIModel notificationUI = new NotificationUIModel();
                    notificationUI.setIcon(smallIcon);
                    notificationUI.setTitle(title);
                    notificationUI.setText(text);
                    notificationUI.setPkg(packageName);
                    notificationUI.setTime(postTime);
                    notificationHelper.insert(notificationUI);
                    clear(statusBarNotification);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * From Lollipop on, a notification is cancelled by its unique key; older versions identify it
     * by package, tag and id.
     */
    public void clear(StatusBarNotification statusBarNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(statusBarNotification.getKey());
        } else {
            cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
        }
    }
}
