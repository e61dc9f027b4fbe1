package de.belvonia.zollapp.fragment.import_products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ProductAdapter;
import de.belvonia.zollapp.event.SearchProductEvent;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Searchable product list. On the import tab it is the first page of ProductSelectionFragment; on
 * the calculator tab it stands alone and picks the product of an article (calculator mode).
 */
public class ImportProductListFragment extends BaseFragment {

    @BindView(R.id.list_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.list_fastscroll)
    FastScroller mFastScroller;

    private ProductAdapter mAdapter;
    private boolean isCalculatorMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCalculatorMode = navigationActivity.getCurrentTab() == Constants.ViewStack.CALCULATOR;
        // As a pager page it keeps the menu of ProductSelectionFragment instead of clearing it.
        setHasOptionsMenu(isCalculatorMode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        hasEventListener = true;
        if (isCalculatorMode) {
            setOptionsMenuType(Constants.OptionsMenuType.SEARCH);
            setSearchViewType(Constants.SearchViewType.PRODUCT_SELECTION);
            navigationActivity.setToolbarTitle(getString(R.string.select_product));
        }

        View rootView = inflater.inflate(R.layout.fragment_import_list, container, false);
        ButterKnife.bind(this, rootView);

        mAdapter = new ProductAdapter(getActivity());
        mAdapter.setCalculatorMode(isCalculatorMode);
        // The adapter's list is loaded before the RecyclerView first asks for its size.
        mAdapter.updateDataSet();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration(mAdapter));
        mFastScroller.setRecyclerView(mRecyclerView);

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTextChange(SearchProductEvent event) {
        mAdapter.setSearchString(event.getSearchText());
        mAdapter.updateDataSet();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdateUIEvent(ShouldUpdateUIEvent event) {
        mAdapter.updateDataSet();
    }
}
