/*
 * Declares a form-encoded POST to the domain's messages path, with from, to, subject and text sent
 * as separate form fields.
 */
package com.talranix.blossom.Retrofit.Mailgun;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MailgunServiceInterface {
    @FormUrlEncoded
    @POST("{domain}/messages")
    Call<GSONMailgun> sendMail(@Path("domain") String domain, @Field("from") String from, @Field("to") String to, @Field("subject") String subject, @Field("text") String text);
}
