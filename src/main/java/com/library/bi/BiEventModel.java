/*
 * A mutable holder that pairs an event name with a properties object of any type. Bi.track builds
 * one and writes its properties as JSON through Gson.
 */
package com.library.bi;

/** One analytics event: its name and its properties. */
public class BiEventModel<T> {

    private String eventName;
    private T propertiesObject;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public T getPropertiesObject() {
        return propertiesObject;
    }

    public void setPropertiesObject(T propertiesObject) {
        this.propertiesObject = propertiesObject;
    }
}
