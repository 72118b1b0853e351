/*
 * Creates and opens tasksmanager.db, whose one table is keyed by the task id, so TasksManager's
 * insert with CONFLICT_REPLACE overwrites an existing row. Column names come from
 * TasksManagerModel's constants, the same names loadAll reads back.
 */
package com.garrodex.lemonmusic.ui.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The download list's database: one table, "tasksmanger", one row per task. */
public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {
    public final static String DATABASE_NAME = "tasksmanager.db";
    public final static String TABLE_NAME = "tasksmanger";
    /**
     * onUpgrade does nothing, so raising this number leaves an existing table unchanged.
     */
    private final static int DATABASE_VERSION = 1;

    public TasksManagerDBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + TasksManagerModel.ID + " INTEGER PRIMARY KEY, "
                + TasksManagerModel.URL + " VARCHAR, "
                + TasksManagerModel.PATH + " VARCHAR, "
                + TasksManagerModel.FILE_NAME + " VARCHAR, "
                + TasksManagerModel.FILE_SIZE + " VARCHAR, "
                + TasksManagerModel.TIME + " VARCHAR)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
