/*
 * Scans external storage on a background executor and sorts files into rubbish, video-cache and
 * video-file groups by matching each absolute path against regular expressions; it also deletes a
 * chosen group on request. The three lists, the running scannedSize and the scanEnded flag are
 * static state shared by the scan, the progress events posted to the EventBus default bus and the
 * later clearFolder(type, ...) call, so a scan must finish before a clear sees its results.
 * scanner resets this state and queues the walk, and stop sets the flag and empties everything.
 * Results reach the caller through the varargs CallBack.
 */
package com.briretra.safe.utils.file;

import android.os.Environment;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FileWaterMelon {

    /**
     * Type codes that clearFolder(int, CallBack) uses to pick a scanned group; any other value
     * does nothing and the callback is never called.
     */
    public static final int EVENT_RUBBISH = 3001;
    public static final int EVENT_VIDEO_CACHE = 3002;
    public static final int EVENT_VIDEO_FILE = 3003;

    private static ArrayList<File> rubbishList = new ArrayList<>();
    private static ArrayList<File> videoCacheList = new ArrayList<>();
    private static ArrayList<File> videoFileList = new ArrayList<>();
    private static long scannedSize = 0L;
    /**
     * Set true when the walk finishes or stop is called; while it is true, handleFile, the
     * empty-folder branch and sendEvent do nothing.
     */
    public static boolean scanEnded = false;

    private static String root;

    static {
        // Used as the prefix of each regular expression in handleFile; the path is inserted as
        // regex text without quoting.
        root = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static void clearFolder(int type, CallBack callBack) {
        switch (type) {
            case EVENT_RUBBISH:
                clearFolder(rubbishList, callBack);
                break;
            case EVENT_VIDEO_CACHE:
                clearFolder(videoCacheList, callBack);
                break;
            case EVENT_VIDEO_FILE:
                clearFolder(videoFileList, callBack);
                break;
        }
    }

    private static void clearFolder(ArrayList<File> arrayList, CallBack callBack) {
        FileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Each listed entry is cleared with maxTime set to the current moment, so
                        // files modified before now are deleted.
                        clearFolder(new File(arrayList.get(i).getAbsolutePath()), System.currentTimeMillis());
                    }
                }
                // Reports 0 from the executor thread once the loop ends, whether or not the
                // deletes succeeded.
                callBack.result(0L);
            }
        });
    }

    public static void clearFolder(File file, long maxTime) {
        if (file != null && file.exists()) {
            file.setWritable(true);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File value : files != null ? files : new File[0]) {
                    if (value.isDirectory()) {
                        clearFolder(value, maxTime);
                    } else {
                        if (value.isFile()) {
                            if (value.lastModified() < maxTime) {
                                value.delete();
                            }
                        }
                    }
                }
                // Removes the directory after its files; File.delete fails on a non-empty
                // directory, so a directory that still holds newer files stays.
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    public static void stop() {
        try {
            // The flag is set first so the scan thread stops adding entries and posting events;
            // any exception is printed and swallowed.
            scanEnded = true;
            scannedSize = 0L;
            rubbishList.clear();
            videoCacheList.clear();
            videoFileList.clear();
            FileExecutor.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void scanner(CallBack callBack) {
        scanEnded = false;
        scannedSize = 0L;
        rubbishList.clear();
        videoCacheList.clear();
        videoFileList.clear();

        // The scan root is a fixed subpath of external storage; if it is missing or empty, the
        // callback gets four zeros at once on the calling thread.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StringFog.decrypt(""));
        if (!file.exists()) {
            stop();
            callBack.result(0L, 0L, 0L, 0L);
            return;
        }

        File[] children = file.listFiles();
        if (children == null || children.length == 0) {
            stop();
            callBack.result(0L, 0L, 0L, 0L);
            return;
        }

        if (children != null && children.length > 0) {
            FileExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Only the top-level children are walked here, and getFolder recurses below
                    // them; folders named by unFolder are skipped.
                    for (int i = 0; i < children.length; i++) {
                        File item = children[i];
                        if (item.isFile()) {
                            getFile(item);
                        } else if (item.isDirectory()) {
                            if (!unFolder(item)) {
                                getFolder(item);
                            }
                        }
                    }
                    // The flag is set before the totals are computed, so no further events are
                    // posted; the totals come from the lists as they stand now.
                    scanEnded = true;

                    long rubbishLength = groupLength(rubbishList);
                    long videoCacheLength = groupLength(videoCacheList);
                    long videoFileLength = groupLength(videoFileList);

                    // The four values are, in order: total matched bytes, then rubbish,
                    // video-cache and video-file bytes.
                    callBack.result(scannedSize, rubbishLength, videoCacheLength, videoFileLength);
                }
            });
        }
    }

    private static long groupLength(ArrayList<File> arrayList) {
        long length = 0L;
        if (arrayList == null || arrayList.size() == 0) {
            return length;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            File file = arrayList.get(i);
            length += file.length();
        }
        return length;
    }

    private static void getFile(File file) {
        if (file == null) {
            return;
        }

        if (!file.isFile()) {
            return;
        }
        handleFile(file);
    }

    private static void handleFile(File item) {
        if (scanEnded) {return;}

        String itemAbsolutePath = item.getAbsolutePath();
        // String.matches must match the whole path, and the first pattern that matches wins, so a
        // path that fits two groups lands only in the earlier one.
        if (itemAbsolutePath.matches(root + StringFog.decrypt(""))) {
            rubbishList.add(item);
            scannedSize = scannedSize + item.length();
            sendEvent(item, scannedSize);
        } else if (itemAbsolutePath.matches(root + StringFog.decrypt(""))) {
            videoCacheList.add(item);
            scannedSize = scannedSize + item.length();
            sendEvent(item, scannedSize);
        } else if (itemAbsolutePath.matches(root + StringFog.decrypt(""))) {
            videoFileList.add(item);
            scannedSize = scannedSize + item.length();
            sendEvent(item, scannedSize);
        } else {
            // Unmatched files still post a progress event with the unchanged total.
            sendEvent(item, scannedSize);
        }
    }

    private static void getFolder(File file) {
        if (file == null) {
            return;
        }

        if (!file.isDirectory()) {
            return;
        }

        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                File item = fileList[i];
                if (item.isFile()) {
                    getFile(item);
                } else if (item.isDirectory()) {
                    if (!unFolder(item)) {
                        getFolder(item);
                    }
                }
            }
        } else {

            // Reached when a folder has no entries or cannot be listed; that folder itself is
            // recorded as rubbish and its length is added.
            if (scanEnded) {return;}

            rubbishList.add(file);
            scannedSize = scannedSize + file.length();
            sendEvent(file, scannedSize);
        }
    }

    /**
     * True when the folder name equals any of three fixed names; such folders and everything below
     * them are left out of the scan.
     */
    private static boolean unFolder(File item) {
        return item.getName().equals(StringFog.decrypt("")) ||
                item.getName().equals(StringFog.decrypt("")) ||
                item.getName().equals(StringFog.decrypt(""));
    }

    public static void sendEvent(File file, long length) {
        if (scanEnded) {
            return;
        }
        // Posts event code 1018 carrying the file and the running total.
        EventBus.getDefault().post(new EventBusMessage<>(1018, new Pair<>(file, length)));
    }

    public interface CallBack {
        /**
         * scanner passes four sizes and a group clear passes one, so implementations must read the
         * count they expect.
         */
        void result(long... size);
    }
}
