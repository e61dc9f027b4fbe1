package de.belvonia.zollapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.calculator.CalculatorIntroFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductIntroFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.ZollAndAppFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the hub's tiles open the tabs; the bottom bar switches tabs; Back pops. */
@RunWith(RobolectricTestRunner.class)
public class HubAndTabsTest {

    private Fragment shown(NavigationActivity activity) {
        AppHost.idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void tileOpensItsTabAndTheBarSwitchesTabs() throws Exception {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.calculator_container).performClick();
        NavigationActivity activity = (NavigationActivity) AppHost.nextStartedActivity();

        assertEquals(Constants.ViewStack.CALCULATOR, activity.getCurrentTab());
        assertTrue(shown(activity) instanceof CalculatorIntroFragment);

        activity.findViewById(R.id.action_zoll_and_app).performClick();
        assertTrue(shown(activity) instanceof ZollAndAppFragment);
        activity.findViewById(R.id.action_import_products).performClick();
        assertTrue(shown(activity) instanceof ImportProductIntroFragment);
    }
}
