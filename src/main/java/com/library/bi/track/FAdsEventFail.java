/*
 * Records an ad failure as an ads_fail event, carrying the error's message and code alongside the
 * placement and screen.
 */
package com.library.bi.track;

import com.library.bi.Bi;

import java.util.LinkedHashMap;
import java.util.Map;

public class FAdsEventFail {

    public static void track(String name, String scene, String placementId, String clz, String firmId, String msg, String code) {
        // The shorter form fills the network placement id with an empty string, so every ads_fail
        // event carries the same eight keys.
        track(name, scene, placementId, clz, firmId, msg, code, "");
    }

    public static void track(String name, String scene, String placementId, String clz, String firmId, String msg, String code, String networkPlacementId) {
        // The insertion order here is the order of the keys in the logged JSON.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("scene", scene);
        map.put("placement_id", placementId);
        map.put("class", clz);
        map.put("firm_id", firmId);
        map.put("msg", msg);
        map.put("code", code);
        map.put("network_placement_id", networkPlacementId);
        Bi.track("ads_fail", map);
    }
}
