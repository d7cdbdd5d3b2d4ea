/* Stand-in for the live wallpaper module (not served by any registry): this build holds no wallpaper service, so setting one opens the system chooser. */
package com.ndpzero.wallpaper;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance hands out a wallpaper manager, which opens the system live wallpaper
 * chooser, tells registered listeners and remembers the activity, or a resources object whose
 * destroy drops both.
 */
public class WallpaperFactory {
    private static final WallpaperFactory INSTANCE = new WallpaperFactory();
    private final List<IWallpaperMgrListener> listeners = new ArrayList<>();
    private Activity activity;

    public static WallpaperFactory getInstance() {
        return INSTANCE;
    }

    /** The module's implementation of the given type. */
    public Object getImplClass(Class<?> type) {
        if (type == IWallpaperMgr.class) {
            return new IWallpaperMgr() {
                @Override
                public boolean isLiveWallpaperRunning() {
                    if (activity == null) {
                        return false;
                    }
                    WallpaperInfo info = WallpaperManager.getInstance(activity).getWallpaperInfo();
                    return info != null && info.getPackageName().equals(activity.getPackageName());
                }

                @Override
                public void setPreviewSize(int width, int height) {
                }

                @Override
                public void setPreviewRes(int res) {
                }

                @Override
                public void startSetWallPage(Activity from) {
                    activity = from;
                    from.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
                    for (IWallpaperMgrListener listener : new ArrayList<>(listeners)) {
                        listener.onJump(from);
                    }
                }

                @Override
                public void addListener(IWallpaperMgrListener listener) {
                    listeners.add(listener);
                }
            };
        }
        return new WallpaperResourcesImpl();
    }

    void release() {
        listeners.clear();
        activity = null;
    }
}
