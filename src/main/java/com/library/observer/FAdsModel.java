package com.library.observer;

/** A message of the ads library: what happened and its value. */
public class FAdsModel {

    private final int code;
    private final int value;

    public FAdsModel(int code, int value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public int getValue() {
        return value;
    }
}
