/*
 * Holds one PRODUCT_GROUP row as a bean: a database-generated primaryKey, a string id unique
 * across rows, two further strings and seven boolean flags. The flags are primitives, so a new
 * object has all of them false and none can be null. title and type start as empty strings only
 * with the no-argument constructor, since ProductGroupDao reads rows through the all-argument one.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A group of special goods (tobacco, alcohol, fuel, coffee) with the travellers it applies to, read by
 * Moshi from the content server.
 */
@Entity
public class ProductGroup implements BaseEntity {

    /**
     * Null until inserted, then set from the SQLite row id by ProductGroupDao.
     */
    @Id(autoincrement = true)
    private Long primaryKey;
    /**
     * Backed by a unique index, so a second group with the same non-null id cannot be inserted.
     */
    @Index(unique = true)
    private String id;
    private String title = "";
    private String type = "";
    /**
     * Each flag is stored in its own NOT NULL column as 1 or 0. Nothing in this class ties the
     * flags to each other, so any combination, including all false, can be stored.
     */
    private boolean eu;
    private boolean non_eu;
    private boolean under15;
    private boolean under17;
    private boolean over17;
    private boolean flight;
    private boolean non_flight;

    public ProductGroup(Long primaryKey, String id, String title, String type, boolean eu, boolean non_eu, boolean under15, boolean under17, boolean over17, boolean flight, boolean non_flight) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.title = title;
        this.type = type;
        this.eu = eu;
        this.non_eu = non_eu;
        this.under15 = under15;
        this.under17 = under17;
        this.over17 = over17;
        this.flight = flight;
        this.non_flight = non_flight;
    }

    public ProductGroup() {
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getEu() {
        return this.eu;
    }

    public void setEu(boolean eu) {
        this.eu = eu;
    }

    public boolean getNon_eu() {
        return this.non_eu;
    }

    public void setNon_eu(boolean non_eu) {
        this.non_eu = non_eu;
    }

    public boolean getUnder15() {
        return this.under15;
    }

    public void setUnder15(boolean under15) {
        this.under15 = under15;
    }

    public boolean getUnder17() {
        return this.under17;
    }

    public void setUnder17(boolean under17) {
        this.under17 = under17;
    }

    public boolean getOver17() {
        return this.over17;
    }

    public void setOver17(boolean over17) {
        this.over17 = over17;
    }

    public boolean getFlight() {
        return this.flight;
    }

    public void setFlight(boolean flight) {
        this.flight = flight;
    }

    public boolean getNon_flight() {
        return this.non_flight;
    }

    public void setNon_flight(boolean non_flight) {
        this.non_flight = non_flight;
    }
}
