package com.briretra.safe.utils.measurespeed;

/**
 * The steps of the speed test, in the order they run.
 */
public enum SpeedTestType {
    PING(0), DOWNLOAD(1), UPLOAD(2);

    private final int id;

    SpeedTestType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
