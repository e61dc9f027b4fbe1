/*
 * Assigns the RecyclerView and FastScroller of SpecialRestrictionListFragment from the layout on
 * construction, and nulls both on unbind.
 */
package de.belvonia.zollapp.fragment.import_products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import de.belvonia.zollapp.R;

public class SpecialRestrictionListFragment_ViewBinding implements Unbinder {
  private SpecialRestrictionListFragment target;

  public SpecialRestrictionListFragment_ViewBinding(SpecialRestrictionListFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws here, naming the field it was meant for.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, R.id.list_fastscroll, "field 'mFastScroller'", FastScroller.class);
  }

  @Override
  public void unbind() {
    SpecialRestrictionListFragment target = this.target;
    // Because the target is cleared before the fields are, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFastScroller = null;
  }
}
