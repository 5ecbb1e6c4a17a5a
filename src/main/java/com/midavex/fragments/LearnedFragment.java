/*
 * Lists the words stored as learned, or shows an empty notice when there are none. The list is
 * read from the word database each time the view is built. A row action speaks the word, opens a
 * details dialog, or sets the remembered flag, clears learned and forgot, and rebuilds the
 * fragment.
 */
package com.midavex.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.vocab.adapter.WordAdapter;
import app.vocab.listener.ItemActionListener;
import app.vocab.listener.WordClickListener;
import app.vocab.model.Word;

import com.midavex.helper.DialogHelper;
import com.midavex.helper.WordDatabase;
import com.midavex.ieltsvocabulary.AppUtils;
import com.midavex.ieltsvocabulary.ieltspreparation.Global;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.List;

public class LearnedFragment extends BaseFragment implements WordClickListener, ItemActionListener {

    List<Word> words;

    @BindView(R.id.rvItems)
    public RecyclerView rvItems;

    @BindView(R.id.tvNoWord)
    public TextView tvNoWord;
    WordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.learned_fragment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // Runs after initContext in the base order, so context is already set for the database
        // lookup.
        words = WordDatabase.getInstance(context).getLearnedWords();
        if (words != null && words.size() > 0) {
            tvNoWord.setVisibility(View.GONE);
            rvItems.setVisibility(View.VISIBLE);
            // The last adapter argument is 1 here; the other lists pass 0, 2 and 3.
            adapter = new WordAdapter(context, words, getActivity(), this, true, 1);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvItems.setLayoutManager(layoutManager);
            rvItems.setAdapter(adapter);
        } else {
            tvNoWord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initContext(Bundle savedInstanceState) {
        context = getActivity();
    }

    /**
     * Handles a click callback from the word list.
     */
    @Override
    public void onWordAction(int position, Word word, boolean isSpeak, boolean isDetail) {
        // Speak is tested before detail, so it takes priority when both are true.
        if (isSpeak) {
            Global.speak(word.getWord());
        } else if (isDetail) {
            DialogHelper dhHelper = new DialogHelper(getActivity(), this);
            View view = getLayoutInflater().inflate(R.layout.activity_dialog, null);
            TextView tvTitle = view.findViewById(R.id.tvWord);
            TextView tvDef = view.findViewById(R.id.tvDefinition);
            TextView tvSyno = view.findViewById(R.id.tvSynonym);
            TextView tvAntonym = view.findViewById(R.id.tvAntonym);

            tvTitle.setText(word.getWord());
            tvDef.setText(word.getDefinition());
            tvSyno.setText(word.getSynonym());
            tvAntonym.setText(word.getAntonym());

            dhHelper.showViewDialog(view, "Word Details");
        } else {
            // Leaves remembered as the only flag set, then persists the change through updateWord.
            word.setRemembered(1);
            word.setForgot(0);
            word.setLearned(0);
            word.updateWord(context, word);

            AppUtils.showToast(context, "Word Remembered!");
            // Uses a new transaction from the activity's fragment manager, not the shared tab
            // transaction.
            AppUtils.refreshFragment(this, getActivity().getSupportFragmentManager().beginTransaction());

        }
    }

    /**
     * Each time the page becomes visible, the fragment is refreshed with the shared
     * AppUtils.tabTransaction.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AppUtils.refreshFragment(this, AppUtils.tabTransaction);
        }
    }

    /**
     * These item action callbacks do nothing; row clicks arrive through onWordAction.
     */
    @Override
    public void onPrimaryAction() {
    }

    @Override
    public void onSecondaryAction() {
    }

    @Override
    public void onTertiaryAction() {
    }
}
