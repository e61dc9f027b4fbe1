/*
 * Shared base for the app's fragments: it builds the toolbar menu from a chosen menu type, handles
 * the common menu actions and registers with EventBus while resumed. Subclasses call
 * setOptionsMenuType, which invalidates the activity menu so onCreateOptionsMenu inflates the
 * matching resource and, for search types, wires the SearchView to a shared query listener. Menu
 * actions either post a PushFragmentEvent naming a fragment to open, or show confirmation dialogs
 * that start a data refresh through WorkManager or reset the user. navigationActivity is assigned
 * in onCreate, so methods using it need that to have run.
 */
package de.belvonia.zollapp.fragment;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.pririnia.android.internal.helper.AlertDialogBuilderHelper;
import com.pririnia.android.internal.helper.SharedPreferencesHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.event.ShouldUpdateUIEvent;
import de.belvonia.zollapp.listener.SearchViewQueryListener;
import de.belvonia.zollapp.worker.FetchDataFromNetworkWorker;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * BaseFragment which supplies functionality to all fragments in the application
 */
public class BaseFragment extends Fragment {

    /**
     * NONE falls to the default branch of onCreateOptionsMenu, which leaves the menu empty until a
     * subclass picks a type.
     */
    private Constants.OptionsMenuType optionsMenuType = Constants.OptionsMenuType.NONE;
    protected Constants.ViewStack tabIdentifier;
    /**
     * Created lazily by setSearchViewType or initSearchView, whichever runs first, so both act on
     * one listener regardless of call order.
     */
    private SearchViewQueryListener searchViewQueryListener;
    public NavigationActivity navigationActivity;
    /**
     * Subclasses set this before onResume and keep it unchanged while resumed, so each register in
     * onResume is matched by one unregister in onPause.
     */
    public boolean hasEventListener = false;

    /**
     * Set how the searchview should behave.
     * Use this only in Fragments that have searchview in their menu
     * @param type that specifies the search scope
     */
    public void setSearchViewType(Constants.SearchViewType type) {
        if (searchViewQueryListener == null) searchViewQueryListener = new SearchViewQueryListener();
        searchViewQueryListener.setSearchViewType(type);
    }

    public void setOptionsMenuType(Constants.OptionsMenuType optionsMenuType) {
        this.optionsMenuType = optionsMenuType;
        // Requires an attached activity; invalidating makes the framework call onCreateOptionsMenu
        // again with the new type.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (hasEventListener) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (hasEventListener) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        // The cast requires the host to be a NavigationActivity; home is enabled here and
        // subclasses may turn it off after this call.
        navigationActivity = (NavigationActivity) getActivity();
        navigationActivity.setHomeIsEnabled(true);
    }

