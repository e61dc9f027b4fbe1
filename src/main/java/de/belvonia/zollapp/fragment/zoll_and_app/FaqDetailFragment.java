/*
 * Shows one FAQ entry as a title and an answer body. The entry is read from LibraryAPI's temporary
 * values, not from fragment arguments. onCreateView inflates the layout, binds the two text views
 * through ButterKnife, hides the options menu and sets the toolbar title before filling in the
 * text. The FAQ must therefore be stored before this fragment's view is created.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Faq;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

public class FaqDetailFragment extends BaseFragment {

    @BindView(R.id.faq_title)
    CustomFontTextView faqTitleTv;

    @BindView(R.id.faq_description)
    CustomFontTextView faqDescriptionTv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq_detail, container, false);
        // Binding has to come before the text views are used below; until then faqTitleTv and
        // faqDescriptionTv are null.
        ButterKnife.bind(this, rootView);
        setOptionsMenuType(Constants.OptionsMenuType.NONE);
        navigationActivity.setToolbarTitle(
                getString(R.string.zoll_faq_title)
        );
        Faq faq = LibraryAPI.getInstance().getTemporaryValues().getFaq();
        // If no FAQ was stored, the view is still returned and keeps the layout's default text
        // instead of failing.
        if (faq != null) {
            faqTitleTv.setText(faq.getQuestion());
            faqDescriptionTv.setText(faq.getAnswer());
        }

        return rootView;
    }
}
