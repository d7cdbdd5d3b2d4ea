package com.library.bi;

import android.util.Log;

import com.google.gson.Gson;

/** Analytics: no SDK is imported, the events are written to the log and nothing is sent. */
public class Bi {

    private static final String TAG = "Bi";
    private static final Gson GSON = new Gson();

    public static void track(BiEventModel<?> event) {
        Log.i(TAG, event.getEventName() + " " + GSON.toJson(event.getPropertiesObject()));
    }

    /** A key event of an ad: its type, placement and eCPM. */
    public static void keyEventReport(int type, String placementId, double ecpm) {
        Log.i(TAG, "key event " + type + " " + placementId + " " + ecpm);
    }

    /** Builds and tracks an event from its name and properties. */
    public static <T> void track(String eventName, T properties) {
        BiEventModel<T> event = new BiEventModel<>();
        event.setEventName(eventName);
        event.setPropertiesObject(properties);
        track(event);
    }
}
