/*
 * Exercises the Zoll & App tab under Robolectric: its six-row list, the web pages the rows open
 * with their toolbar titles, the analytics consent switch, the FAQ question and answer, link
 * handling inside a page's web view, and the recommend page's buttons. The @Before method opens
 * the tab, and openRow taps a list row and returns the fragment shown after it. The tests use
 * position 0 for about, 1 for FAQ, 2 for contact, 3 for data policy, 4 for imprint and 5 for
 * recommend. Activities that taps start are read one by one from Robolectric's queue of started
 * activities.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Switch;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Faq;
import de.belvonia.zollapp.helper.AnalyticsHelper;
import java.util.Collections;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;

/** Jobs 18-21: the Zoll & App tab's list and the pages, their links, FAQ and recommendation it opens. */
@RunWith(RobolectricTestRunner.class)
public class ZollAndAppTest {

    private NavigationActivity activity;

    @Before
    public void openTab() throws Exception {
        activity = AppHost.openTab(R.id.zoll_and_app_container);
    }

    private Fragment shown() {
        return AppHost.shown(activity);
    }

    private static View row(View root, int listId, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen or this throws a NullPointerException.
        return ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private Fragment openRow(int position) {
        // Taps inside whatever fragment is shown, so it must be the tab's list; tests press back
        // before opening the next row.
        row(shown().getView(), R.id.zoll_and_app_recycler_view, position).performClick();
        return shown();
    }

    @Test
    public void rowsOpenTheirPagesWithTheirTitles() {
        assertEquals(6, ((RecyclerView) activity.findViewById(R.id.zoll_and_app_recycler_view)).getAdapter().getItemCount());
        // Each entry holds a row position, an asset name and a title; FAQ at position 1 and
        // recommend at position 5 are left out because they open other fragments.
        String[][] pages = {{"0", "about_zoll", "Über den Zoll"}, {"2", "contact", "Kontakt"},
                {"3", "data_policy", "Datenschutzerklärung"}, {"4", "imprint", "Impressum"}};
        for (String[] page : pages) {
            Fragment fragment = openRow(Integer.parseInt(page[0]));
            assertTrue(fragment instanceof ZollAndAppDetailWebViewFragment);
            assertEquals(page[2], activity.getToolbarTitle());
            WebView webView = fragment.getView().findViewById(R.id.zoll_and_app_web_view);
            assertEquals("file:///android_asset/content/html/" + page[1] + ".html", shadowOf(webView).getLastLoadedUrl());
            // The analytics switch belongs to the data policy page alone.
            assertEquals(page[1].equals("data_policy") ? View.VISIBLE : View.GONE,
                    fragment.getView().findViewById(R.id.analytics_permission_checkview).getVisibility());
            // Back returns to the list, so the next openRow finds the recycler again.
            activity.onBackPressed();
        }
    }

    @Test
    public void analyticsSwitchOptsTheTrackerOutAndIn() {
        Switch consent = openRow(3).getView().findViewById(R.id.analytics_permission_switch);
        // The switch starts checked; the first click opts the tracker out, and the second opts it
        // back in, with the helper's flag following each time.
        assertTrue(consent.isChecked());

        consent.performClick();
        assertTrue(AnalyticsHelper.INSTANCE.isAnalyticsDisabled());
        assertTrue(AnalyticsHelper.INSTANCE.getTracker().isOptOut());

        consent.performClick();
        assertFalse(AnalyticsHelper.INSTANCE.isAnalyticsDisabled());
        assertFalse(AnalyticsHelper.INSTANCE.getTracker().isOptOut());
    }

    @Test
    public void faqQuestionOpensItsAnswer() {
        Fragment list = openRow(1);
        assertTrue(list instanceof ZollAndAppFAQFragment);
        // The first FAQ row shows the first entry from LibraryAPI, and tapping it opens a detail
        // with that entry's question and answer under a fixed title.
        Faq faq = LibraryAPI.getInstance().getFaqs().get(0);
        View first = row(list.getView(), R.id.faq_recycler_view, 0);
        assertEquals(faq.getQuestion(), ((TextView) first.findViewById(R.id.list_item_title_tv)).getText().toString());

        first.performClick();
        Fragment detail = shown();
        assertTrue(detail instanceof FaqDetailFragment);
        assertEquals("Fragen und Antworten", activity.getToolbarTitle());
        assertEquals(faq.getQuestion(), ((TextView) detail.getView().findViewById(R.id.faq_title)).getText().toString());
        assertEquals(faq.getAnswer(), ((TextView) detail.getView().findViewById(R.id.faq_description)).getText().toString());
    }

    private static WebResourceRequest link(String url) {
        // A main-frame GET with a user gesture and no headers, so that only the URL differs
        // between the two calls made with it.
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void pageLinksGoToTheAppThatTakesThem() {
        WebView webView = openRow(2).getView().findViewById(R.id.zoll_and_app_web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With activity checks on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        app.checkActivities(true);
        // this device has a messaging app and nothing that opens the app's own pages
        ComponentName messages = new ComponentName("org.example.messages", "org.example.messages.Compose");
        // Registers one activity for SENDTO on the sms scheme, which gives the sms link below a
        // target.
        IntentFilter sms = new IntentFilter(Intent.ACTION_SENDTO);
        sms.addCategory(Intent.CATEGORY_DEFAULT);
        sms.addDataScheme("sms");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(messages);
        packages.addIntentFilterForActivity(messages, sms);

        // True means the client handed the link off; the started intent keeps SENDTO and the sms
        // URI unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, link("sms:+4935144834510")));
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("sms:+4935144834510", intent.getDataString());

        // a link that no app takes stays in the web view
        assertFalse(client.shouldOverrideUrlLoading(webView, link("file:///android_asset/content/html/imprint.html")));
    }

    /** A tap, then the time to the next tap (ButterKnife ignores a second click in one frame). */
    private static Intent tap(Fragment fragment, int id) {
        // Idling after the click lets a later tap in the same test count as a new click; the
        // intent that the tap started is then taken off the queue.
        fragment.getView().findViewById(id).performClick();
        AppHost.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void recommendButtonsStartStoreShareAndRate() {
        Fragment fragment = openRow(5);
        assertEquals("App empfehlen", activity.getToolbarTitle());
        // The store and rate buttons both start a VIEW intent for this same store URI.
        String store = "market://details?id=de.belvonia.zollapp";

        Intent intent = tap(fragment, R.id.play_store_btn);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(store, intent.getDataString());

        intent = tap(fragment, R.id.share_btn);
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT: a plain-text SEND whose
        // text ends with the app's store details path.
        Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=de.belvonia.zollapp"));

        intent = tap(fragment, R.id.rate_btn);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(store, intent.getDataString());
    }
}
