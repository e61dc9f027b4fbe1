/*
 * A link span drawn like a normal link but without underline: the parent sets link color and
 * underline, then underline is turned off.
 */
package com.pririnia.android.internal.helper;

import android.annotation.SuppressLint;
import android.text.TextPaint;
import android.text.style.URLSpan;

@SuppressLint("ParcelCreator")
public class URLSpanNoUnderline extends URLSpan {

	public URLSpanNoUnderline(String p_Url) {
		super(p_Url);
	}

	@Override
	public void updateDrawState(TextPaint p_DrawState) {
		super.updateDrawState(p_DrawState);
		p_DrawState.setUnderlineText(false);
	}
}
