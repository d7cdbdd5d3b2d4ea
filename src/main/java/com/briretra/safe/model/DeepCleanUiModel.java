package com.briretra.safe.model;

/**
 * One kind of chat files found by the deep scan (images, videos, files, voice, emoji): a sample file, the kind and the size.
 */
public class DeepCleanUiModel {

    private final String filePath;
    private final String type;
    private final long size;

    public DeepCleanUiModel(String filePath, String type, long size) {
        this.filePath = filePath;
        this.type = type;
        this.size = size;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }
}
