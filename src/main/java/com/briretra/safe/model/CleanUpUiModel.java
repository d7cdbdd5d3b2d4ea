/*
 * Represents one scanned file to show in a clean-up list: name, path, size, last-modified time and
 * selection state. The constructor derives a default icon resource from the file path through
 * MediaFileUtil. Most setters return this so calls can be chained. Changing the path later does
 * not recompute the icon.
 */
package com.briretra.safe.model;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.utils.MediaFileUtil;

/**
 * 扫描出清理实体。
 */
public class CleanUpUiModel {

    private String fileName;
    private String filePath;
    private long fileSize;
    private long lastModified;
    private int defaultDrawable;
    private boolean isSelected;

    public CleanUpUiModel(String fileName, String filePath, long fileSize, long lastModified, boolean isSelected) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.isSelected = isSelected;
        // The icon is chosen once, here, from the path passed in.
        this.setupDefaultDrawable(filePath);
    }


    public String getFileName() {
        return fileName;
    }

    public CleanUpUiModel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public CleanUpUiModel setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public CleanUpUiModel setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public long getLastModified() {
        return lastModified;
    }

    public CleanUpUiModel setLastModified(long lastModified) {
        this.lastModified = lastModified;
        return this;
    }

    public int getDefaultDrawable() {
        return defaultDrawable;
    }

    public void setDefaultDrawable(int defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Returns this for chaining, unlike setDefaultDrawable.
     */
    public CleanUpUiModel setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    @Override
    public String toString() {
        // The label fragments come from StringFog, and the values are appended between them.
        return StringFog.decrypt("") + fileName + '\'' +
                StringFog.decrypt("") + filePath + '\'' +
                StringFog.decrypt("") + fileSize + '\'' +
                StringFog.decrypt("") + lastModified +
                StringFog.decrypt("") + isSelected +
                '}';
    }

    /**
     * 默认图标设置
     */
    private void setupDefaultDrawable(String filePath) {
        String fileType = MediaFileUtil.getFileTypeStr(filePath);
        // ic_download is the fallback when no check below matches.
        int defaultDrawableInt = R.drawable.ic_download;
        // The checks run in order and the first match wins. An audio path therefore never gets the
        // emoji icon, even if its type string would match.
        if (MediaFileUtil.isAudioFileType(filePath)) {
            defaultDrawableInt = R.drawable.ic_amr;
        } else if (StringFog.decrypt("").equals(fileType)) {
            defaultDrawableInt = R.drawable.ic_emoj;
        } else if (MediaFileUtil.isImageFileType(filePath)) {
            defaultDrawableInt = R.drawable.ic_image;
        } else if (MediaFileUtil.isVideoFileType(filePath)) {
            defaultDrawableInt = R.drawable.ic_video;
        }
        this.setDefaultDrawable(defaultDrawableInt);
    }
}
