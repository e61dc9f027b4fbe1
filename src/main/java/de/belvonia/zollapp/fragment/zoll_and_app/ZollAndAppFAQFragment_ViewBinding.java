/*
 * Binds ZollAndAppFAQFragment's single RecyclerView field to the faq_recycler_view id and nulls it
 * again on unbind. A second unbind call is refused.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class ZollAndAppFAQFragment_ViewBinding implements Unbinder {
  private ZollAndAppFAQFragment target;

  @UiThread
  public ZollAndAppFAQFragment_ViewBinding(ZollAndAppFAQFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no view with this id or that view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZollAndAppFAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mRecyclerView = null;
  }
}
