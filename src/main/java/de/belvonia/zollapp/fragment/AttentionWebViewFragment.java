/*
 * Shows an HTML page in a transparent web view under the import-information title, with a close
 * menu whose done item goes back. onCreateView binds the layout, disables home navigation,
 * switches the options menu type to CLOSE, attaches the web client and loads the path LibraryAPI
 * supplies. Choosing done then restores home navigation.
 */
package de.belvonia.zollapp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pririnia.android.internal.manager.PXPWebViewClient;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;

public class AttentionWebViewFragment extends BaseFragment {

    @BindView(R.id.attention_web_view)
    WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs BaseFragment.onCreate, which assigns navigationActivity and enables home; the
        // setHomeIsEnabled(false) call below must come after it or home would stay enabled.
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_attention_webview, container, false);
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);
        navigationActivity.setHomeIsEnabled(false);
        setupToolbar();

        // The client attaches itself to the web view
        new PXPWebViewClient(getContext(), webView);

        String path = LibraryAPI.getInstance().getPathToHtml();
        webView.loadUrl(path);
        webView.setBackgroundColor(Color.TRANSPARENT);

        navigationActivity.setToolbarTitle(getString(R.string.import_information_title));

        return view;
    }

    private void setupToolbar() {
        setOptionsMenuType(Constants.OptionsMenuType.CLOSE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The super call below sees optionsMenuType CLOSE, so it clears the menu and inflates
        // hint_detail_menu again; the menu ends the same.
        menu.clear();
        inflater.inflate(R.menu.hint_detail_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_done:
                navigationActivity.onBackPressed();
                navigationActivity.setHomeIsEnabled(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
