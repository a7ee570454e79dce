package com.talranix.blossom.Retrofit.User;

import com.google.gson.annotations.SerializedName;

/**
 * One "meta_data" entry of a customer. The value may be a string, a number or an object, so it is
 * kept as parsed (String, Double, or a map); a missing value reads as "".
 */
public class GSONMetaData {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private Object value;

    public String getKey() {
        return (key != null) ? key : "";
    }

    public Object getValue() {
        return (value != null) ? value : "";
    }
}
