/* Stand-in for the live wallpaper module (not served by any registry): this build holds no wallpaper service, so setting one opens the system chooser. */
package com.ndpzero.wallpaper;

import android.app.Activity;

public interface IWallpaperMgr {
    boolean isLiveWallpaperRunning();

    void setPreviewSize(int width, int height);

    void setPreviewRes(int res);

    void startSetWallPage(Activity activity);

    void addListener(IWallpaperMgrListener listener);
}
