/*
 * Lists special categories as plain title rows with fast-scroll section titles but no sticky
 * headers. Tapping a row makes that category the special category in the shared temporary values,
 * clears the normal category and the product, and posts an event that opens the product detail
 * screen. The detail adapter then loads the products of that special category, since it checks the
 * special category first. The list starts with an empty search, and updateDataSet replaces it for
 * a new search text.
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

public class SpecialCategoryAdapter extends RecyclerView.Adapter<SpecialCategoryAdapter.ViewHolder> implements SectionTitleProvider {

    private List<Category> specialCategories;
    private List<String> mCategories;
    private LayoutInflater mInflater;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mListItemLayout;
        TextView mListItemTitleTv;
        TextView mListItemSubtitleTv;
        LinearLayout mIconLeftContainer;
        ImageView mListItemLeftIconIv;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            mListItemLayout = v.findViewById(R.id.list_item_layout);
            mListItemTitleTv = v.findViewById(R.id.list_item_title_tv);
            mListItemSubtitleTv = v.findViewById(R.id.list_item_subtitle_tv);
            mListItemLeftIconIv = v.findViewById(R.id.list_item_icon_left);
            mIconLeftContainer = v.findViewById(R.id.list_item_icon_left_container);

            // The icon container, subtitle and icon are hidden once, at creation; binding only
            // sets the title.
            mIconLeftContainer.setVisibility(View.GONE);
            mListItemSubtitleTv.setVisibility(View.GONE);
            mListItemLeftIconIv.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new event is created on every bind and captured by that row's click handler.
        final PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.IMPORT_PRODUCT_DETAIL);
        final Category category = specialCategories.get(position);

        holder.mListItemTitleTv.setText(category.getTitle());
        holder.mListItemLayout.setOnClickListener(view -> {

            // Clearing the normal category and the product leaves nothing from an earlier choice
            // in the temporary values, so the detail screen works from the special category alone.
            LibraryAPI.getInstance().getTemporaryValues().setSpecialCategory(category);
            LibraryAPI.getInstance().getTemporaryValues().setCategory(null);
            LibraryAPI.getInstance().getTemporaryValues().setProduct(null);

            EventBus.getDefault().post(event);
        });
    }

    @Override
    public int getItemCount() {
        return specialCategories.size();
    }

    public SpecialCategoryAdapter(Context context) {

        this.mInflater = LayoutInflater.from(context);
        // The first load passes an empty search string.
        this.specialCategories = LibraryAPI.getInstance().getAllSpecialCategoriesFor("");
        this.mCategories = new ArrayList<>();
    }

    public void updateDataSet(String searchString) {

        // The old list is emptied, and then the list from getAllSpecialCategoriesFor takes its
        // place.
        specialCategories.clear();
        specialCategories = LibraryAPI.getInstance().getAllSpecialCategoriesFor(searchString);
        notifyDataSetChanged();
    }


    @Override
    public String getSectionTitle(int position) {

        // The fast scroller shows the title's first character with German umlauts replaced; each
        // title needs at least one character.
        String singleChar = String.valueOf(specialCategories.get(position).getTitle().charAt(0));
        return StringManipulationHelper.replaceGermanUmlauts(singleChar);
    }
}
