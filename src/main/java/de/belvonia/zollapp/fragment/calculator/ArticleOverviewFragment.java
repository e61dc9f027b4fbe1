/*
 * Shows the calculator's article list and its euro sum, with two tabs whose selection is held in
 * leftButtonSelected. onCreateView binds the views and sets the toolbar and help content by the
 * selected country's EU status. It also starts on the left tab when the article list is empty and
 * builds a new adapter. onStart redraws through updateView and then attaches the tab click
 * listener and the swipe-to-delete helper; onStop detaches both. All data comes from the
 * LibraryAPI singleton, and a swipe removes through the adapter and then redraws so the sum
 * follows. Navigation happens only by posting PushFragmentEvent on the default EventBus.
 */
package de.belvonia.zollapp.fragment.calculator;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnia.android.internal.helper.DoubleHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.adapter.ArticleListAdapter;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.fragment.BaseFragment;
import de.belvonia.zollapp.helper.CurrencyHelper;
import de.belvonia.zollapp.view.widget.CustomFontTextView;
import de.belvonia.zollapp.view.widget.NotificationBoxWidget;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * fragment for the articleOverview
 */

public class ArticleOverviewFragment extends BaseFragment {

    @BindView(R.id.article_list_container)
    LinearLayout articleListContainer;
    @BindView(R.id.products_recycler)
    RecyclerView articleList;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_products_under)
    RelativeLayout leftButton;
    @BindView(R.id.btn_products_over)
    RelativeLayout rightButton;
    @BindView(R.id.marker_0)
    View marker0;
    @BindView(R.id.marker_1)
    View marker1;
    @BindView(R.id.sumEuroAmount)
    TextView sumEuroAmountTextView;
    @BindView(R.id.btn_articles_value_left)
    CustomFontTextView articlesValueLeftButton;
    @BindView(R.id.btn_articles_value_right)
    CustomFontTextView articlesValueRightButton;
    @BindView(R.id.main_container)
    LinearLayout mainContainer;
    @BindView(R.id.main_notification_box)
    NotificationBoxWidget mainNotificationBox;
    @BindView(R.id.info_notification_box)
    NotificationBoxWidget infoNotificationBox;


    /**
     * Replaced by a new adapter on every onCreateView; the swipe callback removes items through
     * whichever adapter is current.
     */
    ArticleListAdapter mAdapter;
    /**
     * Non-null only between onStart and onStop: setupItemTouchHelper creates it and
     * removeListeners detaches and discards it.
     */
    ItemTouchHelper itemTouchHelper;

    /**
     * True selects the left tab: its marker and the info box show and the article list hides.
     * False shows the list instead. onCreateView overwrites the initial value.
     */
    Boolean leftButtonSelected = true;

    /**
     * Only posts the event; whatever subscribes on the EventBus performs the screen change.
     */
    @OnClick(R.id.btn_enter_product_and_value)
    public void onEnterProductAndValueClick() {
        PushFragmentEvent pushFragmentEvent = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_PRODUCT_CONFIG);
        EventBus.getDefault().post(pushFragmentEvent);
    }

    @OnClick(R.id.continue_btn)
    public void onNextClicked() {
        PushFragmentEvent event = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_RESULT);
        EventBus.getDefault().post(event);
    }


    /**
     * Listeners go on every stop and come back in onStart, so a stopped fragment keeps no click or
     * swipe handlers and the two calls stay paired.
     */
    @Override
    public void onStop() {
        super.onStop();
        removeListeners();
    }

    /**
     * updateView runs before listeners attach, so changes made in LibraryAPI by other screens are
     * shown before any tab click or swipe can arrive.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateView();
        addListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tabIdentifier = Constants.ViewStack.CALCULATOR;
        View rootView = inflater.inflate(R.layout.fragment_article_overview, container, false);
        // Binding must happen before the setup calls, because setupListView and later updateView
        // use the bound fields.
        ButterKnife.bind(this, rootView);

        setupToolbar();
        setupProductAndValueButtons();
        setupListView();

        // return the inflated View
        return rootView;
    }

    //
    // ==== setup layout elements ==== //
    //

    private void setupToolbar() {
        navigationActivity.setToolbarTitle(getString(R.string.calc_overview_products_title));
        setOptionsMenuType(Constants.OptionsMenuType.HINT);
        // Only an isEu() value of 1 selects the EU help content; any other value, 0 included,
        // falls to the general one.
        if (LibraryAPI.getInstance().getSelectedCountry().isEu() == 1) {
            LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_ARTICLE_OVERVIEW_EU);
        } else {
            LibraryAPI.getInstance().setWebViewContentType(Constants.WebViewContentType.CALC_ARTICLE_OVERVIEW);
        }
    }

    private void setupProductAndValueButtons() {
        // An empty article list opens the left tab; with articles present the right tab opens, so
        // the list is visible at once.
        leftButtonSelected = LibraryAPI.getInstance().articleListIsEmpty();
    }

    //
    // ==== setup listeners ==== //
    //

    private void addListeners() {
        // One listener serves both tabs and switches on the clicked id. An unknown id is only
        // logged, and the view is still redrawn.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.btn_products_under:
                    leftButtonSelected = true;
                    break;
                case R.id.btn_products_over:
                    leftButtonSelected = false;
                    break;
                default:
                    Timber.d("ID does not match any item: " + view.getId());
                    break;
            }
            updateView();
        };
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);

        setupItemTouchHelper();
    }

    /**
     * The helper is detached from the RecyclerView before the reference is dropped, so swipes stop
     * reaching simpleItemTouchCallback.
     */
    private void removeListeners() {
        leftButton.setOnClickListener(null);
        rightButton.setOnClickListener(null);

        itemTouchHelper.attachToRecyclerView(null);
        itemTouchHelper = null;

    }

    //
    // ==== helper ==== //
    //

    private void updateView() {
        Country currentCountry = LibraryAPI.getInstance().getSelectedCountry();

        // Hidden first; only the non-EU branch shows it again, so EU countries see just the green
        // notification box.
        mainContainer.setVisibility(View.GONE);
        if (currentCountry == null) {
            // With no selected country the redraw aborts with an Error after mainContainer is
            // already hidden.
            throw new Error("country not selected!");
        } else if(LibraryAPI.getInstance().isGuided()) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        if (currentCountry.isEu() == 1) {
            mainNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREEN);
            mainNotificationBox.setText(getString(R.string.calculator_hint_eu));
            mainNotificationBox.setVisibility(View.VISIBLE);
        } else {
	        // One max value feeds both tab titles and the info text, so they always show the same
	        // number.
	        Integer maxAbsValue = LibraryAPI.getInstance().getMaxAbs();

            mainNotificationBox.setVisibility(View.GONE);
            mainContainer.setVisibility(View.VISIBLE);

            // The two markers are set from the same flag, so exactly one of them is visible.
            // INVISIBLE keeps the other marker's space in the layout.
            marker0.setVisibility(leftButtonSelected ? View.VISIBLE : View.INVISIBLE);
            marker1.setVisibility(leftButtonSelected ? View.INVISIBLE : View.VISIBLE);

            articlesValueLeftButton.setText(getString(R.string.btn_articles_value_left_title, maxAbsValue));
            articlesValueRightButton.setText(getString(R.string.btn_articles_value_right_title, maxAbsValue));

            // The article list shows only on the right tab, the info box only on the left.
            articleListContainer.setVisibility(leftButtonSelected ? View.GONE : View.VISIBLE);

            String infoString = getString(R.string.products_value_info, maxAbsValue);
            infoNotificationBox.setType(NotificationBoxWidget.NotificationBoxWidgetType.GREEN);
            infoNotificationBox.setText(infoString);
            infoNotificationBox.setVisibility(leftButtonSelected ? View.VISIBLE : View.GONE);

            // show sum
            Double calculatedSum = LibraryAPI.getInstance().calculateSumForAmount();
            // The sum is rounded to Constants.calcDecimalPlaces before formatting, and " EUR" is
            // appended.
            String sum = CurrencyHelper.formatCurrencyAmount(DoubleHelper.round(calculatedSum,
                    Constants.calcDecimalPlaces)) + " EUR";
            sumEuroAmountTextView.setText(sum);

            // Double.equals compares exact values, so only a sum of positive zero turns green; any
            // other sum, -0.0 included, turns magenta.
            if (!calculatedSum.equals(0d)) {
                sumEuroAmountTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.bmf_magenta, null));
            } else {
                sumEuroAmountTextView.setTextColor(ResourcesCompat.getColor(getResources(), R.color.bmf_green, null));
            }
        }
    }

    //
    // ==== list helper ==== //
    //

    private ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning false refuses every drag move; drag directions are 0 in the constructor
            // anyway, and only left swipes are enabled.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // The adapter removes the item at the swiped holder's current position. updateView
            // then recomputes the sum and its colour.
            mAdapter.removeItemAt(viewHolder.getAdapterPosition());
            updateView();
        }


        @Override
        public boolean isItemViewSwipeEnabled() {
            return true;
        }
    };

    private void setupListView() {
        setupAdapter();
        // Declares that content changes do not change the RecyclerView's own size, which lets it
        // skip some layout passes.
        articleList.setHasFixedSize(true);
        articleList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void setupItemTouchHelper() {
        // A new helper is created on each onStart because removeListeners discarded the previous
        // one.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(articleList);
    }

    /**
     * Each new view gets an adapter on the current articles.
     */
    private void setupAdapter() {
        mAdapter = new ArticleListAdapter(getActivity());
        articleList.setAdapter(mAdapter);
    }
}
