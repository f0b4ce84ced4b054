/*
 * Keeps one SQLiteOpenHelper per application, built from an EngineDatabase description.
 * createDatabase must run before getInstance, which returns null until then. The first open runs
 * onCreate, which creates each table. exportDB copies the raw database file elsewhere.
 */
package com.evsatix.patawApp.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Opens the app's one database and creates each table of its EngineDatabase on first use. Table
 * reaches it through getInstance().
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared by every caller and null until createDatabase has run.
     */
    private static DatabaseHelper mInstance;
    private Context mContext;
    private EngineDatabase mDatabase;

    private DatabaseHelper(Context context, EngineDatabase database) {
        super(context, database.getName(), null, database.getVersion());
        mContext = context;
        mDatabase = database;
    }

    /**
     * Makes the helper for this application and opens the database, creating it if missing. Later
     * calls from the same application keep the open helper.
     */
    public static synchronized void createDatabase(Context context, EngineDatabase database) {
        Context appContext = context.getApplicationContext();
        // Only a different application context replaces the helper. With the same context, a later
        // call ignores its database argument.
        if (mInstance == null || mInstance.mContext != appContext) {
            mInstance = new DatabaseHelper(appContext, database);
        }
        // Opens or creates the file now, so onCreate runs here and not at the first query.
        mInstance.getWritableDatabase();
    }

    public static DatabaseHelper getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created in the order addTable was called.
        for (Table table : mDatabase.getTables()) {
            db.execSQL(table.getTableStructure());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the database file into outputDir under its own name.
     */
    public void exportDB(String dbFilePath, String outputDir) {
        File source = new File(dbFilePath);
        try (FileChannel src = new FileInputStream(source).getChannel();
             FileChannel dst = new FileOutputStream(new File(outputDir, source.getName())).getChannel()) {
            // Copies from position 0 up to the source's size into a truncated target; a failure is
            // only printed.
            dst.transferFrom(src, 0, src.size());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
