/*
 * Hosts three bottom-navigation tabs (import products, calculator, customs-and-app). Each tab
 * keeps its own back stack of fragments in mStacks, keyed by Constants.ViewStack. Choosing a tab
 * sets mCurrentTab, records it in LibraryAPI's temporary values, and shows the top of that tab's
 * stack, or pushes the tab's root fragment when the stack is empty. Fragments ask for navigation
 * by posting push and pop events on the default EventBus. That bus is registered only between
 * onResume and onPause, so events posted while paused are not received here. Every push and pop
 * replaces the single fragment_container, so only the top fragment of the current tab is attached.
 */
package de.belvonia.zollapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.event.PopFragmentEvent;
import de.belvonia.zollapp.event.PopFragmentToMainForTabEvent;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.AttentionWebViewFragment;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.fragment.HintWebViewFragment;
import de.belvonia.zollapp.fragment.ProductAttentionFragment;
import de.belvonia.zollapp.fragment.ProductSelectionFragment;
import de.belvonia.zollapp.fragment.SelectCountryFragment;
import de.belvonia.zollapp.fragment.calculator.ArticleConfigFragment;
import de.belvonia.zollapp.fragment.calculator.ArticleOverviewFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorArrivalFromFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorArrivalWithFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorIntroFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorResultFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorSelectAgeFragment;
import de.belvonia.zollapp.fragment.calculator.CalculatorSelectCurrencyFragment;
import de.belvonia.zollapp.fragment.calculator.SpecialProductsOverviewFragment;
import de.belvonia.zollapp.fragment.calculator.SpecialProductsSliderFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductDetailFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductIntroFragment;
import de.belvonia.zollapp.fragment.import_products.ImportProductListFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.FaqDetailFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.ZollAndAppDetailWebViewFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.ZollAndAppFAQFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.ZollAndAppFragment;
import de.belvonia.zollapp.fragment.zoll_and_app.ZollAndAppRecommendAppFragment;
import de.belvonia.zollapp.view.widget.CustomBottomNavigationView;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.util.HashMap;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends AppCompatActivity {

    /**
     * Both views are assigned by ButterKnife.bind in onCreate and must not be touched before that
     * call.
     */
    @BindView(R.id.toolbar_title)
    CustomFontTextView toolbarTitle;
    @BindView(R.id.bottom_navigation)
    CustomBottomNavigationView bottomNavigationView;

    /**
     * Returns null until a tab has been chosen.
     */
    public Constants.ViewStack getCurrentTab() {
        return mCurrentTab;
    }

    /**
     * The tab whose stack is on screen. It stays null until updateFragment runs: in onCreate only
     * when the intent carries ACTION_ID, otherwise on the first bottom-navigation selection.
     */
    protected Constants.ViewStack mCurrentTab;
    /**
     * One stack per tab: the first element is the tab's root fragment and the last is the fragment
     * on screen. onCreate adds all three keys, so get never returns null for a ViewStack value.
     */
    private HashMap<Constants.ViewStack, Stack<Fragment>> mStacks;

    /**
     * The root fragments are created once in initFragments and reused whenever a tab's stack is
     * empty.
     */
    private ImportProductIntroFragment importProductsFragment;
    private ZollAndAppFragment zollAndAppFragment;
    private CalculatorIntroFragment calculatorIntroFragment;

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause keeps the registration balanced across
        // pause and resume cycles.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_navigation);
        // Must run before updateNavigationBarState below, which reads bottomNavigationView.
        ButterKnife.bind(this);
        // The stacks must exist before the optional tab selection below, because showStackForTab
        // reads them.
        mStacks = new HashMap<>();
        mStacks.put(Constants.ViewStack.IMPORT_PRODUCTS, new Stack<Fragment>());
        mStacks.put(Constants.ViewStack.CALCULATOR, new Stack<Fragment>());
        mStacks.put(Constants.ViewStack.ZOLL_AND_APP, new Stack<Fragment>());

        initFragments();

        // The extra's value is looked up as a bottom-navigation menu item id, then passed to
        // updateFragment to open that tab.
        if (getIntent().hasExtra(Constants.ACTION_ID))
            updateNavigationBarState(getIntent().getIntExtra(Constants.ACTION_ID, R.id.import_products_container));

        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {

            updateFragment(item.getItemId());
            return true;
        });

        initToolBar();
    }

    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.bmf_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back_navi);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The back arrow (ic_back_navi) is visible from the start; fragments can toggle it through
        // setHomeIsEnabled.
        setHomeIsEnabled(true);
    }

    public void setHomeIsEnabled(boolean isEnabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(isEnabled);
            actionBar.setDisplayShowHomeEnabled(isEnabled);
        }
    }

    private void initFragments() {
        importProductsFragment = new ImportProductIntroFragment();
        zollAndAppFragment = new ZollAndAppFragment();
        calculatorIntroFragment = new CalculatorIntroFragment();
    }

    /**
     * Checks the menu item before opening its tab, so the highlighted item matches the shown tab.
     */
    private void updateNavigationBarState(int actionId) {
        bottomNavigationView.getMenu().findItem(actionId).setChecked(true);
        updateFragment(actionId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Maps a menu item id to a tab; any unknown id falls back to IMPORT_PRODUCTS. The tab is
     * stored in LibraryAPI before its stack is shown.
     */
    private void updateFragment(int actionId) {

        switch (actionId) {
            case R.id.action_import_products:
                mCurrentTab = Constants.ViewStack.IMPORT_PRODUCTS;
                break;
            case R.id.action_calculator:
                mCurrentTab = Constants.ViewStack.CALCULATOR;
                break;
            case R.id.action_zoll_and_app:
                mCurrentTab = Constants.ViewStack.ZOLL_AND_APP;
                break;
            default:
                mCurrentTab = Constants.ViewStack.IMPORT_PRODUCTS;
                break;
        }

        LibraryAPI.getInstance().getTemporaryValues().setCurrentTabIndex(mCurrentTab);
        showStackForTab();
    }


    /**
     * A first visit pushes the tab's root. Later visits re-show the top without pushing, so
     * switching tabs keeps each tab's history. For example, a CALCULATOR stack of [intro, age]
     * shows the age fragment again.
     */
    private void showStackForTab() {
        if (mStacks.get(mCurrentTab).size() == 0) {
            commitInitialFragmentTransaction();
        } else {
            pushFragments(mCurrentTab, mStacks.get(mCurrentTab).lastElement(), false);
        }
    }

    /**
     * Picks the stored root fragment for mCurrentTab and pushes it onto the empty stack.
     */
    private void commitInitialFragmentTransaction() {
        BaseFragment fragment;
        switch (mCurrentTab) {
            case IMPORT_PRODUCTS:
                fragment = importProductsFragment;
                break;
            case CALCULATOR:
                fragment = calculatorIntroFragment;
                break;
            case ZOLL_AND_APP:
                fragment = zollAndAppFragment;
                break;
            default:
                fragment = importProductsFragment;
                break;
        }
        pushFragments(mCurrentTab, fragment, true);
    }

    /**
     * Shorthand that always targets the current tab's stack.
     */
    private void pushFragments(BaseFragment fragment, boolean addToStack) {
        pushFragments(mCurrentTab, fragment, addToStack);
    }

    /**
     * addToStack false re-displays a fragment that is already on top of the stack. The slide-in
     * animation is applied only when the current tab's stack holds more than one fragment, so a
     * tab's root appears without animation.
     */
    private void pushFragments(Constants.ViewStack tab, Fragment fragment, boolean addToStack) {
        if (addToStack) {
            mStacks.get(tab).push(fragment);
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (mStacks.get(mCurrentTab).size() > 1) {
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    /**
     * Removes the top of the current tab's stack and shows the new top with the reverse slide
     * animation. When only the root is left, the root is never popped; the activity finishes with
     * a fade instead.
     */
    private void popFragments() {
        Fragment fragment;
        if (mStacks.get(mCurrentTab).size() == 1) {
            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        } else {
            mStacks.get(mCurrentTab).pop();
            fragment = mStacks.get(mCurrentTab).lastElement();
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right);
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();
        }
    }

    /**
     * Does nothing when no view has focus, since there is no window token to hide the keyboard
     * from.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The toolbar home arrow goes through onBackPressed, so toolbar back and system back share the
     * same stack handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public String getToolbarTitle() {
        return toolbarTitle.getText().toString();
    }

    /**
     * An empty title falls back to the current tab's name; in the CALCULATOR tab, for example, it
     * becomes calc_title.
     */
    public void setToolbarTitle(String title) {
        if (title.isEmpty()) {
            switch (mCurrentTab) {
                case IMPORT_PRODUCTS:
                    title = getString(R.string.import_products_title);
                    break;
                case ZOLL_AND_APP:
                    title = getString(R.string.zoll_title);
                    break;
                case CALCULATOR:
                    title = getString(R.string.calc_title);
                    break;
            }
        }
        toolbarTitle.setText(title);
    }

    /**
     * Runs on the main thread because it commits fragment transactions. Each FragmentName maps to
     * a new fragment instance pushed onto the current tab's stack, and an unmatched name throws
     * IllegalStateException. The keyboard is hidden after every handled name.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushFragment(PushFragmentEvent event) {
        Constants.FragmentName name = event.getFragment();

        switch (name) {
            case SELECT_COUNTRY:
                pushFragments(new SelectCountryFragment(), true);
                break;
            case IMPORT_PRODUCT_LIST:
                pushFragments(new ImportProductListFragment(), true);
                break;
            case IMPORT_PRODUCT_DETAIL:
                // A detail screen is pushed only inside the import-products tab; in any other tab
                // the same event pops one level instead.
                if (mCurrentTab == Constants.ViewStack.IMPORT_PRODUCTS)
                    pushFragments(new ImportProductDetailFragment(), true);
                else
                    popFragments();
                break;
            case SELECT_ARRIVAL_FROM:
                pushFragments(new CalculatorArrivalFromFragment(), true);
                break;
            case SELECT_ARRIVAL_WITH:
                pushFragments(new CalculatorArrivalWithFragment(), true);
                break;
            case SELECT_AGE:
                pushFragments(new CalculatorSelectAgeFragment(), true);
                break;
            case CALCULATOR_SPECIAL_PRODUCT_OVERVIEW:
                pushFragments(new SpecialProductsOverviewFragment(), true);
                break;
            case CALCULATOR_PRODUCT_CONFIG:
                pushFragments(new ArticleConfigFragment(), true);
                break;
            case CALCULATOR_PRODUCT_OVERVIEW:
                pushFragments(new ArticleOverviewFragment(), true);
                break;
            case PRODUCT_SELECTION:
                pushFragments(new ProductSelectionFragment(), true);
                break;
            case CURRENCY:
                pushFragments(new CalculatorSelectCurrencyFragment(), true);
                break;
            case SPECIAL_SLIDER:
                // The event's type string is passed to the slider as its specialProductId
                // argument.
                BaseFragment specialSliderFragment = new SpecialProductsSliderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("specialProductId", event.getType());
                specialSliderFragment.setArguments(bundle);
                pushFragments(specialSliderFragment, true);
                break;
            case CALCULATOR_RESULT:
                pushFragments(new CalculatorResultFragment(), true);
                break;
            case ZOLL_UND_APP_FAQ:
                pushFragments(new ZollAndAppFAQFragment(), true);
                break;
            case ZOLL_UND_APP_FAQ_DETAIL:
                pushFragments(new FaqDetailFragment(), true);
                break;
            case ZOLL_UND_APP_DETAIL_WEB_VIEW:
                // Pushes nothing directly; the event id selects the web view content, and that
                // method decides whether to push.
                setWebViewTypeZollAndApp((int) event.getId());
                break;
            case ZOLL_UND_APP_SUGGEST_APP:
                pushFragments(new ZollAndAppRecommendAppFragment(), true);
                break;
            case INFO_HINT:
                pushFragments(new HintWebViewFragment(), true);
                break;
            case INFO_ATTENTION:
                pushFragments(new AttentionWebViewFragment(), true);
                break;
            case PRODUCT_ATTENTION:
                pushFragments(new ProductAttentionFragment(), true);
                break;
            default:
                throw new IllegalStateException("Could not push unknown fragment: " + name);
        }
        hideKeyboard();
    }

    /**
     * Only ids 0, 2, 3 and 4 map to a content type; any other id, such as 1, leaves type null and
     * nothing is pushed. For a valid id, the type is stored in LibraryAPI and the toolbar title is
     * set before the fragment is pushed.
     */
    private void setWebViewTypeZollAndApp(int itemId) {
        Constants.WebViewContentType type = null;
        String title = "";
        switch (itemId) {
            case 0:
                type = Constants.WebViewContentType.ABOUT_ZOLL;
                title = getString(R.string.about_zoll_title);
                break;
            case 2:
                type = Constants.WebViewContentType.CONTACT;
                title = getString(R.string.contact_title);
                break;
            case 3:
                type = Constants.WebViewContentType.DATA_POLICY;
                title = getString(R.string.data_policy_title);
                break;
            case 4:
                type = Constants.WebViewContentType.IMPRINT;
                title = getString(R.string.imprint_title);
                break;
        }

        if (type != null) {
            LibraryAPI.getInstance().setWebViewContentType(type);
            this.setToolbarTitle(title);
            pushFragments(new ZollAndAppDetailWebViewFragment(), true);
        }
    }

    /**
     * isBackToMain returns to the tab's root; otherwise the current tab goes back one level.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopFragment(PopFragmentEvent event) {
        if (event.isBackToMain()) {
            hideKeyboard();
            backToFirstViewInStack();
        } else {
            popFragments();
        }
    }

    /**
     * Trims the named tab's stack down to its root without changing what is on screen. The next
     * time that tab is shown, showStackForTab displays the root. A null tab is ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPopFragmentToMainForTabEvent(PopFragmentToMainForTabEvent event) {
        if (event.getTab() != null) {
            while (mStacks.get(event.getTab()).size() > 1) {
                mStacks.get(event.getTab()).pop();
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Started without a tab, nothing is shown yet: back closes the activity.
        if (mCurrentTab == null) {
            finish();
            return;
        }
        ((BaseFragment) mStacks.get(mCurrentTab).lastElement()).onBackPressed();
        LibraryAPI instance = LibraryAPI.getInstance();
        // A calculator stack deeper than four fragments sets LibraryAPI's mGuided flag before
        // going back.
        if (mCurrentTab == Constants.ViewStack.CALCULATOR && mStacks.get(mCurrentTab).size() > 4)
            instance.setmGuided(true);

        // If country, age or transport is missing while the result screen is on top, the stack is
        // cut to two entries so the pop below lands on the root. For example, a stack of 6 drops
        // to 2, then popFragments leaves only the root.
        boolean emptyTemporaryValues = instance.getSelectedCountry() == null || instance.getSelectedAge() == null || instance.getSelectedTransport() == null;
        boolean currentScreenIsResultScreen = mStacks.get(mCurrentTab).lastElement() instanceof CalculatorResultFragment;

        if (emptyTemporaryValues && currentScreenIsResultScreen)
            while (mStacks.get(mCurrentTab).size() > 2)
                mStacks.get(mCurrentTab).pop();

        popFragments();
    }

    /**
     * Cuts the stack to two entries and pops once, so the root is shown. For example, [root, a, b,
     * c] becomes [root, a], then [root]. A stack holding only the root returns early, because
     * popFragments would otherwise finish the activity.
     */
    private void backToFirstViewInStack() {
        while (mStacks.get(mCurrentTab).size() > 2) {
            mStacks.get(mCurrentTab).pop();
        }
        if (mStacks.get(mCurrentTab).size() == 1)
            return;

        popFragments();
    }
}
