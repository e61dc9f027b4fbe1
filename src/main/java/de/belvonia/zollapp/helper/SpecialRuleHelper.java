/*
 * Looks up special rules by name through the LibraryAPI singleton. A rule's value, title or
 * description is returned only while the rule reports isValidToDate and the field is non-empty;
 * otherwise the result is null.
 */
package de.belvonia.zollapp.helper;

import de.belvonia.zollapp.api.LibraryAPI;
import de.belvonia.zollapp.domain.Slider;
import de.belvonia.zollapp.domain.SpecialRule;

/**
 * Provides methods to handle special rules.
 */
public final class SpecialRuleHelper {

    /**
     * Returns null for a null slider or name. Otherwise it returns the slider's getTo value, which
     * the named rule replaces when the rule also fits the selected country and this slider.
     */
    public static Double doubleForSliderAndRule(Slider slider, String ruleName) {
        if (slider == null || ruleName == null) {
            return null;
        }
        Double ruleDouble = slider.getTo();
        SpecialRule rule = LibraryAPI.getInstance().getSpecialRuleByName(ruleName);
        if (rule != null && rule.isValidToDate()
                && rule.isValidToCountry(LibraryAPI.getInstance().getSelectedCountry())
                && rule.isValidToSlider(slider)) {
            // Double.parseDouble throws NumberFormatException if the rule's value is not numeric
            // text.
            ruleDouble = Double.parseDouble(rule.getValue());
        }
        return ruleDouble;
    }

    public static String valueForRule(String ruleName) {
        SpecialRule rule = LibraryAPI.getInstance().getSpecialRuleByName(ruleName);
        if (rule != null && rule.isValidToDate() && !rule.getValue().equals("")) {
            return rule.getValue();
        }
        return null;
    }

    public static String titleForRule(String ruleName) {
        SpecialRule rule = LibraryAPI.getInstance().getSpecialRuleByName(ruleName);
        if (rule != null && rule.isValidToDate() && !rule.getTitle().equals("")) {
            return rule.getTitle();
        }
        return null;
    }

    public static String descriptionForRule(String ruleName) {
        SpecialRule rule = LibraryAPI.getInstance().getSpecialRuleByName(ruleName);
        if (rule != null && rule.isValidToDate() && !rule.getDescription_text().equals("")) {
            return rule.getDescription_text();
        }
        return null;
    }

}
