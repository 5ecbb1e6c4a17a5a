/*
 * Lists the words stored as remembered, or shows an empty notice when there are none. The list is
 * fetched in initContext, which the base runs before setupViews, so setupViews only reads the
 * words field. A row action speaks the word, opens a details dialog, or marks it forgotten and
 * rebuilds the fragment. The page also refreshes whenever it becomes visible.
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

public class RememberedFragment extends BaseFragment implements WordClickListener, ItemActionListener {

    List<Word> words;
    @BindView(R.id.rvItems)
    public RecyclerView rvItems;
    @BindView(R.id.tvNoWord)
    public TextView tvNoWord;
    WordAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.remembered_fragment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        // words is already loaded by initContext at this point; a null or empty result shows the
        // notice instead.
        if (words != null && words.size() > 0) {
            tvNoWord.setVisibility(View.GONE);
            rvItems.setVisibility(View.VISIBLE);
            // The last adapter argument is 2 here; the other lists pass 0, 1 and 3.
            adapter = new WordAdapter(context, words, getActivity(), this, true, 2);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvItems.setLayoutManager(layoutManager);
            rvItems.setAdapter(adapter);
        } else {
            // rvItems keeps its layout visibility; only the notice is made visible.
            tvNoWord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initContext(Bundle savedInstanceState) {
        context = getActivity();
        // Empties the list from a previous view before the field is replaced with a fresh query
        // result.
        if (words != null) {
            words.clear();
        }
        words = WordDatabase.getInstance(context).getRememberedWords();
    }

    /**
     * Handles a click callback from the word list.
     */
    @Override
    public void onWordAction(int position, Word word, boolean isSpeak, boolean isDetail) {
        // Speak is checked first, so it wins when both flags are set.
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
            // Clears remembered and sets forgot, so after saving the word counts only as
            // forgotten.
            word.setRemembered(0);
            word.setForgot(1);
            word.setLearned(0);
            word.updateWord(context, word);

            AppUtils.showToast(context, "Word Forgot!");
            // Rebuilds through a new transaction from the activity's fragment manager.
            AppUtils.refreshFragment(this, getActivity().getSupportFragmentManager().beginTransaction());

        }
    }

    /**
     * The item action callbacks do nothing here.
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

    /**
     * The refresh uses the shared AppUtils.tabTransaction rather than a new transaction.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Runs only when the page becomes visible.
            AppUtils.refreshFragment(this, AppUtils.tabTransaction);
        }
    }
}
