/*
 * Sends a plain-text message through the Mailgun messages endpoint with a fixed domain, sender and
 * recipient; only the subject and body come from the caller. A 200 reply is reported as success,
 * and any other status or a transport failure as failure, through an optional callback.
 */
package com.talranix.blossom.Retrofit.Mailgun;

import android.util.Log;

import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Model.API.GlobalNetwork;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MailgunService {

    public static void sendMail(String mailSubject, String mailContent, final SimpleCallback simpleCallback) {

        MailgunServiceInterface mailgunService = GlobalNetwork.getMailgunRetrofit().create(MailgunServiceInterface.class);

        // The arguments fill, in order, the domain path segment and the from, to, subject and text
        // fields.
        Call<GSONMailgun> mailSend = mailgunService.sendMail(
                "mg.shop.example",
                "Shop Android Application <postmaster@mg.shop.example>",
                "Shop Orders <orders@shop.example>",
                mailSubject,
                mailContent);
        mailSend.enqueue(new Callback<GSONMailgun>() {
            @Override public void onResponse(Call<GSONMailgun> call, Response<GSONMailgun> response) {

                // Logs the whole response at error level whatever its status.
                Log.e("MailgunService", response.toString());

                if (response.code() == 200) {
                    if (simpleCallback != null) {
                        simpleCallback.onSuccess();
                    }
                } else {
                    if (simpleCallback != null) {
                        simpleCallback.onFailure();
                    }
                }
            }

            @Override public void onFailure(Call<GSONMailgun> call, Throwable t) {

                Log.e("MailgunService", t.toString());

                if (simpleCallback != null) {
                    simpleCallback.onFailure();
                }
            }
        });
    }
}
