/*
 * Connects ProductAttentionFragment's six annotated fields to their views: the constructor looks
 * each one up by id in the inflated root and assigns it, and unbind sets them all back to null.
 * findRequiredViewAsType fails when an id is missing from the layout or the view has another type.
 * A binding can be unbound only once, because the first call clears its target.
 */
package de.belvonia.zollapp.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

public class ProductAttentionFragment_ViewBinding implements Unbinder {
  private ProductAttentionFragment target;

  public ProductAttentionFragment_ViewBinding(ProductAttentionFragment target, View source) {
    this.target = target;

    target.productTitleHeader = Utils.findRequiredViewAsType(source, R.id.product_title_header, "field 'productTitleHeader'", CustomFontTextView.class);
    target.detailAttentionContainer = Utils.findRequiredViewAsType(source, R.id.detail_attention_container, "field 'detailAttentionContainer'", RelativeLayout.class);
    target.detailAttentionTextView = Utils.findRequiredViewAsType(source, R.id.detail_attention_text, "field 'detailAttentionTextView'", TextView.class);
    target.productDetailTextView = Utils.findRequiredViewAsType(source, R.id.product_detail_tv, "field 'productDetailTextView'", TextView.class);
    target.dutyRateValue = Utils.findRequiredViewAsType(source, R.id.duty_rate_value, "field 'dutyRateValue'", TextView.class);
    target.importTax = Utils.findRequiredViewAsType(source, R.id.import_tax_value, "field 'importTax'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductAttentionFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy so it is not
    // kept alive after the view is destroyed.
    target.productTitleHeader = null;
    target.detailAttentionContainer = null;
    target.detailAttentionTextView = null;
    target.productDetailTextView = null;
    target.dutyRateValue = null;
    target.importTax = null;
  }
}
