/*
 * Kinds of page click events. Each constant carries the string used as its event name.
 */
package com.briretra.safe.bi.track.page;

/**
 * 页面点击事件的类型
 */
public enum PageClickType {
    APP_CLICK("app_click"),
    APP_WARNING("app_warning");

    private final String eventName;

    PageClickType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
