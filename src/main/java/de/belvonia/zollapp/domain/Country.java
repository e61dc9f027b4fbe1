/*
 * Holds one country record as a persistent row: a unique text id next to the numeric primary key,
 * display texts, an image path, and four Boolean flags. CountryDao maps every field to a COUNTRY
 * column. The two helper methods derive values from the stored fields without changing them.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A country of origin, read by Moshi from the content server; the field names are its JSON keys.
 */
@Entity
public class Country implements BaseEntity {

    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back into this field.
     */
    @Id(autoincrement = true)
    private Long primaryKey;
    /**
     * Separate from the primary key; the unique index rejects a second row with the same id.
     */
    @Index(unique = true)
    private String id;
    /**
     * These defaults apply only to instances built with the empty constructor. The full
     * constructor and the DAO's cursor reads assign every field, so any of these fields can be
     * null after loading a row with a NULL column.
     */
    private String title = "";
    private String subtitle = "";
    private String image = "";
    private String modification_date = "";
    private Boolean eu = false;
    private Boolean special_zone = false;
    private Boolean calc_zoll = true;
    private Boolean calc_eu_st = true;

    public Country(Long primaryKey, String id, String title, String subtitle, String image,
            String modification_date, Boolean eu, Boolean special_zone, Boolean calc_zoll,
            Boolean calc_eu_st) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.modification_date = modification_date;
        this.eu = eu;
        this.special_zone = special_zone;
        this.calc_zoll = calc_zoll;
        this.calc_eu_st = calc_eu_st;
    }

    public Country() {
    }

    /**
     * 1 inside the EU, else 0 (Constants.Region ordinals); special zones are left to the caller.
     */
    public int isEu() {
        // Comparing with Boolean.TRUE keeps a null flag from unboxing into a NullPointerException
        // and counts it as 0.
        return Boolean.TRUE.equals(eu) ? 1 : 0;
    }

    /**
     * File name of the bundled thumbnail: the last path segment of the image URL.
     */
    public String getImageFilename() {
        // lastIndexOf gives -1 when there is no slash, so the whole string is returned. For
        // example "flags/de.png" gives "de.png", and a trailing slash gives "".
        return image == null ? "" : image.substring(image.lastIndexOf('/') + 1);
    }

    public Long getPrimaryKey() {
        return this.primaryKey;
    }

    public void setPrimaryKey(Long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getModification_date() {
        return this.modification_date;
    }

    public void setModification_date(String modification_date) {
        this.modification_date = modification_date;
    }

    public Boolean getEu() {
        return this.eu;
    }

    public void setEu(Boolean eu) {
        this.eu = eu;
    }

    public Boolean getSpecial_zone() {
        return this.special_zone;
    }

    public void setSpecial_zone(Boolean special_zone) {
        this.special_zone = special_zone;
    }

    public Boolean getCalc_zoll() {
        return this.calc_zoll;
    }

    public void setCalc_zoll(Boolean calc_zoll) {
        this.calc_zoll = calc_zoll;
    }

    public Boolean getCalc_eu_st() {
        return this.calc_eu_st;
    }

    public void setCalc_eu_st(Boolean calc_eu_st) {
        this.calc_eu_st = calc_eu_st;
    }
}
