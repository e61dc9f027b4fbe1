/*
 * Holds the in-memory selections the UI passes between screens; product and category are kept per
 * tab, with the current ViewStack's ordinal indexing three-slot arrays. Setting a product also
 * picks a category for the same tab from the product's first category id.
 * LibraryAPI.getTemporaryValues creates and keeps one instance, and nothing here is persisted.
 */
package de.belvonia.zollapp.api;

import de.belvonia.zollapp.Constants;
import de.belvonia.zollapp.domain.Article;
import de.belvonia.zollapp.domain.Category;
import de.belvonia.zollapp.domain.Country;
import de.belvonia.zollapp.domain.Currency;
import de.belvonia.zollapp.domain.Faq;
import de.belvonia.zollapp.domain.Product;

import java.util.List;

import timber.log.Timber;

public class TemporaryValues {

    private Constants.ViewStack currentTabIndex;
    private Category specialCategory;
    private Article article;
    /**
     * Three slots, one per tab; a ViewStack ordinal of 3 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    private Product[] productForTab = new Product[3];
    private Category[] categoryForTab;
    private Country country;
    private Currency currency;
    private Faq faq;
    private Double foreignAmount;
    private Double euroAmount;


    public Product[] getProductForTab() {
        return productForTab;
    }

    /**
     * Starts on the import products tab, so per-tab reads work before any tab is set.
     */
    public TemporaryValues() {
        currentTabIndex = Constants.ViewStack.IMPORT_PRODUCTS;

        categoryForTab = new Category[3];

    }

    public Category getSpecialCategory() {
        return specialCategory;
    }

    public void setSpecialCategory(Category specialCategory) {
        this.specialCategory = specialCategory;
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public Constants.ViewStack getCurrentTabIndex() {
        return currentTabIndex;
    }

    public void setCurrentTabIndex(Constants.ViewStack currentTabIndex) {
        this.currentTabIndex = currentTabIndex;
    }

    /**
     * Reads the slot of the tab that is current now; switching tabs changes which category is
     * returned.
     */
    public Category getCategory() {
        return categoryForTab[currentTabIndex.ordinal()];
    }

    public void setCategory(Category category) {
        if (category == null){
            Timber.d("category is null");
        }
        categoryForTab[currentTabIndex.ordinal()] = category;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public Product getProduct() {
        return productForTab[currentTabIndex.ordinal()];
    }

    public void setProduct(Product product) {
        if (product == null){
            Timber.d("product is null");
        }
        productForTab[currentTabIndex.ordinal()] = product;


        // When the first category id resolves, the tab's category is overwritten with the first
        // match; otherwise the earlier category for this tab stays.
        if (product != null && !product.getCategory_ids().isEmpty()) {
            List<Category> categories = LibraryAPI.getInstance().getAllCategoriesForId(product.getCategory_ids().get(0));

            if (!categories.isEmpty())
                categoryForTab[currentTabIndex.ordinal()] = categories.get(0);
        }
    }

    /**
     * Takes a raw array index such as a ViewStack ordinal, and clears only the product; the tab's
     * category is kept.
     */
    public void resetProductForTab(int index){
        productForTab[index] = null;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Faq getFaq() {
        return faq;
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    public Double getForeignAmount() {
        return foreignAmount;
    }

    public void setForeignAmount(Double foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public Double getEuroAmount() {
        return euroAmount;
    }

    public void setEuroAmount(Double euroAmount) {
        this.euroAmount = euroAmount;
    }

}
