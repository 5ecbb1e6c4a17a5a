/*
 * Runs a multiple-choice quiz over the remembered words from getRandomRememberedWords: each word
 * is shown with four definitions, one correct and three drawn from the unlearned words, and right
 * and wrong answers are counted. readIntent loads the list, and initialize shows the first
 * question or, with no words, the empty panel. The four option views only record a choice in
 * selectedAnswer; the Next button scores it through checkAnswer and advances currentIndex until
 * the result panel shows.
 */
package com.midavex.ieltsvocabulary;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vocab.model.Word;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.midavex.helper.AdManager;
import com.midavex.helper.WordDatabase;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuizActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tvWord)
    TextView tvWord;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvOption1)
    TextView tvOption1;
    @BindView(R.id.tvOption2)
    TextView tvOption2;
    @BindView(R.id.tvOption3)
    TextView tvOption3;
    @BindView(R.id.tvOption4)
    TextView tvOption4;
    @BindView(R.id.tvCorrectCount)
    TextView tvCorrectCount;
    @BindView(R.id.tvWrongCount)
    TextView tvWrongCount;
    @BindView(R.id.llResult)
    LinearLayout llResult;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llNothing)
    LinearLayout llNothing;
    @BindView(R.id.btNext)
    Button btNext;

    /**
     * Definitions for the current question, rebuilt by showOptions to exactly four before the
     * option views are filled.
     */
    List<String> options = new ArrayList<String>();
    List<Word> words;
    /**
     * Definition of the asked word; answers are checked by string equality against it.
     */
    String correctAnswer = "";
    /**
     * Text of the picked option, or empty when nothing is picked; onClick treats the empty string
     * as no selection.
     */
    String selectedAnswer = "";
    int totalCount = 0;
    int currentIndex = 0;
    /**
     * Index in words of the asked word, set by showQuestion; -1 before the first question.
     */
    int correctIndex = -1;
    int correctCount = 0;
    int wrongCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quiz;
    }

    @Override
    protected void readIntent(Bundle extras) {
        appContext = this;
        // tvCount is written here, so the views must already be bound when this hook runs.
        // Example: 10 words gives 1 / 10.
        words = WordDatabase.getInstance(appContext).getRandomRememberedWords();
        totalCount = words.size();
        tvCount.setText((currentIndex + 1) + " / " + totalCount);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        if (mToolbar != null) {
            //Setting ActionBar
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("Quiz");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        btNext.setOnClickListener(this);

        // With no remembered words no question is built, so showQuestion and showOptions never
        // index an empty list.
        if (totalCount > 0) {
            showQuestion(currentIndex);
            showOptions();
        } else {
            llMain.setVisibility(View.GONE);
            llResult.setVisibility(View.GONE);
            llNothing.setVisibility(View.VISIBLE);
        }

        // Each option click stores that option's text and marks it with bg_options_off while
        // resetting the other three; a later click simply replaces the choice.
        tvOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAnswer = tvOption1.getText().toString();
                tvOption1.setBackgroundResource(R.drawable.bg_options_off);
                tvOption2.setBackgroundResource(R.drawable.bg_options);
                tvOption3.setBackgroundResource(R.drawable.bg_options);
                tvOption4.setBackgroundResource(R.drawable.bg_options);
            }
        });
        tvOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAnswer = tvOption2.getText().toString();
                tvOption1.setBackgroundResource(R.drawable.bg_options);
                tvOption2.setBackgroundResource(R.drawable.bg_options_off);
                tvOption3.setBackgroundResource(R.drawable.bg_options);
                tvOption4.setBackgroundResource(R.drawable.bg_options);
            }
        });
        tvOption3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAnswer = tvOption3.getText().toString();
                tvOption1.setBackgroundResource(R.drawable.bg_options);
                tvOption2.setBackgroundResource(R.drawable.bg_options);
                tvOption3.setBackgroundResource(R.drawable.bg_options_off);
                tvOption4.setBackgroundResource(R.drawable.bg_options);
            }
        });
        tvOption4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAnswer = tvOption4.getText().toString();
                tvOption1.setBackgroundResource(R.drawable.bg_options);
                tvOption2.setBackgroundResource(R.drawable.bg_options);
                tvOption3.setBackgroundResource(R.drawable.bg_options);
                tvOption4.setBackgroundResource(R.drawable.bg_options_off);
            }
        });

        adHelper = new AdManager(appContext, mAdView);
    }

    /**
     * Resets all option backgrounds so the previous question's selection mark does not carry over.
     */
    private void showQuestion(int index) {
        correctIndex = index;
        tvWord.setText(words.get(correctIndex).getWord() + " ?");
        correctAnswer = words.get(correctIndex).getDefinition();
        tvOption1.setBackgroundResource(R.drawable.bg_options);
        tvOption2.setBackgroundResource(R.drawable.bg_options);
        tvOption3.setBackgroundResource(R.drawable.bg_options);
        tvOption4.setBackgroundResource(R.drawable.bg_options);
    }

    /**
     * Builds the four choices: three distinct distractor definitions from the unlearned words plus
     * the correct one, then shuffles them.
     */
    private void showOptions() {
        options.clear();
        int[] indices = new int[4];
        // This local list shadows the quiz's words field; every distractor draw and removal below
        // uses it.
        List<Word> words = WordDatabase.getInstance(appContext).getUnlearnedWords();
        for (int i = 0; i <= 2; i++) {
            // The list always holds the remembered word being asked, so it is never empty.
            indices[i] = new Random().nextInt(words.size());
            // A draw that repeats an option or the correct definition is dropped from the list and
            // drawn again, until one word is left.
            if (words.size() > 1 && (options.contains(words.get(indices[i]).getDefinition())
                    || words.get(indices[i]).getDefinition().equals(correctAnswer))) {
                words.remove(indices[i]);
                // Stepping i back repeats this slot, so the loop always adds exactly three
                // distractors. Example: a five-word list whose draw matches correctAnswer drops to
                // four words and draws again for the same slot.
                i--;
                continue;
            }
            options.add(words.get(indices[i]).getDefinition());
        }
        indices[3] = correctIndex;
        options.add(correctAnswer);

        // Shuffling is needed because the correct definition was appended last and would otherwise
        // always be the fourth option.
        Collections.shuffle(options);

        tvOption1.setText(options.get(0));
        tvOption2.setText(options.get(1));
        tvOption3.setText(options.get(2));
        tvOption4.setText(options.get(3));
    }

    public void checkAnswer() {
        // Comparison is on definition text, so a distractor with the same text as the correct one
        // also counts as correct; the draw loop excludes such text while more than one word
        // remains.
        if (selectedAnswer.equals(correctAnswer)) {
            correctCount++;
        } else {
            wrongCount++;
        }

        // Clearing the selection forces a fresh pick for the next question before Next is
        // accepted.
        selectedAnswer = "";
    }

    @Override
    public void onClick(View v) {
        // Empty selectedAnswer means nothing was picked, so the click only shows a prompt.
        if (!selectedAnswer.equals("")) {
            checkAnswer();
            currentIndex++;
            // Example with 3 words: the third Next makes currentIndex 3, which is not below 3, so
            // the score panel replaces the question and Next is hidden.
            if (currentIndex < totalCount) {
                tvCount.setText((currentIndex + 1) + " / " + totalCount);
                showQuestion(currentIndex);
                showOptions();
            } else {
                AppUtils.showToast(appContext, "Quiz Finished");
                tvCorrectCount.setText(String.valueOf(correctCount));
                tvWrongCount.setText(String.valueOf(wrongCount));
                llResult.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                btNext.setVisibility(View.GONE);
            }
        } else {
            AppUtils.showToast(appContext, "Please Select an Option");
        }
    }
}
