/*
 * Butter Knife binding for ImportProductDetailFragment. The constructor finds
 * R.id.product_detail_list as an ExpandableListView and assigns it to mListView, and unbind clears
 * it. A repeated unbind throws IllegalStateException.
 */
package de.belvonia.zollapp.fragment.import_products;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class ImportProductDetailFragment_ViewBinding implements Unbinder {
  private ImportProductDetailFragment target;

  public ImportProductDetailFragment_ViewBinding(ImportProductDetailFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.product_detail_list, "field 'mListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    ImportProductDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
