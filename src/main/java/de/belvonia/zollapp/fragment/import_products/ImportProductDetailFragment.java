/*
 * Lists the products of the category held in the shared TemporaryValues, preferring the special
 * category when one is set. The products appear in an ExpandableListView whose groups come from
 * ProductDetailExpandableAdapter. If TemporaryValues also holds a product, that product's group is
 * expanded and scrolled to. On ShouldUpdateUIEvent the fragment only redraws the adapter's rows;
 * it does not re-read the category or product.
 */
package de.belvonia.zollapp.fragment.import_products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ProductDetailExpandableAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.api.TemporaryValues;
import de.belvonia.zollapp.domain.Category;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The products of the chosen category (or special restriction), each expandable to its
 * descriptions, duty rate and import VAT. A product chosen from the product list is shown expanded.
 */
public class ImportProductDetailFragment extends BaseFragment {

    @BindView(R.id.product_detail_list)
    ExpandableListView mListView;

    private ProductDetailExpandableAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabIdentifier = Constants.ViewStack.IMPORT_PRODUCTS;
        hasEventListener = true;
        setOptionsMenuType(Constants.OptionsMenuType.ATTENTION);

        TemporaryValues temporaryValues = LibraryAPI.getInstance().getTemporaryValues();
        // A non-null special category wins: with both set, the toolbar shows the special
        // category's title.
        Category category = temporaryValues.getSpecialCategory() != null
                ? temporaryValues.getSpecialCategory() : temporaryValues.getCategory();
        // With neither set, the title is replaced by an empty string rather than keeping the
        // previous screen's text.
        navigationActivity.setToolbarTitle(category != null ? category.getTitle() : "");

        View rootView = inflater.inflate(R.layout.fragment_import_product_detail, container, false);
        ButterKnife.bind(this, rootView);

        mAdapter = new ProductDetailExpandableAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        Product product = temporaryValues.getProduct();
        if (product != null) {
            // The position comes from the adapter, so the adapter has to be on the list before
            // expandGroup; setSelectedGroup then scrolls that group into view.
            int position = mAdapter.getGroupPositionFor(product);
            mListView.expandGroup(position);
            mListView.setSelectedGroup(position);
        }

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdateUIEvent(ShouldUpdateUIEvent event) {
        mAdapter.notifyDataSetChanged();
    }
}
