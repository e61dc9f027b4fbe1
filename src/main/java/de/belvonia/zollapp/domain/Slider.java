/*
 * Holds one slider row for greenDAO: a local numeric key, a string id unique across rows, the
 * owning user's key, display texts, and references to a product group and unit by string id. It
 * also holds a numeric range from..to with step interval, calc_group, the eu flag and the entered
 * value. Defaults apply only to the no-argument constructor. The full constructor, used by
 * SliderDao when reading rows, stores every argument as given, including nulls from NULL columns.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A free-amount slider of a product group, read by Moshi from the content server. userId links it to
 * the user and sliderValue holds the user's amount (null: none entered); both are local.
 */
@Entity
public class Slider implements BaseEntity {

    /**
     * Null until inserted; SliderDao then writes the row id here.
     */
    @Id(autoincrement = true)
    private Long primaryKey;
    @Index(unique = true)
    private String id;
    /**
     * SliderDao._queryUser_Sliders selects a user's sliders by this column.
     */
    private Long userId;
    private String title = "";
    private String subtitle = "";
    /**
     * These hold string ids of other rows, not their numeric keys, and the table declares no
     * foreign key for them.
     */
    private String product_group_id;
    private String product_unit_id;
    /**
     * A new slider spans 0 to 0 in steps of 1; all three are boxed, so a NULL column reads back as
     * null and callers must check before unboxing.
     */
    private Double from = 0d;
    private Double to = 0d;
    private Double interval = 1d;
    private Integer calc_group = 0;
    /**
     * Stored as 1 or 0 by SliderDao.
     */
    private Boolean eu = false;
    private Double sliderValue;

    /**
     * Parameters follow the column order 0 to 12 in which SliderDao.readEntity passes them.
     */
    public Slider(Long primaryKey, String id, Long userId, String title, String subtitle, String product_group_id, String product_unit_id, Double from, Double to, Double interval, Integer calc_group, Boolean eu, Double sliderValue) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.userId = userId;
        this.title = title;
        this.subtitle = subtitle;
        this.product_group_id = product_group_id;
        this.product_unit_id = product_unit_id;
        this.from = from;
        this.to = to;
        this.interval = interval;
        this.calc_group = calc_group;
        this.eu = eu;
        this.sliderValue = sliderValue;
    }

    public Slider() {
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

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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

    public String getProduct_group_id() {
        return this.product_group_id;
    }

    public void setProduct_group_id(String product_group_id) {
        this.product_group_id = product_group_id;
    }

    public String getProduct_unit_id() {
        return this.product_unit_id;
    }

    public void setProduct_unit_id(String product_unit_id) {
        this.product_unit_id = product_unit_id;
    }

    public Double getFrom() {
        return this.from;
    }

    public void setFrom(Double from) {
        this.from = from;
    }

    public Double getTo() {
        return this.to;
    }

    public void setTo(Double to) {
        this.to = to;
    }

    public Double getInterval() {
        return this.interval;
    }

    public void setInterval(Double interval) {
        this.interval = interval;
    }

    public Integer getCalc_group() {
        return this.calc_group;
    }

    public void setCalc_group(Integer calc_group) {
        this.calc_group = calc_group;
    }

    public Boolean getEu() {
        return this.eu;
    }

    public void setEu(Boolean eu) {
        this.eu = eu;
    }

    public Double getSliderValue() {
        return this.sliderValue;
    }

    public void setSliderValue(Double sliderValue) {
        this.sliderValue = sliderValue;
    }
}
