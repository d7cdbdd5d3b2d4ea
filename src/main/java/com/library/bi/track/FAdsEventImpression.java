/*
 * Records an ad impression as an ads_impression event, with revenue first. The interstitial
 * listeners in this library pass zero revenue and an empty firm id.
 */
package com.library.bi.track;

import com.library.bi.Bi;

import java.util.LinkedHashMap;
import java.util.Map;

public class FAdsEventImpression {

    public static void track(double revenue, String name, String scene, String placementId, String clz, String firmId) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("revenue", revenue);
        map.put("name", name);
        map.put("scene", scene);
        map.put("placement_id", placementId);
        map.put("class", clz);
        map.put("firm_id", firmId);
        Bi.track("ads_impression", map);
    }
}
