/*
 * Binds the currency list's RecyclerView and FastScroller into the fragment's fields and clears
 * them on unbind. No click handlers are wired, so unbind only has fields to null.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import de.belvonia.zollapp.R;

public class CalculatorSelectCurrencyFragment_ViewBinding implements Unbinder {
  private CalculatorSelectCurrencyFragment target;

  public CalculatorSelectCurrencyFragment_ViewBinding(CalculatorSelectCurrencyFragment target,
      View source) {
    this.target = target;

    // Both lookups are required; a missing id or a wrong view class throws an
    // IllegalStateException naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.currency_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll_currency, "field 'mFastScroller'", FastScroller.class);
  }

  @Override
  public void unbind() {
    CalculatorSelectCurrencyFragment target = this.target;
    // A second unbind fails fast because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mFastScroller = null;
  }
}
