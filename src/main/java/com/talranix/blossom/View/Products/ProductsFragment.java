/*
 * Shows a product catalogue from Realm as either a vertical list or a two-column grid, filtered by
 * a category picked in a side drawer and by a typed search keyword, and sorted by newest, price or
 * name. onCreateView opens the Realm instance, builds the drawer tree from the category hierarchy
 * through loopCategory, wires the toolbar and search field, and gives both adapters the same query
 * results. Each filter or sort control writes one of the state fields (selectedCategory,
 * searchKeyword, sortBy, sortOrder) and then calls refresh, which reruns the query from those
 * fields and hands the new results to both adapters. A Realm change listener re-notifies the
 * adapters, and onDestroy removes it and closes the Realm opened in onCreateView.
 */
package com.talranix.blossom.View.Products;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.ExpandableDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.ProductModel;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Product;
import com.talranix.blossom.R;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class ProductsFragment extends Fragment {

  private ImageButton hamburgerButton;
  private RecyclerView listRecyclerView;
  private RecyclerView tilesRecyclerView;
  private RelativeLayout sortButton;
  private RelativeLayout changeTypeButton;
  private RelativeLayout searchButton;
  private View filterIndicatorLine;
  private View filterCenterShim;
  private TextView toolBarTitle;
  private LinearLayout searchFieldContainer;
  private ImageButton searchCancelButton;
  private ImageView changeTypeIcon;
  private EditText searchEditText;

  /**
   * Opened in onCreateView and closed in onDestroy; every query, the category lookups and the
   * change listener use this one instance.
   */
  private Realm realm;
  private RealmChangeListener realmListener;
  /**
   * Set by the drawer click; stays null when the lookup finds no category for the clicked
   * identifier, and the title then reads "Products".
   */
  private Category selectedCategory;
  /**
   * Starts null, takes the field's text on every edit, and is set to "" when search is cancelled.
   */
  private String searchKeyword;
  private ListType type = ListType.LIST;
  /**
   * Either "newest", "price" or "name", matching the three sort menu entries.
   */
  private String sortBy = "newest";
  /**
   * false maps to Sort.DESCENDING and true to Sort.ASCENDING in both query sites.
   */
  private Boolean sortOrder = false;

  /**
   * Both adapters are given the same RealmResults; changeListType decides which of the two
   * recyclers is visible.
   */
  private ProductsListAdapter listAdapter;
  private ProductTilesAdapter tilesAdapter;

  /**
   * LIST shows listRecyclerView and CARD shows the two-column tilesRecyclerView.
   */
  private enum ListType {
    LIST,
    CARD
  }

  public ProductsFragment() {
  }

  /**
   * Recurses depth first: a category with subcategories becomes an expandable item whose children
   * are built by calling this method again with level + 1, and a category without them becomes a
   * plain item. For example, top-level A with children B and C, where C has child D, gives A
   * expandable at level 1, B plain at 2, C expandable at 2 and D plain at 3. The category id
   * becomes the item identifier, which the drawer click listener turns back into a Category.
   */
  public void loopCategory(ArrayList<IDrawerItem> ids, Category category, Integer level) {
    RealmResults<Category> categories = CategoryModel.getSubcategory(realm, category.getCategoryId());
    if (categories.size() > 0) {
      ExpandableDrawerItem item = new ExpandableDrawerItem();
      item.withName(category.getName());
      item.withIdentifier(category.getCategoryId());
      ArrayList<IDrawerItem> subItems = new ArrayList<>();
      for (Category subCategory : categories) {
        loopCategory(subItems, subCategory, level + 1);
      }
      item.withSubItems(subItems);
      item.withLevel(level);
      ids.add(item);
    } else {
      PrimaryDrawerItem item = new PrimaryDrawerItem();
      item.withName(category.getName());
      item.withIdentifier(category.getCategoryId());
      item.withLevel(level);
      ids.add(item);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    ViewGroup rootView = (ViewGroup)inflater.inflate(
            R.layout.fragment_products, container, false);

    // This instance must stay open for as long as the adapters read their RealmResults, which is
    // why it is only closed in onDestroy.
    this.realm = Realm.getDefaultInstance();

    DrawerLayout drawerLayout = new DrawerLayout(
            getActivity().getApplicationContext()
    );
    drawerLayout.setElevation(0);
    // Locking it closed turns off the swipe gesture; the hamburger button still opens it through
    // drawer.openDrawer(), since lock mode only affects user interaction.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    ArrayList<IDrawerItem> ids = new ArrayList<>();
    // This first entry gets no identifier, so clicking it looks up a category by the drawer item's
    // default identifier.
    ids.add(new PrimaryDrawerItem().withName("ALL PRODUCTS"));

    RealmResults<Category> categories = CategoryModel.getParentCategories(this.realm);
    for (Category category : categories) {
      // Top-level categories start at level 1; loopCategory adds their descendants at deeper
      // levels.
      loopCategory(ids, category, 1);
    }

    final Drawer drawer = new DrawerBuilder()
            .withActivity(getActivity())
            .withDrawerLayout(drawerLayout)
            .addDrawerItems(ids.toArray(new IDrawerItem[ids.size()]))
            .buildForFragment();

    drawer.setOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
      @Override
      public boolean onItemClick(View view, int pos, IDrawerItem drawerItem) {
        // Maps the clicked item back to its category through the identifier set in loopCategory.
        int identifier = (int)drawerItem.getIdentifier();
        ProductsFragment.this.selectedCategory =
                CategoryModel.getCategory(ProductsFragment.this.realm, identifier);
        if (ProductsFragment.this.selectedCategory != null) {
          ProductsFragment.this.toolBarTitle.setText(
                  ProductsFragment.this.selectedCategory.getName());
        } else {
          ProductsFragment.this.toolBarTitle.setText("Products");
        }
        // The keyword is cleared before refresh so the new category is not filtered by the
        // previous search text.
        ProductsFragment.this.resetSearchKeyword();
        ProductsFragment.this.refresh();

        // Returning false leaves the drawer library's own click handling in place.
        return false;
      }
    });

    this.hamburgerButton =
            rootView.findViewById(R.id.hamburgerButton);
    this.hamburgerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        drawer.openDrawer();
      }
    });

    this.sortButton =
            rootView.findViewById(R.id.sortButton);
    this.sortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Drops focus and hides the soft keyboard so it does not cover the popup menu.
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        PopupMenu popup = new PopupMenu(getActivity(),
                ProductsFragment.this.sortButton);
        popup.inflate(R.menu.popup_sort);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            // Picking the key already in use flips sortOrder; picking a different key keeps the
            // current order. From the start (newest, descending), tapping Newest gives newest
            // ascending, and tapping Price after that gives price ascending, not descending.
            switch (item.getItemId()) {
              case R.id.newest:
                if (sortBy.equals("newest")) {
                  ProductsFragment.this.sortOrder = (!ProductsFragment.this.sortOrder);
                }
                ProductsFragment.this.sortBy = "newest";
                ProductsFragment.this.refresh();
                break;
              case R.id.price:
                if (ProductsFragment.this.sortBy.equals("price")) {
                  ProductsFragment.this.sortOrder = (!ProductsFragment.this.sortOrder);
                }
                ProductsFragment.this.sortBy = "price";
                ProductsFragment.this.refresh();
                break;
              case R.id.name:
                if (ProductsFragment.this.sortBy.equals("name")) {
                  ProductsFragment.this.sortOrder = (!ProductsFragment.this.sortOrder);
                }
                ProductsFragment.this.sortBy = "name";
                ProductsFragment.this.refresh();
                break;
            }
            return false;
          }
        });
        popup.show();
      }
    });

    this.filterIndicatorLine =
            rootView.findViewById(R.id.filterIndicatorLine);

    this.filterCenterShim =
            rootView.findViewById(R.id.centerShim);

    this.toolBarTitle =
            rootView.findViewById(R.id.title);

    this.searchFieldContainer =
            rootView.findViewById(R.id.searchFieldContainer);

    this.changeTypeIcon =
            rootView.findViewById(R.id.changeTypeIcon);

    this.changeTypeButton =
            rootView.findViewById(R.id.changeTypeButton);

    this.searchButton =
            rootView.findViewById(R.id.searchButton);

    this.searchCancelButton =
            rootView.findViewById(R.id.searchCancelButton);

    this.searchEditText =
            rootView.findViewById(R.id.searchEditText);

    this.listRecyclerView =
            rootView.findViewById(R.id.listRecyclerView);

    this.tilesRecyclerView =
            rootView.findViewById(R.id.tilesRecyclerView);

    this.changeTypeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ProductsFragment.this.changeTypeButtonAction(view);
      }
    });

    this.searchButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Entering search mode swaps every toolbar control for the search field and its cancel
        // button; the cancel handler below reverses each of these visibility changes.
        ProductsFragment.this.hamburgerButton.setVisibility(View.GONE);
        ProductsFragment.this.searchButton.setVisibility(View.GONE);
        ProductsFragment.this.changeTypeButton.setVisibility(View.GONE);
        ProductsFragment.this.sortButton.setVisibility(View.GONE);
        ProductsFragment.this.toolBarTitle.setVisibility(View.GONE);
        ProductsFragment.this.searchFieldContainer.setVisibility(View.VISIBLE);
        ProductsFragment.this.searchCancelButton.setVisibility(View.VISIBLE);
        ProductsFragment.this.searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ProductsFragment.this.searchEditText, InputMethodManager.SHOW_IMPLICIT);
      }
    });

    this.searchCancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ProductsFragment.this.hamburgerButton.setVisibility(View.VISIBLE);
        ProductsFragment.this.searchButton.setVisibility(View.VISIBLE);
        ProductsFragment.this.changeTypeButton.setVisibility(View.VISIBLE);
        ProductsFragment.this.sortButton.setVisibility(View.VISIBLE);
        ProductsFragment.this.toolBarTitle.setVisibility(View.VISIBLE);
        ProductsFragment.this.searchFieldContainer.setVisibility(View.GONE);
        ProductsFragment.this.searchCancelButton.setVisibility(View.GONE);
        // Setting the text to "" also fires the TextWatcher below, so searchKeyword ends up ""
        // either way before the explicit refresh.
        ProductsFragment.this.searchKeyword = "";
        ProductsFragment.this.searchEditText.setText("");
        ProductsFragment.this.refresh();
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ProductsFragment.this.searchEditText.getWindowToken(), 0);
      }
    });

    RecyclerView.LayoutManager listLayoutManager = new LinearLayoutManager(
            getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
    this.listRecyclerView.setLayoutManager(listLayoutManager);

    // Two columns for the tile grid.
    RecyclerView.LayoutManager tilesLayoutManager = new GridLayoutManager(
            getActivity().getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
    this.tilesRecyclerView.setLayoutManager(tilesLayoutManager);

    // Builds the first query from the field defaults: no keyword, no category, newest first,
    // descending.
    Sort sort = this.sortOrder ? Sort.ASCENDING : Sort.DESCENDING;
    RealmResults<Product> results = ProductModel.getProducts(
            ProductsFragment.this.realm,
            ProductsFragment.this.searchKeyword,
            ProductsFragment.this.selectedCategory,
            ProductsFragment.this.sortBy,
            sort
    );

    this.listAdapter = new ProductsListAdapter(
            getActivity().getApplicationContext(),
            getActivity(),
            results);
    this.listRecyclerView.setAdapter(this.listAdapter);

    this.tilesAdapter = new ProductTilesAdapter(
            getActivity().getApplicationContext(),
            getActivity(),
            results);
    this.tilesRecyclerView.setAdapter(this.tilesAdapter);

    // Hides the keyboard when the keyboard's action key is pressed; returning false lets the
    // default editor action handling continue.
    this.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
          InputMethodManager imm = (InputMethodManager) getActivity()
                  .getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
      }
    });
    this.searchEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // Reruns the query after every edit, so results follow the field as the user types.
        ProductsFragment.this.searchKeyword = ProductsFragment.this.searchEditText.getText().toString();
        ProductsFragment.this.refresh();
      }
    });

    // Any committed change in this Realm re-notifies both adapters, so rows reflect updated
    // products without a new query.
    this.realmListener = new RealmChangeListener() {
      @Override
      public void onChange(Object o) {
        ProductsFragment.this.listAdapter.notifyDataSetChanged();
        ProductsFragment.this.tilesAdapter.notifyDataSetChanged();
      }
    };
    this.realm.addChangeListener(this.realmListener);

    return rootView;
  }

  @Override
  public void onDestroy() {
    // Cancels pending image loads tagged with this activity, the tag each row uses in the adapter,
    // before the Realm their products come from is closed.
    Picasso.with(getActivity().getApplicationContext()).cancelTag(getActivity());
    // The listener is removed before close so it cannot fire on a closed instance.
    this.realm.removeChangeListener(this.realmListener);
    this.realm.close();
    super.onDestroy();
  }

  public void resetSearchKeyword() {
    this.searchKeyword = null;
    // TextView.setText notifies attached watchers, so this also runs the afterTextChanged handler,
    // which sets searchKeyword to "" and calls refresh.
    ProductsFragment.this.searchEditText.setText("");
  }

  /**
   * Reruns the query from the current state fields; the adapters' refresh only swaps the results
   * reference, so notifyDataSetChanged is needed for the rows to redraw.
   */
  public void refresh() {
    Sort sort = this.sortOrder ? Sort.ASCENDING : Sort.DESCENDING;
    RealmResults<Product> results = ProductModel.getProducts(
            ProductsFragment.this.realm,
            ProductsFragment.this.searchKeyword,
            ProductsFragment.this.selectedCategory,
            ProductsFragment.this.sortBy,
            sort
    );
    this.listAdapter.refresh(results);
    this.tilesAdapter.refresh(results);
    this.listAdapter.notifyDataSetChanged();
    this.tilesAdapter.notifyDataSetChanged();

    // Both lists return to the top, since the old scroll offset means nothing against the new
    // results.
    this.listRecyclerView.getLayoutManager().scrollToPosition(0);
    this.tilesRecyclerView.getLayoutManager().scrollToPosition(0);
  }

  /**
   * The icon shows the mode a tap would switch to: the list icon while tiles are shown and the
   * module icon while the list is shown.
   */
  public void changeListType(ListType type) {
    this.type = type;

    if (this.type == ListType.CARD) {
      this.changeTypeIcon.setImageResource(R.drawable.ic_view_list_white_24dp);
      this.tilesRecyclerView.setVisibility(View.VISIBLE);
      this.listRecyclerView.setVisibility(View.GONE);
    } else if (this.type == ListType.LIST) {
      this.changeTypeIcon.setImageResource(R.drawable.ic_view_module_white_24dp);
      this.tilesRecyclerView.setVisibility(View.GONE);
      this.listRecyclerView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Toggles between the two modes starting from the current type.
   */
  public void changeTypeButtonAction(View view) {
    if (this.type == ListType.LIST) {
      changeListType(ListType.CARD);
    } else if (this.type == ListType.CARD) {
      changeListType(ListType.LIST);
    }
    Log.d("change type", "change");
  }
}
