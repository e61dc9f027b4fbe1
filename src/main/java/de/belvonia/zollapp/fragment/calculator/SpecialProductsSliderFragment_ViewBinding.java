/*
 * Connects a SpecialProductsSliderFragment to its layout. The constructor finds the slider
 * recycler and the title text view by id and assigns them to the fragment's fields. It routes
 * debounced clicks on the accept button to onAcceptClick. unbind clears target first, so a second
 * call throws, and then nulls the fields and removes the click listener.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class SpecialProductsSliderFragment_ViewBinding implements Unbinder {
  private SpecialProductsSliderFragment target;

  private View view7f090006;

  public SpecialProductsSliderFragment_ViewBinding(
      final SpecialProductsSliderFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.slider_recycler, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accept_btn, "method 'onAcceptClick'");
    view7f090006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAcceptClick();
      }
    });
  }

  @Override
  public void unbind() {
    SpecialProductsSliderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleTv = null;

    // The listener holds the fragment, so removing it drops the button's reference to that
    // fragment.
    view7f090006.setOnClickListener(null);
    view7f090006 = null;
  }
}
