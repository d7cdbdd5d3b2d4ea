/*
 * Records which screen showed a native ad and which network served it, as an ads_info event. A
 * null context or a null ad leaves the matching fields as empty strings.
 */
package com.library.bi.track;

import android.content.Context;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.library.bi.Bi;

import java.util.LinkedHashMap;
import java.util.Map;

public class FAdsEventInfo {

    public static void track(Context context, GMUnifiedNativeAd ad) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("class", context == null ? "" : context.getClass().getName());
        map.put("firm_id", ad == null ? "" : ad.getAdNetworkPlatformId() + "");
        map.put("network_placement_id", ad == null ? "" : ad.getAdNetworkRitId());
        Bi.track("ads_info", map);
    }
}
