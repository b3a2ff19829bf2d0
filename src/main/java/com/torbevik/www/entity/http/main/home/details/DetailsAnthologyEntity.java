/*
 * A detail page row of type ITEM_TYPE_ANTHOLOGY that holds a number string and a vl_id string
 * behind getters and setters.
 */
package com.torbevik.www.entity.http.main.home.details;

public class DetailsAnthologyEntity extends BaseDetailsEntity {
    private String number;
    private String vl_id;

    /**
     * Leaves number and vl_id null until the setters are called.
     */
    public DetailsAnthologyEntity() {
        super(BaseDetailsEntity.ITEM_TYPE_ANTHOLOGY);
    }

    public DetailsAnthologyEntity(String number, String vl_id) {
        super(BaseDetailsEntity.ITEM_TYPE_ANTHOLOGY);
        this.number = number;
        this.vl_id = vl_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVl_id() {
        return vl_id;
    }

    public void setVl_id(String vl_id) {
        this.vl_id = vl_id;
    }
}
