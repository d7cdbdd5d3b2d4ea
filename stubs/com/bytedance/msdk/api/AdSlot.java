/* Stand-in for the ad mediation SDK (not rebuilt): a network that has no ad to give. */
package com.bytedance.msdk.api;

public class AdSlot {
    public static class Builder {
        private int adCount;

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }
    }
}
