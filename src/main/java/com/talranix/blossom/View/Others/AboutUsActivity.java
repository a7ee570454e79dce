/*
 * Gives ShopPageActivity the about-us title resource and page address; that parent does the rest.
 */
package com.talranix.blossom.View.Others;

import com.talranix.blossom.R;

/**
 * The shop's "about us" page.
 */
public class AboutUsActivity extends ShopPageActivity {

    public AboutUsActivity() {
        super(R.string.screen_title_about_us, "https://shop.example/about-us/");
    }
}
