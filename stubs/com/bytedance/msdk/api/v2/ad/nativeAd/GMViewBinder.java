/* Stand-in for the ad mediation SDK (not rebuilt): a network that has no ad to give. */
package com.bytedance.msdk.api.v2.ad.nativeAd;

import java.util.HashMap;
import java.util.Map;

/** Which view of the ad layout shows which part of the ad. */
public class GMViewBinder {
    public final int layoutId;
    public final Map<String, Integer> ids;

    private GMViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        ids = builder.ids;
    }

    public static class Builder {
        private final int layoutId;
        private final Map<String, Integer> ids = new HashMap<>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        private Builder put(String part, int id) {
            ids.put(part, id);
            return this;
        }

        public Builder titleId(int id) { return put("title", id); }

        public Builder sourceId(int id) { return put("source", id); }

        public Builder descriptionTextId(int id) { return put("description", id); }

        public Builder mainImageId(int id) { return put("mainImage", id); }

        public Builder mediaViewIdId(int id) { return put("mediaView", id); }

        public Builder logoLayoutId(int id) { return put("logo", id); }

        public Builder callToActionId(int id) { return put("callToAction", id); }

        public Builder iconImageId(int id) { return put("icon", id); }

        public GMViewBinder build() {
            return new GMViewBinder(this);
        }
    }
}
