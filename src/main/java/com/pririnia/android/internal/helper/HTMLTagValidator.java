package com.pririnia.android.internal.helper;

import java.util.regex.Pattern;

/**
 * Tells whether a text holds HTML tags, so that it is rendered as HTML rather than as plain text.
 */
public class HTMLTagValidator {

    // an opening, closing or self-closing tag such as <b>, </p>, <br/> or <a href="...">
    private static final Pattern HTML_TAG = Pattern.compile("<\\s*/?\\s*[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?\\s*>");

    public boolean hasHTMLTags(String text) {
        return text != null && HTML_TAG.matcher(text).find();
    }
}
