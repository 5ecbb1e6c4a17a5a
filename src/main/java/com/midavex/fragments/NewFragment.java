/*
 * Shows the words not yet learned, with a search box that filters them. When the database returns
 * no such words, the bundled data.json is read into jsonData. LoadWordsTask then parses it in the
 * background, inserts each entry and appends it to words, then builds the adapter on the main
 * thread. Row actions speak a word, show its details, or mark it learned and rebuild the fragment.
 * Search filtering does nothing until an adapter exists.
 */
package com.midavex.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.vocab.adapter.WordAdapter;
import app.vocab.listener.WordClickListener;
import app.vocab.listener.ItemActionListener;
import app.vocab.model.Word;

import com.midavex.helper.DialogHelper;
import com.midavex.helper.WordDatabase;
import com.midavex.ieltsvocabulary.AppUtils;
import com.midavex.ieltsvocabulary.ieltspreparation.Global;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewFragment extends BaseFragment implements WordClickListener, View.OnClickListener, ItemActionListener, SearchView.OnQueryTextListener {

    @BindView(R.id.rvItems)
    public RecyclerView rvItems;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    WordAdapter adapter;
    /**
     * Filled by loadJsonFromAssets before the task starts; the task reads this field, so it must
     * be set first.
     */
    String jsonData = "";
    /**
     * Shared with LoadWordsTask, which appends to it; setupViews replaces it with the database
     * result.
     */
    List<Word> words = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        mSearchView.setOnQueryTextListener(this);
        // Clicks on the search view expand it; see onClick.
        mSearchView.setOnClickListener(this);

        words = WordDatabase.getInstance(context).getUnlearnedWords();
        if (words.size() == 0) {
            // The asset is read on the calling thread; only parsing and inserting run in the task.
            jsonData = loadJsonFromAssets();
            // No arguments are passed; doInBackground works from the jsonData and words fields.
            new LoadWordsTask().execute();
        } else {
            rvItems.setVisibility(View.VISIBLE);
            // Same adapter setup as onPostExecute, with this fragment as the click listener.
            adapter = new WordAdapter(context, words, getActivity(), this, true, 0);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvItems.setLayoutManager(layoutManager);
            rvItems.setAdapter(adapter);
        }
    }

    @Override
    protected void initContext(Bundle savedInstanceState) {
        context = getActivity();
    }

    @Override
    public void onWordAction(int position, Word word, boolean isSpeak, boolean isDetail) {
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
            // Marks the word learned and clears the other two flags before saving.
            word.setLearned(1);
            word.setRemembered(0);
            word.setForgot(0);
            word.updateWord(context, word);

            AppUtils.showToast(context, "Word Learned!");
            // Rebuilds through a new transaction from the activity's fragment manager.
            AppUtils.refreshFragment(this, getActivity().getSupportFragmentManager().beginTransaction());
        }
    }

    @Override
    public void onPrimaryAction() {

    }

    @Override
    public void onSecondaryAction() {

    }

    @Override
    public void onTertiaryAction() {

    }

    // Async Loading: parses the bundled JSON and stores every word in the database
    private class LoadWordsTask extends AsyncTask<String, String, String> implements WordClickListener {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Parses every element. getString throws on a missing key, and the catch sits outside the
         * loop, so one bad element ends the loop. For example, if element 5 lacks antonyms,
         * elements 0 to 4 stay inserted and listed and the rest are skipped.
         */
        protected String doInBackground(final String... args) {

            try {
                JSONArray jsonArray = new JSONArray(jsonData);
                int i;
                for (i = 0; i < jsonArray.length(); ++i) {
                    Log.e("Position", String.valueOf(i));
                    JSONObject obj = jsonArray.getJSONObject(i);
                    String word = obj.getString("word");
                    String meaning = obj.getString("definition");
                    String synonyms = obj.getString("synonyms");
                    String antonyms = obj.getString("antonyms");
                    // The word is inserted first, so the one listed on screen carries its row id.
                    int id = (int) new Word().insertWord(context, new Word(-1, word, meaning, synonyms, antonyms, 0, 0, 0));
                    // The insert result is cast to int and reused as the listed word's id, with
                    // all three flags at 0.
                    words.add(new Word(id, word, meaning, synonyms, antonyms, 0, 0, 0));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is unused; onPostExecute checks words instead.
            return null;
        }

        @Override
        protected void onPostExecute(String params) {
            super.onPostExecute(params);

            // Runs on the main thread once parsing ends. Until this builds the adapter, search
            // text has nothing to filter. Clicks go to the fragment, as on later starts.
            if (words != null && words.size() > 0) {
                rvItems.setVisibility(View.VISIBLE);
                adapter = new WordAdapter(context, words, getActivity(), NewFragment.this, true, 0);
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rvItems.setLayoutManager(layoutManager);
                rvItems.setAdapter(adapter);
            }
        }

        /**
         * Speaks the word on a speak action and otherwise inserts it into the database.
         */
        @Override
        public void onWordAction(int position, Word word, boolean isSpeak, boolean isDetail) {
            if (isSpeak) {
                Global.speak(word.getWord());
            } else {
                word.insertWord(context, word);
            }
        }
    }

    /**
     * Reads the whole data.json asset into one buffer sized by available() and decodes it as
     * UTF-8; returns null on an IOException.
     */
    public String loadJsonFromAssets() {
        String json = null;
        try {

            InputStream is = context.getAssets().open("data.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    @Override
    public void onClick(View view) {
        // Opens the search field when any part of the view is tapped.
        mSearchView.onActionViewExpanded();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView default.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The adapter is only created once the words are loaded
        if (adapter != null) {
            adapter.filter(newText);
        }
        // Returning true reports the change as handled.
        return true;
    }
}
