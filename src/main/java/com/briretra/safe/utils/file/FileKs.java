/*
 * Scans the entries under a path built from the external storage directory and a decrypted suffix
 * on a pool thread, sorting files into three category lists by regular expressions over their
 * paths. Each entry found is posted on the default EventBus with a running size total until
 * scanEnded is set. The scanner method empties the lists and the total before it starts, and when
 * the walk finishes it reports the total and the per-category sums through CallBack.
 * clearFolder(int, CallBack) deletes the entries that the last scan put in the chosen list, and
 * stop empties all three lists.
 */
package com.briretra.safe.utils.file;

import android.os.Environment;

import androidx.core.util.Pair;

import com.briretra.safe.StringFog;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FileKs {
    /**
     * These are the codes that choose a list in clearFolder(int, CallBack); for any other code
     * nothing is deleted and the callback is never called.
     */
    public static final int EVENT_RUBBISH = 3001;
    public static final int EVENT_VIDEO_CACHE = 3002;
    public static final int EVENT_VIDEO_FILE = 3003;

    /**
     * The scan worker fills these lists, clearFolder and groupLength read them, and scanner and
     * stop empty them.
     */
    private static ArrayList<File> rubbishList = new ArrayList<>();
    private static ArrayList<File> videoCacheList = new ArrayList<>();
    private static ArrayList<File> videoFileList = new ArrayList<>();
    /**
     * This is the sum of the lengths of every entry added to the three lists, and it is sent with
     * each event.
     */
    private static long scannedSize = 0;
    /**
     * Once this is true, handleFile, the empty-folder branch of getFolder and sendEvent add or
     * post nothing more.
     */
    public static boolean scanEnded = false;

    public static void clearFolder(int event, CallBack back) {
        switch (event) {
            case EVENT_VIDEO_CACHE:
                clearFolder(videoCacheList, back);
                break;

            case EVENT_VIDEO_FILE:
                clearFolder(videoFileList, back);
                break;

            case EVENT_RUBBISH:
                clearFolder(rubbishList, back);
                break;

            default:break;
        }
    }

    /**
     * On a pool thread, each listed path is deleted with the current time as the cutoff, and
     * afterwards the callback gets 0 rather than the size that was freed.
     */
    private static void clearFolder(ArrayList<File> list, CallBack back) {
        FileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if(list != null  && list.size() > 0){
                    for (int i = 0; i < list.size(); i++) {
                        clearFolder(new File(list.get(i).getAbsolutePath()), System.currentTimeMillis());
                    }
                }
                back.result(0L);
            }
        });

    }

    // Deletes files older than the given time, then the emptied directories
    public static void clearFolder(File file, long current) {

        if (file == null || !file.exists()) {
            return;
        }

        // The entry is made writable before it or its children are deleted.
        file.setWritable(true);

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File subFile : files) {
                    if (subFile.isDirectory()) {
                        clearFolder(subFile, current);
                    } else if (subFile.isFile() && subFile.lastModified() < current) {
                        subFile.delete();
                    }
                }
            }
            file.delete();

        } else {
            // A plain file passed in directly is deleted without the age check.
            file.delete();
        }


    }

    public static void stop(){
        try {
            // scanEnded is set first so that a running worker stops adding entries, and then the
            // lists and the recorded pool tasks are cleared.
            scanEnded = true;
            scannedSize = 0;

            rubbishList.clear();
            videoCacheList.clear();
            videoFileList.clear();
            FileExecutor.removeAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void scanner(CallBack back) {
        scanEnded = false;
        scannedSize = 0;

        rubbishList.clear();
        videoCacheList.clear();
        videoFileList.clear();

        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + StringFog.decrypt("" ));

        // A missing or empty start directory is reported at once on the calling thread with four
        // zeros, and no task is started.
        if(!file.exists()){
            stop();
            back.result(0,0,0,0);
            return;
        }

        File[] dir = file.listFiles();

        if(dir == null || dir.length == 0){
            stop();
            back.result(0,0,0,0);
            return;
        }

        if (dir != null && dir.length > 0) {

            FileExecutor.execute(new Runnable() {
                @Override
                public void run() {

                    // Folders whose names unFolder matches are skipped together with everything
                    // under them.
                    for (int i = 0; i < dir.length; i++) {
                        File file = dir[i];

                        if (file.isFile()) {
                            getFile(file);

                        } else if (file.isDirectory() && !unFolder(file)) {
                            getFolder(file);
                        }
                    }

                    // The callback gets the total and then the rubbish, video-cache and video-file
                    // sums; for example, rubbish files of 100 and 50 bytes plus a 200-byte
                    // video-cache file give (350, 150, 200, 0).
                    scanEnded = true;
                    long totalRubbish = groupLength(rubbishList);
                    long totalVideoCache = groupLength(videoCacheList);
                    long totalVideoFile = groupLength(videoFileList);
                    back.result(scannedSize, totalRubbish, totalVideoCache, totalVideoFile);
                }
            });


        }
    }

    /**
     * Each entry's length is read again from disk at this point, so a file that has since been
     * removed adds 0.
     */
    private static long groupLength(ArrayList<File> list) {
        long count = 0;
        if (list == null || list.size() == 0) return count;

        for (int i = 0; i < list.size(); i++) {
            count = count + list.get(i).length();
        }
        return count;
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

    private static void handleFile(File file) {
        if (scanEnded) return;
        String path = file.getAbsolutePath();
        // Because root is prepended and matches tests the whole string, each pattern must match
        // the full absolute path, and the first match decides the category.
        if (path.matches(root + StringFog.decrypt("" ))) {
            rubbishList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (path.matches(root + StringFog.decrypt("" ))) {
            videoCacheList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (path.matches(root+ StringFog.decrypt("" ))) {
            videoFileList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else {
            // A path that fits no category is still posted with the unchanged total, so listeners
            // can follow the progress of the scan.
            sendEvent(file, scannedSize);
        }


    }

    private static void getFolder(File folder) {
        if (folder == null) {
            return;
        }

        if (!folder.isDirectory()) {
            return;
        }

        File[] files = folder.listFiles();

        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];

                if (file.isFile()) {
                    getFile(file);
                } else if (file.isDirectory() && !unFolder(file)) {
                    getFolder(file);
                }
            }

        } else {
            // A folder whose listing is empty or fails is counted as rubbish itself, and its
            // File.length is added to the total.
            if (scanEnded) return;
            rubbishList.add(folder);
            scannedSize += folder.length();
            sendEvent(folder, scannedSize);
        }

    }

    private static boolean unFolder(File file) {
        // This returns true when the folder's name equals any one of three decrypted names.
        return file.getName().equals(StringFog.decrypt("" )) ||
                file.getName().equals(StringFog.decrypt("" )) ||
                file.getName().equals(StringFog.decrypt("" ));
    }


    /**
     * This is read once when the class loads and is prepended to each pattern in handleFile.
     */
    private static String root = Environment.getExternalStorageDirectory().getAbsolutePath();

    public interface CallBack {
        /**
         * scanner passes four values and clearFolder passes one.
         */
        void result(long... length);
    }


    public static void sendEvent(File file,long length){
        if (scanEnded) return;
        // The message has code 1016 and carries a pair of the file and the running total.
        EventBus.getDefault().post(new EventBusMessage<>(1016, new Pair<>(file, length)));
    }


}
