/*
 * Loads the page at the path that LibraryAPI supplies into a WebView. For the data policy content
 * type it also shows a switch that controls analytics. onCreateView binds the views, enables the
 * home button, hides the options menu, loads the page and then sets up the switch. The switch
 * shows AnalyticsHelper's disabled flag inverted, and toggling it writes the inverse back, so
 * checked means analytics are allowed.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.pririnia.android.internal.manager.PXPWebViewClient;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.helper.AnalyticsHelper;

public class ZollAndAppDetailWebViewFragment extends BaseFragment {

    @BindView(R.id.zoll_and_app_web_view)
    WebView webView;
    @BindView(R.id.analytics_permission_checkview)
    ConstraintLayout analyticsPermissionCheckview;
    @BindView(R.id.analytics_permission_switch)
    Switch analyticsPermissionSwitch;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zoll_and_app_webview, container, false);
        ButterKnife.bind(this, rootView);

        setHasOptionsMenu(true);
        navigationActivity.setHomeIsEnabled(true);
        setupToolbar();

        String pathToHtml = LibraryAPI.getInstance().getPathToHtml();

        new PXPWebViewClient(getContext(), webView);
        webView.loadUrl(pathToHtml);
        // A transparent background lets the fragment layout's own background show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        setUpAnalyticPermissionSwitch();
        return rootView;
    }

    private void setUpAnalyticPermissionSwitch() {
        // equals is called on the returned content type, so getWebViewContentType must not return
        // null here. Any other type hides the whole permission row with GONE, so the row takes no
        // space.
        if (LibraryAPI.getInstance().getWebViewContentType().equals(Constants.WebViewContentType.DATA_POLICY)) {
            analyticsPermissionCheckview.setVisibility(View.VISIBLE);
            // The checked-change listener was attached during binding, so a state change here
            // calls onSwitchCheckedChange. Example: disabled=false gives checked=true, and the
            // callback then sets disabled to !true = false, which leaves the stored value
            // unchanged.
            analyticsPermissionSwitch.setChecked(!AnalyticsHelper.INSTANCE.isAnalyticsDisabled());
        } else {
            analyticsPermissionCheckview.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.analytics_permission_switch)
    public void onSwitchCheckedChange(boolean isChecked) {
        // The value is stored inverted: checked means the user allows analytics, so disabled
        // becomes false.
        AnalyticsHelper.INSTANCE.setAnalyticsDisabled(!isChecked);
    }

    private void setupToolbar() {
        setOptionsMenuType(Constants.OptionsMenuType.NONE);
    }

}
