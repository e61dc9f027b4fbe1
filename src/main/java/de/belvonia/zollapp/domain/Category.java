/*
 * Stores one category as a greenDAO entity with two keys: a local primaryKey assigned on insert,
 * and the server's string id, kept unique by an index. The special flag is a primitive, so it is
 * false until set and never null in the database.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;

/**
 * A product category, read by Moshi from the content server; special ones list special restrictions.
 */
@Entity
public class Category implements BaseEntity {

    @Id(autoincrement = true)
    private Long primaryKey;
    @Index(unique = true)
    private String id;
    /**
     * Defaults to an empty string, so a category built with the no-argument constructor has a
     * non-null title until one is set.
     */
    private String title = "";
    private boolean special;

    public Category(Long primaryKey, String id, String title, boolean special) {
        this.primaryKey = primaryKey;
        this.id = id;
        this.title = title;
        this.special = special;
    }

    public Category() {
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

    public boolean getSpecial() {
        return this.special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }
}
