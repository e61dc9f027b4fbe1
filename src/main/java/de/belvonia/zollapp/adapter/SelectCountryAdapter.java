/*
 * Lists countries in a RecyclerView with sticky letter headers, fast-scroll section titles,
 * subtitles and images. Tapping a country stores it as the selected country in LibraryAPI and
 * posts an event that pops the current screen. The rows are either all countries or those matching
 * the stored search text. Header ids come from mCategories, which is always built from all
 * countries, so each letter keeps the same id under any filter. filter stores the search text and
 * reloads, while updateDataSet reloads with the text stored last.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider;
import com.pririnia.android.internal.helper.StringManipulationHelper;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.event.PopFragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class SelectCountryAdapter extends RecyclerView.Adapter<SelectCountryAdapter.ViewHolder> implements StickyHeaderAdapter<SelectCountryAdapter.HeaderHolder>, SectionTitleProvider {

    /**
     * Countries currently shown; filter and updateDataSet replace the whole list.
     */
    private List<Country> mDataSet;
    /**
     * Holds one first-letter entry per country of the full list, in that list's order and with
     * repeats; getIndexFor returns the first match.
     */
    private List<String> mCategories;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Starts empty and keeps the last filter text so that updateDataSet can apply it again.
     */
    private String searchString;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout mListItemLayout;
        TextView mListItemTitleTextView;
        TextView mListItemSubtitleTextView;
        ImageView mListItemImageView;

        public ViewHolder(View v) {
            super(v);
            mListItemLayout = v.findViewById(R.id.list_item_layout);
            mListItemTitleTextView = v.findViewById(R.id.list_item_title_tv);
            mListItemSubtitleTextView = v.findViewById(R.id.list_item_subtitle_tv);
            mListItemImageView = v.findViewById(R.id.list_item_icon_left);
        }
    }

    @Override
    public SelectCountryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout v = (LinearLayout) mInflater.inflate(R.layout.list_item, parent, false);
        return new SelectCountryAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SelectCountryAdapter.ViewHolder holder, int position) {
        final Country country = mDataSet.get(position);
        final String title = country.getTitle();
        final String subtitle = country.getSubtitle();
        final String imageUrl = country.getImage();
        final Boolean hasTitle = title != null && !title.isEmpty();
        final Boolean hasSubTitle = subtitle != null && !subtitle.isEmpty();
        final Boolean hasImageUrl = imageUrl != null && !imageUrl.isEmpty();

        // Title visibility checks only for null, while the title text is set only when it is
        // non-empty.
        holder.mListItemTitleTextView.setVisibility(title != null ? View.VISIBLE : View.GONE);
        holder.mListItemSubtitleTextView.setVisibility(hasSubTitle ? View.VISIBLE : View.GONE);
        holder.mListItemImageView.setVisibility(hasImageUrl ? View.VISIBLE : View.GONE);

        if (hasTitle)
            holder.mListItemTitleTextView.setText(title);
        if (hasSubTitle)
            holder.mListItemSubtitleTextView.setText(subtitle);
        if (hasImageUrl) {

            // FROM ASSETS
            final Uri uri = Uri.parse("file:///android_asset/web-api-importer/images/" + country.getImageFilename());

            final RequestBuilder<Drawable> thumbnailRequest = Glide.with(mContext)
                    .load(uri)
                    .fitCenter();

            Timber.d("load image for country " + title);

            // FROM URL
            Glide.with(mContext)
                    .load(country.getImage())
                    .fitCenter()
                    .signature(new ObjectKey(country.getModification_date()))
                    .thumbnail(thumbnailRequest)
                    .into(holder.mListItemImageView);
        }


        // The country is stored before the pop event is posted, so the screen underneath finds the
        // new selection.
        holder.mListItemLayout.setOnClickListener(v -> {
            LibraryAPI.getInstance().setSelectedCountry(country);
            EventBus.getDefault().post(new PopFragmentEvent());
        });
    }

    public SelectCountryAdapter(Context context) {

        // Starts with all countries and no search text; the categories are built right away so
        // getHeaderId works before any filter runs.
        this.mDataSet = LibraryAPI.getInstance().getAllCountries();
        this.mInflater = LayoutInflater.from(context);
        this.mCategories = new ArrayList<>();
        this.searchString = "";
        this.mContext = context;
        makeCategories();
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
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
        // that the header id uses.
        String firstLetterOfName = String.valueOf(mDataSet.get(position).getTitle().charAt(0));
        Timber.d("HEADER IS " + firstLetterOfName.toUpperCase());
        viewholder.headerTitleTv.setText(firstLetterOfName.toUpperCase());
    }

    @Override
    public long getHeaderId(int position) {
        // Countries whose titles start with the same letter, ignoring case, share the id of the
        // first country in the full list with that letter. Example: "Belgien", "Brasilien",
        // "Chile" give B, B, C, so both B rows get id 0 and "Chile" gets 2. A letter not in the
        // full list gives -1.
        return getIndexFor(getSectionTitle(position));
    }

    @Override
    public String getSectionTitle(int position) {

        String singleChar = String.valueOf(mDataSet.get(position).getTitle().charAt(0));
        return StringManipulationHelper.replaceGermanUmlauts(singleChar);
    }

    public void filter(String searchString) {
        this.searchString = searchString;
        // The text is kept so that a later updateDataSet keeps showing the same matches.
        this.mDataSet = LibraryAPI.getInstance().getCountriesFor(searchString);
        makeCategories();
        notifyDataSetChanged();
    }

    public void updateDataSet() {

        // A null or empty search shows all countries.
        if (this.searchString != null && !this.searchString.isEmpty()) {
            this.mDataSet = LibraryAPI.getInstance().getCountriesFor(searchString);
        } else {
            mDataSet = LibraryAPI.getInstance().getAllCountries();
        }

        // The categories are rebuilt from all countries, not from the filtered rows, so the header
        // ids stay the same.
        makeCategories();

        notifyDataSetChanged();
    }

    private void makeCategories() {
        List<Country> allCountries = LibraryAPI.getInstance().getAllCountries();
        mCategories = new ArrayList<>(allCountries.size());

        for (Country country : allCountries) {
            String firstLetter = String.valueOf((country.getTitle().charAt(0)));
            final String category = StringManipulationHelper.replaceGermanUmlauts(firstLetter);

            mCategories.add(category);
        }
    }

    /**
     * Returns the first case-insensitive match in list order, or -1; each call scans the list of
     * all countries.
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
