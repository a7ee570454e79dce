package com.talranix.blossom.Retrofit.Mailgun;

import com.google.gson.annotations.SerializedName;

/**
 * Mailgun's answer to a sent message, e.g. id "<2017...@mg.shop.example>" and message
 * "Queued. Thank you.".
 */
public class GSONMailgun {

    @SerializedName("id")
    private String id;
    @SerializedName("message")
    private String message;

    public String getId() {
        return (id != null) ? id : "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return (message != null) ? message : "";
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
