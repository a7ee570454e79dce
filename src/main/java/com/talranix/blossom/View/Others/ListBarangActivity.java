package com.talranix.blossom.View.Others;

import com.talranix.blossom.R;

/**
 * The shop's item list ("list barang") page.
 */
public class ListBarangActivity extends ShopPageActivity {

    public ListBarangActivity() {
        super(R.string.screen_title_list_barang, "https://shop.example/list-barang/");
    }
}
