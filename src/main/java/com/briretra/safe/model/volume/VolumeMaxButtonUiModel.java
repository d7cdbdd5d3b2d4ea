package com.briretra.safe.model.volume;

/**
 * The max-volume button and its current label.
 */
public class VolumeMaxButtonUiModel extends VolumeUiModel {

    private String buttonStatus;

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }
}
