/*
 * Bottom navigation bar that watches its touches for a double tap, then posts a PopFragmentEvent
 * with backToMain set on the default EventBus. Each touch passes through a GestureDetector in
 * onInterceptTouchEvent. The detector's result is ignored, so interception behaves as in the base
 * class.
 */
package de.belvonia.zollapp.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.belvonia.zollapp.event.PopFragmentEvent;

import org.greenrobot.eventbus.EventBus;

// Workaround for Double Tap on BottomNavigationBar
public class CustomBottomNavigationView extends BottomNavigationView {

    /**
     * Package-private; each constructor creates it.
     */
    GestureDetector gestureDetector;

    public CustomBottomNavigationView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only onDown and onDoubleTap are overridden; other gestures keep the SimpleOnGestureListener
     * defaults.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            PopFragmentEvent event = new PopFragmentEvent();
            event.setBackToMain(true);
            EventBus.getDefault().post(event);
            return true;
        }
    }

}
