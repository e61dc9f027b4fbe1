/*
 * Assigns SelectCountryFragment's recycler view and fast scroller from the inflated root by id and
 * clears both on unbind. A missing id or a wrong view type makes the lookup fail. Unbinding twice
 * throws IllegalStateException, because target is cleared on the first call.
 */
package de.belvonia.zollapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import de.belvonia.zollapp.R;

public class SelectCountryFragment_ViewBinding implements Unbinder {
  private SelectCountryFragment target;

  public SelectCountryFragment_ViewBinding(SelectCountryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_country_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'mFastScroller'", FastScroller.class);
  }

  @Override
  public void unbind() {
    SelectCountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFastScroller = null;
  }
}
