/*
 * Binds QuizActivity's fourteen view fields from a root view in the constructor and nulls them in
 * unbind, following the ButterKnife Unbinder contract.
 */
package com.midavex.ieltsvocabulary;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.midavex.ieltsvocabulary.ieltspreparation.R;

public class QuizActivity_ViewBinding implements Unbinder {
  private QuizActivity target;

  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    // target is kept so unbind can later null the same activity's fields.
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or the view is not of the given class,
    // naming the quoted field in its message, so the quiz layout must contain every one of these
    // ids.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // The four option views are bound one by one; QuizActivity fills them from options indexes 0
    // to 3 and reads their text back as the answer.
    target.tvOption1 = Utils.findRequiredViewAsType(source, R.id.tvOption1, "field 'tvOption1'", TextView.class);
    target.tvOption2 = Utils.findRequiredViewAsType(source, R.id.tvOption2, "field 'tvOption2'", TextView.class);
    target.tvOption3 = Utils.findRequiredViewAsType(source, R.id.tvOption3, "field 'tvOption3'", TextView.class);
    target.tvOption4 = Utils.findRequiredViewAsType(source, R.id.tvOption4, "field 'tvOption4'", TextView.class);
    target.tvCorrectCount = Utils.findRequiredViewAsType(source, R.id.tvCorrectCount, "field 'tvCorrectCount'", TextView.class);
    target.tvWrongCount = Utils.findRequiredViewAsType(source, R.id.tvWrongCount, "field 'tvWrongCount'", TextView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.llNothing, "field 'llNothing'", LinearLayout.class);
    target.btNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'btNext'", Button.class);
    // The ad view must exist in the quiz layout as well; QuizActivity hands it to AdManager.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    QuizActivity target = this.target;
    // Calling unbind twice throws, since target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views; any use of them afterwards
    // would hit null.
    target.mToolbar = null;
    target.tvWord = null;
    target.tvCount = null;
    target.tvOption1 = null;
    target.tvOption2 = null;
    target.tvOption3 = null;
    target.tvOption4 = null;
    target.tvCorrectCount = null;
    target.tvWrongCount = null;
    target.llResult = null;
    target.llMain = null;
    target.llNothing = null;
    target.btNext = null;
    target.mAdView = null;
  }
}
