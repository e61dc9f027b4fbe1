/*
 * Lists the FAQ questions from LibraryAPI, showing one question per row. Tapping a row stores that
 * FAQ in the shared temporary values, then posts an event that opens the FAQ detail fragment,
 * which reads the FAQ from there.
 */
package de.belvonia.zollapp.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Faq;
import de.belvonia.zollapp.event.PushFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.ViewHolder> {

    /**
     * The empty initial list is replaced by the constructor with whatever LibraryAPI returns.
     */
    private List<Faq> mDataSet = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mRootLayout;
        ImageView iconLeftImageView;
        TextView mListItemTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRootLayout = itemView.findViewById(R.id.root_layout);
            iconLeftImageView = itemView.findViewById(R.id.list_item_icon_left);
            mListItemTextView = itemView.findViewById(R.id.list_item_title_tv);
            // The layout's left icon is hidden, so rows show only the question text.
            iconLeftImageView.setVisibility(View.GONE);
        }
    }

    public FAQAdapter() {
        mDataSet = LibraryAPI.getInstance().getFaqs();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public FAQAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_zoll_app, parent, false);
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Faq faq = mDataSet.get(position);
        holder.mListItemTextView.setText(faq.getQuestion());
        holder.mRootLayout.setOnClickListener(v -> {
            // The FAQ must be stored before the event is posted, because the detail screen reads
            // it from the temporary values.
            LibraryAPI.getInstance().getTemporaryValues().setFaq(faq);
            PushFragmentEvent pushFragmentEvent = new PushFragmentEvent(Constants.FragmentName.ZOLL_UND_APP_FAQ_DETAIL);
            EventBus.getDefault().post(pushFragmentEvent);
        });

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }
}
