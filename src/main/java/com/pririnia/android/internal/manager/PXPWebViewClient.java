package com.pririnia.android.internal.manager;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pririnia.android.internal.helper.StringManipulationHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Sends every link the page tries to open to another app and also holds the HTML template loading
 * for the wrapped WebView.
 */
public class PXPWebViewClient extends WebViewClient {

    //WebView
    private final String ASSET_BASE_URL = "file:///android_asset/";
    private WebView webView;
    private Context context;

    public PXPWebViewClient(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        // Registers itself on construction, so callers must not set another client afterwards or
        // link handling is lost.
        this.webView.setWebViewClient(this);
    }

    /**
     * Pre-Nougat entry point; its scheme routing must stay identical to the WebResourceRequest
     * overload below.
     */
    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        /**
         * Support for all deprecated urlLoading functions
         */
        try {
            if(url.startsWith("mailto:") ||
                      url.startsWith("sms:") ||
                      url.startsWith("smsto:") ||
                      url.startsWith("mms:") ||
                      url.startsWith("mmsto:")) {
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                context.startActivity(selectorIntent);
            } else if(url.startsWith("tel:")) {
                Intent selectorIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                context.startActivity(selectorIntent);
            } else {
                Intent selectorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(selectorIntent);
            }
        } catch (ActivityNotFoundException e) {
            // No app takes this link (an asset page, say): the WebView loads it itself.
            return false;
        }
        // Returning true means the WebView does not navigate itself: every URL that an app takes,
        // http included, leaves the app.
        return true;
    }

    /**
     * Only called on API 24 and later, where it replaces the String overload.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        /**
         * Alternative to shouldOverrideUrlLoading (URL), since shouldOverrideUrlLoading is marked as deprecated
         */
        String url = request.getUrl().toString();

        try {
            if(url.startsWith("mailto:") ||
                      url.startsWith("sms:") ||
                      url.startsWith("smsto:") ||
                      url.startsWith("mms:") ||
                      url.startsWith("mmsto:")) {
                Intent selectorIntent = new Intent(Intent.ACTION_SENDTO, request.getUrl());
                context.startActivity(selectorIntent);
            } else if(url.startsWith("tel:")) {
                Intent selectorIntent = new Intent(Intent.ACTION_DIAL, request.getUrl());
                context.startActivity(selectorIntent);
            } else {
                // Uri.parse(url) yields the same URI as request.getUrl() here, so all three branches
                // pass on the requested address.
                Intent selectorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(selectorIntent);
            }
        } catch (ActivityNotFoundException e) {
            // No app takes this link (an asset page, say): the WebView loads it itself.
            return false;
        }
        return true;
    }

    /**
     * Webview ALL IN ONE html rich text
     */
    public void loadStringIntoWebView(String htmlText) {
        //Get ALL IN ONE html rich text
        String source = getStringFromFile("file:///android_asset/content/html/template.html");
        //Replace magic word with real content
        String data = source.replace("[BODY_TO_REPLACE]", StringManipulationHelper.decodeHTMLString(htmlText));
        // The base URL lets relative links and stylesheets in the template resolve inside
        // assets/content/html/; this path and the placeholder must match WEBVIEW_BASE_URL and
        // HTML_BODY_PLACEHOLDER in Constants.
        webView.loadDataWithBaseURL("file:///android_asset/content/html/", data, "text/html", "UTF-8", null);
    }

    private String getStringFromFile(String filePath) {
        //Cut off the asset prefix
        String fixedPath = filePath.replace(ASSET_BASE_URL, "");

        String returnValue = null;
        // Open file from assets folder
        try {
            InputStream stream = context.getAssets().open(fixedPath);
            returnValue = convertStreamToString(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * readLine drops line terminators, so each line gets "\n" again: CRLF input comes out as LF
     * and a non-empty result always ends with "\n". An empty stream gives "".
     */
    private String convertStreamToString(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sbStringBuilder = new StringBuilder();
        try {
            String sLine;
            while ((sLine = reader.readLine()) != null) {
                sbStringBuilder.append(sLine).append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sbStringBuilder.toString();
    }
}
