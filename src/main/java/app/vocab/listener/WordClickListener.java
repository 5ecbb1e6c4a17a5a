/*
 * Receives a word row's position and word, and which action was tapped.
 */
package app.vocab.listener;

import app.vocab.model.Word;

public interface WordClickListener {
    void onWordAction(int position, Word word, boolean isSpeak, boolean moreDetails);

}
