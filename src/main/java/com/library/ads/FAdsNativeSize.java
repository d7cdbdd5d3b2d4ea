/*
 * Named native ad sizes, each holding a width and a height. WRAP_CONTENT stores zero for both.
 */
package com.library.ads;

public enum FAdsNativeSize {
    WRAP_CONTENT(0, 0),
    NATIVE_270x480(270, 480);

    private final int width;
    private final int height;

    FAdsNativeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
