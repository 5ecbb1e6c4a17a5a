/*
 * Callbacks for a review's start, each next step and its end.
 */
package app.vocab.listener;

public interface ReviewListener {

    void onReviewStart();

    void onReviewNext();

    void onReviewEnd();
}
