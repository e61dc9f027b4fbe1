/*
 * Extends the base class's binder for the inherited fields with this subclass's own. The
 * constructor calls super first to bind the inherited views, then binds the progress bar and wires
 * continue_btn to nextButtonClick. unbind clears its own field and listener and then calls
 * super.unbind to release the inherited bindings.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.CountrySelectIntroFragment_ViewBinding;

public class CalculatorArrivalFromFragment_ViewBinding extends CountrySelectIntroFragment_ViewBinding {
  private CalculatorArrivalFromFragment target;

  /**
   * Kept so unbind can clear the continue button's listener.
   */
  private View view7f090065;

  public CalculatorArrivalFromFragment_ViewBinding(final CalculatorArrivalFromFragment target,
      View source) {
    // The base binder runs first, so inherited fields are set before this constructor adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'nextButtonClick'");
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    CalculatorArrivalFromFragment target = this.target;
    // This binder keeps its own target, so a double unbind throws here before the base class is
    // reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;

    // The base bindings are released last, after this class's own field and listener.
    super.unbind();
  }
}
