/*
 * Binds the age selection fragment's progress bar, three selectable rows and their three markers,
 * and routes the continue button to onNextButtonClick. The row click listeners are not set here;
 * the fragment attaches them itself in onStart. As a result, the only listener unbind has to
 * remove is the continue button's.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class CalculatorSelectAgeFragment_ViewBinding implements Unbinder {
  private CalculatorSelectAgeFragment target;

  /**
   * Kept only so unbind can detach the continue button's listener.
   */
  private View continueButtonView;

  public CalculatorSelectAgeFragment_ViewBinding(final CalculatorSelectAgeFragment target,
      View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.selectAgeItem0 = Utils.findRequiredViewAsType(source, R.id.select_age_item_0, "field 'selectAgeItem0'", RelativeLayout.class);
    target.selectAgeItem1 = Utils.findRequiredViewAsType(source, R.id.select_age_item_1, "field 'selectAgeItem1'", RelativeLayout.class);
    target.selectAgeItem2 = Utils.findRequiredViewAsType(source, R.id.select_age_item_2, "field 'selectAgeItem2'", RelativeLayout.class);
    target.marker0 = Utils.findRequiredView(source, R.id.marker_0, "field 'marker0'");
    target.marker1 = Utils.findRequiredView(source, R.id.marker_1, "field 'marker1'");
    target.marker2 = Utils.findRequiredView(source, R.id.marker_2, "field 'marker2'");
    // No field receives the continue button; a missing id throws with a message naming
    // onNextButtonClick.
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onNextButtonClick'");
    continueButtonView = view;
    // The debouncing listener drops a rapid second tap, so one press posts a single navigation
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CalculatorSelectAgeFragment target = this.target;
    // A second unbind fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.selectAgeItem0 = null;
    target.selectAgeItem1 = null;
    target.selectAgeItem2 = null;
    target.marker0 = null;
    target.marker1 = null;
    target.marker2 = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
