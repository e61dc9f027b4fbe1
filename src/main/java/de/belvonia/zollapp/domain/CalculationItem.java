/*
 * Carries one article through a tax calculation. The constructor takes the inputs: the amounts and
 * the product's title, duty rate, EU tax rate and duty cap. The calculation then sets the
 * duty-free and flat-rate flags and writes the duty, the EU tax and their sum through the setters;
 * of the inputs, only productZollsatz can be changed afterwards.
 */
package de.belvonia.zollapp.domain;

/**
 * One article in a tax calculation: its inputs, copied from the article and its product, and the
 * duties the calculation writes into it (taxZollSatz is the duty in euro).
 */
public class CalculationItem {

    private Double euroAmount;
    private Double foreignAmount;
    private String productTitle;
    private Double productZollsatz;
    private Double productEuSt;
    /**
     * When the article has no product, Article passes an empty title, rates of 0 and a null cap,
     * so this may be null.
     */
    private Double maxZollValue;
    private boolean isDutyFree;
    private boolean isFlatTaxRate;
    /**
     * The three results start at 0 rather than null, so an item the calculation leaves untouched
     * still reads as zero duty.
     */
    private Double taxZollSatz = 0d;
    private Double taxEuSt = 0d;
    private Double taxSum = 0d;

    public CalculationItem(Double euroAmount, Double foreignAmount, String productTitle, Double productZollsatz,
            Double productEuSt, Double maxZollValue) {
        this.euroAmount = euroAmount;
        this.foreignAmount = foreignAmount;
        this.productTitle = productTitle;
        this.productZollsatz = productZollsatz;
        this.productEuSt = productEuSt;
        this.maxZollValue = maxZollValue;
    }

    public Double getEuroAmount() {
        return euroAmount;
    }

    public Double getForeignAmount() {
        return foreignAmount;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public Double getProductZollsatz() {
        return productZollsatz;
    }

    /**
     * This is the only setter for an input, so the rate copied from the product can be replaced
     * for this item alone.
     */
    public void setProductZollsatz(Double productZollsatz) {
        this.productZollsatz = productZollsatz;
    }

    public Double getProductEuSt() {
        return productEuSt;
    }

    public Double getMaxZollValue() {
        return maxZollValue;
    }

    public boolean getIsDutyFree() {
        return isDutyFree;
    }

    public void setIsDutyFree(boolean isDutyFree) {
        this.isDutyFree = isDutyFree;
    }

    public boolean getIsFlatTaxRate() {
        return isFlatTaxRate;
    }

    public void setIsFlatTaxRate(boolean isFlatTaxRate) {
        this.isFlatTaxRate = isFlatTaxRate;
    }

    public Double getTaxZollSatz() {
        return taxZollSatz;
    }

    public void setTaxZollSatz(Double taxZollSatz) {
        this.taxZollSatz = taxZollSatz;
    }

    public Double getTaxEuSt() {
        return taxEuSt;
    }

    public void setTaxEuSt(Double taxEuSt) {
        this.taxEuSt = taxEuSt;
    }

    public Double getTaxSum() {
        return taxSum;
    }

    public void setTaxSum(Double taxSum) {
        this.taxSum = taxSum;
    }
}
