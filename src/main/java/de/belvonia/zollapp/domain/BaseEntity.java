package de.belvonia.zollapp.domain;

/**
 * An entity of the content server: a local primary key for greenDAO and the server's own id,
 * by which every sync matches rows.
 */
public interface BaseEntity {

    String getId();

    Long getPrimaryKey();

    void setPrimaryKey(Long primaryKey);
}
