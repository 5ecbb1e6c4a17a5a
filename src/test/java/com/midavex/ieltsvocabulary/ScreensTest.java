/*
 * Tests the quiz, the about screen and the dialog activity. The quiz tests launch the app so that
 * data.json fills the database, set word flags directly through updateWord, and then build
 * QuizActivity, which reads those flags when it is set up. Its questions and options are then
 * matched by their text.
 */
package com.midavex.ieltsvocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.vocab.model.Word;

import com.midavex.helper.WordDatabase;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The quiz, the about screen and the dialog activity. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The fill expected on a picked option's background; every unpicked option must have a
     * different one.
     */
    private static final int PICKED = 0xFFFFC107;

    @Before
    public void setUp() throws Exception {
        AppDriver.reset();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int colour(View option) {
        // getDefaultColor reads the colour the option's fill shows in its default state.
        return ((GradientDrawable) option.getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void quizAsksEveryRememberedWordAndCountsTheAnswers() throws Exception {
        MainActivity main = AppDriver.launch().get();
        // Three words are marked remembered and saved before the quiz is built, so the quiz has
        // exactly three questions, hence the n / 3 counter.
        List<Word> remembered = WordDatabase.getInstance(main).getUnlearnedWords().subList(0, 3);
        List<String> asked = new ArrayList<>();
        for (Word word : remembered) {
            word.setRemembered(1);
            word.updateWord(main, word);
        }
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        View screen = quiz.getWindow().getDecorView();
        int[] options = {R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4};

        for (int question = 0; question < 3; question++) {
            assertEquals((question + 1) + " / 3", text(screen, R.id.tvCount));
            Word word = null;
            // Question order is not fixed, so each prompt, shown as the word followed by " ?", is
            // matched back to its word.
            for (Word candidate : remembered) {
                if (text(screen, R.id.tvWord).equals(candidate.getWord() + " ?")) {
                    word = candidate;
                }
            }
            assertNotNull(text(screen, R.id.tvWord), word);
            asked.add(word.getWord());
            // Next with no option chosen must be refused with a toast, and the counter must stay
            // at 1 / 3.
            if (question == 0) {
                quiz.btNext.performClick();
                assertEquals("Please Select an Option", ShadowToast.getTextOfLatestToast());
                assertEquals("1 / 3", text(screen, R.id.tvCount));
            }
            // The first answer is right, the others wrong.
            int pick = 0;
            // On question 0 the loop stops at the option equal to the definition; on later
            // questions it stops at the first option that differs, so the answers go right, wrong,
            // wrong.
            while (text(screen, options[pick]).equals(word.getDefinition()) != (question == 0)) {
                pick++;
            }
            View option = screen.findViewById(options[pick]);
            option.performClick();
            for (int id : options) {
                // Only the picked option shows the picked fill.
                assertEquals(id == options[pick], colour(screen.findViewById(id)) == PICKED);
            }
            quiz.btNext.performClick();
        }

        // Three distinct words asked means no word was repeated.
        assertEquals(3, new HashSet<>(asked).size());
        assertEquals("Quiz Finished", ShadowToast.getTextOfLatestToast());
        // One right answer and two wrong ones.
        assertEquals("1", text(screen, R.id.tvCorrectCount));
        assertEquals("2", text(screen, R.id.tvWrongCount));
        assertEquals(View.VISIBLE, quiz.llResult.getVisibility());
        assertEquals(View.GONE, quiz.btNext.getVisibility());
    }

    @Test
    public void quizDrawsItsOptionsFromTheFewWordsLeftUnlearned() throws Exception {
        MainActivity main = AppDriver.launch().get();
        List<Word> unlearned = WordDatabase.getInstance(main).getUnlearnedWords();
        List<String> left = new ArrayList<>();
        for (Word word : unlearned) {
            // left.size() is read before the word is added, so the first four words stay
            // unlearned, the very first is also remembered, and every other word becomes learned.
            word.setLearned(left.size() < 4 ? 0 : 1);
            word.setRemembered(left.isEmpty() ? 1 : 0);
            word.updateWord(main, word);
            if (left.size() < 4) {
                left.add(word.getDefinition());
            }
        }
        View screen = Robolectric.buildActivity(QuizActivity.class).setup().get().getWindow().getDecorView();
        // Only the first word is remembered, so it is the one asked, and all four options must
        // come from the four unlearned definitions.
        assertEquals(unlearned.get(0).getWord() + " ?", text(screen, R.id.tvWord));
        for (int id : new int[]{R.id.tvOption1, R.id.tvOption2, R.id.tvOption3, R.id.tvOption4}) {
            assertTrue(left.contains(text(screen, id)));
        }
    }

    @Test
    public void quizWithoutRememberedWordsShowsNothingToAsk() {
        // Built without launching, so no word has been marked remembered.
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class).setup().get();
        assertEquals(View.VISIBLE, quiz.llNothing.getVisibility());
        assertEquals(View.GONE, quiz.llMain.getVisibility());
    }

    @Test
    public void aboutShowsItsTitleAndTheBackArrowLeaves() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals("About", toolbar.getTitle());
        // The up arrow is an ImageButton child of the toolbar; clicking it should finish the
        // activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(about.isFinishing());
    }

    @Test
    public void dialogActivityShowsTheWordDetailsLayout() {
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        for (int id : new int[]{R.id.tvWord, R.id.tvDefinition, R.id.tvSynonym, R.id.tvAntonym}) {
            assertTrue(dialog.findViewById(id).isShown());
        }
    }
}
