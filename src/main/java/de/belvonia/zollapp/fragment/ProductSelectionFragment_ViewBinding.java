/*
 * Assigns ProductSelectionFragment's tab layout and view pager from the inflated root by id, and
 * sets both fields back to null on unbind. Unbinding a second time throws IllegalStateException,
 * because the first call clears target.
 */
package de.belvonia.zollapp.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.belvonia.zollapp.R;

public class ProductSelectionFragment_ViewBinding implements Unbinder {
  private ProductSelectionFragment target;

  public ProductSelectionFragment_ViewBinding(ProductSelectionFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.select_product_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.select_product_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProductSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
