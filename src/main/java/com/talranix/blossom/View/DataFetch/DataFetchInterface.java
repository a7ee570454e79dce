/*
 * Callbacks a full data download reports to: start, slider done and all done.
 */
package com.talranix.blossom.View.DataFetch;

public interface DataFetchInterface {
    void startFetchAllData();
    void finishFetchAllData();
    void finishFetchSlider();
}
