/*
 * Scans folders under external storage and reports progress and per-category results through the
 * default EventBus. scan runs on FileExecutor: it resets the inherited lists, fills cacheList in a
 * first pass, then walks image, video, file, voice and emoji folders without recursion. Each size
 * reported by a deep-scan folder is added to totalCleanSize and announced with code 4007, and
 * cache sizes with 4008. Each category ends with one event carrying its byte total and first file,
 * and a final 4011 gives the total without the cache. deleteCache removes only the cached files
 * and posts 6001 with the reduced total.
 */
package com.briretra.safe.manager;

import android.os.Environment;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.ImHelper;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileExecutor;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***************************************************************
 * @描述 :QQ文件扫描
 ***************************************************************/
public class QQManager extends ImManager {

    /**
     * Holder idiom: the single instance is created on first access to InnerHolder.
     */
    public static QQManager getInstance() {
        return QQManager.InnerHolder.INSTANCE;
    }

    private QQManager() {
        //do nothing
    }

    private static final class InnerHolder {
        private static final QQManager INSTANCE = new QQManager();
    }

    @Override
    public void scan() {
        // The order matters: deepScan's last event subtracts the cache size that assuredScan
        // found, from a total that resetStatus just zeroed.
        FileExecutor.execute(() -> {
            // 重置状态
            resetStatus();
            assuredScan();
            deepScan();
        });
    }

    private void assuredScan() {
        // The suffix is appended directly to the storage root rather than passed through
        // MessageFormat.
        String path = Environment.getExternalStorageDirectory() + StringFog.decrypt("");

        // Cache sizes go into the same totalCleanSize as the other categories, and each one posts
        // 4008 with the total in both pair slots.
        cacheList = ImHelper.scanDirNoRecursion(path, l -> {
            totalCleanSize += l;

            EventBus.getDefault().post(new EventBusMessage<>(4008,
                    new Pair<>(totalCleanSize, totalCleanSize)));
        });
    }

    private void deepScan() {
        String basePath = MessageFormat.format(StringFog.decrypt(""),
                Environment.getExternalStorageDirectory());
        // 图片
        String path = MessageFormat.format(StringFog.decrypt(""), basePath);
        // Sizes reach totalCleanSize through the scan callback, while the filter below only
        // decides which files enter image.
        List<File> pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            // Keeps files with the given name ending and non-zero length, so empty files never
            // enter the list.
            if (file.getName().endsWith(StringFog.decrypt("")) && file.length() > 0) {
                image.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.length() > 0) {
                image.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);

        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.length() > 0) {
                image.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);

        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.length() > 0) {
                image.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);

        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.length() > 0) {
                image.add(file);
            }
        }

        // Posts 4002 with image's byte total and its first file, or null when no file passed the
        // filters.
        EventBus.getDefault().post(new EventBusMessage<>(4002,
                new Pair<>(ImHelper.getFileListSize(image), image.isEmpty() ? null : image.get(0))));

        // 视频
        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        List<File> videos = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : videos) {
            if (file.getName().endsWith(StringFog.decrypt("")) && file.length() > 0) {
                video.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);

        videos = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : videos) {
            if (file.getName().endsWith(StringFog.decrypt("")) && file.length() > 0) {
                video.add(file);
            }
        }

        EventBus.getDefault().post(new EventBusMessage<>(4003,
                new Pair<>(ImHelper.getFileListSize(video), video.isEmpty() ? null : video.get(0))));

        // 文件

        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        List<File> files = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : files) {
            if (file.length() > 0) {
                download.add(file);
            }
        }

        EventBus.getDefault().post(new EventBusMessage<>(4004,
                new Pair<>(ImHelper.getFileListSize(download), download.isEmpty() ? null : download.get(0))));

        // 语音
        List<String> uids = new ArrayList<>();

        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        List<String> allName = ImHelper.getFilesAllName(path);
        String regex = StringFog.decrypt("");
        for (String name : allName) {
            // String.matches needs the whole name to match, so only fully matching entry names
            // become folders to scan.
            if (name.matches(regex)) {
                uids.add(name);
            }
        }

        if (!uids.isEmpty()) {
            for (String uid : uids) {
                // Formats two arguments, the base path and one uid, so each matching folder is
                // scanned on its own.
                path = MessageFormat.format(StringFog.decrypt(""), basePath, uid);
                List<File> vocs = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
                for (File voc : vocs) {
                    // Voice files need only the name ending; unlike most categories, zero-length
                    // files are kept.
                    if (voc.getName().endsWith(StringFog.decrypt(""))) {
                        voice.add(voc);
                    }
                }
            }
        }

        EventBus.getDefault().post(new EventBusMessage<>(4005,
                new Pair<>(ImHelper.getFileListSize(voice), voice.isEmpty() ? null : voice.get(0))));

        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.getName().endsWith(StringFog.decrypt("")) && file.length() > 0) {
                emoji.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.getName().endsWith(StringFog.decrypt("")) && file.length() > 0) {
                emoji.add(file);
            }
        }

        path = MessageFormat.format(StringFog.decrypt(""), basePath);
        pics = ImHelper.scanDirNoRecursion(path, this::onScannedFile);
        for (File file : pics) {
            if (file.length() > 0) {
                emoji.add(file);
            }
        }

        EventBus.getDefault().post(new EventBusMessage<>(4006,
                new Pair<>(ImHelper.getFileListSize(emoji), emoji.isEmpty() ? null : emoji.get(0))));

        // Reports the total minus the cache bytes, with an empty string as the second slot.
        // Example: a 500-byte total with 120 bytes of cache posts 380.
        EventBus.getDefault().post(new EventBusMessage<>(4011,
                        new Pair<>(totalCleanSize - ImHelper.getFileListSize(cacheList), "")));
    }

    /**
     * Shared progress callback for deep-scan folders: it posts 4007 with the single size and the
     * new total. Example: 50 bytes after a 300-byte total posts (50, 350).
     */
    private void onScannedFile(Long l) {
        totalCleanSize += l;

        EventBus.getDefault().post(new EventBusMessage<>(4007,
                new Pair<>(l, totalCleanSize)));
    }

    @Override
    public void deleteCache() {
        FileExecutor.execute(() -> {
            // Taken before deleting so the total can be reduced by it afterwards.
            long cacheSize = ImHelper.getFileListSize(cacheList);

            // The per-file callback does nothing; the total is reduced by the size measured above.
            ImHelper.deleteFiles(getCacheList(), file -> {
            });
            totalCleanSize -= cacheSize;
            // Needs a prior scan: cacheList starts null, and clear on null throws
            // NullPointerException.
            cacheList.clear();

            // After clearing, the first slot is the size of an empty list and the second is the
            // total without the cache.
            EventBus.getDefault().post(new EventBusMessage<>(6001,
                    new Pair<>(ImHelper.getFileListSize(cacheList), totalCleanSize)));
        });
    }

}
