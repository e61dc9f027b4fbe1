/*
 * Holds one FREE_AMOUNT row as a plain bean whose fields are all boxed, so any of them can be
 * null. FreeAmountDao builds it through the all-argument constructor when reading and reads it
 * back through the getters when binding.
 */
package de.belvonia.zollapp.domain;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The duty-free value in euro for one age and transport pair, read by Gson from assets/json.
 */
@Entity
public class FreeAmount {

    /**
     * Null until the row is inserted; FreeAmountDao then copies the SQLite row id into it.
     */
    @Id
    private Long id;
    private Long age_id;
    private Long transport_id;
    private Double value;

    public FreeAmount(Long id, Long age_id, Long transport_id, Double value) {
        this.id = id;
        this.age_id = age_id;
        this.transport_id = transport_id;
        this.value = value;
    }

    public FreeAmount() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAge_id() {
        return this.age_id;
    }

    public void setAge_id(Long age_id) {
        this.age_id = age_id;
    }

    public Long getTransport_id() {
        return this.transport_id;
    }

    public void setTransport_id(Long transport_id) {
        this.transport_id = transport_id;
    }

    public Double getValue() {
        return this.value;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
