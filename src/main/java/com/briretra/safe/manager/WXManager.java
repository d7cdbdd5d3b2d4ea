/*
 * Scans and cleans chat-app storage under external storage, as a lazily created singleton built on
 * ImManager. scan() submits one FileExecutor task that resets state, scans a cache folder into
 * cacheList, and then scans the image, video, download, voice and emoji folders. Every file found
 * adds its size to the shared totalCleanSize and posts an EventBus update. Each folder's result is
 * also posted on its own event code. deleteCache() later deletes the cached files and subtracts
 * their size from that same running total.
 */
package com.briretra.safe.manager;

import android.os.Environment;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.ImHelper;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileExecutor;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信文件处理
 */
public class WXManager extends ImManager {

    private WXManager() {
    }

    /**
     * 静态内部内懒加载单例
     */
    private static final class InnerHolder {
        /**
         * The JVM initializes this holder on the first call to getInstance(), so the instance is
         * created lazily and exactly once without explicit locking.
         */
        private static final WXManager INSTANCE = new WXManager();
    }

    public static WXManager getInstance() {
        return InnerHolder.INSTANCE;
    }

    @Override
    public void scan() {
        // The order matters: deepScan's final event subtracts the size of cacheList, which
        // assuredScan must fill first in this same task.
        FileExecutor.execute(() -> {
            resetStatus();
            assuredScan();
            deepScan();
        });
    }

    //开始清理扫描
    private void assuredScan() {
        // This scan does not recurse into subfolders. Each size the callback reports is added to
        // totalCleanSize, and the new total is posted twice in the pair.
        cacheList = ImHelper.scanDirNoRecursion(MessageFormat.format(
                StringFog.decrypt(""),
                Environment.getExternalStorageDirectory()), cacheSize -> {
            totalCleanSize += cacheSize;
            EventBus.getDefault().post(new EventBusMessage<>(4008,
                    new Pair<>(totalCleanSize, totalCleanSize)));
        });
    }

    //深度清理扫描
    private void deepScan() {
        // The root folder path feeds every folder scan below.
        String rootFolderPath = MessageFormat.format(
                StringFog.decrypt(""),
                Environment.getExternalStorageDirectory());

        String mainFileName = null;
        // The last name longer than 16 characters, in listing order, becomes mainFileName. If no
        // name is that long, it stays null, and MessageFormat or concatenation puts the text
        // "null" into the paths below.
        for (String fName : ImHelper.getFilesAllName(rootFolderPath)) {
            //名称长度大于16的视为主文件夹
            if (fName.length() > 16) {
                mainFileName = fName;
            }
        }
        WXManager self = this;
        //NOTE 图片获取
        image.addAll(ImHelper.scanDirNoRecursion(MessageFormat.format(
                StringFog.decrypt(""), rootFolderPath, mainFileName),
                self::onScannedFile));
        // Each folder event carries the folder's total size and its first file, or null when the
        // list is empty.
        EventBus.getDefault()
                .post(new EventBusMessage<>(4002,
                        new Pair<>(ImHelper.getFileListSize(image), image.isEmpty() ? null : image.get(0))));

        //NOTE 视频扫描
        video = ImHelper.scanDirNoRecursion(MessageFormat.format(
                StringFog.decrypt(""), rootFolderPath, mainFileName),
                self::onScannedFile);
        EventBus.getDefault()
                .post(new EventBusMessage<>(4003,
                        new Pair<>(ImHelper.getFileListSize(video), video.isEmpty() ? null : video.get(0))));

        //NOTE 下载扫描
        download = ImHelper.scanDirNoRecursion(MessageFormat.format(
                StringFog.decrypt(""), rootFolderPath),
                self::onScannedFile);
        EventBus.getDefault()
                .post(new EventBusMessage<>(4004,
                        new Pair<>(ImHelper.getFileListSize(download), download.isEmpty() ? null : download.get(0))));

        //NOTE 语音扫描
        voice = ImHelper.scanDirNoRecursion(MessageFormat.format(
                StringFog.decrypt(""), rootFolderPath, mainFileName),
                self::onScannedFile);
        EventBus.getDefault()
                .post(new EventBusMessage<>(4005,
                        new Pair<>(ImHelper.getFileListSize(voice), voice.isEmpty() ? null : voice.get(0))));

        //NOTE 表情扫描
        emoji = ImHelper.scanDirNoRecursion(rootFolderPath
                        + StringFog.decrypt("") + mainFileName
                        + StringFog.decrypt(""),
                self::onScannedFile);
        EventBus.getDefault()
                .post(new EventBusMessage<>(4006,
                        new Pair<>(ImHelper.getFileListSize(emoji), emoji.isEmpty() ? null : emoji.get(0))));
        //扫描完成，通知完成
        EventBus.getDefault().post(new EventBusMessage<>(4011,
                new Pair<>(totalCleanSize - ImHelper.getFileListSize(cacheList), "")));
    }

    //下发扫描file
    private void onScannedFile(Long fileSize) {
        // Each file's size is added to the running total, and both the file's size and the new
        // total are posted.
        totalCleanSize += fileSize;
        EventBus.getDefault().post(new EventBusMessage<>(4007,
                new Pair<>(fileSize, totalCleanSize)));
    }

    @Override
    public void deleteCache() {
        FileExecutor.execute(() -> {
            // The size is taken before deletion because cacheList is cleared afterwards. The whole
            // pre-deletion sum is subtracted, whatever the delete callback reports, since that
            // callback ignores its sizes.
            long deletedSize = ImHelper.getFileListSize(cacheList);
            ImHelper.deleteFiles(getCacheList(), size -> {
            });
            totalCleanSize -= deletedSize;
            cacheList.clear();
            EventBus.getDefault().post(new EventBusMessage<>(6001,
                    new Pair<>(ImHelper.getFileListSize(cacheList), totalCleanSize)));
        });
    }

    /**
     * 对应不同的微信清理类型
     */
    public static final class CleanType {
        /**
         * Keys for the clean categories. Their values come from StringFog at class load.
         */
        public static final String IMAGE = StringFog.decrypt("");
        public static final String VIDEO = StringFog.decrypt("");
        public static final String DOWNLOAD = StringFog.decrypt("");
        public static final String VOICE = StringFog.decrypt("");
        public static final String EMOJI = StringFog.decrypt("");
        public static final String PIC = StringFog.decrypt("");

        private CleanType() {
            // Throwing here blocks instances even through reflection, so CleanType only holds
            // constants.
            throw new IllegalStateException(
                    StringFog.decrypt("") + CleanType.class.getName());
        }
    }

}
