package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An age group of the traveller (ids as Constants.AgeType), read by Gson from assets/json.
 */
@Entity
public class Age {

    @Id
    private Long id;
    private String title;

    public Age(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Age() {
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
