package de.belvonia.zollapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;

/**
 * Start screen that opens the NavigationActivity on the chosen tab
 */
public class MainFragment extends Fragment {

    /**
     * Extends Fragment directly, so none of the BaseFragment menu or EventBus handling applies
     * here.
     */
    @OnClick(R.id.calculator_container)
    public void openCalculatorClick() {
        // Each tile passes a bottom-navigation menu id, which NavigationActivity reads under
        // Constants.ACTION_ID.
        startBottomNavigationActivity(R.id.action_calculator);
    }

    @OnClick(R.id.import_products_container)
    public void openImportGoodsClick() {
        startBottomNavigationActivity(R.id.action_import_products);
    }

    @OnClick(R.id.zoll_and_app_container)
    public void openZollAndAppClick() {
        startBottomNavigationActivity(R.id.action_zoll_and_app);
    }


    /**
     * Helper method to start the NavigationActivity and set the tab that have to be shown
     * @param actionResId to be found with the R file
     */
    private void startBottomNavigationActivity(int actionResId) {
        // A new NavigationActivity is started on every click.
        Intent intent = new Intent(getActivity(), NavigationActivity.class);
        intent.putExtra(Constants.ACTION_ID, actionResId);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
}
