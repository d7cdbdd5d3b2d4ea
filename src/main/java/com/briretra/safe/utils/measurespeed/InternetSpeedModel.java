/*
 * Holds the results of one speed-test run: ping delay, download and upload progress, and download
 * and upload speeds. The scanner's background callbacks write these values, and the same instance
 * is handed to the listener after each update. Every field starts at zero rather than null, so a
 * reader sees 0 until a measurement arrives.
 */
package com.briretra.safe.utils.measurespeed;

import com.briretra.safe.StringFog;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description 测速实体类
 */

public class InternetSpeedModel implements Serializable {


    /**
     * ping delay milliseconds
     */
    private Float pingProgress = 0.0f;//ping延时

    /**
     * download progress percentage
     */
    private Float downloadProgress = 0.0f;//下载进度

    /**
     * upload progress percentage
     */
    private Float uploadProgress = 0.0f;//上传进度

    /**
     * Set from the speed-test report's bit transfer rate on each download progress callback, so it
     * holds the latest rate rather than an average.
     */
    private BigDecimal downloadSpeed = new BigDecimal(0);

    /**
     * Filled the same way as downloadSpeed, but from upload progress callbacks; stays 0 if the
     * upload stage never reports progress.
     */
    private BigDecimal uploadSpeed = new BigDecimal(0);

    /**
     * Despite the name, this is the averaged ping time in milliseconds once PingTask succeeds; it
     * stays 0 if the ping failed.
     */
    public Float getPingProgress() {
        return pingProgress;
    }

    public void setPingProgress(Float pingProgress) {
        this.pingProgress = pingProgress;
    }

    public Float getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(Float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public Float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(Float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    /**
     * 获取下载速度
     */
    public BigDecimal getDownloadSpeed() {
        return downloadSpeed;
    }

    /**
     * 设置下载速度
     */
    public void setDownloadSpeed(BigDecimal downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    /**
     * 获取上传速度
     */
    public BigDecimal getUploadSpeed() {
        return uploadSpeed;
    }

    /**
     * 设置上传速度
     */
    public void setUploadSpeed(BigDecimal uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    @Override
    public String toString() {
        // Concatenates labelled download and upload progress and speed values and closes with a
        // brace; the ping value is not included.
        return StringFog.decrypt("") + downloadProgress +
                StringFog.decrypt("") + uploadProgress +
                StringFog.decrypt("") + downloadSpeed +
                StringFog.decrypt("") + uploadSpeed +
                "}";
    }
}
