/*
 * Static helpers: one reads an int constant by field name through reflection, and the other copies
 * the app database to the package's folder on external storage.
 */
package com.evsatix.patawApp.util;

import android.app.Activity;
import android.os.Environment;

import com.evsatix.patawApp.base.AppController;
import com.evsatix.patawApp.util.database.AppDatabase;
import com.evsatix.patawApp.util.database.DatabaseHelper;

import java.lang.reflect.Field;

public class AppUtils {

    /**
     * Returns the value of the static int field variableName in class c, such as a generated
     * resource id. It returns -1 if the field is missing or cannot be read as an int.
     */
    public static int getResId(String variableName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(variableName);
            return idField.getInt(idField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void exportDB(Activity activity) {
        // The path comes from the name AppDatabase registers, so it points at the same database
        // file the app opens.
        String curDbPath = activity.getDatabasePath(new AppDatabase().getName()).toString();
        String destinationDir = (Environment.getExternalStorageDirectory() + "/Android/data/" + AppController.getInstance().getContext().getPackageName());

        DatabaseHelper.getInstance().exportDB(curDbPath, destinationDir);
    }
}
