/*
 * Names of analytics events. Each constant carries the exact string sent as the event name, read
 * through getEventName.
 */
package com.briretra.safe.bi.track;

/**
 * 统计事件名
 */
public enum EventType {
    CLICK_ACTION("click_action"),
    PAGE_APP("page_app"),
    PAGE_BROWSE("page_browse"),
    PERMISSION("permission");

    private final String eventName;

    EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
