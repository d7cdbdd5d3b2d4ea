/*
 * Scans one directory under external storage, root plus a fixed suffix, on a FileExecutor task.
 * Each file's absolute path is matched against regex patterns prefixed with root to sort it into
 * rubbish, video cache or video file lists, and empty directories count as rubbish. Progress
 * events carry the running size, and the callback receives the total followed by each group's
 * size. clearFolder(type) deletes one group from the static lists left by the last scan, so it
 * needs a finished scan and no stop in between. Nothing here takes a lock.
 */
package com.briretra.safe.utils.file;

import android.os.Environment;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: FileTikTok
 * @Description: 短视频扫描类
 */
public class FileTikTok {

    /**
     * 垃圾
     */
    public static final int EVENT_RUBBISH = 3001;

    /**
     * 视频缓存
     */
    public static final int EVENT_VIDEO_CACHE = EVENT_RUBBISH + 1;

    /**
     * 视频文件
     */
    public static final int EVENT_VIDEO_FILE = EVENT_RUBBISH + 2;

    /**
     * 垃圾
     */
    private static ArrayList<File> rubbishList = new ArrayList<>();

    /**
     * 视频缓存
     */
    private static ArrayList<File> videoCacheList = new ArrayList<>();

    /**
     * 视频文件
     */
    private static ArrayList<File> videoFileList = new ArrayList<>();

    /**
     * 该long值用于存放当前扫描文件的大小
     */
    private static long scannedSize = 0;

    /**
     * 停止标志
     */
    public static boolean scanEnded = false;

    /**
     * A type other than the three event constants does nothing, and the callback is never called.
     */
    public static void clearFolder(final int type, final CallBack callBack) {
        switch (type) {
            case EVENT_RUBBISH:
                clearFolder(rubbishList,callBack);
                break;
            case EVENT_VIDEO_CACHE:
                clearFolder(videoCacheList,callBack);
                break;
            case EVENT_VIDEO_FILE:
                clearFolder(videoFileList,callBack);
                break;
        }
    }

