/*
 * Binds a list of Word items to RecyclerView rows that show the word and its definition, with a
 * speak button and an action icon chosen by mode. The displayed list is the caller's own list,
 * while allWords keeps a copy of its starting contents. filter rebuilds the displayed list from
 * that copy and refreshes the view. Taps on a row, its action icon or its speak button each reach
 * the WordClickListener with flags that tell the three apart.
 */
package app.vocab.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vocab.listener.WordClickListener;
import app.vocab.model.Word;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WordAdapter extends RecyclerView.Adapter<WordAdapter.WordViewHolder> {

    private Context context;
    private WordClickListener listener;
    /**
     * Filled only in the constructor here, so filter always searches the words given at
     * construction.
     */
    public ArrayList<Word> allWords = new ArrayList<>();
    List<Word> words;
    /**
     * Chooses the action icon: 0 shows learn, 2 shows forgot, and any other value shows remember.
     */
    int mode = 0;

    public WordAdapter(Context context, List<Word> words, Activity activity, WordClickListener listener, boolean fromLearning, int mode) {
        // Held by reference, so filter's clear and refill change the caller's list as well.
        this.words = words;
        this.mode = mode;
        this.context = context;
        this.listener = listener;
        this.allWords.addAll(words);
    }

    @Override
    public WordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.city_item, parent, false);
        return new WordViewHolder(view);
    }

    /**
     * Matches case-insensitively as a substring in the default locale; for example "Ab" becomes
     * "ab" and keeps "cabin" and "Abate". An empty query restores every word from allWords.
     * Returns how many words remain shown.
     */
    public int filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        words.clear();
        if (charText.length() == 0) {
            words.addAll(allWords);
        } else {
            for (Word word : allWords) {
                if (word.getWord().toLowerCase(Locale.getDefault()).contains(charText)) {
                    words.add(word);
                }
            }
        }
        // A full refresh is needed because any number of rows may have been added or removed.
        notifyDataSetChanged();
        return words.size();
    }

    @Override
    public void onBindViewHolder(WordViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final Word word = words.get(position);
        holder.wordView.setText(word.getWord());
        holder.meaningView.setText(word.getDefinition());

        if (mode == 0) {    // learn
            holder.addButton.setImageResource(R.drawable.ic_learn);
        } else if (mode != 2) { // remember
            holder.addButton.setImageResource(R.drawable.ic_remember);
        } else { // forgot
            holder.addButton.setImageResource(R.drawable.ic_forgot);
        }

        // The action icon reports isSpeak false and moreDetails false, the speak button reports
        // true and false, and the row itself reports false and true. When no listener is set, taps
        // do nothing.
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWordAction(position, word, false, false);
                }
            }
        });
        holder.speakButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWordAction(position, word, true, false);
                }
            }
        });

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWordAction(position, word, false, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * Looks up the row's views once per inflated city_item layout, so binding does no lookups.
     */
    class WordViewHolder extends RecyclerView.ViewHolder {

        TextView wordView, meaningView;
        ImageView speakButton;
        ImageView addButton;
        LinearLayout itemLayout;

        WordViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.llItem);
            wordView = itemView.findViewById(R.id.tvWord);
            meaningView = itemView.findViewById(R.id.tvMeaning);
            speakButton = itemView.findViewById(R.id.iv_speak);
            addButton = itemView.findViewById(R.id.iv_add);
        }
    }
}
