/*
 * Shows the recommend-app screen and sends its three buttons to one click handler. Share offers
 * the web store link through a chooser. The other two buttons open the store app's page for this
 * package, and fall back to the web page when no app handles the market link.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.BuildConfig;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.BaseFragment;

/**
 * Recommend the app: open its store page, share a link to it, or rate it.
 */
public class ZollAndAppRecommendAppFragment extends BaseFragment {

    /**
     * The market scheme is opened by an installed store app; APPLICATION_ID puts this app's own
     * package into the link.
     */
    private static final String STORE_URI = "market://details?id=" + BuildConfig.APPLICATION_ID;
    /**
     * The web address serves both as the shared text, which any recipient can open, and as the
     * fallback when the market link cannot be opened.
     */
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zoll_and_app_recommend_app, container, false);
        ButterKnife.bind(this, rootView);

        setOptionsMenuType(Constants.OptionsMenuType.NONE);
        navigationActivity.setToolbarTitle(getString(R.string.recommend_app_title));

        return rootView;
    }

    /**
     * Store and rate open the app's store page (the web page when no store app is installed);
     * share sends a link to it.
     */
    @OnClick({R.id.play_store_btn, R.id.share_btn, R.id.rate_btn})
    public void openPlayStore(View view) {
        // Only share_btn has its own case, so play_store_btn and rate_btn both fall to default and
        // behave the same.
        switch (view.getId()) {
            case R.id.share_btn:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, STORE_WEB_URL);
                // The chooser reuses the screen title as its heading and lets the user pick the
                // sending app.
                startActivity(Intent.createChooser(share, getString(R.string.recommend_app_title)));
                break;
            default:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URI)));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL)));
                }
                break;
        }
    }
}
