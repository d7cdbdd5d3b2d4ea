/*
 * Scans the top level of external storage on a FileExecutor task and sorts what it finds into four
 * static groups: per-package cache file lists, empty or old entries, log files and APK files. Each
 * file visited posts a progress event that carries the running byte total. When the walk ends,
 * each group becomes a RubbishUiModel with per-entry sizes and icons, and the four are handed to
 * the CallBack. The groups, the running size and the scanEnded flag are static and shared by
 * scanner, stop and the worker thread, so scanner resets them before walking and stop clears them.
 * clearFolder later deletes the entries whose status is set.
 */
package com.briretra.safe.utils.file;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.RubbishFileModel;
import com.briretra.safe.model.RubbishUiModel;
import com.briretra.safe.utils.bus.EventBusMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @ClassName: FileRubbish
 * @Description: 文件清理工具类
 */
public class FileRubbish {

    /**
     * 该集合存放辅助方法获取到的缓存
     */
    private static HashMap<String, List<File>> cacheList = new HashMap<>();
    /**
     * 空文件夹集合
     */
    private static ArrayList<File> nullList = new ArrayList<>();
    /**
     * 日志文件集合
     */
    private static ArrayList<File> logList = new ArrayList<>();
    /**
     * APK安装包集合
     */
    private static ArrayList<File> apkList = new ArrayList<>();

    /**
     * 该long值用于存放当前扫描文件(夹)的大小
     */
    private static long scannedSize = 0;

    /**
     * 停止标志
     */
    private static volatile boolean scanEnded = false;

