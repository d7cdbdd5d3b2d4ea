/*
 * Scans external storage for junk files, sorts them into four static buckets (per-package cache
 * files, empty or stale items, log-like files and installer-like files), and turns the buckets
 * into RubbishUiModel rows for a CallBack. scanner starts a background walk through getFolder and
 * handleFile, which fill the buckets and post a running byte total through sendEvent. The static
 * buckets, scannedSize and scanEnded are shared by every scan; scanner and stop both reset them.
 * clearFolder later deletes the paths the user left selected in those rows.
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
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FileMain {

    /**
     * Keys are the names of child folders of one special directory under root; getCacheLength
     * looks each key up as a package name, so a key that is not an installed package is dropped
     * from the results.
     */
    private static HashMap<String, List<File>> cacheList = new HashMap<>();   //垃圾缓存：软件包名，list<File>
    private static ArrayList<File> nullList = new ArrayList<>();    //空文件夹
    private static ArrayList<File> logList = new ArrayList<>();     //无用日志文件
    private static ArrayList<File> apkList = new ArrayList<>();     //无用安装包
    /**
     * Running byte total posted with each scan event; only files sorted into a bucket add to it.
     */
    private static long scannedSize = 0;
    /**
     * Once true, handleFile, getFolder and sendEvent return early, so setting it stops an
     * in-flight walk at its next check.
     */
    private static boolean scanEnded = false;
    /**
     * Read once when the class loads; every path match in this class is built on this prefix.
     */
    private static String root = Environment.getExternalStorageDirectory().getAbsolutePath();     //sd卡根目录

    public interface CallBack {
        void result(ArrayList<RubbishUiModel> item);
    }

    /**
     * Returns at once on a null or empty list; otherwise the deletion runs on FileExecutor, not on
     * the caller's thread.
     */
    public static void clearFolder(final ArrayList<RubbishUiModel> arrayList) {
        if(arrayList==null || arrayList.size()==0){
            return ;
        }
        FileExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (arrayList != null && arrayList.size() > 0) {
                    for (int j = 0; j < arrayList.size(); j++) {
                        ArrayList<RubbishFileModel> item = arrayList.get(j).getList();
                        if (item != null && item.size() > 0) {
                            for (RubbishFileModel rubbish : item) {
                                // Only entries that have a path and are still selected (status
                                // true) are deleted; unselected rows are skipped.
                                if (!TextUtils.isEmpty(rubbish.getPath()) && rubbish.isStatus()) {
                                    // A new timestamp is taken for each entry, so any file last
                                    // modified before this moment is eligible for deletion.
                                    clearFolder(new File(rubbish.getPath()), System.currentTimeMillis());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Depth-first delete: subfolders are emptied first, then their files, then the folder itself.
     * A file whose lastModified is not earlier than now is kept, for example one written during
     * the clean. File.delete fails on a non-empty directory, so any folder holding a kept file
     * survives along with its parents.
     */
    public static void clearFolder(File targetFolder, long now) {
        if (targetFolder != null && targetFolder.exists()) {
            // Makes the target writable before its children are listed and deleted.
            targetFolder.setWritable(true);
            if (targetFolder.isDirectory()) {
                File[] children = targetFolder.listFiles();
                // listFiles returns null on an I/O error or missing permission; an empty array is
                // used instead so the folder is still attempted.
                for (File tmp : children != null ? children : new File[0]) {
                    if (tmp.isDirectory()) {
                        clearFolder(tmp, now);
                    } else {
                        if (tmp.isFile()) {
                            if (tmp.lastModified() < now) {
                                tmp.delete();
                            }
                        }
                    }
                }
                targetFolder.delete();
            } else {
                targetFolder.delete();
            }
        }
    }

    /**
     * 停止扫描
     */
    public static void stop() {
        try {
            // Flags the stop first, so a running walk sees it before the buckets are cleared under
            // it.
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
     * @param targetDirectory 指定要遍历的文件夹
     * @return 文件夹下（包括所有子文件夹中）的全部文件
     */
    public static List<File> traverseFolderByLevel(String targetDirectory) {
        // Breadth-first walk: the LinkedList is a queue of folders still to list. For root/a with
        // file x and subfolder b holding file y, x is collected first, b is queued, then y comes
        // out of b. Each file adds its length to scannedSize and posts an event. A missing folder
        // gives an empty list.
        List<File> fileList = new ArrayList<>();
        File targetFolder = new File(targetDirectory);
        if (targetFolder.exists()) {
            LinkedList<File> list = new LinkedList<>();
            File[] children = targetFolder.listFiles();
            for (File child : children != null ? children : new File[0]) {
                if (child.isDirectory()) {
                    list.add(child);
                } else {
                    fileList.add(child);
                    scannedSize += child.length();
                    sendEvent(child, scannedSize);
                }
            }
            // Runs until no folder is left queued; new subfolders are appended, so the walk goes
            // level by level.
            while (!list.isEmpty()) {
                File folder = list.removeFirst();
                File[] folderChildren = folder.listFiles();
                for (File child : folderChildren != null ? folderChildren : new File[0]) {
                    if (child.isDirectory()) {
                        //如果是文件夹还存在树枝，添加到集合中，不是可以直接取出来了
                        list.add(child);
                    } else {
                        //是文件
                        fileList.add(child);
                        scannedSize += child.length();
                        sendEvent(child, scannedSize);
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * 全盘扫描
     */
    public static void scanner(final Context cxt, final CallBack back) {
        // Clears the previous scan's results so buckets from earlier runs do not pile up.
        scanEnded = false;
        scannedSize = 0;
        cacheList.clear();
        nullList.clear();
        logList.clear();
        apkList.clear();
        final File file = Environment.getExternalStorageDirectory();
        if (file != null && file.exists()) {
            final File[] dir = file.listFiles();
            // With nothing to scan, the callback runs straight away on the calling thread with an
            // empty list; in the normal case it runs on the executor thread.
            if (dir == null || dir.length == 0) {
                stop();
                back.result(new ArrayList<RubbishUiModel>());
                return;
            }
            //获取垃圾
            if (dir != null && dir.length > 0) {
                // Only the top-level entries are walked here; folders rejected by unFolder are
                // skipped entirely.
                FileExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < dir.length; i++) {
                            File df = dir[i];
                            if (df.isFile()) {
                                getFile(df);
                            } else if (df.isDirectory()) {
                                if (!unFolder(df)) {
                                    //跳过不需要扫描的文件夹
                                    getFolder(df);
                                }
                            }
                        }
                        // Set before the results are built, so sendEvent posts nothing more once
                        // the walk is done.
                        scanEnded = true;
                        ArrayList<RubbishUiModel> arrayList = new ArrayList<>();
                        // Rows are added in a fixed order (cache, empty or stale, log, installer),
                        // so consumers can index them by position.
                        RubbishUiModel model = getCacheLength(cxt, StringFog.decrypt(""), cacheList);
                        RubbishUiModel model1 = getLength(cxt, StringFog.decrypt(""), nullList);
                        RubbishUiModel model2 = getLength(cxt, StringFog.decrypt(""), logList);
                        RubbishUiModel model3 = getLength(cxt, StringFog.decrypt(""), apkList);
                        arrayList.add(model);
                        arrayList.add(model1);
                        arrayList.add(model2);
                        arrayList.add(model3);
                        //回调结果
                        back.result(arrayList);
                    }
                });
            }
        } else {
            stop();
            back.result(new ArrayList<RubbishUiModel>());
        }
    }

    /**
     * 软件缓存UI数据
     */
    private static RubbishUiModel getCacheLength(Context cxt, String text, HashMap<String, List<File>> cacheList) {
        // Builds the selected-by-default cache row. For each key it sums the lengths of the
        // collected files and adds one child row with the app's icon and label. If cacheList is
        // empty, no child list is set and the total stays unset.
        RubbishUiModel model = new RubbishUiModel();
        model.setText(text);
        model.setStatus(true);
        model.setType(1);
        long sum = 0;
        if (cacheList != null && cacheList.size() != 0) {
            ArrayList<File> tmp = new ArrayList<>();
            tmp.clear();
            ArrayList<RubbishFileModel> listFileInfo = new ArrayList<>();
            PackageManager pm = cxt.getPackageManager();
            for (Map.Entry<String, List<File>> entry : cacheList.entrySet()) {
                try {
                    tmp.addAll(entry.getValue());
                    String pkg = entry.getKey();
                    // getPackageInfo throws for a name that is not installed; the empty catch then
                    // drops that key and goes on with the next one.
                    PackageInfo packageInfo = pm.getPackageInfo(pkg, 0);
                    if (packageInfo != null) {
                        RubbishFileModel info = new RubbishFileModel();
                        Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
                        String name = packageInfo.applicationInfo.loadLabel(pm).toString();
                        info.setIcon(icon);
                        info.setName(name);
                        info.setStatus(true);
                        info.setPath(root + StringFog.decrypt("") + entry.getKey() + StringFog.decrypt(""));
                        // The cast holds because traverseFolderByLevel builds an ArrayList.
                        ArrayList<File> files = (ArrayList<File>) entry.getValue();//同一个包名对应的垃圾文件集合
                        if (files != null && files.size() > 0) {
                            long size = 0;
                            for (int i = 0; i < files.size(); i++) {
                                long length = files.get(i).length();
                                size += length;
                            }
                            sum += size;
                            info.setSize(size);
                        }
                        // Packages whose files add up to zero bytes get no child row.
                        if (info.getSize() > 0) {
                            listFileInfo.add(info);
                        }
                    }
                } catch (Exception e) {
                }
            }
            model.setList(listFileInfo);
            if (sum > 0) {
                model.setMb(sum);
            } else {
                model.setMb(0);
            }
        }
        return model;
    }

    /**
     * 空文件夹、无用日志、无用apk安装包 ui数据
     */
    private static RubbishUiModel getLength(Context cxt,
                                            String text, ArrayList<File> nullList) {
        // Builds a row for one flat bucket; the row starts unselected (status false) while each of
        // its items starts selected. The total is the sum of the items' lengths.
        RubbishUiModel model = new RubbishUiModel();
        model.setText(text);
        model.setStatus(false);
        model.setType(1);
        long len = 0;
        if (nullList != null && nullList.size() != 0) {
            ArrayList<RubbishFileModel> listFile = new ArrayList<>();
            for (int i = 0; i < nullList.size(); i++) {
                RubbishFileModel info = new RubbishFileModel();
                info.setName(nullList.get(i).getName());
                // File.length is not defined for directories, so the size shown for empty folders
                // depends on the platform.
                long size = nullList.get(i).length();
                len += size;
                info.setSize(size);
                info.setStatus(true);
                info.setPath(nullList.get(i).getAbsolutePath());
                // Directories get the folder icon; other files get the installer icon if the name
                // ends with the decrypted suffix, otherwise the generic file icon.
                info.setIcon(nullList.get(i).isDirectory() ?
                        cxt.getResources().getDrawable(R.drawable.ic_folder)
                        :
                        (nullList.get(i).getName().endsWith(StringFog.decrypt("")) ?
                                cxt.getResources().getDrawable(R.drawable.ic_apk)
                                :
                                cxt.getResources().getDrawable(R.drawable.ic_file)));
                listFile.add(info);
            }
            model.setList(listFile);
            if (len > 0) {
                model.setMb(len);
            } else {
                model.setMb(0);
            }
        }
        return model;
    }


    /**
     * 解析file
     */
    private static void getFile(final File file) {
        if (file == null) {
            return;
        }
        if (!file.isFile()) {
            return;
        }
        handleFile(file);
    }

    /**
     * Sorts one file into a single bucket, testing the rules in order, so a zero-length file whose
     * name matches the log or installer rule still goes to nullList.
     */
    private static void handleFile(File file) {
        if (scanEnded) {
            return;    //判断是否停止扫描
        }
        String path = file.getAbsolutePath();
        //文件为空，或最后修改时间与当前时间的差值超过阈值，归入空文件列表
        if (file.length() == 0 || System.currentTimeMillis() - file.lastModified() > 1471228928) {
            nullList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (path.matches(root + StringFog.decrypt("")) || path.endsWith(StringFog.decrypt("")) || path.contains(StringFog.decrypt(""))) {
            logList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else if (path.endsWith(StringFog.decrypt(""))) {
            apkList.add(file);
            scannedSize += file.length();
            sendEvent(file, scannedSize);
        } else {
            // Files that match no rule still post an event so progress moves, but scannedSize does
            // not grow.
            sendEvent(file, scannedSize);
        }
    }

    /**
     * 解析folder
     */
    private static void getFolder(final File file) {
        if (scanEnded) {
            return;
        }
        if (file == null) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String path = file.getAbsolutePath();
        // The one special directory whose children are treated as per-package caches: each child
        // is walked in full and stored under its own name.
        if (path.equalsIgnoreCase(root + StringFog.decrypt(""))) {
            File[] counts = file.listFiles();
            if (counts != null && counts.length > 0) {
                //存在子文件
                for (File tmp : counts) {
                    List<File> cacheFileList = traverseFolderByLevel(path + StringFog.decrypt("") + tmp.getName() + StringFog.decrypt(""));
                    cacheList.put(tmp.getName(), cacheFileList);
                }
            } else {
                //空文件夹
                if (scanEnded) {
                    return;
                }
                // A folder with no listable children goes to nullList; this also happens when
                // listFiles returns null.
                nullList.add(file);
                scannedSize += file.length();
                sendEvent(file, scannedSize);
            }
        } else {
            // Other folders are walked recursively, sending files to handleFile and subfolders
            // back here unless unFolder rejects them.
            File[] counts = file.listFiles();
            if (counts != null && counts.length > 0) {
                //存在子文件
                for (File tmp : counts) {
                    if (tmp.isFile()) {
                        //是文件的话
                        getFile(tmp);
                    } else if (tmp.isDirectory()) {
                        //是文件夹的话
                        if (!unFolder(tmp)) {
                            //跳过不需要扫描的文件夹
                            getFolder(tmp);
                        }
                    }
                }
            } else {
                //空文件夹
                if (scanEnded) {
                    return;
                }
                nullList.add(file);
                scannedSize += file.length();
                sendEvent(file, scannedSize);
            }
        }
    }

    /**
     * 不需要扫描的文件夹
     */
    private static boolean unFolder(File tmp) {
        // The first name is compared case-insensitively, the next two case-sensitively, and the
        // last is a prefix match; any match removes the folder and all it contains from the scan.
        if (tmp.getName().equalsIgnoreCase(StringFog.decrypt("")) ||
                tmp.getName().equals(StringFog.decrypt("")) ||
                tmp.getName().equals(StringFog.decrypt("")) ||
                tmp.getName().startsWith(StringFog.decrypt(""))) {
            return true;
        }
        return false;
    }

    /**
     * 发送消息
     *
     * @param tmp  File类型
     * @param size 文件大小，扫描到的文件越来越多，大小就越大，最后得到总大小
     */
    public static void sendEvent(File tmp, long size) {
        // Nothing is posted after a stop or after the results have been built.
        if (scanEnded) {
            return;
        }
        //将文件和累计大小封装成 Pair(first 为文件，second 为大小) 通过 EventBus 发出
        EventBus.getDefault().post(
                new EventBusMessage<File, Long>(1008,
                        new Pair<>(tmp, size)));
    }

}
