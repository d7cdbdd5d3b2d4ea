/* Stand-in for the news feed SDK (not rebuilt): a feed with no content to give. */
package com.baidu.mobads.sdk.api;

import android.view.View;

/** One item of the feed. The stand-in never gives one. */
public interface IBasicCPUData {
    String getTitle();

    void handleClick(View view);

    void onImpression(View view);
}
