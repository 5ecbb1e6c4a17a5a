/*
 * Holds one vocabulary entry: the word, its definition, synonym and antonym, learned, remembered
 * and forgot counters, and a database id. insertWord and updateWord copy the passed Word's text
 * and counters into content values for the tbl_words table through the WordDatabase singleton.
 * Parcelable support carries only the four strings, so a Word rebuilt from a Parcel has zero
 * counters and id.
 */
package app.vocab.model;

import android.content.ContentValues;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.midavex.helper.WordDatabase;

public class Word implements Parcelable {
    public static final Creator<Word> CREATOR = new Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            return new Word(in);
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };
    /**
     * Text fields start empty rather than null, so a Word made with the no-argument constructor
     * returns non-null strings from its getters.
     */
    String word = "";
    String definition = "";
    String synonym = "";
    String antonym = "";
    int learned;
    int remembered;
    int forgot;
    int wordId;

    public Word() {
    }

    public Word(int wordId, String word, String definition, String synonym, String antonym, int learned, int remembered, int forgot) {
        this.word = word;
        this.definition = definition;
        this.synonym = synonym;
        this.antonym = antonym;
        this.learned = learned;
        this.remembered = remembered;
        this.forgot = forgot;
        this.wordId = wordId;
    }

    /**
     * Reads in the same order that writeToParcel writes; changing one order without the other
     * would swap fields.
     */
    private Word(Parcel in) {
        word = in.readString();
        definition = in.readString();
        synonym = in.readString();
        antonym = in.readString();
    }

    public int getWordId() {
        return wordId;
    }

    /**
     * Uses the word argument, not this instance, and does not write wordId. Returns whatever the
     * database's insert returns.
     */
    public long insertWord(Context context, Word word) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("word", word.getWord());
        contentValues.put("definition", word.getDefinition());
        contentValues.put("synonym", word.getSynonym());
        contentValues.put("antonym", word.getAntonym());
        contentValues.put("learned", word.getLearned());
        contentValues.put("remembered", word.getRemembered());
        contentValues.put("forgot", word.getForgot());

        return WordDatabase.getInstance(context).insert("tbl_words", null, contentValues);
    }

    public void setForgot(int forgot) {
        this.forgot = forgot;
    }

    /**
     * Finds the row by the argument's wordId through the where clause; what happens when no row
     * matches is up to updateOrInsert.
     */
    public int updateWord(Context context, Word word) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("word", word.getWord());
        contentValues.put("definition", word.getDefinition());
        contentValues.put("synonym", word.getSynonym());
        contentValues.put("antonym", word.getAntonym());
        contentValues.put("learned", word.getLearned());
        contentValues.put("remembered", word.getRemembered());
        contentValues.put("forgot", word.getForgot());

        return WordDatabase.getInstance(context).updateOrInsert("tbl_words", null, contentValues, "wordId = ?",
                new String[]{String.valueOf(word.getWordId())});
    }

    public String getAntonym() {
        return antonym;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    public String getDefinition() {
        return definition;
    }

    public void setRemembered(int remembered) {
        this.remembered = remembered;
    }

    public int getForgot() {
        return forgot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getLearned() {
        return learned;
    }

    public int getRemembered() {
        return remembered;
    }

    public String getSynonym() {
        return synonym;
    }

    public String getWord() {
        return word;
    }

    /**
     * Counters and wordId are not written, so they are lost when a Word is passed between
     * components.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(word);
        dest.writeString(definition);
        dest.writeString(synonym);
        dest.writeString(antonym);
    }
}
