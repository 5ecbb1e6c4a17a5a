/*
 * Keeps one process-wide handle to the SQLite database ielts_db and reads vocabulary rows from its
 * tbl_words table. getInstance builds the wrapper on first use, letting the nested DatabaseHelper
 * create the table, and opens one writable connection that every later call shares. Writes go
 * through insert or updateOrInsert with table and values from the caller. Each read method filters
 * tbl_words on one flag column and turns every matching row into a Word; one of them shuffles and
 * caps the result at ten.
 */
package com.midavex.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;

import app.vocab.model.Word;

public class WordDatabase {

    private final Context context;
    private SQLiteDatabase database;
    /**
     * Static so getInstance can open the database right after the private constructor assigns it.
     */
    private static DatabaseHelper dbHelper;
    private static WordDatabase instance;

    private WordDatabase(Context context) {
        this.context = context;
        dbHelper = new DatabaseHelper(this.context);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass, and this class never closes the writable database opened here.
     */
    public static WordDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new WordDatabase(context);
            instance.database = dbHelper.getWritableDatabase();
        }
        return instance;
    }

    /**
     * Tries an update first and inserts only when no row matched: it returns the count of updated
     * rows, or, after an insert, the new row id cast to int, which is -1 if the insert failed.
     */
    public int updateOrInsert(String tableName, String nullColHack, ContentValues contentValues, String whereClause, String[] whereArgs) {
        int result = database.update(tableName, contentValues, whereClause, whereArgs);
        if (result == 0) {
            result = (int) database.insert(tableName, nullColHack, contentValues);
        }
        return result;
    }

    public long insert(String tableName, String nullColHack, ContentValues contentValues) {
        return database.insert(tableName, nullColHack, contentValues);
    }

    /**
     * Rows with learned=0, mapped column by column into Word in constructor order; no matching
     * rows give an empty list because moveToFirst returns false.
     */
    public ArrayList<Word> getUnlearnedWords() {
        ArrayList<Word> words = new ArrayList<>();
        Cursor c = database.query("tbl_words", new String[]{"wordId", "word", "definition", "synonym", "antonym", "learned", "remembered", "forgot"}, "learned=0", null, null, null, null);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex("wordId"));
                String word = c.getString(c.getColumnIndex("word"));
                String def = c.getString(c.getColumnIndex("definition"));
                String syn = c.getString(c.getColumnIndex("synonym"));
                String ant = c.getString(c.getColumnIndex("antonym"));
                int lrn = c.getInt(c.getColumnIndex("learned"));
                int rem = c.getInt(c.getColumnIndex("remembered"));
                int frt = c.getInt(c.getColumnIndex("forgot"));
                words.add(new Word(id, word, def, syn, ant, lrn, rem, frt));
            } while (c.moveToNext());
        }
        c.close();
        return words;
    }

    /**
     * Same mapping as getUnlearnedWords, filtered to forgot=1.
     */
    public ArrayList<Word> getForgotWords() {
        ArrayList<Word> words = new ArrayList<>();
        Cursor c = database.query("tbl_words", new String[]{"wordId", "word", "definition", "synonym", "antonym", "learned", "remembered", "forgot"}, "forgot=1", null, null, null, null);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex("wordId"));
                String word = c.getString(c.getColumnIndex("word"));
                String def = c.getString(c.getColumnIndex("definition"));
                String syn = c.getString(c.getColumnIndex("synonym"));
                String ant = c.getString(c.getColumnIndex("antonym"));
                int lrn = c.getInt(c.getColumnIndex("learned"));
                int rem = c.getInt(c.getColumnIndex("remembered"));
                int frt = c.getInt(c.getColumnIndex("forgot"));
                words.add(new Word(id, word, def, syn, ant, lrn, rem, frt));
            } while (c.moveToNext());
        }
        c.close();
        return words;
    }

    /**
     * Same mapping, filtered to learned=1.
     */
    public ArrayList<Word> getLearnedWords() {
        ArrayList<Word> words = new ArrayList<>();
        Cursor c = database.query("tbl_words", new String[]{"wordId", "word", "definition", "synonym", "antonym", "learned", "remembered", "forgot"}, "learned=1", null, null, null, null);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex("wordId"));
                String word = c.getString(c.getColumnIndex("word"));
                String def = c.getString(c.getColumnIndex("definition"));
                String syn = c.getString(c.getColumnIndex("synonym"));
                String ant = c.getString(c.getColumnIndex("antonym"));
                int lrn = c.getInt(c.getColumnIndex("learned"));
                int rem = c.getInt(c.getColumnIndex("remembered"));
                int frt = c.getInt(c.getColumnIndex("forgot"));
                words.add(new Word(id, word, def, syn, ant, lrn, rem, frt));
            } while (c.moveToNext());
        }
        c.close();
        return words;
    }

    /**
     * Reads every remembered=1 row, shuffles the list and returns at most ten: with 25 matches it
     * returns the first 10 of the shuffled list, with 7 it returns all 7 in shuffled order.
     */
    public ArrayList<Word> getRandomRememberedWords() {
        ArrayList<Word> words = new ArrayList<>();
        ArrayList<Word> finalWords = new ArrayList<>();
        Cursor c = database.query("tbl_words", new String[]{"wordId", "word", "definition", "synonym", "antonym", "learned", "remembered", "forgot"}, "remembered=1", null, null, null, null);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex("wordId"));
                String word = c.getString(c.getColumnIndex("word"));
                String def = c.getString(c.getColumnIndex("definition"));
                String syn = c.getString(c.getColumnIndex("synonym"));
                String ant = c.getString(c.getColumnIndex("antonym"));
                int lrn = c.getInt(c.getColumnIndex("learned"));
                int rem = c.getInt(c.getColumnIndex("remembered"));
                int frt = c.getInt(c.getColumnIndex("forgot"));
                words.add(new Word(id, word, def, syn, ant, lrn, rem, frt));
            } while (c.moveToNext());
        }
        c.close();

        Collections.shuffle(words);
        // The test is strict, so exactly 10 rows also return the whole shuffled list.
        if (words.size() > 10) {
            finalWords.clear();
            for (int i = 0; i < 10; i++) {
                finalWords.add(words.get(i));
            }
            return finalWords;
        }
        return words;
    }

    /**
     * Returns all remembered=1 rows in query order, without the shuffle or cap of
     * getRandomRememberedWords.
     */
    public ArrayList<Word> getRememberedWords() {
        ArrayList<Word> words = new ArrayList<>();
        Cursor c = database.query("tbl_words", new String[]{"wordId", "word", "definition", "synonym", "antonym", "learned", "remembered", "forgot"}, "remembered=1", null, null, null, null);
        if (c.moveToFirst()) {
            do {
                int id = c.getInt(c.getColumnIndex("wordId"));
                String word = c.getString(c.getColumnIndex("word"));
                String def = c.getString(c.getColumnIndex("definition"));
                String syn = c.getString(c.getColumnIndex("synonym"));
                String ant = c.getString(c.getColumnIndex("antonym"));
                int lrn = c.getInt(c.getColumnIndex("learned"));
                int rem = c.getInt(c.getColumnIndex("remembered"));
                int frt = c.getInt(c.getColumnIndex("forgot"));
                words.add(new Word(id, word, def, syn, ant, lrn, rem, frt));
            } while (c.moveToNext());
        }
        c.close();
        return words;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            // Version 1 of ielts_db; onCreate runs only when the database does not yet exist.
            super(context, "ielts_db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Every column except the id is not null, so ContentValues for tbl_words passed to
            // insert or updateOrInsert must supply all of them, or the insert fails and returns
            // -1.
            db.execSQL("create table tbl_words(wordId integer primary key autoincrement, word text not null, definition text not null" +
                    ", synonym text not null, antonym text not null, learned integer not null, remembered integer not null, forgot integer not null);");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    }
}
