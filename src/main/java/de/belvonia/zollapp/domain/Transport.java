/*
 * Plain greenDAO entity holding a transport's key and title; TransportDao fills it through the
 * two-argument constructor or the setters, and User.getTransport loads it by transport_id.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A means of arrival (ids as Constants.TransportType), read by Gson from assets/json.
 */
@Entity
public class Transport {

    @Id
    private Long id;
    private String title;

    public Transport(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Leaves id and title null until the setters fill them.
     */
    public Transport() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
