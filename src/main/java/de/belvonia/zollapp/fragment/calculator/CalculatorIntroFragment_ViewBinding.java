/*
 * Attaches the two buttons of CalculatorIntroFragment's view to its click handlers, and removes
 * them again. The constructor finds each view by id through Utils.findRequiredView and keeps it in
 * a field. It then sets a DebouncingOnClickListener that forwards the click to the fragment.
 * unbind removes both listeners and drops the view and fragment references.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class CalculatorIntroFragment_ViewBinding implements Unbinder {
  private CalculatorIntroFragment target;

  private View guidedCalculatorView;

  private View unguidedCalculatorView;

  public CalculatorIntroFragment_ViewBinding(final CalculatorIntroFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the handler method and is used in the error if the view id is
    // not in the layout.
    view = Utils.findRequiredView(source, R.id.guided_calculator, "method 'guidedCalculatorClick'");
    guidedCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guidedCalculatorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.unguided_calculator, "method 'unguidedCalculatorClick'");
    unguidedCalculatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unguidedCalculatorClick();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled on the first call, so a second unbind throws instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    guidedCalculatorView.setOnClickListener(null);
    guidedCalculatorView = null;
    unguidedCalculatorView.setOnClickListener(null);
    unguidedCalculatorView = null;
  }
}
