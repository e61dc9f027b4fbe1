/*
 * Shows a fixed menu of six titled rows, each with an icon picked by its position. A tap posts a
 * PushFragmentEvent on the default EventBus, which carries the target screen and the row position,
 * so a subscriber elsewhere opens the matching screen. Positions are the only link between a
 * title, its icon and its target, so all three must stay in the same order.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.event.PushFragmentEvent;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZollAndAppAdapter extends RecyclerView.Adapter<ZollAndAppAdapter.ViewHolder> {
  /**
   * Order matters: an item's index selects both its icon in setImageIcon and its target screen in
   * the click listener.
   */
  private List<String> mDataSet = Arrays.asList("Über den Zoll", "Fragen und Antworten", "Kontakt", "Datenschutzerklärung", "Impressum", "App empfehlen");
  private Context mContext; // context

  public ZollAndAppAdapter(Context context) {
    mContext = context;
  }

  // Provide a reference to the views for each data item
  // Complex data items may need more than one view per item, and
  // you provide access to all the views for a data item in a view holder
  public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView iconLeftImageView;
    LinearLayout mRootLayout;
    TextView mListItemTextView;

    public ViewHolder(View v) {
      super(v);
      mRootLayout = v.findViewById(R.id.root_layout);
      iconLeftImageView = v.findViewById(R.id.list_item_icon_left);
      mListItemTextView = v.findViewById(R.id.list_item_title_tv);
    }

  }

  // Create new views (invoked by the layout manager)
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // create a new view
    LinearLayout v = (LinearLayout) LayoutInflater.from(parent.getContext())
        .inflate(R.layout.list_item_zoll_app, parent, false);

    return new ViewHolder(v);
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.mListItemTextView.setText(mDataSet.get(position));
    setImageIcon(position, holder.iconLeftImageView);

    holder.mRootLayout.setOnClickListener(v -> {

      Constants.FragmentName fragmentName;
      switch (position) {
        case 0:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_DETAIL_WEB_VIEW;
          break;
        case 3:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_DETAIL_WEB_VIEW;
          break;
        case 4:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_DETAIL_WEB_VIEW;
          break;
        case 2:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_DETAIL_WEB_VIEW;
          break;
        case Constants.ZOLL_UND_APP_FAQ_POSITION:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_FAQ;
          break;
        case Constants.ZOLL_UND_APP_SUGGEST_APP_POSITION:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_SUGGEST_APP;
          break;
        default:
          fragmentName = Constants.FragmentName.ZOLL_UND_APP_DETAIL_WEB_VIEW;
      }

      // This choice decides the target. The FAQ and suggest-app positions open their own screens,
      // and every other row opens the web-view detail screen.
      if (position == Constants.ZOLL_UND_APP_FAQ_POSITION) {
        fragmentName = Constants.FragmentName.ZOLL_UND_APP_FAQ;
      } else if (position == Constants.ZOLL_UND_APP_SUGGEST_APP_POSITION) {
        fragmentName = Constants.FragmentName.ZOLL_UND_APP_SUGGEST_APP;
      } else {
        fragmentName = Constants.FragmentName.ZOLL_UND_APP_DETAIL_WEB_VIEW;
      }
      // The position goes with the event so that one detail screen can tell the rows that share it
      // apart.
      PushFragmentEvent zollUndAppItemEvent = new PushFragmentEvent(fragmentName, position);
      EventBus.getDefault().post(zollUndAppItemEvent);
    });
  }

  /**
   * The drawable is looked up by name at runtime. Both position constants must differ from 0, 2, 3
   * and 4, as they share one switch. Any other position gets an empty name.
   */
  private void setImageIcon(int position, ImageView iconLeftImageView) {
    String imageName;
    switch (position) {
      case 0:
        imageName = "icon_zoll_info";
        break;
      case Constants.ZOLL_UND_APP_FAQ_POSITION:
        imageName = "icon_fragen";
        break;
      case 2:
        imageName = "icon_kontakt";
        break;
      case 3:
        imageName = "icon_datenschutz";
        break;
      case 4:
        imageName = "icon_imperssum";
        break;
      case Constants.ZOLL_UND_APP_SUGGEST_APP_POSITION:
        imageName = "icon_app_empfehlen";
        break;
      default:
        imageName = "";
    }

    // getIdentifier returns 0 when no drawable with that name exists in the app package.
    int imageId = mContext.getResources()
        .getIdentifier(imageName, "drawable", mContext.getPackageName());
    iconLeftImageView.setImageResource(imageId);
  }

  // Return the size of your dataset (invoked by the layout manager)
  @Override
  public int getItemCount() {
    return mDataSet.size();
  }
}
