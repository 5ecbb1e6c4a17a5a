/*
 * Binds the two views LearnedFragment needs. The constructor looks up each required view by id in
 * the source layout and stores it in the fragment field. unbind nulls those fields and drops the
 * target.
 */
package com.midavex.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midavex.ieltsvocabulary.ieltspreparation.R;

public class LearnedFragment_ViewBinding implements Unbinder {
  private LearnedFragment target;

  public LearnedFragment_ViewBinding(LearnedFragment target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
    target.tvNoWord = Utils.findRequiredViewAsType(source, R.id.tvNoWord, "field 'tvNoWord'", TextView.class);
  }

  @Override
  public void unbind() {
    LearnedFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.tvNoWord = null;
  }
}
