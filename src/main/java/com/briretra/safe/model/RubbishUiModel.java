package com.briretra.safe.model;

import java.util.ArrayList;

/**
 * A group of junk (cache, empty folders, logs, APKs) with its size and files.
 * {@code type}: 1 the whole group is ticked, 2 only its ticked files count, 3 nothing of it counts.
 */
public class RubbishUiModel {

    private String text;
    private long mb;
    private boolean status;
    private int type;
    private ArrayList<RubbishFileModel> list;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getMb() {
        return mb;
    }

    public void setMb(long mb) {
        this.mb = mb;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ArrayList<RubbishFileModel> getList() {
        return list;
    }

    public void setList(ArrayList<RubbishFileModel> list) {
        this.list = list;
    }
}
