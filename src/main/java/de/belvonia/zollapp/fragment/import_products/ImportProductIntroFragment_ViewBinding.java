/*
 * Adds the continue button to the country-select bindings that the superclass makes for
 * ImportProductIntroFragment. Its clicks call nextButtonClick, and unbind releases this class's
 * part before the parent's.
 */
package de.belvonia.zollapp.fragment.import_products;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.CountrySelectIntroFragment_ViewBinding;

/**
 * The parent binding binds the inherited fields. This class adds the continue button.
 */
public class ImportProductIntroFragment_ViewBinding extends CountrySelectIntroFragment_ViewBinding {
  private ImportProductIntroFragment target;

  private View continueBtn;

  public ImportProductIntroFragment_ViewBinding(final ImportProductIntroFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout has no continue_btn, and names nextButtonClick in its
    // error message.
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'nextButtonClick'");
    continueBtn = view;
    // The debouncing listener drops a second tap that arrives before its first click has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before the superclass is reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    continueBtn.setOnClickListener(null);
    continueBtn = null;

    super.unbind();
  }
}