    /**
     * Empty, so activity results reaching these fragments are ignored unless a subclass overrides
     * it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onBackPressed() {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        PushFragmentEvent event;

        switch (item.getItemId()) {
            // Consumed here so nothing further happens; expanding the search is left to the item's
            // SearchView.
            case R.id.action_search:
                return true;

            case R.id.action_update_data:
                updateCurrentData();

                return true;

            case R.id.action_user_reset:
                showUserResetInfoPopUp();

                return true;

            case R.id.action_hint:
                // Posted without ids, so getId on this event would throw on the empty array.
                event = new PushFragmentEvent(Constants.FragmentName.INFO_HINT);
                EventBus.getDefault().post(event);

                return true;

            case R.id.action_product_attention:
                event = new PushFragmentEvent(Constants.FragmentName.PRODUCT_ATTENTION);
                EventBus.getDefault().post(event);

                // Unlike the neighbouring cases, this one returns the framework's default result
                // after posting rather than true.
                return super.onOptionsItemSelected(item);

            case R.id.action_attention:
                event = new PushFragmentEvent(Constants.FragmentName.INFO_ATTENTION);
                EventBus.getDefault().post(event);

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Choose the type to determine which buttons are important in this menu scope
     * @param menu Menu to show in ActionBar
     * @param inflater Inflater you receive
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Every branch clears the menu before inflating, so items from a previous type or an
        // overriding subclass never pile up; search types additionally wire the SearchView.
        switch (optionsMenuType) {
            case HINT: {
                menu.clear();
                inflater.inflate(R.menu.hint_menu, menu);

                break;
            }

            case HINT_UPDATE: {
                menu.clear();
                inflater.inflate(R.menu.hint_update_menu, menu);

                break;
            }
            case PRODUCT_ATTENTION: {
                menu.clear();
                inflater.inflate(R.menu.product_attention_menu, menu);

                break;
            }
            case ATTENTION: {
                menu.clear();
                inflater.inflate(R.menu.attention_menu, menu);

                break;
            }
            case HINT_SEARCH_UPDATE: {
                menu.clear();

                inflater.inflate(R.menu.hint_search_update_menu, menu);
                initSearchView(menu);

                break;
            }

            case SEARCH: {
                menu.clear();

                inflater.inflate(R.menu.search_menu, menu);
                initSearchView(menu);

                break;
            }

            case SEARCH_UPDATE: {
                menu.clear();

                inflater.inflate(R.menu.search_update_menu, menu);
                initSearchView(menu);

                break;
            }

            case CLOSE: {
                menu.clear();
                inflater.inflate(R.menu.hint_detail_menu, menu);

                break;
            }

            case USER_RESET: {
                menu.clear();
                inflater.inflate(R.menu.reset_user_menu, menu);
                break;
            }

            // Reached for NONE and any type without its own case: the menu stays empty.
            default: {
                menu.clear();

                break;
            }


        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * public for other NavigationTabs
     * @param menu required Search
     */
    public void initSearchView(Menu menu) {
        // Requires the inflated menu to contain action_search with a SearchView action view,
        // otherwise the cast or calls below fail; the hint item is optional.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        final MenuItem itemHint = menu.findItem(R.id.action_hint);

        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));

        SearchManager searchManager = (SearchManager) navigationActivity.getSystemService(Context.SEARCH_SERVICE);
        // Links the SearchView to the searchable configuration declared for the hosting activity's
        // component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(navigationActivity.getComponentName()));

        // When a hint item exists it is hidden while the search is expanded and shown again on
        // collapse; returning true lets the expand or collapse proceed.
        if (itemHint != null) {
            MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    itemHint.setVisible(false);
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    itemHint.setVisible(true);
                    return true;
                }
            });
        }

        if (searchViewQueryListener == null) searchViewQueryListener = new SearchViewQueryListener();
        searchView.setOnQueryTextListener(searchViewQueryListener);
    }

    private void updateCurrentData() {

        // Without a context no dialog can be shown, so the refresh is skipped entirely.
        if (getContext() == null) {
            return;
        }

        // Runs only when the user confirms the dialog built at the end of this method; it blocks
        // the UI with a non-cancelable progress dialog while the worker fetches data.
        DialogInterface.OnClickListener positiveListener = (dialog, which) -> {
            ProgressDialog progressDialog;
            progressDialog = new ProgressDialog(getContext(), R.style.AlertDialogStyle);
            progressDialog.setMessage(getString(R.string.update_data));
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            OneTimeWorkRequest importRequest =
                    new OneTimeWorkRequest.Builder(FetchDataFromNetworkWorker.class)
                            .build();

            WorkManager.getInstance()
                            .beginWith(importRequest)
                            .enqueue();

            // Observes the request by its id, bound to the view lifecycle; null infos and
            // unfinished states such as enqueued or running are ignored, so the progress dialog
            // stays up.
            WorkManager.getInstance().getWorkInfoByIdLiveData(importRequest.getId())
                    .observe(getViewLifecycleOwner(), workInfo -> {
                        Timber.d("workInfo %s", workInfo == null ? null : workInfo.getState());

                        if (workInfo == null || !workInfo.getState().isFinished()) {
                            return;
                        }

                        progressDialog.dismiss();

                        // Only SUCCEEDED posts ShouldUpdateUIEvent; FAILED and CANCELLED both
                        // dismiss the progress and show the error alert.
                        if (workInfo.getState() == WorkInfo.State.SUCCEEDED) {
                            EventBus.getDefault().post(new ShouldUpdateUIEvent());
                        }
                        else {
                            DialogInterface.OnClickListener dismissErrorListener =
                                    (errorDialog, errorWhich) -> errorDialog.dismiss();
                            AlertDialogBuilderHelper.INSTANCE.showAlertMessage(Objects.requireNonNull(getContext()),
                                    R.drawable.ic_attention, getResources().getString(R.string.error_update_data), null,
                                    AlertDialogBuilderHelper.TYPE.OK, dismissErrorListener);
                        }
                    });
        };

        // The confirmation text embeds the last-modified value the helper returns for the Product
        // table, given an ISO-style input pattern and a dd.MM.yyyy output pattern.
        AlertDialogBuilderHelper.INSTANCE.showAlertMessage(Objects.requireNonNull(getContext()),
                R.drawable.ic_attention,
                getResources().getString(
                        R.string.hint_data_update,
                        SharedPreferencesHelper.INSTANCE.getLastModifiedForDbTable(getContext(),
                                "Product", "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd.MM.yyyy")
                ),
                getResources().getString(R.string.data_update_msg),
                AlertDialogBuilderHelper.TYPE.UPDATE, positiveListener);
    }

    private void showUserResetInfoPopUp() {
        // resetUser runs only when the dialog invokes this listener, not when the pop-up opens.
        DialogInterface.OnClickListener resetListener = (dialog, which) -> {
            LibraryAPI.getInstance().resetUser();
        };

        AlertDialogBuilderHelper.INSTANCE.showAlertMessage(Objects.requireNonNull(getContext()),
                R.drawable.icon_refresh_blue,
                getResources().getString(R.string.user_reset_title),
                getResources().getString(R.string.user_reset_description),
                AlertDialogBuilderHelper.TYPE.DEFAULT, resetListener);
    }
}
