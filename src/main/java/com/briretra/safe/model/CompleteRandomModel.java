/*
 * Holds a fixed set of values for one completion entry: three ints and a page string. They are set
 * only by the constructor and have no setters. The class is Serializable so it can be carried
 * whole.
 */
package com.briretra.safe.model;

import java.io.Serializable;

public class CompleteRandomModel implements Serializable {
    private int title;
    private int content;
    private int res;
    private String goPager;

    public CompleteRandomModel(int title, int content, int res, String goPager) {
        this.title = title;
        this.content = content;
        this.res = res;
        this.goPager = goPager;
    }

    public int getTitle() {
        return title;
    }

    public int getContent() {
        return content;
    }

    public int getRes() {
        return res;
    }

    public String getGoPager() {
        return goPager;
    }
}
