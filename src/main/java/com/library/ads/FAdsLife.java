/*
 * Watches the app lifecycle and relaunches the app's launch activity when the process returns to
 * the foreground after at least 30 seconds in the background. The relaunch is skipped when the
 * current activity is the launcher itself, is excluded, or FAdsSplash.TURN_OFF is set. A lazily
 * created singleton registers for component callbacks, activity lifecycle callbacks and process
 * lifecycle events. onActivityStarted records the latest activity, ON_STOP stamps backgroundTime,
 * and ON_START compares the elapsed time against 30 seconds. Both process events also store a
 * boolean preference recording whether the app is in the foreground.
 */
package com.library.ads;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.library.StringFog;
import com.library.utils.FAdsActivity;
import com.library.utils.FAdsPreference;
import com.library.utils.FAdsUtil;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     des   : 监听应用生命周期
 * </pre>
 */
public class FAdsLife implements ComponentCallbacks2, Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Created on the first getInstance call; later calls return the same instance and ignore their
     * argument.
     */
    private static FAdsLife mFAdsLife;

    /**
     * Latest started activity, held weakly so that a finished activity can be collected. It starts
     * empty, so get() returns null until an activity starts.
     */
    private WeakReference<Activity> reference = new WeakReference<>(null);
    /**
     * Time of the last ON_STOP in milliseconds. It is zero before the first stop, so the 30-second
     * check passes on the first ON_START.
     */
    private long backgroundTime = 0;

    public static FAdsLife getInstance(Application application) {
        if (mFAdsLife == null) {
            mFAdsLife = new FAdsLife(application);
        }
        return mFAdsLife;
    }

    /**
     * Registering in the constructor makes a single getInstance call enough to start every
     * callback.
     */
    private FAdsLife(Application application) {
        application.registerComponentCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Runs for every activity start, so both references always point to the most recently
        // started activity.
        reference = new WeakReference<>(activity);
        FAdsActivity.getInstance().set(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Process ON_START fires when the app comes back to the foreground. For example, going to the
     * background at t=100000 ms and returning at t=120000 ms gives a gap of 20000 < 30000, so
     * nothing is relaunched; returning at t=140000 ms gives 40000 and continues.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        // The foreground flag is written before the time check, so it is set even when no relaunch
        // happens.
        FAdsPreference.pushBoolean(StringFog.decrypt(""), true);
        // Exceptions are swallowed, such as a null launch intent in startLauncher, so the
        // lifecycle event itself cannot fail.
        try {
            if (System.currentTimeMillis() - backgroundTime < TimeUnit.SECONDS.toMillis(30)) {
                return;
            }
            if (reference != null) {
                Activity activity = reference.get();
                if (activity != null && !isLauncher(activity) && !isExclude(activity)) {
                    if (!FAdsSplash.TURN_OFF) {
                        startLauncher(activity);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        // Records the background flag and the time that onForeground measures against.
        FAdsPreference.pushBoolean(StringFog.decrypt(""), false);
        backgroundTime = System.currentTimeMillis();
    }

    /**
     * Returns true when any FAdsUtil check matches, when the class name starts with the stored
     * package prefix, or when the stored activity list contains the class name.
     */
    private boolean isExclude(Activity activity) {
        if (FAdsUtil.isLibraryAd(activity)) {
            return true;
        }
        if (FAdsUtil.isExtendAd(activity)) {
            return true;
        }
        //常驻页面
        if (FAdsUtil.isKeepLiveAd(activity)) {
            return true;
        }
        //公共包名，exclude开头
        String excludePkg = FAdsPreference.getString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(excludePkg)) {
            String currPkg = activity.getClass().getName();
            if (currPkg.startsWith(excludePkg)) {
                return true;
            }
        }
        //公共activity
        String excludeActivities = FAdsPreference.getString(StringFog.decrypt(""));
        if (!TextUtils.isEmpty(excludeActivities)) {
            String currName = activity.getClass().getName();
            // contains is a plain substring test on the stored string, so any class name found
            // anywhere inside it is excluded.
            if (excludeActivities.contains(currName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries activities in this package that match the stored action and category, then compares
     * the first result's name with this activity's class. An empty result makes next() throw,
     * which is caught and gives false.
     */
    private boolean isLauncher(Activity activity) {
        ResolveInfo info;
        try {
            String name = activity.getClass().getName();
            PackageManager pm = activity.getApplicationContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
            Intent intent = new Intent(StringFog.decrypt(""), null);
            intent.addCategory(StringFog.decrypt(""));
            intent.setPackage(packageInfo.packageName);
            List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);
            info = apps.iterator().next();
            if (info != null && (info.activityInfo.name.equals(name))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Starts the package's launch intent in a new task with a boolean extra set to true. A null
     * launch intent throws here, and onForeground catches it.
     */
    private void startLauncher(Activity activity) {
        PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        Intent launchIntent = packageManager.getLaunchIntentForPackage(activity.getPackageName());
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra(StringFog.decrypt(""), true);
        activity.startActivity(launchIntent);
    }
}
