/*
 * Root screen of the import tab, built on CountrySelectIntroFragment. onCreateView sets the tab
 * identifier, chooses the hint menu, sets LibraryAPI's web view content type to the import intro,
 * and sets the toolbar title before inflating. The continue button posts a PushFragmentEvent for
 * the product selection to the default EventBus rather than navigating itself.
 */
package de.belvonia.zollapp.fragment.import_products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.CountrySelectIntroFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Root of the import tab: choose the country of origin, then continue to the product selection.
 */
public class ImportProductIntroFragment extends CountrySelectIntroFragment {

    @OnClick(R.id.continue_btn)
    public void nextButtonClick() {
        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.PRODUCT_SELECTION);
        EventBus.getDefault().post(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabIdentifier = Constants.ViewStack.IMPORT_PRODUCTS;
        setOptionsMenuType(Constants.OptionsMenuType.HINT);
        LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.IMPORT_PRODUCT_INTRO);
        navigationActivity.setToolbarTitle(getString(R.string.import_products_title));

        View rootView = inflater.inflate(R.layout.fragment_import_product_intro, container, false);
        ButterKnife.bind(this, rootView);

        // Runs after ButterKnife.bind, so the views bound for this fragment exist by then.
        configureButtons();

        return rootView;
    }
}
