// Stand-in for the fast-scroll library's FastScroller (com.futuremind.recyclerviewfastscroll),
// which is not served from Maven Central. A small working replacement with its views built in
// code: a handle on the right that follows the list; dragging it scrolls the list proportionally
// and shows the adapter's SectionTitleProvider title in a bubble beside the handle.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FastScroller extends LinearLayout {

    /**
     * One fixed gray serves both the bubble and the handle, because this stub reads no styled
     * attributes from attrs. The library's FastScroller instead takes these colours from
     * fastscroll__bubbleColor and fastscroll__handleColor.
     */
    private static final int COLOR = Color.GRAY;

    private final TextView bubble;
    private final View handle;
    private final int bubbleSize;
    private final int handleHeight;
    private RecyclerView recyclerView;
    private boolean dragging;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The bubble goes left of the handle, whatever orientation the layout gives.
        setOrientation(HORIZONTAL);
        float dp = getResources().getDisplayMetrics().density;
        bubbleSize = (int) (48 * dp);
        handleHeight = (int) (48 * dp);

        bubble = new TextView(context);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        bubble.setBackground(shape(bubbleSize / 2f));
        bubble.setVisibility(GONE);
        addView(bubble, new LayoutParams(bubbleSize, bubbleSize));

        // The handle is wider than the bar it shows, so it is easier to grab.
        handle = new View(context);
        handle.setBackground(new InsetDrawable(shape(4 * dp), (int) (12 * dp), 0, (int) (4 * dp), 0));
        addView(handle, new LayoutParams((int) (24 * dp), handleHeight));
    }

    private static GradientDrawable shape(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(COLOR);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                if (!dragging) {
                    // This stub follows vertical scrolling only, mapping the scroll offset to 0..1
                    // of the range left after the visible extent. The library's FastScroller also
                    // drives horizontal lists when it is laid out with horizontal orientation.
                    int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                    setHandlePosition(range > 0 ? (float) list.computeVerticalScrollOffset() / range : 0f);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (recyclerView == null || event.getX() < handle.getLeft()) {
                    return false;
                }
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                bubble.setVisibility(VISIBLE);
                scrollListTo(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollListTo(event.getY());
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                bubble.setVisibility(GONE);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void scrollListTo(float y) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        float track = Math.max(getHeight() - handleHeight, 1);
        float proportion = Math.min(Math.max((y - handleHeight / 2f) / track, 0f), 1f);
        int position = Math.min((int) (proportion * count), count - 1);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
        if (adapter instanceof SectionTitleProvider) {
            bubble.setText(((SectionTitleProvider) adapter).getSectionTitle(position));
        }
        setHandlePosition(proportion);
    }

    private void setHandlePosition(float proportion) {
        float y = proportion * Math.max(getHeight() - handleHeight, 0);
        handle.setTranslationY(y);
        bubble.setTranslationY(Math.max(y + (handleHeight - bubbleSize) / 2f, 0f));
    }
}
