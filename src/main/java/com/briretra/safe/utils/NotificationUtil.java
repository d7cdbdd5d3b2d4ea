/*
 * Helpers for notification-listener access and for a per-app notification allow list.
 * enableNotification and isNotificationListenerServiceEnabled check access in two ways: a
 * secure-settings string and NotificationManagerCompat. open sends the user to a settings screen,
 * and toggleNotificationListenerService forces the listener to rebind. getInstallList splits
 * installed packages into two lists by asking whiteList, which parses a JSON array stored through
 * SharePreferenceUtil. initWhiteList seeds that array, so it should run before the first
 * getInstallList for the seeded entries to take effect; hideUI and systemApp decide which packages
 * never appear.
 */
package com.briretra.safe.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.app.NotificationManagerCompat;

import com.briretra.safe.StringFog;
import com.briretra.safe.model.AppFileModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

public class NotificationUtil {

    /**
     * Returns true when the secure setting read under the decoded key contains this package name
     * anywhere in its text, as a plain substring test on the whole string. A missing setting
     * (null) counts as not enabled.
     */
    public static boolean enableNotification(Activity activity){
        String packageName = activity.getPackageName();
        String flat = Settings.Secure.getString(activity.getContentResolver(), StringFog.decrypt(""));
        boolean enable;
        if (flat != null) {
            enable = flat.contains(packageName);
        } else {
            enable = false;
        }
        return enable;
    }

    /**
     * Both launches use request code 5000, so the caller's onActivityResult can recognise the
     * return from settings by that code. If no activity handles the decoded action, the fallback
     * targets an explicit component with one extra. Any failure there is only printed, so the
     * method never throws but may open nothing.
     */
    public static void open(Activity activity) {
        try {
            Intent intent = new Intent(StringFog.decrypt(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivityForResult(intent,5000);
        } catch (ActivityNotFoundException e) {
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(StringFog.decrypt(""), StringFog.decrypt(""));
                intent.setComponent(cn);
                intent.putExtra(StringFog.decrypt(""), StringFog.decrypt(""));
                activity.startActivityForResult(intent,5000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 判断 用户是否 允许 通知 使用权 服务
     */
    public static boolean isNotificationListenerServiceEnabled(Context context) {
        try {
            // The set holds the package names whose listeners the user has enabled. Any exception
            // while reading it is treated as not enabled.
            Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
            if (packageNames.contains(context.getPackageName())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return false;
    }

    /**
     * 通知 触发 rebind操作
     * 会触发 onListenerDisconnected()和onListenerConnected()回调
     */
    public static void toggleNotificationListenerService(Context context,Class cls) {
        // Null arguments are ignored silently instead of throwing.
        if (context==null || cls==null){
            return;
        }
        try {
            PackageManager pm;
            pm = context.getPackageManager();
            // Disabling and then re-enabling the component makes the system drop the listener and
            // bind it again. DONT_KILL_APP keeps this process alive through both state changes.
            // The order matters, because enabling first would leave the component disabled.
            pm.setComponentEnabledSetting(new ComponentName(context, cls),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(new ComponentName(context, cls),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取安装应用列表
     */
    public static Pair<List<AppFileModel>, List<AppFileModel>> getInstallList(Context context) {
        // The pair's first list holds allow-listed packages, marked unselected. The second holds
        // every other visible package, marked selected. Both keep the order in which
        // PackageManager returns them.
        List<AppFileModel> unselectedList = new ArrayList<>();
        List<AppFileModel> selectList = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // MATCH_UNINSTALLED_PACKAGES also returns packages that were removed but kept their data,
        // so the list can include apps that can no longer be launched.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES);
        for (PackageInfo info : packageInfoList) {
            final Drawable icon = info.applicationInfo.loadIcon(pm);
            final String appName = info.applicationInfo.loadLabel(pm).toString();
            final String pkg = info.packageName;

            final AppFileModel model = new AppFileModel();
            model.setIcon(icon);
            model.setName(appName);
            model.setPkg(pkg);
            // Hidden packages are dropped after their model is built, so they appear in neither
            // list.
            if(hideUI(info)) {
                continue;
            }

            // 默认黑名单模式，即列表所有模式都允许通知,存在白名单，即设置不允许
            if(whiteList(context, info.packageName)) {
                model.setSelect(false);
                unselectedList.add(model);
            } else {
                model.setSelect(true);
                selectList.add(model);
            }
        }

        return new Pair<>(unselectedList, selectList);
    }

    public static void initWhiteList(Context context) {
        // The flag defaults to true, so on a fresh preference file the block runs once. The array
        // is written before the flag is cleared, so an interruption between the two puts repeats
        // the seeding on the next call instead of skipping it.
        Boolean flag = (Boolean) SharePreferenceUtil.get(context, StringFog.decrypt(""), true);
        if(flag) {
            JSONArray array = new JSONArray();
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));
            array.put(StringFog.decrypt(""));

            // The array is stored as its JSON text, which whiteList later parses back. This
            // overwrites any list already stored under that key.
            SharePreferenceUtil.put(context, StringFog.decrypt(""), array.toString());
            SharePreferenceUtil.put(context, StringFog.decrypt(""), false);
        }
    }

    /**
     * 判断 是否 属于 白名单
     */
    public static boolean whiteList(Context context, String packageName) {
        // 默认黑名单模式，其他全允许
        try {
            // 从偏好设置中取出 结果
            String storedList = (String) SharePreferenceUtil.get(context, StringFog.decrypt(""), "");
            // 有过设置 值
            if (!TextUtils.isEmpty(storedList)) {
                // 类型转换
                JSONArray data = new JSONArray(storedList);
                // Each element is compared with equals, so only String elements equal to
                // packageName match and a non-string entry never does. Any read or parse error
                // falls through to false.
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        if (data.get(i).equals(packageName)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        // 未找到 结果，默认不是 白名单，即能 通知
        return false;
    }

    // 列出的包 一律隐藏，其余 只隐藏 系统应用
    private static boolean hideUI(PackageInfo pack) {
        String pkgName = pack.packageName;

        // These two names are hidden outright, whatever their flags.
        if(pkgName.equals(StringFog.decrypt("")) || pkgName.equals(StringFog.decrypt(""))) {
            return true;
        }

        // A package matching none of these eight names is hidden only if it is a system app, and a
        // match hides it as well, so all ten listed names are always hidden. Example: a
        // user-installed app outside the list has FLAG_SYSTEM clear, so systemApp returns false
        // and the app is shown.
        if(!pkgName.equals(StringFog.decrypt("")) && !pkgName.equals(StringFog.decrypt("")) && !pkgName.equals(StringFog.decrypt(""))
                && !pkgName.equals(StringFog.decrypt(""))
                    && !pkgName.equals(StringFog.decrypt(""))
                        && !pkgName.equals(StringFog.decrypt(""))
                            && !pkgName.equals(StringFog.decrypt(""))
                                && !pkgName.equals(StringFog.decrypt(""))) {
            return systemApp(pack);
        } else {
            return true;
        }
    }

    /**
     * 判断是否 为系统 应用
     */
    private static boolean systemApp(PackageInfo pack) {
        boolean returnValue = false;
        // FLAG_SYSTEM is set for apps in the system image, including updated ones, and is clear
        // for user-installed apps.
        if((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            returnValue = true;
        }

        return returnValue;
    }
}
