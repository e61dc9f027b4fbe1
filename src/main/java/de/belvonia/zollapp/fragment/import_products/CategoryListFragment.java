/*
 * Shows the categories in a RecyclerView with a fast-scroll bar beside it, both bound by Butter
 * Knife in onCreateView. The adapter is created fresh with each view. onShouldUpdateUIEvent, an
 * EventBus subscriber that runs on the main thread, reloads that adapter whenever a
 * ShouldUpdateUIEvent is posted.
 */
package de.belvonia.zollapp.fragment.import_products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.futuremind.recyclerviewfastscroll.FastScroller;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.CategoryAdapter;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;
import de.belvonia.zollapp.fragment.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Second page of ProductSelectionFragment: the categories; a tap opens the products of the category.
 */
public class CategoryListFragment extends BaseFragment {

    @BindView(R.id.list_recycler)
    RecyclerView mRecyclerView;

    @BindView(R.id.list_fastscroll)
    FastScroller mFastScroller;

    private CategoryAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As a pager page it keeps the menu of ProductSelectionFragment instead of clearing it.
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the view is built, like the other event-driven fragments here; the flag is a
        // BaseFragment field.
        hasEventListener = true;
        View rootView = inflater.inflate(R.layout.fragment_import_list, container, false);
        ButterKnife.bind(this, rootView);

        // Recreated with every new view, so nothing loaded into an earlier view's adapter carries
        // over.
        mAdapter = new CategoryAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Attached last, once the list already has its layout manager and adapter.
        mFastScroller.setRecyclerView(mRecyclerView);

        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShouldUpdateUIEvent(ShouldUpdateUIEvent event) {
        // Always calls updateDataSet with an empty string; the event carries no data.
        mAdapter.updateDataSet("");
    }
}
