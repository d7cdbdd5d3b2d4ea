package com.briretra.safe.model;

/**
 * One kind of short-video junk: its name, its size as shown, and whether its scan is done (1) or running (0).
 */
public class TikTokUIModel {

    private String text;
    private String mb;
    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMb() {
        return mb;
    }

    public void setMb(String mb) {
        this.mb = mb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
