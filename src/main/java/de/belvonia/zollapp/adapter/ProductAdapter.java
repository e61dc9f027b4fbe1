/*
 * Shows products as RecyclerView rows with sticky letter headers and fast-scroll section titles.
 * The rows come from LibraryAPI through updateDataSet (search text plus calculator mode) or
 * through filterSpecialProducts. Header ids are looked up in mCategories, which is always built
 * from the full product list, so a letter keeps the same id however the rows are filtered. Inside
 * a NavigationActivity, tapping a row stores the product in the shared temporary values and posts
 * an event that opens the product detail screen.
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

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.domain.ProductDao;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.helper.AnalyticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> implements StickyHeaderAdapter<ProductAdapter.HeaderHolder>, SectionTitleProvider {

    /**
     * Only passed on to getProductList in updateDataSet, so changing it has no effect until that
     * method runs again.
     */
    private boolean isCalculatorMode = false;
    /**
     * Rows currently shown; updateDataSet and filterSpecialProducts replace the whole list rather
     * than editing it.
     */
    private List<Product> productList;
    /**
     * Holds one first-letter entry per product of the full list, in that list's order, so letters
     * repeat; only getIndexFor reads it.
     */
    private List<String> mCategories;
    private ProductDao productDao;
    private LayoutInflater mInflater;
    /**
     * Serves both as the query in updateDataSet and as the switch that decides whether searches
     * and result taps go to analytics.
     */
    private String searchString;
    private Context mContext;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Product product = productList.get(position);
        final String name = product.getTitle();

        holder.mListItemTitleTv.setText(name);

        // Rows get a click handler only inside a NavigationActivity; anywhere else they show the
        // title but ignore taps.
        if (mContext instanceof NavigationActivity) {
            holder.mListItemLayout.setOnClickListener(view -> {

                PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.IMPORT_PRODUCT_DETAIL);

                // A result tap is tracked only for a non-empty search, together with the number of
                // rows shown at that moment.
                if (productList != null && searchString != null && !searchString.isEmpty()) {
                    AnalyticsHelper.INSTANCE.trackSearch("productSearchResult", "Suchergebnis", searchString, productList.size());
                }

                // The product is put into the temporary values before the event is posted, so it
                // is already in place when the detail screen is pushed.
                LibraryAPI.getInstance().getTemporaryValues().setProduct(product);
                EventBus.getDefault().post(event);
            });

        }
    }

    @Override
    public int getItemCount() {

        return productList.size();
    }

    public ProductAdapter(Context context) {

        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.productDao = LibraryAPI.getInstance().getProductDao();
    }

    public void setCalculatorMode(boolean value) {
        this.isCalculatorMode = value;
    }


    /**
     * Only stores the text; the rows change on the next updateDataSet call.
     */
    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public void filterSpecialProducts() {
        // Ignores the search string and calculator mode and shows what getAllProductsFor(3L)
        // returns.
        productList = LibraryAPI.getInstance().getAllProductsFor(3L);
        // The header ids need the categories, also when no updateDataSet has built them yet.
        makeCategories();
        notifyDataSetChanged();
    }

    public void updateDataSet() {

        productList = LibraryAPI.getInstance().getProductList(searchString, isCalculatorMode);
        makeCategories();

        // This records the search itself under "productSearch", while a row tap records
        // "productSearchResult".
        if (productList != null && searchString != null && !searchString.isEmpty()) {
            AnalyticsHelper.INSTANCE.trackSearch("productSearch", "Suchbegriff", searchString, productList.size());
        }

        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mListItemLayout;
        TextView mListItemTitleTv;
        TextView mListItemSubtitleTv;
        LinearLayout mIconLeftContainer;
        ImageView mListItemLeftIconIv;


        public ViewHolder(View v) {
            super(v);
            mListItemLayout = v.findViewById(R.id.list_item_layout);
            mListItemTitleTv = v.findViewById(R.id.list_item_title_tv);
            mListItemSubtitleTv = v.findViewById(R.id.list_item_subtitle_tv);
            mIconLeftContainer = v.findViewById(R.id.list_item_icon_left_container);
            mListItemLeftIconIv = v.findViewById(R.id.list_item_icon_left);


            // The subtitle and both icon views are hidden once, when the holder is created.
            // onBindViewHolder only sets the title, so they stay hidden when the holder is reused.
            mListItemSubtitleTv.setVisibility(View.GONE);
            mListItemLeftIconIv.setVisibility(View.GONE);
            mIconLeftContainer.setVisibility(View.GONE);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView headerTitleTv;

        HeaderHolder(View itemView) {
            super(itemView);
            headerTitleTv = itemView.findViewById(R.id.section_header_title_tv);
        }
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.list_header, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder viewholder, int position) {
        // The header text is the raw first character upper-cased, without the umlaut replacement
        // that the section title and header id use.
        String firstLetterOfName = String.valueOf(productList.get(position).getTitle().charAt(0));
        viewholder.headerTitleTv.setText(firstLetterOfName.toUpperCase());
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose titles start with the same letter, ignoring case, get the same id and share
        // one header. Example: a full list "Apfel", "Birne", "Bohne" gives mCategories A, B, B. A
        // row "Bohne" maps to "B" and so to id 1, the first match. A letter absent from the full
        // list gives -1.
        return getIndexFor(getSectionTitle(position));
    }

    @Override
    public String getSectionTitle(int position) {
        // Each title needs at least one character for charAt(0).
        String singleChar = String.valueOf(productList.get(position).getTitle().charAt(0));
        return StringManipulationHelper.replaceGermanUmlauts(singleChar);
    }

    private void makeCategories() {

        // Built from getAllProducts rather than productList, so the ids do not shift when a search
        // narrows the rows.
        List<Product> allProducts = LibraryAPI.getInstance().getAllProducts();
        mCategories = new ArrayList<>(allProducts.size());

        for (Product product : allProducts) {
            String firstLetter = String.valueOf((product.getTitle().charAt(0)));
            final String category = StringManipulationHelper.replaceGermanUmlauts(firstLetter);
            mCategories.add(category);
        }
    }

    /**
     * A linear scan that returns the first case-insensitive match, or -1 when there is none; it
     * runs over the full product count on every getHeaderId call.
     */
    private int getIndexFor(String name) {
        for (int i = 0; i < mCategories.size(); i++) {
            if (mCategories.get(i).equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }
}
