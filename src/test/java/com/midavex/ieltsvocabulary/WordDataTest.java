/*
 * Compares the database after a first launch with data.json: both must have the same length, and
 * at each index the stored word, definition, synonyms and antonyms must equal that entry, so the
 * import keeps file order. It then checks the New list's size and first row, and that a second
 * launch adds nothing.
 */
package com.midavex.ieltsvocabulary;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.vocab.model.Word;

import com.midavex.fragments.NewFragment;
import com.midavex.helper.WordDatabase;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The first run: the New tab fills an empty database from assets/data.json. */
@RunWith(RobolectricTestRunner.class)
public class WordDataTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void firstShowingImportsTheWholeFileOnceAndListsIt() throws Exception {
        ActivityController<MainActivity> first = AppDriver.launch();
        MainActivity main = first.get();
        InputStream in = main.getAssets().open("data.json");
        // The \A delimiter matches only at the start of input, so next returns the whole file as
        // one token.
        JSONArray data = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();

        List<Word> stored = WordDatabase.getInstance(main).getUnlearnedWords();
        assertEquals(data.length(), stored.size());
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.getJSONObject(i);
            Word word = stored.get(i);
            assertEquals(entry.getString("word"), word.getWord());
            assertEquals(entry.getString("definition"), word.getDefinition());
            assertEquals(entry.getString("synonyms"), word.getSynonym());
            assertEquals(entry.getString("antonyms"), word.getAntonym());
        }
        RecyclerView list = AppDriver.page(main, NewFragment.class).rvItems;
        // The list's adapter must hold every stored word.
        assertEquals(data.length(), list.getAdapter().getItemCount());
        TextView word = AppDriver.row(list, 0).findViewById(R.id.tvWord);
        assertEquals(data.getJSONObject(0).getString("word"), word.getText().toString());

        // The database singleton is not reset between the two launches, so an import that ran
        // again would raise the count.
        first.pause().stop().destroy();
        AppDriver.launch();
        assertEquals(data.length(), WordDatabase.getInstance(main).getUnlearnedWords().size());
    }
}
