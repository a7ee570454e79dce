/*
 * Callback that opens a product's detail screen given its product id.
 */
package com.talranix.blossom.View.ItemDetail;

public interface SeeItemDetailInterface {
    void seeItemDetail(Integer productId);
}
