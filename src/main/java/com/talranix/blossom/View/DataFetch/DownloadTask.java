/*
 * Runs one full download of city, province, product, payment and slider data, and reports through
 * a DataFetchInterface when all five have finished. A one-permit semaphore lets only one run
 * proceed at a time. performTask takes the permit, clears five Boolean flags and starts the
 * requests. Each completion callback sets its flag and calls checkAllDone, which notifies the
 * listener and releases the permit once every flag is true. A call made while another run holds
 * the permit waits up to one second and then returns without doing anything.
 */
package com.talranix.blossom.View.DataFetch;

import android.content.Context;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Callback.MultipleAPICallback;
import com.talranix.blossom.Model.API.CategoryAPI;
import com.talranix.blossom.Model.API.MetaSliderAPI;
import com.talranix.blossom.Model.API.PaymentAPI;
import com.talranix.blossom.Model.API.ProductAPI;
import com.talranix.blossom.Model.API.ProductVariationAPI;
import com.talranix.blossom.Model.API.ShippingAPI;

import java.util.ArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DownloadTask {
    final ReentrantLock reentrantLock = new ReentrantLock();

    /**
     * The run that takes the permit keeps it until checkAllDone releases it from a callback.
     * Unlike a lock, a semaphore may be released by a thread other than the one that acquired it.
     */
    private Semaphore semaphore = new Semaphore(1);
    private Context context;
    private Boolean city = false;
    private Boolean province = false;
    private Boolean products = false;
    private Boolean payments = false;
    private Boolean sliders = false;
    private DataFetchInterface dataFetchInterface;

    public DownloadTask(DataFetchInterface dataFetchInterface, Context context) {
        this.dataFetchInterface = dataFetchInterface;
        this.context = context;
    }

    public void performTask() {
        try {
            // Blocks the calling thread for up to one second. On timeout the request is dropped
            // without notice.
            if(semaphore.tryAcquire(1, TimeUnit.SECONDS)) {
                // The flags are cleared before any request starts, so true values left from a
                // previous run cannot complete this one early.
                city = false;
                province = false;
                products = false;
                payments = false;
                sliders = false;

                if(dataFetchInterface != null) {
                    dataFetchInterface.startFetchAllData();
                }

                ShippingAPI.fetchDataCity(new APICallback() {
                    @Override
                    public void callback(ArrayList arrayList, Error error) {
                        System.out.println("Fetch data city done");
                        // The flag is set whatever error is passed in, so a failed request still
                        // counts as done.
                        city = true;
                        checkAllDone();
                    }
                });

                ShippingAPI.fetchDataProvince(new APICallback() {
                    @Override
                    public void callback(ArrayList arrayList, Error error) {
                        System.out.println("Fetch data province done");
                        province = true;
                        checkAllDone();
                    }
                });


                CategoryAPI.fetchData(new APICallback() {
                    @Override
                    public void callback(ArrayList arrayList, Error error) {
                        System.out.println("Category done");

                        // Products are a chain: they start only after categories return, and the
                        // products flag is set only when variations return.
                        ProductAPI.fetchNewData(context, new APICallback() {
                            @Override
                            public void callback(ArrayList arrayList, Error error) {
                                System.out.println("Product done");

                                ProductVariationAPI.fetchData(new MultipleAPICallback() {
                                    @Override
                                    public void callback(ArrayList arrayList, ArrayList arrayList1) {
                                        System.out.println("Product variation done");
                                        products = true;
                                        checkAllDone();
                                    }
                                });
                            }
                        });
                    }
                });

                PaymentAPI.fetchData(new APICallback() {
                    @Override
                    public void callback(ArrayList arrayList, Error error) {
                        System.out.println("Payment done");
                        payments = true;
                        checkAllDone();
                    }
                });

                MetaSliderAPI.fetchDatas(new APICallback() {
                    @Override
                    public void callback(ArrayList arrayList, Error error) {
                        System.out.println("Slider done");
                        sliders = true;
                        checkAllDone();

                        // This runs after checkAllDone, so when the slider finishes last the
                        // listener hears finishFetchAllData before finishFetchSlider.
                        if(dataFetchInterface != null) {
                            dataFetchInterface.finishFetchSlider();
                        }
                    }
                });
            }
        } catch (InterruptedException ex) {
            // An interruption during the one-second wait is rethrown unchecked.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Every completion callback calls this. Only a call that finds all five flags true notifies
     * the listener and releases the permit.
     */
    public void checkAllDone() {
        if(city && province && products && payments && sliders) {
            if(dataFetchInterface != null) {
                dataFetchInterface.finishFetchAllData();
            }
            // Releasing the permit ends the run. Until every flag is true the permit stays taken,
            // and later calls to performTask time out.
            semaphore.release();
        }
    }
}
