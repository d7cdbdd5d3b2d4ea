/*
 * Classifies a path as audio, image or video by its upper-cased extension, which is looked up in
 * three fixed lists. getFileTypeStr does the parsing that the three checks share. A null path or a
 * name without an extension matches no list.
 */
package com.briretra.safe.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The kind of a media file, told by its name's extension.
 */
public class MediaFileUtil {

    private static final List<String> AUDIO = Arrays.asList("AMR", "MP3", "WAV", "AAC", "M4A", "OGG", "SILK", "SLK", "FLAC");
    private static final List<String> IMAGE = Arrays.asList("JPG", "JPEG", "PNG", "GIF", "BMP", "WEBP", "HEIC");
    private static final List<String> VIDEO = Arrays.asList("MP4", "3GP", "MKV", "AVI", "MOV", "WEBM", "FLV", "TS");

    private MediaFileUtil() {
    }

    /** The extension of the file, upper case; empty when the name has none. */
    public static String getFileTypeStr(String path) {
        if (path == null) {
            return "";
        }
        // Only the last path segment is searched for a dot, so a path such as a.b/file has no
        // extension.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps upper-casing independent of the device language. For example,
        // photo.JpG gives JPG, archive.tar.gz gives GZ, and a name ending in a dot gives an empty
        // string.
        return dot < 0 ? "" : name.substring(dot + 1).toUpperCase(Locale.ROOT);
    }

    public static boolean isAudioFileType(String path) {
        return AUDIO.contains(getFileTypeStr(path));
    }

    public static boolean isImageFileType(String path) {
        return IMAGE.contains(getFileTypeStr(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO.contains(getFileTypeStr(path));
    }
}
