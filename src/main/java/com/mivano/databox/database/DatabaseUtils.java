/*
 * Holds one process-wide TaskDatabase, built by Room on the first init call and returned by
 * getTaskDatabase afterwards.
 */
package com.mivano.databox.database;

import android.content.Context;

import androidx.room.Room;

public class DatabaseUtils {

    TaskDatabase taskDatabase;

    private DatabaseUtils() {

    }

    public static final DatabaseUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class.
     */
    private static class SingletonHolder {
        private static final DatabaseUtils INSTANCE = new DatabaseUtils();
    }

    public synchronized void init(Context context) {
        // Because init is synchronized and checks for null, only the first call builds the
        // database, and any later Context passed in is ignored.
        if (taskDatabase == null) {
            // On a schema version change that has no migration, Room drops and recreates the
            // tables, so the data stored in them is lost.
            taskDatabase = Room.databaseBuilder(context.getApplicationContext(), TaskDatabase.class, "task.db").
                    fallbackToDestructiveMigration().build();
        }
    }

    /**
     * Returns null until init has run.
     */
    public TaskDatabase getTaskDatabase() {
        return taskDatabase;
    }


}
