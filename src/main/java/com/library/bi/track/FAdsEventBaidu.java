/*
 * Logs a feed event through Bi under the name ads_baidu. The ordered map keeps the properties in
 * the order they are put.
 */
package com.library.bi.track;

import com.library.bi.Bi;

import java.util.LinkedHashMap;
import java.util.Map;

public class FAdsEventBaidu {

    public static void track(String name, String placementId, String clz, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("name", name);
        map.put("placement_id", placementId);
        map.put("class", clz);
        map.put("msg", msg);
        Bi.track("ads_baidu", map);
    }
}
