package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A currency with its rate in foreign units per euro, read by Gson from assets/json and from the
 * exchange-rate server (CurrencyUpdateClient maps "name" to title and "kurswert" to exchange_value).
 */
@Entity
public class Currency {

    @Id
    private Long id;
    private String title = "";
    private String iso3;
    private Double exchange_value;

    public Currency(Long id, String title, String iso3, Double exchange_value) {
        this.id = id;
        this.title = title;
        this.iso3 = iso3;
        this.exchange_value = exchange_value;
    }

    public Currency() {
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

    public String getIso3() {
        return this.iso3;
    }

    public void setIso3(String iso3) {
        this.iso3 = iso3;
    }

    public Double getExchange_value() {
        return this.exchange_value;
    }

    public void setExchange_value(Double exchange_value) {
        this.exchange_value = exchange_value;
    }
}
