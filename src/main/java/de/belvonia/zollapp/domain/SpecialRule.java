/*
 * Holds one special rule row for greenDAO and decides where the rule applies. Three independent
 * checks each read only the rule's own fields and their argument: isValidToDate compares the
 * device clock with the validity dates, isValidToCountry matches a country by id or, with no list,
 * by its special-zone flag, and isValidToSlider matches a slider by id. The id is a plain key
 * without auto-increment, so a row is stored under the id it carries when one is set.
 */
package de.belvonia.zollapp.domain;

import java.util.Arrays;
import java.util.Date;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A rule that overrides a value (e.g. a slider's upper bound in special zones), read by Gson from
 * assets/json. It applies between valid_from and valid_to (null: open) to the countries in
 * country_ids (empty: every special zone) and to the sliders in slider_ids (empty: all); both
 * lists hold comma-separated server ids.
 */
@Entity
public class SpecialRule {

    @Id
    private Long id;
    private String rule_name;
    private String value = "";
    private String title = "";
    private String description_text = "";
    private Date valid_from;
    private Date valid_to;
    private String country_ids = "";
    private String slider_ids = "";

    public SpecialRule(Long id, String rule_name, String value, String title, String description_text,
            Date valid_from, Date valid_to, String country_ids, String slider_ids) {
        this.id = id;
        this.rule_name = rule_name;
        this.value = value;
        this.title = title;
        this.description_text = description_text;
        this.valid_from = valid_from;
        this.valid_to = valid_to;
        this.country_ids = country_ids;
        this.slider_ids = slider_ids;
    }

    public SpecialRule() {
    }

    /**
     * Both bounds are inclusive: at exactly valid_to, now.after(valid_to) is false and the rule
     * still counts as valid; a new Date is taken on every call.
     */
    public boolean isValidToDate() {
        Date now = new Date();
        return (valid_from == null || !now.before(valid_from)) && (valid_to == null || !now.after(valid_to));
    }

    public boolean isValidToCountry(Country country) {
        // A null country never matches, even when the rule lists no countries.
        if (country == null) {
            return false;
        }
        if (country_ids == null || country_ids.isEmpty()) {
            // Boolean.TRUE.equals treats a null special-zone flag as false instead of throwing on
            // unboxing.
            return Boolean.TRUE.equals(country.getSpecial_zone());
        }
        // Ids are compared as exact strings after splitting on commas, without trimming; example:
        // with "a,b" a country with id "b" matches, but with "a, b" the second entry is " b" and
        // does not.
        return Arrays.asList(country_ids.split(",")).contains(country.getId());
    }

    public boolean isValidToSlider(Slider slider) {
        // An empty or null list returns true without touching the slider; otherwise a null slider
        // throws NullPointerException.
        return slider_ids == null || slider_ids.isEmpty()
                || Arrays.asList(slider_ids.split(",")).contains(slider.getId());
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRule_name() {
        return this.rule_name;
    }

    public void setRule_name(String rule_name) {
        this.rule_name = rule_name;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription_text() {
        return this.description_text;
    }

    public void setDescription_text(String description_text) {
        this.description_text = description_text;
    }

    public Date getValid_from() {
        return this.valid_from;
    }

    public void setValid_from(Date valid_from) {
        this.valid_from = valid_from;
    }

    public Date getValid_to() {
        return this.valid_to;
    }

    public void setValid_to(Date valid_to) {
        this.valid_to = valid_to;
    }

    public String getCountry_ids() {
        return this.country_ids;
    }

    public void setCountry_ids(String country_ids) {
        this.country_ids = country_ids;
    }

    public String getSlider_ids() {
        return this.slider_ids;
    }

    public void setSlider_ids(String slider_ids) {
        this.slider_ids = slider_ids;
    }
}
