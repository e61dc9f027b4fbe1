/*
 * Lists FAQ entries in a vertical RecyclerView backed by FAQAdapter and sets the FAQ toolbar
 * title. The adapter is built with no arguments, so this fragment passes it no data and the
 * entries come from FAQAdapter itself. Unlike the other screens here, it does not call
 * setOptionsMenuType.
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

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.FAQAdapter;
import de.belvonia.zollapp.fragment.BaseFragment;

public class ZollAndAppFAQFragment extends BaseFragment {
    @BindView(R.id.faq_recycler_view)
    RecyclerView mRecyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, rootView);

        // use a linear layout manager
        mRecyclerView.setHasFixedSize(true);
        // LinearLayoutManager defaults to vertical orientation, giving one FAQ entry per row. The
        // fixed-size flag set above tells RecyclerView that changes to the adapter do not resize
        // the list itself.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        FAQAdapter faqAdapter = new FAQAdapter();

        // The layout manager is attached before the adapter, so the list can lay out items as soon
        // as it has data.
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(faqAdapter);

        navigationActivity.setToolbarTitle(
                getString(R.string.zoll_faq_title)
        );

        return rootView;
    }


}
