/*
 * Records an ad request as an ads_request event, including whether it was a preload. Gson writes
 * that flag as a JSON boolean, unlike the string fields.
 */
package com.library.bi.track;

import com.library.bi.Bi;

import java.util.LinkedHashMap;
import java.util.Map;

public class FAdsEventRequest {

    public static void track(String name, String scene, String placementId, String clz, boolean isPreload, String firmId, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("scene", scene);
        map.put("placement_id", placementId);
        map.put("class", clz);
        map.put("preload", isPreload);
        map.put("firm_id", firmId);
        map.put("msg", msg);
        Bi.track("ads_request", map);
    }
}
