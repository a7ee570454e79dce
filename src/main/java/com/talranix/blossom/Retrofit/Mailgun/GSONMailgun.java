package com.talranix.blossom.Retrofit.Mailgun;

/** Mailgun's answer to a sent message; MailgunService checks only the HTTP status, not the body. */
public class GSONMailgun {
}
