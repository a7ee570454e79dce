/*
 * Holds the "results" array of a response as an untyped List, which the services re-read into
 * their own typed element classes.
 */
package com.talranix.blossom.Retrofit.RajaOngkir;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GSONRajaOngkir {
    @SerializedName("results")
    private List results;

    public List getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }
}
