/* Stand-in for the news feed SDK (not rebuilt): a feed with no content to give. */
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    SMALL, REGULAR, LARGE, EXTRA_LARGE, XX_LARGE
}
