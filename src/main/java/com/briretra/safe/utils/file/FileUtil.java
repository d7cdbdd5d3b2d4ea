/*
 * Walks directory trees with java.io.File to collect files, sum their sizes, delete old entries
 * and turn a byte count into text. traverseFolderByLevel goes breadth-first with a FIFO queue of
 * pending folders, while traverseFolderRecursively and getFileList recurse into each subdirectory;
 * all three return a new list and print each path they meet to standard output. The two getFolder
 * overloads and clearFolder recurse in the same way but add up a size or a deletion count instead
 * of building a list. No state is shared between calls, so the methods can be called in any order.
 */
package com.briretra.safe.utils.file;

import com.briretra.safe.StringFog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FileUtil {

    /**
     * 遍历文件夹中所有子文件夹和文件（非递归，按层遍历）
     * @param path
     */
    public static List<File> traverseFolderByLevel(String path) {
        // Only regular files go into this list; folders are counted and queued but never returned.
        List<File> file = new ArrayList<>();
        int fileNum = 0, folderNum = 0;
        File rootFile = new File(path);
        if (rootFile.exists()) {
            LinkedList<File> list = new LinkedList<File>();
            File[] files = rootFile.listFiles();
            // listFiles returns null when the path is not a directory or cannot be read, so the
            // loop then runs over an empty array and does nothing.
            for (File f : files != null ? files : new File[0]) {
                if (f.isDirectory()) {
                    System.out.println(StringFog.decrypt("") + f.getAbsolutePath());
                    folderNum++;
                    list.add(f);
                } else {
                    file.add(f);
                    System.out.println(StringFog.decrypt("") + f.getAbsolutePath());
                    fileNum++;
                }
            }
            File folder;
            // Folders are appended at the tail and taken from the head, so every entry of one
            // depth is listed before the next depth. Example: a root holding A and B, with A
            // holding C, visits A, B, then C.
            while (!list.isEmpty()) {
                folder = list.removeFirst();
                files = folder.listFiles();
                for (File f : files != null ? files : new File[0]) {
                    if (f.isDirectory()) {
                        System.out.println(StringFog.decrypt("") + f.getAbsolutePath());
                        folderNum++;
                        list.add(f);
                    } else {
                        file.add(f);
                        System.out.println(StringFog.decrypt("") + f.getAbsolutePath());
                        fileNum++;
                    }
                }
            }
        } else {
            System.out.println(StringFog.decrypt(""));
        }
        // The counts cover every level; a missing root leaves both at zero and returns an empty
        // list.
        System.out.println(StringFog.decrypt("") + folderNum + StringFog.decrypt("") + fileNum);
        return file;
    }

    /**
     * 递归遍历文件夹及其子目录中的所有文件
     * @param path
     */
    public static List<File> traverseFolderRecursively(String path) {
        List<File> files = new ArrayList<>();
        File file = new File(path);
        if (file.exists()) {
            File[] list = file.listFiles();
            // An existing folder with no entries, or a path that is a plain file (listFiles gives
            // null), returns null rather than an empty list, so callers and the recursion below
            // must check for it.
            if (null == list || list.length == 0) {
                System.out.println(StringFog.decrypt(""));
                return null;
            } else {
                for (File f : list) {
                    if (f.isDirectory()) {
                        System.out.println(StringFog.decrypt("") + f.getAbsolutePath());
                        List<File> subFiles = traverseFolderRecursively(f.getAbsolutePath());
                        // Skips the null that an empty subfolder returns, so that subfolder adds
                        // nothing.
                        if (subFiles != null) {
                            files.addAll(subFiles);
                        }
                    } else {
                        files.add(f);
                        System.out.println(StringFog.decrypt("") + f.getAbsolutePath());
                    }
                }
            }
        } else {
            // A missing path returns the empty list, unlike the empty-folder case above, which
            // returns null.
            System.out.println(StringFog.decrypt(""));
        }
        return files;
    }

    /**
     * Recursively gathers files whose name ends with a fixed suffix, searching every subdirectory;
     * a missing or unreadable path gives an empty list, never null.
     */
    public static List<File> getFileList(String path) {
        List<File> date = new ArrayList<File>();
        File file = new File(path);
        File[] array = file.listFiles();
        if (array == null) {
            return date;
        }
        for (int i = 0; i < array.length; i++) {
            String name = array[i].getName();

            if (array[i].isDirectory()) {
                date.addAll(getFileList(array[i].getAbsolutePath()));
            } else {
                if (name.endsWith(StringFog.decrypt(""))) {
                    String str = array[i].getAbsolutePath();
                    System.out.println(StringFog.decrypt("") + str);
                    date.add(array[i]);
                }
            }
        }
        return date;
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long
     */
    public static long getFolder(File file) {
        // Sums file lengths in bytes under the folder, recursing into subfolders; a null or
        // non-directory argument gives 0.
        long size = 0;
        if (file == null)
            return 0;
        if (!file.isDirectory())
            return 0;
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (File aFileList : fileList) {
                if (aFileList.isFile()) {
                    size += aFileList.length();
                } else if (aFileList.isDirectory()) {
                    // The subfolder's own length() is added as well as its contents, so the total
                    // includes directory entry sizes as the platform reports them.
                    size += aFileList.length();
                    size += getFolder(aFileList);
                }
            }
        }
        return size;
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @param filter 过滤后缀
     * @return long
     */
    public static long getFolder(File file, String filter) {
        // Same walk as the one-argument overload, but only files whose name ends with filter are
        // counted; subfolder lengths are still added whatever their name.
        long size = 0;
        if (file == null)
            return 0;
        if (!file.isDirectory())
            return 0;
        File[] fileList = file.listFiles();
        if (fileList != null && fileList.length > 0) {
            for (File aFileList : fileList) {
                if (aFileList.isFile()) {
                    if (aFileList.getName().endsWith(filter)) {
                        size += aFileList.length();
                    }
                } else if (aFileList.isDirectory()) {
                    size += aFileList.length();
                    size += getFolder(aFileList, filter);
                }
            }
        }
        return size;
    }

    /**
     * 清空文件夹中修改时间早于 maxTime 的文件
     * @param dir 将要删除的文件目录
     * @param maxTime 时间上限（毫秒）
     * @return 删除的文件数
     */
    public static int clearFolder(File dir, long maxTime) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory())
            try {
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        // Children are cleared first so that the directory itself, if old enough,
                        // can then be deleted, since File.delete removes only empty directories.
                        deletedFiles += clearFolder(child, maxTime);
                    }

                    // Applies to files and folders alike; maxTime is an epoch time in
                    // milliseconds, compared with lastModified, and only successful deletes are
                    // counted.
                    if (child.lastModified() < maxTime) {
                        if (child.delete())
                            deletedFiles++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return deletedFiles;
    }

    /**
     * 转换文件大小
     * @param fileS long
     * @return String
     */
    public static String formatFileSize(long fileS) {
        // Zero gets its own fixed text before any unit is chosen.
        if (fileS == 0)
            return StringFog.decrypt("");
        DecimalFormat df = new DecimalFormat(StringFog.decrypt(""));
        String fileSizeString;
        // Thresholds are powers of 1024: below 1024 stays in bytes, below 1024² divides by 1024,
        // below 1024³ divides by 1048576, and anything larger divides by 1073741824. Example: 1536
        // takes the second branch and becomes 1.5 before df formats it.
        if (fileS < 1024)
            fileSizeString = df.format((double) fileS) + StringFog.decrypt("");
        else if (fileS < 1048576)
            fileSizeString = df.format((double) fileS / 1024) + StringFog.decrypt("");
        else if (fileS < 1073741824)
            fileSizeString = df.format((double) fileS / 1048576) + StringFog.decrypt("");
        else
            fileSizeString = df.format((double) fileS / 1073741824) + StringFog.decrypt("");
        return fileSizeString;
    }
}
