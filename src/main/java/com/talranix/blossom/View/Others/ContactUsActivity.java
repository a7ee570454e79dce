/*
 * Gives ShopPageActivity the contact-us title resource and page address; that parent does the
 * rest.
 */
package com.talranix.blossom.View.Others;

import com.talranix.blossom.R;

/**
 * The shop's contact page.
 */
public class ContactUsActivity extends ShopPageActivity {

    public ContactUsActivity() {
        super(R.string.screen_title_contact_us, "https://shop.example/contact-us/");
    }
}
