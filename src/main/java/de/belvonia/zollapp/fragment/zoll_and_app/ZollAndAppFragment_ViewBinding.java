/*
 * Binds ZollAndAppFragment's RecyclerView field to zoll_and_app_recycler_view when constructed and
 * nulls it on unbind.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class ZollAndAppFragment_ViewBinding implements Unbinder {
  private ZollAndAppFragment target;

  @UiThread
  public ZollAndAppFragment_ViewBinding(ZollAndAppFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.zoll_and_app_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ZollAndAppFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of silently nulling the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mRecyclerView = null;
  }
}
