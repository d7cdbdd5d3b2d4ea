/*
 * Lets the first event pass and records its time, then blocks events that come too soon after the
 * last one that passed.
 */
package com.briretra.safe.common.utils;

import android.os.SystemClock;

/**
 * 防连点：距上次放行的事件不到 intervalMillis 的事件算太频繁
 */
public class Throttler {

    private final long intervalMillis;
    private long lastEventTime = -1;

    public Throttler(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public boolean isEventTooFrequent() {
        long now = SystemClock.elapsedRealtime();
        // For example, with an interval of 500, an event passing at 1000 blocks a call at 1300.
        // Blocked calls do not move lastEventTime, so a call at 1500 passes.
        if (lastEventTime >= 0 && now - lastEventTime < intervalMillis) {
            return true;
        }
        lastEventTime = now;
        return false;
    }
}
