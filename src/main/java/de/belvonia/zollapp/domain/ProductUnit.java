/*
 * Holds one product unit row for greenDAO: a local numeric key set on insert, a string id unique
 * across rows, and a title. ProductUnitDao creates and saves instances through the constructor and
 * getters.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * The unit of a slider's amounts (e.g. "kg"), read by Moshi.
 */
@Entity
public class ProductUnit implements BaseEntity {

    @Id(autoincrement = true)
    private Long primaryKey;
    @Index(unique = true)
    private String id;
    /**
     * Empty for a new instance, but the full constructor takes null as given, as when the TITLE
     * column is NULL.
     */
    private String title = "";

    public ProductUnit(Long primaryKey, String id, String title) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.title = title;
    }

    public ProductUnit() {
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
}
