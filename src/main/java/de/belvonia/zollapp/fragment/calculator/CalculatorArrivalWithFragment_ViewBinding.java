/*
 * Binds CalculatorArrivalWithFragment's fields and continue click for ButterKnife. The constructor
 * stores the progress bar, both item layouts and both markers in the fragment's fields, and routes
 * continue_btn clicks to onNextButtonClick. unbind nulls these fields and removes the continue
 * listener through the stored view. Because target is cleared on the first call, a second unbind
 * throws IllegalStateException.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class CalculatorArrivalWithFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what the double-unbind guard checks.
   */
  private CalculatorArrivalWithFragment target;

  /**
   * Kept only so unbind can detach the continue button's listener.
   */
  private View view7f090065;

  public CalculatorArrivalWithFragment_ViewBinding(final CalculatorArrivalWithFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the inflated
    // layout or has the wrong type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.arrivalWithItem0 = Utils.findRequiredViewAsType(source, R.id.arrival_with_item_0, "field 'arrivalWithItem0'", RelativeLayout.class);
    target.arrivalWithItem1 = Utils.findRequiredViewAsType(source, R.id.arrival_with_item_1, "field 'arrivalWithItem1'", RelativeLayout.class);
    target.marker0 = Utils.findRequiredView(source, R.id.marker_0, "field 'marker0'");
    target.marker1 = Utils.findRequiredView(source, R.id.marker_1, "field 'marker1'");
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onNextButtonClick'");
    view7f090065 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onNextButtonClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CalculatorArrivalWithFragment target = this.target;
    // Prevents a second unbind from dereferencing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.arrivalWithItem0 = null;
    target.arrivalWithItem1 = null;
    target.marker0 = null;
    target.marker1 = null;

    // Clearing the listener releases the anonymous class that still refers to the fragment.
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
