/*
 * Shows the currency list with sticky section headers and a fast scroller, and filters it as the
 * user types in the toolbar search. Search text arrives as a SearchCurrencyEvent on the main
 * thread and is handed straight to the adapter, which updates its data set from it.
 */
package de.belvonia.zollapp.fragment.calculator;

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
import de.belvonia.zollapp.adapter.CurrencyAdapter;
import de.belvonia.zollapp.event.SearchCurrencyEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalculatorSelectCurrencyFragment extends BaseFragment {
    RecyclerView.LayoutManager mLayoutManager;
    CurrencyAdapter mAdapter;

    @BindView(R.id.currency_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.fastscroll_currency)
    FastScroller mFastScroller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        setOptionsMenuType(Constants.OptionsMenuType.SEARCH);
        setSearchViewType(Constants.SearchViewType.CURRENCY_SELECTION);

        navigationActivity.setToolbarTitle(getString(R.string.calc_select_currancy_title));

        View view = inflater.inflate(R.layout.fragment_calculator_select_currency, container, false);

        ButterKnife.bind(this, view);

        // The adapter is created before the recycler is configured because setAdapter and
        // StickyHeaderDecoration both take it; the decoration reads its headers from this same
        // adapter.
        mLayoutManager = new LinearLayoutManager(navigationActivity);
        mAdapter = new CurrencyAdapter(getContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(mAdapter));

        // onSearchTextChange receives events only while this fragment is registered with EventBus.
        hasEventListener = true;

        // The fast scroller is attached last, once the recycler already has its layout manager and
        // adapter.
        mFastScroller.setRecyclerView(recyclerView);

        return view;
    }

    /**
     * MAIN delivery keeps the adapter update on the UI thread; mAdapter is set in onCreateView, so
     * events are expected only once the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTextChange(SearchCurrencyEvent searchCurrencyEvent) {
        mAdapter.updateDataSet(searchCurrencyEvent.getSearchText());
    }

}
