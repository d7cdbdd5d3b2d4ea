/* Stand-in for the live wallpaper module (not served by any registry): this build holds no wallpaper service, so setting one opens the system chooser. */
package com.ndpzero.wallpaper;

import android.content.Context;

public interface IWallpaperMgrListener {
    void onJump(Context context);

    void onSuccess();
}
