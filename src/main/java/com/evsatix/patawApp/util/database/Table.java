package com.evsatix.patawApp.util.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base class for one SQLite table; subclasses supply its name and column structure. Each operation
 * fetches the database from the DatabaseHelper singleton afresh.
 */
public abstract class Table {
    private SQLiteDatabase db;

    public abstract String getName();

    public abstract String getTableStructure();

    /**
     * Insert a row in the table with the keys and values passed to <code>values</code>
     *
     * @param values
     * @return
     * @throws SQLException
     */
    public long insert(ContentValues values) {
        // -1 means no database was available. insertOrThrow raises SQLException on a constraint
        // failure instead of returning -1.
        long rtn = -1;

        db = DatabaseHelper.getInstance().getWritableDatabase();

        if (db != null)
            rtn = db.insertOrThrow(getName(), null, values);

        return rtn;
    }

    /**
     * Tries an update first and inserts only when no row matched. The result is therefore either
     * the updated row count or the new row id. whereClause takes no arguments and is used as
     * given.
     */
    public long insertOrUpdate(ContentValues values, String whereClause) {
        long rtn = -1;

        int i;

        db = DatabaseHelper.getInstance().getWritableDatabase();


        i = db.update(getName(), values, whereClause, null);
        if (i == 0) {
            rtn = db.insertOrThrow(getName(), null, values);
        } else {
            rtn = i;
        }

        return rtn;
    }

    /**
     * Updates the table on rows that match the <code>whereClause</code> with the keys and values passed to <code>values</code>
     *
     * @param values
     * @param whereClause
     * @return
     * @throws SQLException
     */
    public int update(ContentValues values, String whereClause) throws SQLException {
        // -1 means no database was available; 0 means no row matched.
        int rtn = -1;

        db = DatabaseHelper.getInstance().getWritableDatabase();

        if (db != null)
            rtn = db.update(getName(), values, whereClause, null);

        return rtn;
    }

    /**
     * Updates the table on rows that match the <code>whereClause</code> with the keys and values passed to <code>values</code> <br/>
     * The '?' placeholders in <code>whereClause</code> will be replaced by the values from <code>whereArgs</code>
     *
     * @param values
     * @param whereClause
     * @param whereArgs
     * @return
     * @throws SQLException
     */
    public int update(ContentValues values, String whereClause, String[] whereArgs) throws SQLException {
        int rtn = -1;

        db = DatabaseHelper.getInstance().getWritableDatabase();

        if (db != null)
            rtn = db.update(getName(), values, whereClause, whereArgs);

        return rtn;
    }

    /**
     * Deletes all rows on the table
     *
     * @return the number of rows deleted
     * @throws SQLException
     */
    public int delete() throws SQLException {
        int rtn = -1;

        db = DatabaseHelper.getInstance().getWritableDatabase();

        if (db != null)
            rtn = db.delete(getName(), null, null);

        return rtn;
    }

    /**
     * Deletes all rows on the table that match the condition in <code>whereClause</code>
     *
     * @param whereClause
     * @param whereArgs   the values to be acted to '?' placeholders in <code>whereClause</code>
     * @return the number of rows deleted
     * @throws SQLException
     */
    public int delete(String whereClause, String[] whereArgs) throws SQLException {
        // A null whereClause deletes every row, the same as delete().
        int rtn = -1;

        db = DatabaseHelper.getInstance().getWritableDatabase();

        if (db != null)
            rtn = db.delete(getName(), whereClause, whereArgs);

        return rtn;
    }

    /**
     * Selects all rows on the table
     *
     * @return the resulting cursor from the query
     * @throws SQLException
     */
    public Cursor select() throws SQLException {
        // The caller owns the returned cursor and must close it; it is null when no database is
        // available.
        Cursor rtn = null;

        db = DatabaseHelper.getInstance().getReadableDatabase();

        if (db != null)
            rtn = db.rawQuery("SELECT * FROM " + getName(), null);

        return rtn;
    }

    /**
     * Selects all rows on the table that matches <code>whereClause</code>
     *
     * @param whereClause
     * @param whereArgs   the values to be acted to '?' placeholders in <code>whereClause</code>
     * @return the resulting cursor from the query
     * @throws SQLException
     */
    public Cursor select(String whereClause, String[] whereArgs) throws SQLException {
        Cursor rtn = null;

        db = DatabaseHelper.getInstance().getReadableDatabase();

        // " where " is always appended, so whereClause is required and is concatenated as given;
        // only whereArgs fill '?' placeholders.
        if (db != null)
            rtn = db.rawQuery("SELECT * FROM " + getName() + " where " + whereClause, whereArgs);

        return rtn;
    }

    /**
     * Runs the Query <code>sql</code> with the configuration <code>whereArgs</code>
     *
     * @param sql
     * @param whereArgs
     * @return the resulting cursor from the query
     * @throws SQLException
     */
    public Cursor rawQuery(String sql, String[] whereArgs) throws SQLException {
        // Unlike select, sql runs as given and is not limited to this table.
        Cursor rtn = null;

        db = DatabaseHelper.getInstance().getReadableDatabase();

        if (db != null)
            rtn = db.rawQuery(sql, whereArgs);

        return rtn;
    }

}
