/*
 * Lists customs categories alphabetically from LibraryAPI, filtered by the query given to
 * updateDataSet, with an empty query used initially. It also supplies the fast-scroller bubble
 * letter through SectionTitleProvider. Tapping a row sets the chosen category in the shared
 * temporary values, clears any special category and product, then posts an event that opens the
 * import product detail fragment.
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

import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Category;
import de.belvonia.zollapp.event.PushFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> implements SectionTitleProvider {

    private LayoutInflater mInflater;
    private List<Category> categoryList;
    private List<String> mCategories;

    /**
     * Reuses the generic list_item layout, and hides its subtitle and left icon so only the title
     * remains.
     */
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

    /**
     * Starts with the empty query, and whatever getAllCategoriesFor returns for it is shown before
     * any search.
     */
    public CategoryAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        categoryList = LibraryAPI.getInstance().getAllCategoriesFor("");
        mCategories = new ArrayList<>();
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.list_item, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The event is created once per bind, and the click lambda captures it together with this
        // row's category.
        PushFragmentEvent pushFragmentEvent = new PushFragmentEvent(Constants.FragmentName.IMPORT_PRODUCT_DETAIL);
        final Category category = categoryList.get(position);
        holder.mListItemTitleTv.setText(category.getTitle());
        holder.mListItemLayout.setOnClickListener(v -> {
            // Clearing the special category and product makes the detail screen depend only on the
            // category just chosen.
            LibraryAPI.getInstance().getTemporaryValues().setCategory(category);
            LibraryAPI.getInstance().getTemporaryValues().setSpecialCategory(null);
            LibraryAPI.getInstance().getTemporaryValues().setProduct(null);
            EventBus.getDefault().post(pushFragmentEvent);
        });
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * The list is cleared and then replaced with the query result, and the whole list is redrawn.
     */
    public void updateDataSet(String query) {
        categoryList.clear();
        categoryList = LibraryAPI.getInstance().getAllCategoriesFor(query);
        notifyDataSetChanged();
    }

    @Override
    public String getSectionTitle(int position) {
        // Gives the fast scroller the title's first character, with German umlauts replaced by the
        // helper.
        return StringManipulationHelper.replaceGermanUmlauts(String.valueOf(categoryList.get(position).getTitle().charAt(0)));
    }
}
