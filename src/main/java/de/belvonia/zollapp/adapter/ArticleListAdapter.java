/*
 * Lists the articles stored by LibraryAPI with a running number, the product title and amounts in
 * euros and in the foreign currency. Each tap opens the product configuration screen through an
 * EventBus push event. The data set is loaded in the constructor and reloaded by updateDataSet,
 * which removeItemAt passes as the completion callback when it deletes an article.
 */
package de.belvonia.zollapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pririnia.android.internal.helper.DoubleHelper;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.R;
import de.belvonia.zollapp.activity.NavigationActivity;
import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.Currency;
import de.belvonia.zollapp.domain.Product;
import de.belvonia.zollapp.event.PushFragmentEvent;
import de.belvonia.zollapp.helper.CurrencyHelper;
import de.belvonia.zollapp.view.widget.CustomFontTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Filled from LibraryAPI here rather than by the caller, and replaced as a whole on each
     * refresh.
     */
    private List<Article> mDataSet;

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mListItemLayout;
        CustomFontTextView iconNumberTv;
        CustomFontTextView productNameTv;
        CustomFontTextView amountEuroTv;
        CustomFontTextView amountForeignTv;

        ViewHolder(View itemView) {
            super(itemView);
            mListItemLayout = itemView.findViewById(R.id.list_item_layout);
            iconNumberTv = itemView.findViewById(R.id.icon_number);
            productNameTv = itemView.findViewById(R.id.product_name);
            amountEuroTv = itemView.findViewById(R.id.product_amount_euro_tv);
            amountForeignTv = itemView.findViewById(R.id.product_amount_foreign_tv);
        }
    }

    public ArticleListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDataSet = LibraryAPI.getInstance().getAllArticles();
    }

    @Override
    public ArticleListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout view = (LinearLayout) mInflater.inflate(R.layout.list_item_article, parent, false);
        return new ArticleListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArticleListAdapter.ViewHolder holder, int position) {

        int articleNumber = position + 1;

        final Article article = mDataSet.get(position);

        // Writes the 1-based display number back onto the article, so the stored article follows
        // its current list position.
        article.setIconNumber(articleNumber);

        Product product = article.getProduct();
        Currency currency = article.getForeignCurrency();

        // Both amounts are rounded to Constants.calcDecimalPlaces before formatting, so the list
        // matches the calculation's precision.
        String amountEuroString = CurrencyHelper.formatCurrencyAmount(DoubleHelper.round(article.getEuroAmount(), Constants.calcDecimalPlaces)) + " EUR";
        // An article with no foreign currency still shows its foreign amount, just without an ISO
        // code.
        String currencyIso = currency != null ? currency.getIso3() : "";
        String amountForeignString = CurrencyHelper.formatCurrencyAmount(DoubleHelper.round(article.getForeignAmount(), Constants.calcDecimalPlaces)) + " " + currencyIso;

        String articleTitleString = product != null ? product.getTitle() : "";



        holder.iconNumberTv.setText(String.valueOf(articleNumber));
        holder.productNameTv.setText(articleTitleString);
        holder.amountEuroTv.setText(amountEuroString);
        holder.amountForeignTv.setText(amountForeignString);

        // Taps only react inside NavigationActivity, the host that handles the fragment push.
        if (mContext instanceof NavigationActivity) {
            holder.mListItemLayout.setOnClickListener(v-> {
            // The temporary values receive the result of copy() rather than the listed instance,
            // and the configuration fragment reads from them.
            LibraryAPI.getInstance().getTemporaryValues().setArticle(article.copy());
            PushFragmentEvent pushFragmentEvent = new PushFragmentEvent(Constants.FragmentName.CALCULATOR_PRODUCT_CONFIG);
            EventBus.getDefault().post(pushFragmentEvent);
        });}
    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public void updateDataSet() {
        mDataSet.clear();
        mDataSet = LibraryAPI.getInstance().getAllArticles();
        notifyDataSetChanged();
    }

    /**
     * The position must be valid for the current data set. The list refreshes only when LibraryAPI
     * invokes the callback after the removal.
     */
    public void removeItemAt(int position) {

        Article article = mDataSet.get(position);
        LibraryAPI.getInstance().removeArticle(article, this::updateDataSet);
    }
}
