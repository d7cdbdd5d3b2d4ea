package com.library.bi.track;

import com.library.bi.Bi;

import java.util.LinkedHashMap;
import java.util.Map;

/** A screen or tab seen by the user and for how long. */
public class BiUIEventModel {

    public static void track(String page, String parent, float seconds, String name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", page);
        map.put("parent", parent);
        map.put("duration", seconds);
        map.put("name", name);
        Bi.track("ui_event", map);
    }
}
