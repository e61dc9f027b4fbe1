/*
 * Presents the currencies from LibraryAPI for selection. Rows are grouped under sticky letter
 * headers, and the fast scroller shows the same letter. Tapping a row stores the currency in the
 * shared temporary values and posts a pop event, which returns to the previous screen. Header
 * grouping uses mCategories, a per-row list of first letters built once in the constructor from
 * the list loaded with the empty query. getHeaderId maps each row's letter to the first index in
 * that list where the letter appears.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Currency;
import de.belvonia.zollapp.event.PopFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CurrencyAdapter extends RecyclerView.Adapter<CurrencyAdapter.ViewHolder> implements StickyHeaderAdapter<CurrencyAdapter.HeaderHolder>, SectionTitleProvider {

    private LayoutInflater mInflater;
    private List<Currency> currencyList;
    /**
     * One entry per currency in the initial list, in the same order: the first letter of each
     * title after umlaut replacement.
     */
    private List<String> mCategories;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mListItemLayout;
        TextView mListItemTitleTv;
        TextView mListItemSubtitleTv;
        ImageView mListItemLeftIconIv;
        LinearLayout mIconLeftContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListItemLayout = itemView.findViewById(R.id.list_item_layout);
            mListItemTitleTv = itemView.findViewById(R.id.list_item_title_tv);
            mListItemSubtitleTv = itemView.findViewById(R.id.list_item_subtitle_tv);
            mListItemLeftIconIv = itemView.findViewById(R.id.list_item_icon_left);
            mIconLeftContainer = itemView.findViewById(R.id.list_item_icon_left_container);
            mIconLeftContainer.setVisibility(View.GONE);
            mListItemSubtitleTv.setVisibility(View.GONE);
            mListItemLeftIconIv.setVisibility(View.GONE);
        }
    }

    public CurrencyAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        currencyList = LibraryAPI.getInstance().getAllCurrenciesFor("");
        mCategories = new ArrayList<>();
        // Must run after currencyList is loaded, because it reads that list to build the letters.
        makeCategories();
    }

    @Override
    public CurrencyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.list_item, parent, false);
        return new CurrencyAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Currency currency = currencyList.get(position);
        // The row reads as the currency title followed by its ISO code in parentheses.
        holder.mListItemTitleTv.setText(currency.getTitle() + " (" + currency.getIso3() + ")");
        PopFragmentEvent popFragmentEvent = new PopFragmentEvent();
        holder.mListItemLayout.setOnClickListener(v -> {
            // The selection reaches the previous screen only through the temporary values, read
            // after the pop.
            LibraryAPI.getInstance().getTemporaryValues().setCurrency(currency);
            EventBus.getDefault().post(popFragmentEvent);
        });
    }

    @Override
    public int getItemCount() {
        return currencyList.size();
    }

    /**
     * The list is replaced and redrawn, while mCategories keeps the letters it was built with in
     * the constructor.
     */
    public void updateDataSet(String query) {
        currencyList.clear();
        currencyList = LibraryAPI.getInstance().getAllCurrenciesFor(query);
        notifyDataSetChanged();
    }

    @Override
    public CurrencyAdapter.HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_header, parent, false);
        return new CurrencyAdapter.HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(CurrencyAdapter.HeaderHolder viewholder, int position) {
        // Headers show the same letter that the fast scroller shows for that position.
        viewholder.headerTitleTv.setText(getSectionTitle(position));
    }

    @Override
    public long getHeaderId(int position) {
        // All rows with the same letter get one id, so the sticky header decoration draws a header
        // only where the letter changes. For example, with letters A, A, B, a "B" row gets id 2. A
        // letter not found in mCategories gives -1.
        return getIndexFor(getSectionTitle(position));
    }

    @Override
    public String getSectionTitle(int position) {
        return StringManipulationHelper.replaceGermanUmlauts(String.valueOf(currencyList.get(position).getTitle().charAt(0)));
    }

    private void makeCategories() {
        for (Currency currency: currencyList) {
            String categoryFirstLetter = StringManipulationHelper.replaceGermanUmlauts(String.valueOf(currency.getTitle().charAt(0)));
            mCategories.add(categoryFirstLetter);
        }
    }

    /**
     * Compares without regard to case and returns the first matching index, so each letter maps to
     * one stable id.
     */
    private int getIndexFor(String title) {
        for (int i = 0; i < mCategories.size(); i++) {
            String category = mCategories.get(i);
            if (category.equalsIgnoreCase(title)) return i;
        }
        return -1;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView headerTitleTv;

        HeaderHolder(final View itemView) {
            super(itemView);
            headerTitleTv = itemView.findViewById(R.id.section_header_title_tv);
        }
    }
}
