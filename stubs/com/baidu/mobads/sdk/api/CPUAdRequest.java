/* Stand-in for the news feed SDK (not rebuilt): a feed with no content to give. */
package com.baidu.mobads.sdk.api;

public class CPUAdRequest {
    int downloadAppConfirmPolicy;
    String customUserId;
    CpuLpFontSize lpFontSize;
    boolean lpDarkMode;

    public static class Builder {
        private final CPUAdRequest request = new CPUAdRequest();

        public Builder setDownloadAppConfirmPolicy(int policy) {
            request.downloadAppConfirmPolicy = policy;
            return this;
        }

        public Builder setCustomUserId(String userId) {
            request.customUserId = userId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize size) {
            request.lpFontSize = size;
            return this;
        }

        public Builder setLpDarkMode(boolean darkMode) {
            request.lpDarkMode = darkMode;
            return this;
        }

        public CPUAdRequest build() {
            return request;
        }
    }
}
