/*
 * Connects a SpecialProductsOverviewFragment to its inflated layout. The constructor looks up the
 * recycler, the progress bar and the notification box by id and stores them in the fragment's
 * fields. It also wires the continue button to onNextClick through a debouncing click listener.
 * unbind nulls those fields and removes the listener, and it can run only once per binding.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;

public class SpecialProductsOverviewFragment_ViewBinding implements Unbinder {
  private SpecialProductsOverviewFragment target;

  private View view7f090065;

  public SpecialProductsOverviewFragment_ViewBinding(final SpecialProductsOverviewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.special_products_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.notificationBox = Utils.findRequiredViewAsType(source, R.id.default_notification, "field 'notificationBox'", NotificationBoxWidget.class);
    view = Utils.findRequiredView(source, R.id.continue_btn, "method 'onNextClick'");
    view7f090065 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not run
    // onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialProductsOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.notificationBox = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
