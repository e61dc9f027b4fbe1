package de.belvonia.zollapp.domain;

import java.util.List;

/**
 * The outcome of a tax calculation: the euro total of all articles, the part above the free
 * amount, the tax on it and the items with their duties.
 */
public class CalculationResult {

    private final Double sumForAmount;
    private final Double sumForTax;
    private final Double tax;
    private final List<CalculationItem> items;

    public CalculationResult(Double sumForAmount, Double sumForTax, Double tax, List<CalculationItem> items) {
        this.sumForAmount = sumForAmount;
        this.sumForTax = sumForTax;
        this.tax = tax;
        this.items = items;
    }

    public Double getSumForAmount() {
        return sumForAmount;
    }

    public Double getSumForTax() {
        return sumForTax;
    }

    public Double getTax() {
        return tax;
    }

    public List<CalculationItem> getItems() {
        return items;
    }
}
