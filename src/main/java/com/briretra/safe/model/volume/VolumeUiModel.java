package com.briretra.safe.model.volume;

/**
 * An entry of the volume screen's list.
 */
public abstract class VolumeUiModel {
}