    /**
     * After every listed path is deleted, the callback receives a single 0 on the executor thread.
     */
    private static void clearFolder(final ArrayList<File> arrayList, final CallBack callBack) {

        FileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        // Each entry gets its own cutoff time, so files written after its deletion
                        // starts survive inside directories.
                        clearFolder(new File(arrayList.get(i).getAbsolutePath()), System.currentTimeMillis());
                    }
                }
                callBack.result(0l);
            }
        });
    }

    /**
     * Inside directories, only files older than the cutoff are removed, and a directory is deleted
     * only if it is left empty. A plain file passed in directly is always deleted.
     */
    public static void clearFolder(File file, long currentTimeMillis) {
        if (file != null && file.exists()) {
            file.setWritable(true);
            if (file.isDirectory()) {
                // 1、删除文件夹下的所有缓存
                File[] files = file.listFiles();
                for (File f : files != null ? files : new File[0]) {
                    if (f.isDirectory()) {
                        clearFolder(f, currentTimeMillis);
                    } else if (f.isFile()) {
                        if (f.lastModified() < currentTimeMillis) {
                            f.delete();
                        }
                    }
                }
                // 2、删除完毕缓存后，再删除传进来的路径
                file.delete();
            } else {
                // 1、删除文件的所有缓存
                file.delete();
            }
        }
    }

    /**
     * 停止扫描
     */
    public static void stop() {
        // After stop the lists are empty, so a later clearFolder(type) deletes nothing and still
        // reports 0.
        try {
            scanEnded = true;
            scannedSize = 0;
            rubbishList.clear();
            videoCacheList.clear();
            videoFileList.clear();
            FileExecutor.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Early exits call the callback synchronously with four zeros, in the same shape as a finished
     * scan.
     */
    public static void scanner(final CallBack callBack) {
        scanEnded = false;
        scannedSize = 0;
        rubbishList.clear();
        videoCacheList.clear();
        videoFileList.clear();

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StringFog.decrypt(""));
        if (!file.exists()) {
            stop();
            callBack.result(0l, 0l, 0l, 0l);
            return;
        }

        //获得外存文件列表
        final File[] dir = file.listFiles();

        if (dir == null || dir.length == 0) {
            stop();
            callBack.result(0l, 0l, 0l, 0l);
            return;
        }

        if (dir != null && dir.length > 0) {
            FileExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < dir.length; i++) {
                        File fi = dir[i];
                        if (fi.isFile()) {
                            getFile(fi);
                            continue;
                        }
                        if (fi.isDirectory() && !unFolder(fi)) {
                            getFolder(fi);
                        }

                    }
                    scanEnded = true;
                    long rubbishLength = groupLength(rubbishList);
                    long videoCacheLength = groupLength(videoCacheList);
                    long videoFileLength = groupLength(videoFileList);
                    // Values come in this order: running total, rubbish, video cache, video file.
                    // For example, rubbish of 10 bytes and cache of 20 bytes give result(30, 10,
                    // 20, 0).
                    callBack.result(scannedSize,rubbishLength,videoCacheLength,videoFileLength);
                }
            });

        }

    }

    /**
     * Lengths are read again at call time, so they can differ from the sizes added to scannedSize
     * during the walk. A null or empty list gives 0.
     */
    private static long groupLength(ArrayList<File> list) {
        if (list == null || list.size() == 0) {
            return 0;
        }
        long tmpLength = 0;
        for (int i = 0; i < list.size(); i++) {
            long fileLength = list.get(i).length();
            tmpLength += fileLength;
        }
        return tmpLength;
    }

    private static String root = Environment.getExternalStorageDirectory().getAbsolutePath();

    private static void getFile(File file) {
        if (file == null) {
            return;
        }

        if (!file.isFile()) {
            return;
        }
        handleFile(file);
    }

    /**
     * The first match wins, with the rubbish pattern checked first. String.matches requires the
     * whole absolute path to match root followed by the pattern. Unmatched files are reported with
     * the total unchanged.
     */
    private static void handleFile(File file) {
        if (scanEnded) return;
        String fileTmp = file.getAbsolutePath();
        if (fileTmp.matches(root + StringFog.decrypt(""))) {
            //存放垃圾
            rubbishList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (fileTmp.matches(root + StringFog.decrypt(""))
                || file.getAbsolutePath().matches(root + StringFog.decrypt(""))) {
            //存放视频缓存
            videoCacheList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else {
            if (fileTmp.matches(root + StringFog.decrypt(""))
                    || fileTmp.matches(root + StringFog.decrypt(""))
                    || fileTmp.matches(root + StringFog.decrypt(""))) {
                //存放视频文件
                videoFileList.add(file);
                scannedSize += file.length();
                sendEvent(file, scannedSize);
            } else {
                sendEvent(file, scannedSize);
            }
        }
    }

    /**
     * An empty or unlistable directory is counted as rubbish with its own length. Any other
     * directory is walked depth-first. scanEnded is checked here only before an empty directory is
     * added, and files check it themselves in handleFile.
     */
    private static void getFolder(File fr) {
        if (fr == null) {
            return;
        }
        if (!fr.isDirectory()) {
            return;
        }
        File[] files = fr.listFiles();
        if (files == null || files.length <= 0) {
            if (scanEnded) return;
            rubbishList.add(fr);
            scannedSize += fr.length();
            sendEvent(fr, scannedSize);
        } else {
            for (int i = 0; i < files.length; i++) {
                File f = files[i];
                if (f.isFile()) {
                    getFile(f);
                } else if (f.isDirectory() && !unFolder(f)) {
                    getFolder(f);
                }
            }
        }
    }

    /**
     * Exact directory names excluded from the walk at every depth.
     */
    private static boolean unFolder(File fr) {
        return fr.getName().equals(StringFog.decrypt(""))
                || fr.getName().equals(StringFog.decrypt(""))
                || fr.getName().equals(StringFog.decrypt(""));
    }


    public interface CallBack {

        /**
         * The number of values depends on the caller: a scan passes four, and clearFolder passes
         * one.
         */
        public void result(long... objects);
    }

    /**
     * Uses the same event code, 1010, as FileRubbish, so subscribers cannot tell the two scans
     * apart by code alone.
     */
    public static void sendEvent(File fileTx, long length) {
        if (scanEnded) return;
        // 1010：扫描进度事件
        EventBusMessage<File, Long> objectEventBusMessage = new EventBusMessage<>(1010,
                new Pair<File, Long>(fileTx, length));
        EventBus.getDefault().post(objectEventBusMessage);
    }

}
