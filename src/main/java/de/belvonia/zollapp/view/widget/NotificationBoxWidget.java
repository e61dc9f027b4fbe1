/*
 * Boxed message widget whose border colour and leading icon follow its NotificationBoxWidgetType.
 * The constructor inflates the layout into itself, binds the container and text view, then draws
 * the default style. setType redraws the border and icon, while the text setters change only the
 * text view.
 */
package de.belvonia.zollapp.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.belvonia.zollapp.R;

/**
 * A widget that displays a info, success or warning text
 */

public final class NotificationBoxWidget extends LinearLayout {

    @BindView(R.id.notification_box_widget_main_container)
    LinearLayout mainContainer;
    @BindView(R.id.notification_box_widget_text_view)
    TextView textView;

    /**
     * Starts as GREEN, so a new box shows the green border and ok icon until setType is called.
     */
    private NotificationBoxWidgetType type = NotificationBoxWidgetType.GREEN;

    public NotificationBoxWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout view = (LinearLayout) inflate(context, R.layout.notification_box_widget, this);
        ButterKnife.bind(this, view);
        updateView();
    }

    private void updateView() {
        final int colorId;
        // This default icon is kept for ORANGE and any unlisted type; RED and GREEN overwrite it.
        int icId = R.drawable.pre_selection_default_hint_icon;
        switch (type) {
            case RED:
                colorId = R.color.bmf_red;
                icId = R.drawable.ic_nope_red;
                break;
            case GREEN:
                colorId = R.color.bmf_green;
                icId = R.drawable.ic_ok_green;
                break;
            case ORANGE:
                colorId = R.color.bmf_orange;
                break;
            case GREY:
                colorId = R.color.bmf_gray;
                break;
            default:
                colorId = R.color.bmf_orange;
        }
        // GREY boxes show no icon at all.
        if (type != NotificationBoxWidgetType.GREY) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icId, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The container's background must be a GradientDrawable, or the cast throws
        // ClassCastException. With no background, the border is not drawn.
        final GradientDrawable gradientDrawable = (GradientDrawable) mainContainer.getBackground();
        if (gradientDrawable == null) {
            return;
        }
        // The drawable's state is shared by every view that loads the same resource, so this box's
        // drawable gets its own state first.
        gradientDrawable.mutate();
        // The width of 3 is in pixels, as setStroke takes it.
        gradientDrawable.setStroke(3, ContextCompat.getColor(getContext(), colorId));
    }

    public void setType(NotificationBoxWidgetType type) {
        this.type = type;
        updateView();
    }

    public NotificationBoxWidgetType getType() {
        return type;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setText(Spannable spannable, TextView.BufferType bufferType) {
        textView.setText(spannable, bufferType);
    }

    /**
     * Returns plain text, which drops any spans set through the Spannable overload.
     */
    public String getText() {
        return textView.getText().toString();
    }

    public void setTextViewGravity(int gravity) {
        textView.setGravity(gravity);
    }

    /**
     * updateView maps each constant to a border colour; ORANGE is also its default case.
     */
    public enum NotificationBoxWidgetType {
        GREEN, RED, ORANGE, GREY
    }
}
