/*
 * Holds one PRODUCT row as a bean, with a database-generated primaryKey kept apart from the string
 * id that is unique across rows. Field initializers give the no-argument constructor empty
 * strings, an empty category list and zero for zollsatz and eu_st, while max_zoll_value starts
 * null. The all-argument constructor, which ProductDao uses when reading, takes whatever it is
 * given, so a NULL column arrives as null there and these defaults do not apply. category_ids is
 * stored in one TEXT column through StringListConverter.
 */
package de.belvonia.zollapp.domain;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.annotation.Convert;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A product of the import guide, read by Moshi from the content server; the field names are its
 * JSON keys. Rates are fractions (0.19 = 19 %); max_zoll_value caps the duty when it is above 0.
 */
@Entity
public class Product implements BaseEntity {

    /**
     * Left null for new objects so SQLite assigns it; ProductDao writes the row id back after
     * insert.
     */
    @Id(autoincrement = true)
    private Long primaryKey;
    /**
     * Backed by a unique index, so inserting a second product with the same non-null id fails,
     * while several rows with a null id are still allowed.
     */
    @Index(unique = true)
    private String id;
    private String title = "";
    private String product_tags = "";
    /**
     * The column holds one string made by StringListConverter from this list, and the list is
     * rebuilt from that string on every read.
     */
    @Convert(converter = StringListConverter.class, columnType = String.class)
    private List<String> category_ids = new ArrayList<>();
    private String product_type_id;
    /**
     * A primitive, so it is false by default and can never be null; its column is declared NOT
     * NULL and holds 1 or 0.
     */
    private boolean exclude_from_calculation;
    private String description_short = "";
    private String description_eu = "";
    private String description_non_eu = "";
    private Double zollsatz = 0d;
    private Double eu_st = 0d;
    /**
     * Unlike zollsatz and eu_st it has no initializer, so it stays null unless set or read from a
     * non-NULL column.
     */
    private Double max_zoll_value;

    /**
     * Assigns every argument as given, nulls included, so it overrides all of the initializers
     * above.
     */
    public Product(Long primaryKey, String id, String title, String product_tags, List<String> category_ids, String product_type_id, boolean exclude_from_calculation, String description_short, String description_eu, String description_non_eu, Double zollsatz, Double eu_st, Double max_zoll_value) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.title = title;
        this.product_tags = product_tags;
        this.category_ids = category_ids;
        this.product_type_id = product_type_id;
        this.exclude_from_calculation = exclude_from_calculation;
        this.description_short = description_short;
        this.description_eu = description_eu;
        this.description_non_eu = description_non_eu;
        this.zollsatz = zollsatz;
        this.eu_st = eu_st;
        this.max_zoll_value = max_zoll_value;
    }

    public Product() {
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

    public String getProduct_tags() {
        return this.product_tags;
    }

    public void setProduct_tags(String product_tags) {
        this.product_tags = product_tags;
    }

    public List<String> getCategory_ids() {
        return this.category_ids;
    }

    public void setCategory_ids(List<String> category_ids) {
        this.category_ids = category_ids;
    }

    public String getProduct_type_id() {
        return this.product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public boolean getExclude_from_calculation() {
        return this.exclude_from_calculation;
    }

    public void setExclude_from_calculation(boolean exclude_from_calculation) {
        this.exclude_from_calculation = exclude_from_calculation;
    }

    public String getDescription_short() {
        return this.description_short;
    }

    public void setDescription_short(String description_short) {
        this.description_short = description_short;
    }

    public String getDescription_eu() {
        return this.description_eu;
    }

    public void setDescription_eu(String description_eu) {
        this.description_eu = description_eu;
    }

    public String getDescription_non_eu() {
        return this.description_non_eu;
    }

    public void setDescription_non_eu(String description_non_eu) {
        this.description_non_eu = description_non_eu;
    }

    public Double getZollsatz() {
        return this.zollsatz;
    }

    public void setZollsatz(Double zollsatz) {
        this.zollsatz = zollsatz;
    }

    public Double getEu_st() {
        return this.eu_st;
    }

    public void setEu_st(Double eu_st) {
        this.eu_st = eu_st;
    }

    public Double getMax_zoll_value() {
        return this.max_zoll_value;
    }

    public void setMax_zoll_value(Double max_zoll_value) {
        this.max_zoll_value = max_zoll_value;
    }
}
