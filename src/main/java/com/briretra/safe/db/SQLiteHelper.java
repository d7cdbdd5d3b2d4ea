/*
 * Opens a version-1 SQLite database and, on first creation only, runs two decrypted SQL
 * statements; NotificationHelper and RedEnvelopeHelper each build one of these helpers per
 * instance.
 */
package com.briretra.safe.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briretra.safe.StringFog;

public class SQLiteHelper extends SQLiteOpenHelper {

        private static final String DB_NAME = StringFog.decrypt("");

        private static final int VERSION = 1;

        public SQLiteHelper(Context context) {
            // The name is decrypted again here rather than taken from DB_NAME.
            super(context, StringFog.decrypt(""), null, VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(StringFog.decrypt(""));
            db.execSQL(StringFog.decrypt(""));
        }

        /**
         * The upgrade step does nothing, so raising VERSION would leave existing tables unchanged.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
