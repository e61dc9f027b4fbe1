/*
 * Shows a static info screen from the activity_info layout with its own toolbar. The up arrow and
 * the menu's done action both close it with finish, returning to whichever screen started it.
 */
package de.belvonia.zollapp.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import de.belvonia.zollapp.R;

public class InfoActitivy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        Toolbar toolbar = findViewById(R.id.info_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Clearing first matters because onPrepareOptionsMenu can run more than once; without it,
        // the hint_detail_menu items would be added again each time.
        menu.clear();
        getMenuInflater().inflate(R.menu.hint_detail_menu, menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;

            case R.id.action_done:
                finish();
                break;

            default:
                break;
        }

        // Returns true for every item, including unmatched ones, so the superclass never handles a
        // selection here.
        return true;
    }
}
