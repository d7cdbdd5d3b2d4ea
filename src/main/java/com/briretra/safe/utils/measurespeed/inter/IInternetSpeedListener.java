package com.briretra.safe.utils.measurespeed.inter;

import com.briretra.safe.utils.measurespeed.InternetSpeedModel;

/**
 * Told how each step of the speed test goes; {@code type} is a {@link com.briretra.safe.utils.measurespeed.SpeedTestType} id.
 */
public interface IInternetSpeedListener {

    void onPingDelay(int count, InternetSpeedModel model);

    void onDownloadProgress(int count, InternetSpeedModel model);

    void onUploadProgress(int count, InternetSpeedModel model);

    void onSpeedTestSuccess(int type, InternetSpeedModel model);

    void onSpeedTestFail(int type, String message);
}
