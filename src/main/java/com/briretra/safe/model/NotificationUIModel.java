/*
 * A mutable bean for one caught notification: icon resource, title, text, package name and time.
 * It is Serializable so it can be stored as one value.
 */
package com.briretra.safe.model;

import java.io.Serializable;

/**
 * A caught notification as the notification clean keeps it (serialised into the database).
 */
public class NotificationUIModel implements Serializable {

    /**
     * A fixed id keeps objects serialised earlier readable while the fields stay compatible.
     * Changing it makes stored objects fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private int icon;
    private String title;
    private String text;
    private String pkg;
    private long time;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
