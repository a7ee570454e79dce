/*
 * Holds shared string constants for city types, product types, cart status, product sort keys and
 * a payment title, which other parts of the app compare against or pass on.
 */
package com.talranix.blossom;

public class Constant {
    //for city
    public static final String typeCityCity = "Kota";
    public static final String typeCityDistrict = "Kabupaten";

    //product type
    public static final String typeProductVariable = "variable";
    /**
     * One string that names three product types together, not three separate values.
     */
    public static final String typeProductOther = "simple, grouped, or external";

    //status
    public static final String statusCurrentCart = "CurrentCart";
    public static final String statusComplete = "Complete";

    //sort product
    public static final String sortProductName = "name";
    public static final String sortProductNewest = "newest";
    public static final String sortProductPrice = "price";

    //payment title
    public static final String transferBankPaymentTitle = "Transfer Bank";
}
