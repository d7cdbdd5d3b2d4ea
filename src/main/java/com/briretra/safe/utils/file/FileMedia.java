/*
 * Queries the MediaStore files table for one volume and walks each row's stored path, skipping
 * rows whose path lacks a decrypted marker or a separator. The cursor is closed however the loop
 * ends, and any exception is printed while the list built so far is returned.
 */
package com.briretra.safe.utils.file;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.briretra.safe.StringFog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileMedia {

    public static List<File> getFilesByType(Context cxt) {
        ArrayList<File> files = new ArrayList<>();
        Cursor c = null;
        try {
            // A null projection asks for every column, and there is no selection or sort order.
            c = cxt.getContentResolver().query(MediaStore.Files
                            .getContentUri(StringFog.decrypt("")),
                    null,
                    null,
                    null,
                    null);
            // getColumnIndexOrThrow throws if a column is absent; the catch below then ends the
            // method early.
            int columnIdIndex = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int fileNameIndex = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int fileDataIndex = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int fileSizeIndex = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int fileDateIndex = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            while (c.moveToNext()) {
                String fileAbsPath = c.getString(fileDataIndex);
                String fileName = c.getString(fileNameIndex);
                Log.d(StringFog.decrypt(""), StringFog.decrypt("") + fileAbsPath);
                if (fileAbsPath.lastIndexOf(StringFog.decrypt("")) == -1) {
                    continue;
                }
                int start = fileAbsPath.lastIndexOf(File.separator);
                if (start == -1) {
                    continue;
                }
                // The text after the last separator, the file name as stored in the path.
                String path = fileAbsPath.substring(start + 1, fileAbsPath.length());
                long size = c.getLong(fileSizeIndex);
                long date = c.getLong(fileDateIndex);
                File file = new File(fileAbsPath);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != c) {
                c.close();
            }
        }
        return files;
    }

}
