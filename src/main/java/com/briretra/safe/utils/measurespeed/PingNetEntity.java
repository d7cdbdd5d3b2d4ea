/*
 * Carries a ping request and its outcome. The address, count and pingWtime are fixed at
 * construction, while the ping time, its text and the result flag are set later by whatever runs
 * the ping. The result buffer returned is the same object passed in, so the caller that supplied
 * it sees anything appended to it.
 */
package com.briretra.safe.utils.measurespeed;

/**
 * A ping to run: the address, the number of pings and the wait for each, and what came back.
 */
public class PingNetEntity {

    private final String ip;
    private final int pingCount;
    private final int pingWtime;
    private final StringBuffer resultBuffer;
    private float pingTime;
    private String pingTimeStr;
    private boolean result;

    public PingNetEntity(String ip, int pingCount, int pingWtime, StringBuffer resultBuffer) {
        this.ip = ip;
        this.pingCount = pingCount;
        this.pingWtime = pingWtime;
        this.resultBuffer = resultBuffer;
    }

    public String getIp() {
        return ip;
    }

    public int getPingCount() {
        return pingCount;
    }

    public int getPingWtime() {
        return pingWtime;
    }

    public StringBuffer getResultBuffer() {
        return resultBuffer;
    }

    public float getPingTime() {
        return pingTime;
    }

    public void setPingTime(float pingTime) {
        this.pingTime = pingTime;
    }

    public String getPingTimeStr() {
        return pingTimeStr;
    }

    public void setPingTimeStr(String pingTimeStr) {
        this.pingTimeStr = pingTimeStr;
    }

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
