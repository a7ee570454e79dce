/*
 * Lets the sections read or change the chosen shipping and start payment.
 */
package com.talranix.blossom.View.ReviewOrder;

import com.talranix.blossom.Object.Plain.ShippingPrice;

public interface ReviewOrderInterface {
    void pay();
    void setSelected(ShippingPrice shippingPrice);
    ShippingPrice getSelected();
}
