/*
 * Lists countries in a recycler view with sticky section headers and a fast scroller. onCreateView
 * binds the views, sets up the toolbar and search menu for country selection, and then builds the
 * adapter. The two @Subscribe handlers run on the main thread: one filters the adapter by each
 * search event's text, and the other reloads its data on an update event.
 */
package de.belvonia.zollapp.fragment;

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
import de.belvonia.zollapp.adapter.SelectCountryAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.SearchCountryEvent;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment to pick a country from a searchable list.
 */
public class SelectCountryFragment extends BaseFragment {

    @BindView(R.id.select_country_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.fastscroll)
    FastScroller mFastScroller;

    private SelectCountryAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_select_country, container, false);
        ButterKnife.bind(this, rootView);
        hasEventListener = true;

        setupToolbar();
        setupRecyclerView();

        return rootView;
    }

    /**
     * Init the toolbar with the options menu items
     */
    private void setupToolbar() {
        navigationActivity.setToolbarTitle(getString(R.string.select_country_title));

        setHasOptionsMenu(true);
        setOptionsMenuType(Constants.OptionsMenuType.HINT_SEARCH_UPDATE);
        setSearchViewType(Constants.SearchViewType.COUNTRY_SELECTION);

        LibraryAPI api = LibraryAPI.getInstance();

        // setup webview content type (product calculator & import products)
        Constants.ViewStack currentTabIndex = api.getTemporaryValues().getCurrentTabIndex();
        // Only the IMPORT_PRODUCTS and CALCULATOR tabs change the web view content type; any other
        // tab leaves the previously set type in place.
        switch (currentTabIndex) {
            case IMPORT_PRODUCTS:
                api.setWebViewContentType(Constants.WebViewContentType.COUNTRY_SELECTION);
                break;
            case CALCULATOR:
                api.setWebViewContentType(Constants.WebViewContentType.CALC_COUNTRY_SELECTION);
                break;
        }

    }

    /**
     * Init the recyclerview layout
     */
    private void setupRecyclerView() {
        mAdapter = new SelectCountryAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Returns false so the touch is not consumed: scrolling and item clicks still work, while
        // every touch on the list hides the keyboard.
        mRecyclerView.setOnTouchListener((v, event) -> {
            navigationActivity.hideKeyboard();
            return false;
        });
        // The adapter doubles as the header source for StickyHeaderDecoration, which keeps the
        // section header of the top visible item pinned.
        mRecyclerView.addItemDecoration(new StickyHeaderDecoration(mAdapter));
        // Attaching the recycler lets dragging the fast scroller's handle move through this list.
        mFastScroller.setRecyclerView(mRecyclerView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTextChange(SearchCountryEvent event) {
        // Each search event passes its text straight to the adapter, which decides how entries are
        // matched.
        mAdapter.filter(event.getSearchText());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdateUIEvent(ShouldUpdateUIEvent event) {

        // The null check covers an update event that arrives before setupRecyclerView has created
        // the adapter.
        if(mAdapter != null)
                    mAdapter.updateDataSet();
    }

}
