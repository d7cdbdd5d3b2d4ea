package com.library.ads;

/**
 * Banner sizes, each mapped onto the matching native-ad size.
 */
public enum FAdsBannerSize {
    WRAP_CONTENT(FAdsNativeSize.WRAP_CONTENT);

    final FAdsNativeSize size;

    FAdsBannerSize(FAdsNativeSize size) {
        this.size = size;
    }
}
