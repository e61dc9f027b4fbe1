package de.belvonia.zollapp.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.event.PushFragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class CountrySelectIntroFragment extends BaseFragment {

    @BindView(R.id.country_image)
    ImageView countryIcon;
    @BindView(R.id.country_title_label)
    TextView countryTitleLabel;
    @BindView(R.id.country_subtitle_label)
    TextView countrySubtitleLabel;
    @BindView(R.id.continue_btn)
    Button nextBtn;

    /**
     * Used when a country is selected; the disabled state uses a fixed 0.3 alpha.
     */
    public float enabledAlpha = 0.9f;

    @OnClick(R.id.select_country_products)
    public void selectCountryClick() {
        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.SELECT_COUNTRY);
        EventBus.getDefault().post(event);
    }

    /**
     * Sets the button enabled or disabled
     * it checks if a country is selected
      */
    protected void configureButtons() {
        Country country = LibraryAPI.getInstance().getSelectedCountry();
        configureCountrySelectButton(country);
        configureNextButton(country != null);

    }

    /**
     * Configures the next button of the fragment
     * @param enable true: if country was selected - otherwise: false
     */
    private void configureNextButton(boolean enable) {
        nextBtn.setEnabled(enable);
        nextBtn.setAlpha(enable ? enabledAlpha : 0.3f);

    }

    /**
     * Sets the defined country data to the UI
     * otherwise plain globe icon
     * @param country object with defined or null data that determines views appearance
     */
    private void configureCountrySelectButton(Country country) {

            // These defaults remain when there is no country or the country has no image file
            // name.
            String title = getString(R.string.select_country);
            String subtitle = "";

        // A country with an empty image file name is shown like no selection: globe icon and
        // default title.
        if (country == null || country.getImageFilename().isEmpty()) {
            countryIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ic_globe, null));
        }
        else {
            title = country.getTitle();
            subtitle = country.getSubtitle();

            // The bundled asset image loads as a thumbnail until country.getImage() has loaded.
            final Uri backgroundImageUri = Uri.parse("file:///android_asset/web-api-importer/images/" + country.getImageFilename());
            final RequestBuilder<Drawable> backgroundImage = Glide.with(this)
                    .load(backgroundImageUri)
                    .centerCrop();

            //The asset image is shown as thumbnail; the cache signature is bound to the modification date
            Glide.with(this)
                    .load(country.getImage())
                    .centerCrop()
                    .signature(new ObjectKey(country.getModification_date()))
                    .thumbnail(backgroundImage)
                    .into(countryIcon);

            // The border is set only in this branch; the globe branch does not change the
            // background.
            countryIcon.setBackground(ResourcesCompat.getDrawable(getResources(),R.drawable.country_icon_border, null));

        }
        countryTitleLabel.setText(title);
        // A null subtitle leaves visibility as it was; an empty one hides the label.
        if (subtitle != null) { countrySubtitleLabel.setVisibility(subtitle.isEmpty() ? View.GONE : View.VISIBLE); }
        countrySubtitleLabel.setText(subtitle);
    }
}
