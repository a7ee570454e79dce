/*
 * Shows products from the Realm database either as a two-column grid or as a single-column list.
 * The products are narrowed by an optional category and a filter type, both taken from the
 * launching intent, and by a search keyword and a sort choice set on screen. onCreate wires the
 * toolbar, runs one ProductModel.getProducts query and gives the same results to both adapters;
 * later keyword and sort changes go through refresh, which re-runs the query with the current
 * fields. A Realm change listener redraws both adapters, and onDestroy removes it and closes the
 * Realm opened in onCreate.
 */
package com.talranix.blossom.View.Products;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.talranix.blossom.View.ItemDetail.ItemDetailActivity;
import com.talranix.blossom.View.ItemDetail.SeeItemDetailInterface;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Passed as the second argument to both adapters, so item taps can reach seeItemDetail.
 */
public class ProductsActivity extends AppCompatActivity implements SeeItemDetailInterface {
    private Activity activity;

    private RelativeLayout changeTypeButton;
    private RecyclerView listRecyclerView;
    private ImageView changeTypeIcon;
    private RecyclerView tilesRecyclerView;
    private ImageButton backButton;
    private EditText searchEditText;
    private ImageButton searchCancelButton;
    private LinearLayout searchFieldContainer;
    private TextView toolBarTitle;
    private RelativeLayout searchButton;
    private RelativeLayout sortButton;

    private ProductsListAdapter listAdapter;
    private ProductTilesAdapter tilesAdapter;

    /**
     * Starts as CARD, but onCreate never calls changeListType, so the layout decides which
     * RecyclerView is visible at first; the first tap of the change-type button switches to LIST.
     */
    private ListType type = ListType.CARD;
    private String searchKeyword;
    /**
     * Holds one of "newest", "price" or "name", and is compared by string in the sort menu
     * handler.
     */
    private String sortBy = "newest";
    /**
     * false maps to Sort.DESCENDING and true to Sort.ASCENDING wherever the query is built.
     */
    private Boolean sortOrder = false;
    private ProductModel.ProductFilterType productFilterType = ProductModel.ProductFilterType.ALL_OF_IT;
    /**
     * Kept in a field so onDestroy can remove the same listener before closing the Realm.
     */
    private RealmChangeListener realmListener;
    private Realm realm;

