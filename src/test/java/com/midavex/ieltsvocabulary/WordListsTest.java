/*
 * Tests the four word tabs after a launch on the shipped data. A row's add button moves a word
 * from New to Learned, then to Remembered, then to Forgot, and from Forgot back to Remembered.
 * Each list must then match the database whichever way its tab was reached: by tap, by swipe, by a
 * far jump or by rapid taps. Search, the details dialog and the speaker are also checked in every
 * list.
 */
package com.midavex.ieltsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import app.vocab.adapter.WordAdapter;
import app.vocab.model.Word;

import com.midavex.fragments.BaseFragment;
import com.midavex.fragments.ForgotFragment;
import com.midavex.fragments.LearnedFragment;
import com.midavex.fragments.NewFragment;
import com.midavex.fragments.RememberedFragment;
import com.midavex.helper.WordDatabase;
import com.midavex.ieltsvocabulary.ieltspreparation.Global;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The four word tabs, run from the launcher on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class WordListsTest {

    /**
     * Set in setUp after a fresh launch, so each test starts with no word moved yet.
     */
    private MainActivity main;
    private TabLayout tabs;
    private ViewPager pager;
    private WordDatabase db;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
        main = AppDriver.launch().get();
        tabs = main.findViewById(R.id.tab_layout);
        pager = main.findViewById(R.id.view_pager);
        db = WordDatabase.getInstance(main);
    }

    private RecyclerView list(Class<? extends BaseFragment> page) {
        // Looks the list up through the fragment's own view, so the page must already be added
        // when this is called.
        return AppDriver.page(main, page).getView().findViewById(R.id.rvItems);
    }

    /** The words a list was built with (empty when it has no adapter). */
    private static List<String> words(RecyclerView list) {
        // Reads allWords from the adapter rather than from laid-out rows, so every entry counts,
        // not only those on screen.
        return list.getAdapter() == null ? new ArrayList<String>() : names(((WordAdapter) list.getAdapter()).allWords);
    }

    private static String shown(RecyclerView list, int position) {
        return ((TextView) AppDriver.row(list, position).findViewById(R.id.tvWord)).getText().toString();
    }

    private static List<String> names(List<Word> words) {
        List<String> names = new ArrayList<>();
        for (Word word : words) {
            names.add(word.getWord());
        }
        return names;
    }

    /** A tab tap, with time for the ad stand-in's callbacks to arrive. */
    private void tap(int tab) {
        tabs.getTabAt(tab).select();
        // 600 ms of looper time lets delayed posts run before the pager is checked.
        AppDriver.idleFor(600);
    }

    private void swipe(int page) {
        // A smooth scroll, given the same 600 ms to finish.
        pager.setCurrentItem(page, true);
        AppDriver.idleFor(600);
    }

    private void add(RecyclerView list, int position) {
        AppDriver.row(list, position).findViewById(R.id.iv_add).performClick();
        // idle lets the list refresh triggered by the tap run.
        AppDriver.idle();
    }

    @Test
    public void addMovesAWordThroughTheFourLists() {
        RecyclerView fresh = list(NewFragment.class);
        String word = shown(fresh, 0);
        add(fresh, 0);
        assertEquals("Word Learned!", ShadowToast.getTextOfLatestToast());
        assertFalse(words(list(NewFragment.class)).contains(word));

        tap(1);
        assertEquals(1, pager.getCurrentItem());
        // The moved word must be the only learned word.
        assertEquals(Collections.singletonList(word), words(list(LearnedFragment.class)));
        add(list(LearnedFragment.class), 0);
        assertEquals("Word Remembered!", ShadowToast.getTextOfLatestToast());
        assertTrue(words(list(LearnedFragment.class)).isEmpty());
        // An empty list shows the no-word label.
        assertEquals(View.VISIBLE, AppDriver.page(main, LearnedFragment.class).tvNoWord.getVisibility());

        tap(2);
        assertEquals(Collections.singletonList(word), words(list(RememberedFragment.class)));
        add(list(RememberedFragment.class), 0);
        assertEquals("Word Forgot!", ShadowToast.getTextOfLatestToast());

        tap(3);
        assertEquals(Collections.singletonList(word), words(list(ForgotFragment.class)));
        // From Forgot the word goes back to Remembered rather than on to another list.
        add(list(ForgotFragment.class), 0);
        assertEquals("Word Remembered!", ShadowToast.getTextOfLatestToast());
        assertTrue(words(list(ForgotFragment.class)).isEmpty());

        tap(2);
        assertEquals(Collections.singletonList(word), words(list(RememberedFragment.class)));
    }

    @Test
    public void everyWayOfSwitchingEndsOnTheChosenTabShowingTheDatabase() {
        // Moves one word to Learned before any tab has been selected.
        add(list(NewFragment.class), 0);
        swipe(1);   // before any tab selection stored a transaction
        assertEquals(names(db.getLearnedWords()), words(list(LearnedFragment.class)));
        assertEquals(1, words(list(LearnedFragment.class)).size());
        add(list(LearnedFragment.class), 0);

        tap(3);     // two pages away: the page is not added yet when it is shown
        assertEquals(3, pager.getCurrentItem());
        // Forgot has no words yet, so its page shows the empty label.
        assertEquals(View.VISIBLE, AppDriver.page(main, ForgotFragment.class).tvNoWord.getVisibility());

        swipe(2);   // the tap committed the stored transaction: the swipe must not reuse it
        assertEquals(2, pager.getCurrentItem());
        // The one word added from Learned is now the only remembered word.
        assertEquals(names(db.getRememberedWords()), words(list(RememberedFragment.class)));
        assertEquals(1, words(list(RememberedFragment.class)).size());

        // Four selections with no idling between them; only the last one, tab 1, may decide where
        // the pager ends, and the tab and page must agree.
        for (int tab : new int[]{3, 1, 0, 1}) {
            tabs.getTabAt(tab).select();
        }
        AppDriver.idleFor(600);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(names(db.getLearnedWords()), words(list(LearnedFragment.class)));
        assertEquals(View.VISIBLE, AppDriver.page(main, LearnedFragment.class).tvNoWord.getVisibility());
    }

    @Test
    public void aTapThatAsksForNoAdMovesThePagerAtOnce() {
        // Only pending work runs and no time passes, so the pager must already be on page 2.
        tabs.getTabAt(2).select();
        AppDriver.idle();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void searchFiltersTheNewListIgnoringCase() {
        SearchView search = main.findViewById(R.id.searchView);
        RecyclerView fresh = list(NewFragment.class);
        int all = fresh.getAdapter().getItemCount();

        // An upper-case query must match rows that contain the lower-case form, so matching
        // ignores case; it must also narrow the list without emptying it.
        search.setQuery("ABS", false);
        int found = fresh.getAdapter().getItemCount();
        assertTrue(found > 0 && found < all);
        for (int i = 0; i < found; i++) {
            assertTrue(shown(fresh, i).contains("abs"));
        }

        // Clearing the query restores the full list.
        search.setQuery("", false);
        assertEquals(all, fresh.getAdapter().getItemCount());

        // A query with no match leaves zero rows.
        search.setQuery("qqqq", false);
        assertEquals(0, fresh.getAdapter().getItemCount());
    }

    @Test
    public void rowOpensWordDetailsAndSpeakerSpeaksInEveryList() {
        // The same word is placed in each list in turn by setting its flags and saving it; tab 0
        // needs no tap because New is shown at launch.
        Word word = db.getUnlearnedWords().get(0);
        Class<?>[] pages = {NewFragment.class, LearnedFragment.class, RememberedFragment.class, ForgotFragment.class};
        for (int tab = 0; tab < pages.length; tab++) {
            // Exactly one flag is 1 for tabs 1 to 3 and none for tab 0, which puts the word in
            // New.
            word.setLearned(tab == 1 ? 1 : 0);
            word.setRemembered(tab == 2 ? 1 : 0);
            word.setForgot(tab == 3 ? 1 : 0);
            word.updateWord(main, word);
            if (tab > 0) {
                tap(tab);
            }
            RecyclerView list = list(pages[tab].asSubclass(BaseFragment.class));
            // The word's position in each list is not fixed, so it is looked up.
            int position = words(list).indexOf(word.getWord());

            assertEquals(word.getDefinition(), ((TextView) AppDriver.row(list, position).findViewById(R.id.tvMeaning)).getText().toString());
            // Tapping the row opens a details dialog carrying all four fields.
            AppDriver.row(list, position).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Word Details", shadowOf(dialog).getTitle());
            assertEquals(word.getWord(), ((TextView) dialog.findViewById(R.id.tvWord)).getText().toString());
            assertEquals(word.getDefinition(), ((TextView) dialog.findViewById(R.id.tvDefinition)).getText().toString());
            assertEquals(word.getSynonym(), ((TextView) dialog.findViewById(R.id.tvSynonym)).getText().toString());
            assertEquals(word.getAntonym(), ((TextView) dialog.findViewById(R.id.tvAntonym)).getText().toString());
            dialog.dismiss();

            // The speaker icon passes the word to the shared text-to-speech, which is read back
            // through its shadow.
            AppDriver.row(list, position).findViewById(R.id.iv_speak).performClick();
            assertEquals(word.getWord(), shadowOf(Global.textToSpeech).getLastSpokenText());
        }
    }
}
