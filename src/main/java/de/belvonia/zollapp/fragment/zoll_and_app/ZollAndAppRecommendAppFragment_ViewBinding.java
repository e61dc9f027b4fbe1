/*
 * Attaches click handlers to three buttons in ZollAndAppRecommendAppFragment's layout. The play
 * store, share and rate buttons each call the fragment's openPlayStore with the clicked view. No
 * fragment fields are bound, so unbind only detaches the listeners and drops the stored views.
 */
package de.belvonia.zollapp.fragment.zoll_and_app;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.belvonia.zollapp.R;

public class ZollAndAppRecommendAppFragment_ViewBinding implements Unbinder {
  private ZollAndAppRecommendAppFragment target;

  private View playStoreBtn;

  private View shareBtn;

  private View rateBtn;

  @UiThread
  public ZollAndAppRecommendAppFragment_ViewBinding(final ZollAndAppRecommendAppFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.play_store_btn, "method 'openPlayStore'");
    playStoreBtn = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances.
    // After a click on any debounced view, further clicks are ignored until the main thread
    // handles the re-enable post, so a fast double tap calls openPlayStore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPlayStore(clickedView);
      }
    });
    // The same description string serves all three ids, so a missing-view error names
    // openPlayStore whichever button is absent.
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'openPlayStore'");
    shareBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPlayStore(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_btn, "method 'openPlayStore'");
    rateBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openPlayStore(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Here target is nulled directly, without a local copy, because no fragment fields need
    // clearing afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    playStoreBtn.setOnClickListener(null);
    playStoreBtn = null;
    shareBtn.setOnClickListener(null);
    shareBtn = null;
    rateBtn.setOnClickListener(null);
    rateBtn = null;
  }
}