    //selected category. can be null
    private Category selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);

        // Hidden because the layout supplies its own title, search, sort and change-type controls.
        getSupportActionBar().hide();

        realm = Realm.getDefaultInstance();

        activity = this;

        Intent intent = getIntent();
        // The extra is an ordinal that indexes values(), so it must be a valid ProductFilterType
        // ordinal; when the extra is absent, ALL_OF_IT's ordinal is used.
        productFilterType = ProductModel.ProductFilterType.values()[intent.getIntExtra("productFilterType",
                ProductModel.ProductFilterType.ALL_OF_IT.ordinal())];
        // A missing extra gives 0, which is passed to CategoryModel.getCategory unchanged.
        Integer categoryId = intent.getIntExtra("categoryId",0);
        selectedCategory = CategoryModel.getCategory(realm, categoryId);

        //toolbar
        toolBarTitle = findViewById(R.id.title);
        searchFieldContainer = findViewById(R.id.searchFieldContainer);
        changeTypeIcon = findViewById(R.id.changeTypeIcon);
        changeTypeButton = findViewById(R.id.changeTypeButton);
        searchButton = findViewById(R.id.searchButton);
        searchCancelButton = findViewById(R.id.searchCancelButton);
        backButton = findViewById(R.id.backButton);
        searchEditText = findViewById(R.id.searchEditText);

        listRecyclerView = findViewById(R.id.listRecyclerView);
        tilesRecyclerView = findViewById(R.id.tilesRecyclerView);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before leaving, since the search field may still hold focus.
                InputMethodManager imm =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });

        sortButton = findViewById(R.id.sortButton);
        sortButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Drops focus and hides the keyboard so the popup is not shown under it.
                v.clearFocus();
                InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                PopupMenu popupMenu = new PopupMenu(activity, sortButton);
                MenuInflater inflater = popupMenu.getMenuInflater();
                inflater.inflate(R.menu.popup_sort, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int id = item.getItemId();
                        // Choosing the current key again flips the direction, while choosing a new
                        // key keeps it. For example, from newest with false (descending), tapping
                        // Newest gives true (ascending), and then tapping Price sorts price
                        // ascending.
                        if (id == R.id.newest) {
                            if (sortBy.equals("newest")) {
                                sortOrder = !sortOrder;
                            }
                            sortBy = "newest";
                            refresh();
                        } else if (id == R.id.price) {
                            if (sortBy.equals("price")) {
                                sortOrder = !sortOrder;
                            }
                            sortBy = "price";
                            refresh();
                        } else if (id == R.id.name) {
                            if (sortBy.equals("name")) {
                                sortOrder = !sortOrder;
                            }
                            sortBy = "name";
                            refresh();
                        }
                        return false;
                    }

                });
                popupMenu.show();
            }
        });

        changeTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTypeButtonAction(v);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search mode hides these four toolbar views and shows the field and its cancel
                // button; the cancel listener reverses exactly these six.
                searchButton.setVisibility(View.GONE);
                changeTypeButton.setVisibility(View.GONE);
                sortButton.setVisibility(View.GONE);
                toolBarTitle.setVisibility(View.GONE);
                searchFieldContainer.setVisibility(View.VISIBLE);
                searchCancelButton.setVisibility(View.VISIBLE);
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

            }
        });

        searchCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButton.setVisibility(View.VISIBLE);
                changeTypeButton.setVisibility(View.VISIBLE);
                sortButton.setVisibility(View.VISIBLE);
                toolBarTitle.setVisibility(View.VISIBLE);
                searchFieldContainer.setVisibility(View.GONE);
                searchCancelButton.setVisibility(View.GONE);
                // setText("") fires afterTextChanged, which also reads the empty text and calls
                // refresh, so the query runs there as well as on the next line.
                searchKeyword = "";
                searchEditText.setText("");
                refresh();

                InputMethodManager imm =(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        });

        // The list view is one vertical column, while the tiles view below is a vertical grid of 2
        // columns.
        listRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        tilesRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL,false));

        // At this point searchKeyword is still null and the sort is newest, descending. One
        // results object is shared by both adapters, so they always show the same rows.
        RealmResults<Product> products = ProductModel.getProducts(realm, searchKeyword, selectedCategory, sortBy, sortOrder ? Sort.ASCENDING : Sort.DESCENDING, productFilterType);
        listAdapter = new ProductsListAdapter(getApplicationContext(), this, products);
        listRecyclerView.setAdapter(listAdapter);
        tilesAdapter = new ProductTilesAdapter(getApplicationContext(), this, products);
        tilesRecyclerView.setAdapter(tilesAdapter);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the keyboard for any editor action. Returning false leaves the action to
                // the default handling.
                View view = ProductsActivity.this.getCurrentFocus();
                if(view != null) {
                    InputMethodManager imm = (InputMethodManager) ProductsActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so each keystroke re-runs the full query through refresh.
                searchKeyword = searchEditText.getText().toString();
                refresh();
            }
        });

        // Listens on the whole Realm, so any committed write redraws both adapters without
        // re-running the query. The current RealmResults, which Realm keeps live, supply the new
        // rows.
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object o) {
                listAdapter.notifyDataSetChanged();
                tilesAdapter.notifyDataSetChanged();
            }
        };
        realm.addChangeListener(realmListener);
    }

    @Override
    protected  void onDestroy(){
        // Cancels any Picasso requests tagged with this activity so none finish after it is gone.
        Picasso.with(getApplicationContext()).cancelTag(this);
        // The listener is removed before close, and super.onDestroy runs last.
        realm.removeChangeListener(realmListener);
        realm.close();

        super.onDestroy();
    }

    /**
     * setText("") fires afterTextChanged, which sets searchKeyword to "" and calls refresh, so
     * after this call the keyword is "" rather than null.
     */
    public void resetSearchKeyword() {
        searchKeyword = null;
        searchEditText.setText("");
    }

    /**
     * Re-runs the query from the current keyword, category, sort key, direction and filter type.
     * It gives the new results to both adapters and notifies each, so the hidden view stays in
     * step with the visible one.
     */
    public void refresh() {
        RealmResults<Product> products = ProductModel.getProducts(realm, searchKeyword, selectedCategory, sortBy, sortOrder ? Sort.ASCENDING : Sort.DESCENDING, productFilterType);

        listAdapter.refresh(products);
        tilesAdapter.refresh(products);

        listAdapter.notifyDataSetChanged();
        tilesAdapter.notifyDataSetChanged();
    }

    /**
     * CARD shows the tiles grid with a list icon, offering the switch to list. LIST shows the list
     * with a module icon, offering the switch back.
     */
    public void changeListType(ListType listType) {
        type = listType;
        if (listType == ListType.CARD) {
            changeTypeIcon.setImageResource(R.drawable.ic_view_list_white_24dp);
            tilesRecyclerView.setVisibility(View.VISIBLE);
            listRecyclerView.setVisibility(View.GONE);
        }
        else if (listType == ListType.LIST) {
            changeTypeIcon.setImageResource(R.drawable.ic_view_module_white_24dp);
            tilesRecyclerView.setVisibility(View.GONE);
            listRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles between the two views, using the current type to pick the other.
     */
    public void changeTypeButtonAction(View view) {
        if (type == ListType.LIST) {
            changeListType(ListType.CARD);
        }
        else if (type == ListType.CARD) {
            changeListType(ListType.LIST);
        }
        Log.d("change type", "change");
    }

    @Override
    public void seeItemDetail(Integer productId) {
        Intent intent = new Intent(this, ItemDetailActivity.class);
        intent.putExtra("productId", productId);
        if (selectedCategory != null) {
            intent.putExtra("categoryId", selectedCategory.getCategoryId());
        }
        startActivity(intent);
    }

    /**
     * Selects which of the two RecyclerViews is visible.
     */
    private enum ListType {LIST, CARD}

}
