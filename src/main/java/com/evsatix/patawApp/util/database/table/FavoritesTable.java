/*
 * Defines a SQLite table of jokes: it gives its name and create statement to the base Table,
 * writes rows through the inherited insert (either from a plain id and resource or from a Jokes
 * object), and reads every row back through the inherited select into a list of Jokes. It reports
 * the name tbl_jokes, the same name JokesTable reports, but declares joke_id as TEXT where
 * JokesTable uses INTEGER.
 */
package com.evsatix.patawApp.util.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import com.evsatix.patawApp.model.Jokes;
import com.evsatix.patawApp.util.database.Table;

import java.util.ArrayList;

public class FavoritesTable extends Table {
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
      * id is an INTEGER PRIMARY KEY, so SQLite assigns it on insert, and neither add method puts a
      * value for it.
      */
     private final String TBL_STRUCTURE = "create table " + TBL_NAME +
            " (" +
            COL_ID + " INTEGER PRIMARY KEY," +
            COL_JOKE_ID + " TEXT," +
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

    /**
     * Only the joke id and resource are put, so the name, favorite flag and likes count get no
     * value in this insert.
     */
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
     * A null or empty cursor yields an empty list, and likes count is not read back here; the
     * cursor is closed before returning.
     */
    public ArrayList<Jokes> getJokes() {
        ArrayList<Jokes> jokesList = new ArrayList<>();
        Cursor cursor = select();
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
}