    /**
     * Runs on the executor and returns at once for null or empty input. Across all groups it
     * deletes each entry that has a non-empty path and a true status, and it skips groups whose
     * list is null or empty.
     */
    public static void clearFolder(final ArrayList<RubbishUiModel> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return;
        }
        FileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        ArrayList<RubbishFileModel> rubbishFileModels = arrayList.get(i).getList();
                        if (rubbishFileModels == null || rubbishFileModels.size() <= 0) {
                            continue;
                        }
                        for (RubbishFileModel rubbishFileModel : rubbishFileModels) {
                            if (!TextUtils.isEmpty(rubbishFileModel.getPath()) && rubbishFileModel.isStatus()) {
                                // The cutoff time is taken fresh for each entry. Files modified
                                // before that moment are removed, while anything written after the
                                // entry's deletion starts survives.
                                clearFolder(new File(rubbishFileModel.getPath()), System.currentTimeMillis());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes a tree depth-first. Inside a directory, only regular files last modified before
     * currentTimeMillis are deleted, and subdirectories recurse with the same cutoff. The
     * directory itself is then deleted, which File.delete only does if it ended up empty, so a
     * folder still holding a newer file stays. A plain file passed in directly is deleted whatever
     * its time. Null or missing paths are ignored.
     */
    public static void clearFolder(File file, long currentTimeMillis) {
        if (file != null && file.exists()) {
            file.setWritable(true);
            if (file.isDirectory()) {
                // 1、删除文件夹下的所有缓存
                File[] files = file.listFiles();
                // listFiles returns null for an unreadable directory or on an I/O error, and the
                // empty array keeps the loop from throwing.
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
    public static synchronized void stop() {
        // scanEnded is set first, so the worker's checks in handleFile, getFolder and sendEvent
        // stop adding entries and posting progress. The shared groups are then cleared and queued
        // executor work is dropped. It holds the class lock, the same lock that handleFile and
        // getFolder's writes take. Exceptions are printed and swallowed.
        try {
            scanEnded = true;
            scannedSize = 0;
            cacheList.clear();
            nullList.clear();
            logList.clear();
            apkList.clear();
            FileExecutor.removeAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件夹遍历器
     */
    public static List<File> traverseFolderByLevel(String path) {
        // Walks breadth-first: directories go into a FIFO queue, and each non-directory is
        // collected, added to the shared scannedSize and reported through sendEvent. A missing
        // path yields an empty list. The walk does not look at scanEnded, so it runs to completion
        // after stop, though sendEvent stops posting.
        List<File> arrayList = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            LinkedList<File> list = new LinkedList<File>();
            File[] subFiles = file.listFiles();
            for (File f : subFiles != null ? subFiles : new File[0]) {
                if (f.isDirectory()) {
                    list.add(f);
                } else {
                    arrayList.add(f);
                    scannedSize += f.length();
                    sendEvent(f, scannedSize);
                }
            }

            // Taking from the head and adding at the tail visits all children of the start path
            // before any grandchildren.
            while (!list.isEmpty()) {
                File folder = list.removeFirst();
                File[] files = folder.listFiles();
                for (File f : files != null ? files : new File[0]) {
                    if (f.isDirectory()) {
                        list.add(f);
                    } else {
                        arrayList.add(f);
                        scannedSize += f.length();
                        sendEvent(f, scannedSize);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Resets shared state and lists the storage root on the caller's thread. If the root is
     * missing or lists nothing, stop is called and the callback receives an empty list
     * synchronously. Otherwise the walk and the callback both run on the executor thread.
     */
    public static void scanner(final Context cxt, final CallBack callBack) {
        scanEnded = false;
        scannedSize = 0;
        cacheList.clear();
        nullList.clear();
        logList.clear();
        apkList.clear();

        File file = Environment.getExternalStorageDirectory();
        if (file == null || !file.exists()) {
            stop();
            callBack.result(new ArrayList<RubbishUiModel>());
            return;
        }

        //获得外存文件列表
        final File[] dir = file.listFiles();

        if (dir == null || dir.length == 0) {
            stop();
            callBack.result(new ArrayList<RubbishUiModel>());
            return;
        }

        if (dir != null && dir.length > 0) {
            FileExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Top-level files go straight to classification, and directories not excluded
                    // by unFolder are walked recursively by getFolder.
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
                    // Set before the results are built, so later handleFile and sendEvent calls
                    // add nothing and post nothing.
                    scanEnded = true;
                    ArrayList<RubbishUiModel> arrayList = new ArrayList<>();
                    RubbishUiModel cacheModel = getCacheLength(cxt, StringFog.decrypt(""), cacheList);
                    RubbishUiModel nullModel = getLength(cxt, StringFog.decrypt(""), nullList);
                    RubbishUiModel logModel = getLength(cxt, StringFog.decrypt(""), logList);
                    RubbishUiModel apkModel = getLength(cxt, StringFog.decrypt(""), apkList);
                    // The four models are added in a fixed order: cache, empty or old, log, APK.
                    arrayList.add(cacheModel);
                    arrayList.add(nullModel);
                    arrayList.add(logModel);
                    arrayList.add(apkModel);
                    callBack.result(arrayList);
                }
            });

        }

    }

    /**
     * Each map key is looked up as an installed package name. A key that is not installed makes
     * getPackageInfo throw, and the entry is skipped by the empty catch. For a found package, the
     * lengths of its files are summed. For example, files of 40 and 60 bytes give an entry of size
     * 100, which is also added to the group total. Only entries with a positive size are listed.
     * Unlike the other groups, this group's status is true.
     */
    private static synchronized RubbishUiModel getCacheLength(Context cxt, String text, HashMap<String, List<File>> cacheList) {
        RubbishUiModel rubbishUiModel = new RubbishUiModel();
        rubbishUiModel.setText(text);
        rubbishUiModel.setStatus(true);
        rubbishUiModel.setType(1);
        if (cacheList == null || cacheList.size() == 0) {
            return rubbishUiModel;
        }

        ArrayList<File> list = new ArrayList<>();
        list.clear();
        long lengthTmp = 0;
        ArrayList<RubbishFileModel> tmpFileModels = new ArrayList<>();
        PackageManager pm = cxt.getPackageManager();
        PackageInfo packageInfo = null;
        for (Map.Entry<String, List<File>> entry : cacheList.entrySet()) {
            try {
                list.addAll((Collection<File>) entry.getValue());
                packageInfo = pm.getPackageInfo(entry.getKey(), 0);
                if (packageInfo != null) {
                    RubbishFileModel rubbishFileModel = new RubbishFileModel();
                    Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
                    String name = packageInfo.applicationInfo.loadLabel(pm).toString();
                    rubbishFileModel.setIcon(icon);
                    rubbishFileModel.setName(name);
                    rubbishFileModel.setStatus(true);
                    // The entry's path is built from root and the package name, so clearFolder
                    // deletes that directory tree rather than only the files counted here.
                    rubbishFileModel.setPath(root + StringFog.decrypt("") + entry.getKey() +
                            StringFog.decrypt(""));
                    ArrayList<File> tmpList = ((ArrayList<File>) entry.getValue());
                    long fileLength = 0;
                    if (tmpList != null && tmpList.size() > 0) {
                        for (int i = 0; i < tmpList.size(); i++) {
                            fileLength += tmpList.get(i).length();
                        }
                        lengthTmp += fileLength;
                        rubbishFileModel.setSize(fileLength);
                    }
                    if (rubbishFileModel.getSize() > 0) {
                        tmpFileModels.add(rubbishFileModel);
                    }
                }
            } catch (Exception e) {
            }
        }
        rubbishUiModel.setList(tmpFileModels);

        if (lengthTmp > 0) {
            rubbishUiModel.setMb(lengthTmp);
        } else {
            rubbishUiModel.setMb(0L);
        }
        return rubbishUiModel;
    }

    /**
     * Builds one RubbishFileModel per file or folder, with its name, current length, absolute path
     * and status true. The icon depends on the entry: a folder icon for directories, an APK icon
     * for a matching name suffix, and a generic file icon otherwise. For example, entries of 10
     * and 30 bytes give a group size of 40. A null or empty list yields a model with no list set.
     */
    private static synchronized RubbishUiModel getLength(Context cxt, String text, ArrayList<File> list) {
        RubbishUiModel rubbishUiModel = new RubbishUiModel();
        rubbishUiModel.setText(text);
        rubbishUiModel.setStatus(false);
        rubbishUiModel.setType(1);
        if (list == null || list.size() == 0) {
            return rubbishUiModel;
        }

        long lengthTmp = 0;
        ArrayList<RubbishFileModel> tmpFileModels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            RubbishFileModel rubbishFileModel = new RubbishFileModel();
            rubbishFileModel.setName(list.get(i).getName());
            long fileLength = list.get(i).length();
            lengthTmp += fileLength;
            rubbishFileModel.setSize(fileLength);
            rubbishFileModel.setStatus(true);
            rubbishFileModel.setPath(list.get(i).getAbsolutePath());
            Drawable drawable;
            if (list.get(i).isDirectory()) {
                drawable = cxt.getResources().getDrawable(R.drawable.ic_folder);
            } else if (list.get(i).getName().endsWith(StringFog.decrypt(""))) {
                drawable = cxt.getResources().getDrawable(R.drawable.ic_apk);
            } else {
                drawable = cxt.getResources().getDrawable(R.drawable.ic_file);
            }
            rubbishFileModel.setIcon(drawable);
            tmpFileModels.add(rubbishFileModel);
        }
        rubbishUiModel.setList(tmpFileModels);
        if (lengthTmp > 0) {
            rubbishUiModel.setMb(lengthTmp);
        } else {
            rubbishUiModel.setMb(0L);
        }
        return rubbishUiModel;
    }

    /**
     * Read once when the class loads, and used as the absolute prefix for every path comparison in
     * the scan.
     */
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
     * Classification takes the first match. An empty file, or one last modified more than
     * 1471228928 ms before now, goes to nullList even if its path would also match the log or APK
     * rules. Only matched files add to scannedSize. Unmatched files are still reported with the
     * total unchanged, so progress keeps moving. It holds the class lock so that its additions
     * cannot interleave with stop.
     */
    private static synchronized void handleFile(File file) {
        if (scanEnded) return;
        String fileTmp = file.getAbsolutePath();
        long lastTime = file.lastModified();
        long currentTime = System.currentTimeMillis();
        if (file.length() == 0 || currentTime - lastTime > 1471228928L) {
            nullList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (fileTmp.matches(root + StringFog.decrypt(""))
                || fileTmp.endsWith(StringFog.decrypt(""))
                || fileTmp.contains(StringFog.decrypt(""))) {
            logList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (fileTmp.endsWith(StringFog.decrypt(""))) {
            apkList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else {
            sendEvent(file, scannedSize);
        }
    }

    /**
     * One directory, root plus a fixed suffix compared without case, is treated as a container of
     * per-package folders. Each child is walked breadth-first, and its files are stored in
     * cacheList under the child's name; the walk does not recurse further from there. Any other
     * directory is added to nullList if it is empty, and otherwise its children are visited
     * depth-first, skipping names unFolder excludes. The lock is taken only around shared writes,
     * so listing and walking run unlocked.
     */
    private static void getFolder(File fr) {
        if (scanEnded) return;
        if (fr == null) {
            return;
        }
        if (!fr.isDirectory()) {
            return;
        }
        String fileTmp = fr.getAbsolutePath();
        if (fileTmp.equalsIgnoreCase(root + StringFog.decrypt(""))) {
            File[] files = fr.listFiles();
            if (files == null || files.length <= 0) {
                synchronized (FileRubbish.class) {
                    // Checked again under the lock because stop may have run since the check at
                    // method entry.
                    if (scanEnded) return;
                    nullList.add(fr);
                    scannedSize += fr.length();
                    sendEvent(fr, scannedSize);
                }
            } else {
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    // traverseFolderByLevel updates scannedSize and posts events outside this
                    // lock.
                    List<File> firAppList = traverseFolderByLevel(fileTmp + StringFog.decrypt("") + f.getName() + StringFog.decrypt(""));
                    synchronized (FileRubbish.class) {
                        cacheList.put(f.getName(), firAppList);
                    }
                }
            }
            return;
        }
        File[] files = fr.listFiles();
        if (files == null || files.length <= 0) {
            synchronized (FileRubbish.class) {
                if (scanEnded) return;
                nullList.add(fr);
                scannedSize += fr.length();
                sendEvent(fr, scannedSize);
            }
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
     * Names the walk skips. The first test ignores case, the next two are exact matches and the
     * last is a prefix test.
     */
    private static boolean unFolder(File fr) {
        return fr.getName().equalsIgnoreCase(StringFog.decrypt(""))
                || fr.getName().equals(StringFog.decrypt(""))
                || fr.getName().equals(StringFog.decrypt(""))
                || fr.getName().startsWith(StringFog.decrypt(""));
    }

    public interface CallBack {

        /**
         * Called once per scan, either with the four group models or, when storage cannot be
         * listed, with an empty list.
         */
        public void result(ArrayList<RubbishUiModel> objects);
    }

    /**
     * Posts event code 1010 with the file and the running total to the default EventBus. Nothing
     * is posted once scanEnded is true.
     */
    public static void sendEvent(File fileTx, long length) {
        if (scanEnded) return;
        // 1010：扫描进度事件
        EventBusMessage<File, Long> objectEventBusMessage = new EventBusMessage<>(1010,
                new Pair<File, Long>(fileTx, length));
        EventBus.getDefault().post(objectEventBusMessage);
    }

}
