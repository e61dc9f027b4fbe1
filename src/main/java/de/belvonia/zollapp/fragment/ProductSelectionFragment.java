package de.belvonia.zollapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ImportGoodsFragmentPagerAdapter;
import de.belvonia.zollapp.api.LibraryAPI;

/**
 * Manages and controls a ViewPager that shows the product selection tabs.
 */
public class ProductSelectionFragment extends BaseFragment {

    @BindView(R.id.select_product_tablayout)
    TabLayout mTabLayout;

    @BindView(R.id.select_product_viewpager)
    ViewPager mViewPager;

    private ImportGoodsFragmentPagerAdapter mAdapter;

    boolean isTabView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handle the search view
        setHasOptionsMenu(true);
        setupToolbar(0);

        View rootView = inflater.inflate(R.layout.fragment_select_product_with_tab, container, false);
        ButterKnife.bind(this, rootView);

        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        mAdapter = new ImportGoodsFragmentPagerAdapter(getContext(), getChildFragmentManager());

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page switch rebuilds the options menu for the newly selected page.
                setupToolbar(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        setupTabLayout();
        // Sets the menu for the first page, since the pager does not call onPageSelected for its
        // initial page.
        setupToolbar(0);

        return rootView;
    }

    /**
     * Setup optionsMenu items for the given ViewPager position
     */
    private void setupToolbar(int position) {
        navigationActivity.setToolbarTitle(getString(R.string.import_products_title));

        // Only the first page gets the search field. Every other page shows just hint and update.
        if (position == 0) {
            //search tab
            setOptionsMenuType(Constants.OptionsMenuType.HINT_SEARCH_UPDATE);
            setSearchViewType(Constants.SearchViewType.PRODUCT_SELECTION);
        } else {
            setOptionsMenuType(Constants.OptionsMenuType.HINT_UPDATE);
        }

        // Set on every call, whatever the position.
        LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.PRODUCT_SELECTION);
    }

    /**
     * Setup the tablayout and viewpager.
     * This method checks if the current tab is ViewStack.IMPORT_PRODUCTS
     */
    private void setupTabLayout() {
        Constants.ViewStack currentTab = navigationActivity.getCurrentTab();


            // The tabs show only inside the IMPORT_PRODUCTS tab. Anywhere else they are hidden and
            // the pager shows its first page, the product list.
            isTabView = currentTab == Constants.ViewStack.IMPORT_PRODUCTS;
            if (!isTabView) {
                mTabLayout.setVisibility(View.GONE);
                mViewPager.setAdapter(mAdapter);
                return;
            }

            // display Tabs
            mTabLayout.setVisibility(View.VISIBLE);

            // 1. Setting the view pager before adding tabs
            mViewPager.setAdapter(mAdapter);

            // 2. Create tabs using TabLayout and ViewPager
            mTabLayout.setupWithViewPager(mViewPager);
    }
}
