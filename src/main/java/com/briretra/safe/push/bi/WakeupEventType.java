/*
 * Names of wake-up analytics events. The only constant gives "wakeup_app" through getEventName.
 */
package com.briretra.safe.push.bi;

/**
 * 唤醒事件名
 */
public enum WakeupEventType {
    WAKEUP_APP("wakeup_app");

    private final String eventName;

    WakeupEventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
