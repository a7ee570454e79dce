package com.talranix.blossom.Model.API;

import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Object.Realm.Payment;
import com.talranix.blossom.Retrofit.PageParameter;
import com.talranix.blossom.Retrofit.Payment.PaymentService;

import java.util.ArrayList;

public class PaymentAPI {

    /**
     * Downloads and stores every payment gateway. The callback fires once, on a background thread.
     */
    public static void fetchData(APICallback callback) {
        PaymentService.fetchDataPayments(new ArrayList<Payment>(), new PageParameter(1, 10), callback);
    }
}
