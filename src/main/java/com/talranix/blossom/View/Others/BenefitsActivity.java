/*
 * Gives ShopPageActivity the benefits title resource and page address; that parent does the rest.
 */
package com.talranix.blossom.View.Others;

import com.talranix.blossom.R;

/**
 * The shop's member benefits page.
 */
public class BenefitsActivity extends ShopPageActivity {

    public BenefitsActivity() {
        super(R.string.screen_title_benefits, "https://shop.example/benefits/");
    }
}
