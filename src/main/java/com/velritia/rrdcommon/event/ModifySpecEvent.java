/*
 * Carries a cart line's goods id, product id and quantity, all as strings. The values are filled
 * in through the setters after the no-argument constructor. The inherited event type stays 0.
 */
package com.velritia.rrdcommon.event;

/**
 * A cart item's spec or count was changed in the spec picker.
 */
public class ModifySpecEvent extends BaseEvent {

    private String goods_id;
    private String product_id;
    /**
     * The count is a string, as the other ids are. Any parsing to a number happens wherever the
     * event is received.
     */
    private String quantity;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
