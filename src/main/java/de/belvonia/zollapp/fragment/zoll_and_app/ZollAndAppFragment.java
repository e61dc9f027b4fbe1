/*
 * Shows the section's main list as a vertical RecyclerView filled by ZollAndAppAdapter, which
 * receives the fragment's context. It also hides the options menu and sets the section toolbar
 * title. The setup order is: bind, fixed size, layout manager, adapter.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ZollAndAppAdapter;
import de.belvonia.zollapp.fragment.BaseFragment;

public class ZollAndAppFragment extends BaseFragment {

    @BindView(R.id.zoll_and_app_recycler_view)
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zoll_and_app, container, false);
        ButterKnife.bind(this, rootView);
        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        // Unlike FAQAdapter, this adapter takes the context at construction. getContext() is used
        // here while getActivity() is used for the layout manager.
        ZollAndAppAdapter zollAndAppAdapter = new ZollAndAppAdapter(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(zollAndAppAdapter);
        // The menu type and toolbar title are set after the list is ready, on every view creation,
        // so returning to this screen restores them.
        setOptionsMenuType(Constants.OptionsMenuType.NONE);
        navigationActivity.setToolbarTitle(
                getString(R.string.zoll_title)
        );
        return rootView;
    }
}
