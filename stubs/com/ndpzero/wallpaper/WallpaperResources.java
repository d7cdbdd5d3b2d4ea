/* Stand-in for the live wallpaper module (not served by any registry): this build holds no wallpaper service, so setting one opens the system chooser. */
package com.ndpzero.wallpaper;

/** The resources that the module holds while it offers a wallpaper. */
public abstract class WallpaperResources {
    public abstract void destroy();
}
