package com.briretra.safe.model;

import android.graphics.drawable.Drawable;

/**
 * One junk file or folder found by the scan; {@code status} says whether it is ticked to be cleaned.
 */
public class RubbishFileModel {

    private Drawable icon;
    private String name;
    private String path;
    private long size;
    private boolean status;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
