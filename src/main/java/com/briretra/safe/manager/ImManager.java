/*
 * Holds the per-category file lists a scanner fills: image, video, download, voice, emoji and a
 * separate cache list. Subclasses implement scan and deleteCache. They call resetStatus before a
 * new scan so the total and the five category lists start empty. Setters replace whole lists, and
 * getters return the live list objects held in the fields.
 */
package com.briretra.safe.manager;

import com.briretra.safe.utils.file.FileExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/***************************************************************
 * @描述 : im文件基本的文件扫描
 ***************************************************************/
public abstract class ImManager extends BaseCleanManager {

    protected List<File> image = new ArrayList<>();
    protected LinkedList<File> video = new LinkedList<>();
    protected LinkedList<File> download = new LinkedList<>();
    protected LinkedList<File> voice = new LinkedList<>();
    protected LinkedList<File> emoji = new LinkedList<>();
    /**
     * Starts null and is not touched by resetStatus, so readers must handle null until a subclass
     * scan assigns it.
     */
    protected LinkedList<File> cacheList = null;

    public void setVoice(LinkedList<File> voice) {
        this.voice = voice;
    }

    public void setEmoji(LinkedList<File> emoji) {
        this.emoji = emoji;
    }

    public void setDownload(LinkedList<File> download) {
        this.download = download;
    }

    /**
     * Images accept any List, while the other categories need a LinkedList.
     */
    public void setImage(List<File> image) {
        this.image = image;
    }

    public void setVideo(LinkedList<File> video) {
        this.video = video;
    }

    public LinkedList<File> getCacheList() {
        return cacheList;
    }

    public void setCacheList(LinkedList<File> cacheList) {
        this.cacheList = cacheList;
    }

    public LinkedList<File> getVoice() {
        return voice;
    }

    public LinkedList<File> getEmoji() {
        return emoji;
    }

    public LinkedList<File> getDownload() {
        return download;
    }

    public List<File> getImage() {
        return image;
    }

    public LinkedList<File> getVideo() {
        return video;
    }

    /**
     * 开始扫描文件
     */
    public abstract void scan();

    /**
     * 删除文件
     */
    public abstract void deleteCache();

    /**
     * 删除所有任务
     */
    public void remove() {
        // FileExecutor.removeAll is a static call on the shared executor, not scoped to this
        // instance.
        FileExecutor.removeAll();
    }

    /**
     * Every list must be non-null and modifiable here; a setter that stored null makes clear
     * throw. cacheList is left as is.
     */
    protected void resetStatus() {
        totalCleanSize = 0;
        image.clear();
        video.clear();
        emoji.clear();
        download.clear();
        voice.clear();
    }

}
