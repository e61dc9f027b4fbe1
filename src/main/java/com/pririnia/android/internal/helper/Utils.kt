/*
 * Turns HTML into text whose links open through an ACTION_VIEW intent and are drawn without
 * underline. It also looks up drawable resource ids by name. setTextViewHTML parses the HTML,
 * swaps each URLSpan for a ClickableSpan via makeLinkClickable, and then enables link movement so
 * taps reach those spans.
 */
package com.pririnia.android.internal.helper

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import timber.log.Timber

/**
 * Resources.getIdentifier returns 0 when no drawable has that name.
 */
fun Context.getDrawableIdentifierForString(drawableName: String): Int {
    return this.resources.getIdentifier(
            drawableName, "drawable", applicationContext.packageName)
}

/**
 * Replaces the URLSpan with a clickable span that opens the link in an external browser
 */
fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan, context : Context?) {
    // Range and flags are read before removeSpan, so the replacement covers exactly the same text.
    val start = strBuilder.getSpanStart(span)
    val end = strBuilder.getSpanEnd(span)
    val flags = strBuilder.getSpanFlags(span)
    val clickable = object : ClickableSpan() {
        override fun onClick(widget: View) {
            Timber.d("open link "+span.url)
            // With a null context a tap only logs. A URL that no app can open is logged instead of
            // crashing.
            context?.let {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(span.url)
                    it.startActivity(intent)
                } catch (e : ActivityNotFoundException){
                    Timber.e("Error open external link %s", e.message)
                }
            }
        }

        // The superclass applies link colour and underline. Only the underline is turned off
        // afterwards.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }
    strBuilder.setSpan(clickable, start, end, flags)
    strBuilder.removeSpan(span)
}

fun setTextViewHTML(text: TextView, html: String, context : Context?) {

        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        // getSpans returns an array, so replacing spans inside the loop does not disturb the
        // iteration.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span, context)
        }
        text.text = strBuilder
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
        text.movementMethod = LinkMovementMethod.getInstance()

}
