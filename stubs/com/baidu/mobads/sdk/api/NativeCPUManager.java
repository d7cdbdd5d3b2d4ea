/* Stand-in for the news feed SDK (not rebuilt): a feed with no content to give. */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

public class NativeCPUManager {
    public static final int ERROR_NO_CONTENT = 100;

    private final CPUAdListener listener;
    private CPUAdRequest request;
    private int timeoutMillis;

    public NativeCPUManager(Context context, String slotId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    /** The feed has no content: every page ends in the error callback. */
    public void loadAd(int pageIndex, int channelId, boolean isPreload) {
        listener.onAdError("no content", ERROR_NO_CONTENT);
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> ads);

        void onAdError(String message, int code);
    }
}
