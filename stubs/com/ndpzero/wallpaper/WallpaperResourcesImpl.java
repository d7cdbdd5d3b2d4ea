/* Stand-in for the live wallpaper module (not served by any registry): this build holds no wallpaper service, so setting one opens the system chooser. */
package com.ndpzero.wallpaper;

public class WallpaperResourcesImpl extends WallpaperResources {
    @Override
    public void destroy() {
        WallpaperFactory.getInstance().release();
    }
}
