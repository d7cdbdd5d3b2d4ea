/*
 * Immutable volume-screen entry holding an icon, a title, a suggested level and a volume type
 * number, all set in the constructor. It extends VolumeUiModel so it can share one list with other
 * volume entries.
 */
package com.briretra.safe.model.volume;

/**
 * A suggested volume level (music, video, work, rest) in percent.
 */
public class VolumeSuggestUiModel extends VolumeUiModel {

    private final int iconRes;
    private final String suggestTitle;
    private final int suggestVolume;
    /**
     * Passed through unchanged; nothing here checks its range.
     */
    private final int volumeType;

    public VolumeSuggestUiModel(int iconRes, String suggestTitle, int suggestVolume, int volumeType) {
        this.iconRes = iconRes;
        this.suggestTitle = suggestTitle;
        this.suggestVolume = suggestVolume;
        this.volumeType = volumeType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getSuggestTitle() {
        return suggestTitle;
    }

    public int getSuggestVolume() {
        return suggestVolume;
    }

    public int getVolumeType() {
        return volumeType;
    }
}
