package com.briretra.safe.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * File helpers of the chat and picture cleans: list a folder, add up sizes, delete and copy files.
 */
public class ImHelper {

    /** Told the size of each file found, or of each file deleted. */
    public interface FileSizeListener {
        void onFile(Long size);
    }

    private ImHelper() {
    }

    /** The files (not folders) directly in the folder at {@code path}; empty when there is none. */
    public static LinkedList<File> scanDirNoRecursion(String path, FileSizeListener listener) {
        LinkedList<File> result = new LinkedList<>();
        File[] files = new File(path).listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.isFile()) {
                result.add(file);
                if (listener != null) {
                    listener.onFile(file.length());
                }
            }
        }
        return result;
    }

    /** The names of everything directly in the folder at {@code path}. */
    public static List<String> getFilesAllName(String path) {
        List<String> names = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }

    public static long getFileListSize(List<File> files) {
        long size = 0;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        return size;
    }

    public static void deleteFiles(List<File> files, FileSizeListener listener) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            long size = file.length();
            if (file.delete() && listener != null) {
                listener.onFile(size);
            }
        }
    }

    public static void copyFileUsingFileChannels(File source, File dest) {
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(dest).getChannel()) {
            out.transferFrom(in, 0, in.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
