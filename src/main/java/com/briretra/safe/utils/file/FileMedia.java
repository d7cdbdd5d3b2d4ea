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
            c = cxt.getContentResolver().query(MediaStore.Files
                            .getContentUri(StringFog.decrypt("")),
                    null,
                    null,
                    null,
                    null);
            int column_id_index = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int file_name_index = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int file_data_index = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int file_size_index = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            int file_date_index = c.getColumnIndexOrThrow(StringFog.decrypt(""));
            while (c.moveToNext()) {
                String file_abs_path = c.getString(file_data_index);
                String file_name = c.getString(file_name_index);
                Log.d(StringFog.decrypt(""), StringFog.decrypt("") + file_abs_path);
                if (file_abs_path.lastIndexOf(StringFog.decrypt("")) == -1) {
                    continue;
                }
                int start = file_abs_path.lastIndexOf(File.separator);
                if (start == -1) {
                    continue;
                }
                String path = file_abs_path.substring(start + 1, file_abs_path.length());
                long size = c.getLong(file_size_index);
                long date = c.getLong(file_date_index);
                File file = new File(file_abs_path);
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
