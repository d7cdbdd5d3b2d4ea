/*
 * Properties of a wake-up analytics event, written by Gson under wakeup_channel and wakeup_step.
 * There are setters but no getters, and a field never set stays null.
 */
package com.briretra.safe.push.bi;

import com.google.gson.annotations.SerializedName;

/**
 * 唤醒事件：渠道和步骤
 */
public class WakeUpEventModel {
    @SerializedName("wakeup_channel")
    private String wakeupChannel;

    @SerializedName("wakeup_step")
    private String wakeupStep;

    public void setWakeupChannel(String wakeupChannel) {
        this.wakeupChannel = wakeupChannel;
    }

    public void setWakeupStep(String wakeupStep) {
        this.wakeupStep = wakeupStep;
    }
}
