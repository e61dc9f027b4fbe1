/*
 * Connects the three tappable containers of the start screen layout to MainFragment's click
 * methods and later detaches them. The constructor looks up each container, keeps it in a field
 * and installs a debouncing listener that forwards to the matching method; unbind clears the
 * target, removes every listener, and may run only once.
 */
package de.belvonia.zollapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View calculatorContainerView;

  private View importProductsContainerView;

  private View zollAndAppContainerView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id; the quoted text names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.calculator_container, "method 'openCalculatorClick'");
    calculatorContainerView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap starts
    // only one NavigationActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openCalculatorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_products_container, "method 'openImportGoodsClick'");
    importProductsContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openImportGoodsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoll_and_app_container, "method 'openZollAndAppClick'");
    zollAndAppContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openZollAndAppClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    calculatorContainerView.setOnClickListener(null);
    calculatorContainerView = null;
    importProductsContainerView.setOnClickListener(null);
    importProductsContainerView = null;
    zollAndAppContainerView.setOnClickListener(null);
    zollAndAppContainerView = null;
  }
}
