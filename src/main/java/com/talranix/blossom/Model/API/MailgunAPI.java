package com.talranix.blossom.Model.API;

import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Retrofit.Mailgun.MailgunService;

public class MailgunAPI {

    /**
     * Sends one e-mail to the shop through Mailgun. The callback fires on the main thread.
     */
    public static void sentMail(String subject, String body, SimpleCallback callback) {
        MailgunService.sendMail(subject, body, callback);
    }
}
