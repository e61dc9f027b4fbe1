package de.belvonia.zollapp.activity;

import android.os.Bundle;

import com.pririnia.android.internal.activity.BaseActivity;

import de.belvonia.zollapp.R;
import de.belvonia.zollapp.fragment.MainFragment;

/**
 * Start screen (hub) opened by the splash screen. It hosts MainFragment, whose tiles open the
 * NavigationActivity on a tab.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a recreation the FragmentManager restores MainFragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_container, new MainFragment())
                    .commit();
        }
    }
}
