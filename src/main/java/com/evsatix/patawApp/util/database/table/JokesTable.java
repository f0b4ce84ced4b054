/*
 * Stores jokes in the SQLite table tbl_jokes, giving its name and schema to the base Table and
 * using its insert, update and rawQuery helpers. Rows are added from an id and resource or from a
 * Jokes object. They are read back from a starting joke id onward, flagged as favorites by joke
 * id, and listed or counted by that flag. Like counts come from a Contents object and are matched
 * to rows by its content id.
 */
package com.evsatix.patawApp.util.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.evsatix.patawApp.model.Contents;
import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.database.Table;

import java.util.ArrayList;

public class JokesTable extends Table {
    /**
     * Columns
     */
    private static final String COL_ID = "id";
    private static final String COL_JOKE_ID = "joke_id";
    private static final String COL_JOKE_RESOURCE = "joke_url";
    private static final String COL_JOKE_NAME = "joke_name";
    private static final String COL_IS_FAVORITE = "is_favorite";
    private static final String COL_LIKES_COUNT = "likes_count";

    private final String TBL_NAME = "tbl_jokes";
     /**
      * is_favorite is declared BOOLEAN, but SQLite has no boolean type, so it holds the 1 or 0
      * written by updateFavoriteStatus; rows never updated have no value there and fail the =1
      * filter.
      */
     private final String TBL_STRUCTURE = "create table " + TBL_NAME +
            " (" +
            COL_ID + " INTEGER PRIMARY KEY," +
            COL_JOKE_ID + " INTEGER," +
            COL_JOKE_RESOURCE + " TEXT," +
            COL_JOKE_NAME + " TEXT," +
            COL_IS_FAVORITE + " BOOLEAN," +
            COL_LIKES_COUNT + " TEXT " +
            ");";

    @Override
    public String getName() {
        return TBL_NAME;
    }

    @Override
    public String getTableStructure() {
        return TBL_STRUCTURE;
    }

    public void addInitialJoke(int jokeId, String joke_res) {
        ContentValues values = new ContentValues();
        values.put(COL_JOKE_ID, jokeId);
        values.put(COL_JOKE_RESOURCE, joke_res);

        insert(values);
    }

    public void addJoke(Jokes joke) {
        ContentValues values = new ContentValues();
        values.put(COL_JOKE_ID, joke.getJokeId());
        values.put(COL_JOKE_RESOURCE, joke.getJokeResource());
        values.put(COL_LIKES_COUNT, joke.getLikesCount());

        insert(values);
    }

    /**
     * Returns rows whose joke_id is at least startingFrom, ordered by the row id assigned on
     * insert; with joke ids 3, 5 and 8 stored and startingFrom 5, jokes 5 and 8 come back.
     * likes_count is a TEXT column but is read with getInt, relying on SQLite's conversion.
     */
    public ArrayList<Jokes> getJokes(int startingFrom) {
        ArrayList<Jokes> jokesList = new ArrayList<>();
        Cursor cursor = rawQuery("SELECT * FROM " + TBL_NAME + " WHERE " + COL_JOKE_ID + ">=" + startingFrom + " ORDER BY " + COL_ID, null);
        if(cursor != null && cursor.moveToFirst()) {
            do {
                Jokes jokes = new Jokes();
                jokes.setJokeId(cursor.getInt(cursor.getColumnIndex(COL_JOKE_ID)));
                jokes.setJokeResource(cursor.getString(cursor.getColumnIndex(COL_JOKE_RESOURCE)));
                jokes.setLikesCount(cursor.getInt(cursor.getColumnIndex(COL_LIKES_COUNT)));

                jokesList.add(jokes);
            } while (cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        return jokesList;
    }

    /**
     * Android binds the Boolean as 1 or 0, which is what the =1 filters below match; every row
     * with this joke id is changed.
     */
    public void updateFavoriteStatus(int jokeId, boolean isFavorite) {
        ContentValues values = new ContentValues();
        values.put(COL_IS_FAVORITE, isFavorite);
        update(values, COL_JOKE_ID + "=" + jokeId, null);
    }

    public ArrayList<Jokes> getFavorites() {
        ArrayList<Jokes> jokesList = new ArrayList<>();
        Cursor cursor = rawQuery("SELECT * FROM " + TBL_NAME + " WHERE " + COL_IS_FAVORITE + "=1", null);
        if(cursor != null && cursor.moveToFirst()) {
            do {
                Jokes jokes = new Jokes();
                jokes.setJokeId(cursor.getInt(cursor.getColumnIndex(COL_JOKE_ID)));
                jokes.setJokeResource(cursor.getString(cursor.getColumnIndex(COL_JOKE_RESOURCE)));

                jokesList.add(jokes);
            } while (cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        return jokesList;
    }

    /**
     * Runs the same query as getFavorites and returns the cursor's row count, or 0 when no cursor
     * comes back.
     */
    public int getFavoritesCount() {
        int rowCount = 0;
        Cursor cursor = rawQuery("SELECT * FROM " + TBL_NAME + " WHERE " + COL_IS_FAVORITE + "=1", null);
        if(cursor != null) {
            rowCount = cursor.getCount();
            cursor.close();
        }
        return rowCount;
    }

    /**
     * The content id serves as the joke id that selects the rows whose likes_count is replaced.
     */
    public void updateLikeCount(Contents contents) {
        ContentValues values = new ContentValues();
        values.put(COL_LIKES_COUNT, contents.getLikeCount());
        update(values, COL_JOKE_ID + "=" + contents.getContentId(), null);
    }
}
