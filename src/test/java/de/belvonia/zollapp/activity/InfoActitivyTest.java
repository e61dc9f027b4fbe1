package de.belvonia.zollapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import de.belvonia.zollapp.AppHost;
import de.belvonia.zollapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 22: the info screen (nothing in the app starts it; the host does) shows its toolbar; Done closes it. */
@RunWith(RobolectricTestRunner.class)
public class InfoActitivyTest {

    @Test
    public void doneClosesTheInfoScreen() {
        InfoActitivy activity = Robolectric.buildActivity(InfoActitivy.class).setup().get();
        AppHost.idle();
        Toolbar toolbar = activity.findViewById(R.id.info_toolbar);
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // the toolbar prepares its menu again each time its overflow opens
        ((MenuBuilder) toolbar.getMenu()).changeMenuMode();
        ((MenuBuilder) toolbar.getMenu()).changeMenuMode();
        assertEquals(1, toolbar.getMenu().size());

        toolbar.findViewById(R.id.action_done).performClick();
        assertTrue(activity.isFinishing());
    }
}
