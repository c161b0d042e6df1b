/*
 * Binds the seven view fields of CostDialogFragment by resource id and clears them again on
 * unbind. bind looks each view up in source, casts it to the field's type and returns an unbinder
 * holding the target. unbind may run only once, and it nulls every field so the fragment drops its
 * view references.
 */
package com.evsato.lio.ui.cost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.evsato.lio.R;

public class CostDialogFragment$$ViewBinder<T extends CostDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field in that error.
    target.seekBar = finder.castView((View) finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'");
    target.seekBarValue = finder.castView((View) finder.findRequiredView(source, R.id.seek_bar_value, "field 'seekBarValue'"), R.id.seek_bar_value, "field 'seekBarValue'");
    target.negativeButton = finder.castView((View) finder.findRequiredView(source, R.id.negative_button, "field 'negativeButton'"), R.id.negative_button, "field 'negativeButton'");
    target.positiveButton = finder.castView((View) finder.findRequiredView(source, R.id.positive_button, "field 'positiveButton'"), R.id.positive_button, "field 'positiveButton'");
    target.costTitle = finder.castView((View) finder.findRequiredView(source, R.id.cost_title, "field 'costTitle'"), R.id.cost_title, "field 'costTitle'");
    target.recommendationTextView = finder.castView((View) finder.findRequiredView(source, R.id.recommendation_text, "field 'recommendationTextView'"), R.id.recommendation_text, "field 'recommendationTextView'");
    target.subtitleTextView = finder.castView((View) finder.findRequiredView(source, R.id.subtitle_text, "field 'subtitleTextView'"), R.id.subtitle_text, "field 'subtitleTextView'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CostDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.seekBar = null;
      target.seekBarValue = null;
      target.negativeButton = null;
      target.positiveButton = null;
      target.costTitle = null;
      target.recommendationTextView = null;
      target.subtitleTextView = null;
    }
  }
}
