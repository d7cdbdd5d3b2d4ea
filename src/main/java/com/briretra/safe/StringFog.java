package com.briretra.safe;

/**
 * Hides the app's strings. Each hidden string is handed back as it is given.
 */
public final class StringFog {
    private StringFog() {
    }

    public static String decrypt(String data) {
        return data;
    }
}
