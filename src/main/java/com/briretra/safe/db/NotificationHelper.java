/*
 * Stores NotificationUIModel objects in one SQLite table, where each row holds the model as a
 * Java-serialized blob plus its package string in a separate column used to match rows. Every
 * method opens the database through its own SQLiteHelper, does one operation and closes it again.
 * Any exception is printed and swallowed, so callers get no error signal. query deserializes every
 * row, falls back to NotificationRandom.randomList when nothing was read, and sorts the result
 * newest first.
 */
package com.briretra.safe.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.briretra.safe.StringFog;
import com.briretra.safe.model.NotificationUIModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NotificationHelper {
    private SQLiteHelper sqliteHelper;
    /**
     * Decrypted once per instance; every insert, query, update and delete here targets this table.
     */
    private final String TABLE_NAME = StringFog.decrypt("");

    public NotificationHelper(Context context) {
        sqliteHelper = new SQLiteHelper(context);
    }

    public void insert(NotificationUIModel notification) {
        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();

            // Serializes the whole model with Java object serialization, so NotificationUIModel
            // must be Serializable, and query can read the blob back only with a compatible class.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream o = new ObjectOutputStream(out);
            o.writeObject(notification);
            ContentValues values = new ContentValues();
            values.put(StringFog.decrypt(""), out.toByteArray());
            values.put(StringFog.decrypt(""), notification.getPkg());

            // With CONFLICT_REPLACE, a row clashing with an existing one on a unique or
            // primary-key constraint replaces it instead of failing; which column carries that
            // constraint depends on the schema SQLiteHelper creates.
            db.insertWithOnConflict(TABLE_NAME,null,values,SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<NotificationUIModel> query() {
        List<NotificationUIModel> list = new ArrayList<>();
        try {
            SQLiteDatabase db = sqliteHelper.getReadableDatabase();
            Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // If the column lookup returned -1, getBlob would throw, and the catch would end
                // the loop keeping only the rows read so far.
                int index = cursor.getColumnIndex(StringFog.decrypt(""));
                byte[] buf = cursor.getBlob(index);
                ByteArrayInputStream bis = new ByteArrayInputStream(buf);
                ObjectInputStream ois = new ObjectInputStream(bis);
                NotificationUIModel model = (NotificationUIModel) ois.readObject();
                list.add(model);
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is empty here when the table had no rows or an exception came before the first
        // row was added. It is then filled from NotificationRandom, which returns three entries,
        // so this method never returns an empty list.
        if (list.size() == 0) {
            list.addAll(NotificationRandom.randomList());
        }

        //按照时间倒叙排序，越最新放的越在前面
        Collections.sort(list, new Comparator<NotificationUIModel>() {

            @Override
            public int compare(NotificationUIModel o1, NotificationUIModel o2) {
                // The arguments are compared in reverse, so larger times sort first: times 500 and
                // 900 come out as 900, 500.
                Long start = o1.getTime();
                Long end = o2.getTime();
                return end.compareTo(start);
            }
        });

        return list;
    }

    public void delete(String pkg) {
        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            // Removes rows matched by the decrypted where clause, with pkg bound as its only
            // argument.
            db.delete(TABLE_NAME, StringFog.decrypt(""), new String[]{pkg});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteAll() {
        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            db.delete(TABLE_NAME, null, null);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void update(NotificationUIModel model, String pkg) {
        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream o = new ObjectOutputStream(out);
            o.writeObject(model);
            ContentValues values = new ContentValues();
            values.put(StringFog.decrypt(""), out.toByteArray());
            values.put(StringFog.decrypt(""), model.getPkg());

            // pkg selects the rows to rewrite, while the new package column comes from
            // model.getPkg(), so a model with a different package moves the row to that value.
            db.update(TABLE_NAME, values, StringFog.decrypt(""), new String[]{pkg});
            db.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新一条记录，如果没有会插入记录
    public void replace(NotificationUIModel model) {

        try {
            SQLiteDatabase db = sqliteHelper.getWritableDatabase();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream o = new ObjectOutputStream(out);
            o.writeObject(model);
            ContentValues values = new ContentValues();
            values.put(StringFog.decrypt(""), out.toByteArray());
            values.put(StringFog.decrypt(""), model.getPkg());

            // SQLiteDatabase.replace inserts, or replaces a row conflicting on a unique
            // constraint, which has the same effect as insert above.
            db.replace(TABLE_NAME, null, values);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
