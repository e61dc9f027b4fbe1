/*
 * Drives NavigationActivity under Robolectric through AppHost. A hub tile opens its tab, and
 * bottom-bar items switch tabs. Each tab keeps its own fragment stack across switches. Back pops a
 * stack, and finishes the activity at a root or when no tab is selected. AppHost.shown runs the
 * main looper before each check, so a fragment transaction that is still pending has been applied
 * when the container is read.
 */
package de.belvonia.zollapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.HintWebViewFragment;
import de.belvonia.zollapp.fragment.SelectCountryFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorIntroFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductIntroFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.ZollAndAppFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the hub's tiles open the tabs; the bottom bar switches tabs, each with its own stack; Back pops. */
@RunWith(RobolectricTestRunner.class)
public class HubAndTabsTest {

    @Test
    public void tileOpensItsTabAndTheBarSwitchesTabs() throws Exception {
        // openTab clicks the tile on a real MainActivity and builds the NavigationActivity from
        // the intent it started, so the tab comes from that intent.
        NavigationActivity activity = AppHost.openTab(R.id.calculator_container);

        assertEquals(Constants.ViewStack.CALCULATOR, activity.getCurrentTab());
        assertTrue(AppHost.shown(activity) instanceof CalculatorIntroFragment);

        // Bottom-bar items are clicked as views, by their menu ids.
        activity.findViewById(R.id.action_zoll_and_app).performClick();
        assertTrue(AppHost.shown(activity) instanceof ZollAndAppFragment);
        activity.findViewById(R.id.action_import_products).performClick();
        assertTrue(AppHost.shown(activity) instanceof ImportProductIntroFragment);
    }

    @Test
    public void eachTabKeepsItsStackBackPopsAndADoubleTapGoesToTheRoot() throws Exception {
        NavigationActivity activity = AppHost.openTab(R.id.import_products_container);
        activity.findViewById(R.id.select_country_products).performClick();
        assertTrue(AppHost.shown(activity) instanceof SelectCountryFragment);

        activity.findViewById(R.id.action_calculator).performClick();
        assertTrue(AppHost.shown(activity) instanceof CalculatorIntroFragment);
        activity.findViewById(R.id.action_import_products).performClick();
        // Coming back shows SelectCountryFragment, not the tab's root, so the stack survived while
        // the calculator tab was shown.
        assertTrue(AppHost.shown(activity) instanceof SelectCountryFragment);
        // One Back pops one level, to the intro at the bottom of the stack.
        activity.onBackPressed();
        assertTrue(AppHost.shown(activity) instanceof ImportProductIntroFragment);

        activity.findViewById(R.id.select_country_products).performClick();
        // Called only to run the looper, so the pushed screen has built its menu before the hint
        // action is fired.
        AppHost.shown(activity);
        ((Toolbar) activity.findViewById(R.id.bmf_toolbar)).getMenu().performIdentifierAction(R.id.action_hint, 0);
        assertTrue(AppHost.shown(activity) instanceof HintWebViewFragment);
        View bar = activity.findViewById(R.id.bottom_navigation);
        long t = SystemClock.uptimeMillis();
        // Offsets in milliseconds from t: two down/up pairs 150 ms apart form a double tap. With
        // three equal items, width/6 is the centre of the leftmost one.
        int[][] taps = {{0, MotionEvent.ACTION_DOWN}, {50, MotionEvent.ACTION_UP}, {150, MotionEvent.ACTION_DOWN}, {200, MotionEvent.ACTION_UP}};
        for (int[] tap : taps) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + tap[0], tap[1], bar.getWidth() / 6f, bar.getHeight() / 2f, 0));
        }
        assertTrue(AppHost.shown(activity) instanceof ImportProductIntroFragment);

        // The tab is at its root now, so Back finishes the activity instead of popping.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeAnyTabClosesATablessStart() {
        // started without a tab (no tile's extra): no tab is selected until one is tapped
        NavigationActivity activity = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // With no tab selected there is no stack to pop, so the Back below finishes the activity.
        AppHost.idle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
