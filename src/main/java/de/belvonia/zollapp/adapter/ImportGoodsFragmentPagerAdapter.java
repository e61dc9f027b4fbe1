/*
 * Supplies a view pager with three tabs, for products, product categories and special
 * restrictions. Each tab's fragment instance is created once in the constructor and returned for
 * its position. The titles come from string resources in the same order as getItem.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.fragment.import_products.CategoryListFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductListFragment;
import de.belvonia.zollapp.fragment.import_products.SpecialRestrictionListFragment;

public class ImportGoodsFragmentPagerAdapter extends FragmentPagerAdapter {

    private ImportProductListFragment importProductListFragment;
    private CategoryListFragment categoryListFragment;
    private SpecialRestrictionListFragment specialRestrictionListFragment;
    private String[] tabTitles;
    /**
     * Must match both the number of titles and the cases handled in getItem.
     */
    private final int TAB_COUNT = 3;

    public ImportGoodsFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        Resources resources = context.getResources();
        tabTitles = new String[]{resources.getString(R.string.products),
                resources.getString(R.string.products_category), resources.getString(R.string.special_restriction)};

        importProductListFragment = new ImportProductListFragment();
        categoryListFragment = new CategoryListFragment();
        specialRestrictionListFragment = new SpecialRestrictionListFragment();
    }

    @Override
    public BaseFragment getItem(int position) {
        switch (position) {
            case 0:
                return importProductListFragment;
            case 1:
                return categoryListFragment;
            case 2:
                return specialRestrictionListFragment;
            default:
                // Any position outside 0 to 2 falls back to the product list fragment.
                return importProductListFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Only positions 0 to 2 are valid here, because the titles array has exactly three
        // entries.
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return TAB_COUNT;
    }
}
