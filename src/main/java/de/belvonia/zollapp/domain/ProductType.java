/*
 * Holds one product type row for greenDAO: a local numeric key filled in on insert, a string id
 * kept unique across rows, and the type text. ProductTypeDao builds instances through the
 * three-argument constructor and writes them back through the getters.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The type of a product ("default" for the calculator's products), read by Moshi.
 */
@Entity
public class ProductType implements BaseEntity {

    /**
     * Null until the row is inserted; ProductTypeDao then stores SQLite's row id here.
     */
    @Id(autoincrement = true)
    private Long primaryKey;
    @Index(unique = true)
    private String id;
    private String type;

    public ProductType(Long primaryKey, String id, String type) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.type = type;
    }

    public ProductType() {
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
