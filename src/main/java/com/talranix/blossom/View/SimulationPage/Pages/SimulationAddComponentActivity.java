/*
 * Shows every category as an indented tree, or, while a search keyword is set, only the trees
 * whose roots hold a matching category. Tapping a row adds that category as a component to the
 * shared simulation. The inner adapter rebuilds its flat list of key/label pairs from Realm on
 * each refresh, reading the activity's realm and searchKeyword fields, so the search listeners
 * only have to update the keyword and call refresh. A tap looks the category up again by its key
 * and passes it to SimulationModel.addComponent with the simulation held by SimulationManager. It
 * then leaves the page. The Realm opened in onCreate serves the adapter and is closed in
 * onDestroy.
 */
package com.talranix.blossom.View.SimulationPage.Pages;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talranix.blossom.Model.Model.CategoryModel;
import com.talranix.blossom.Model.Model.SimulationModel;
import com.talranix.blossom.Object.Plain.CustomObject;
import com.talranix.blossom.Object.Realm.Category;
import com.talranix.blossom.Object.Realm.Simulation;
import com.talranix.blossom.R;
import com.talranix.blossom.View.SimulationPage.SimulationManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SimulationAddComponentActivity extends AppCompatActivity {

    /**
     * Opened in onCreate before the adapter is built, because the adapter's constructor already
     * queries it.
     */
    private Realm realm;
    private Activity activity;

    private AddComponentsAdapter addComponentsAdapter;

    private TextView toolBarTitle;
    private LinearLayout searchFieldContainer;
    private RelativeLayout searchButton;
    private ImageButton searchCancelButton;
    private EditText searchEditText;

    private RecyclerView recyclerView;
    private ImageButton backButton;

    /**
     * Empty means no search, so refresh lists every parent category tree; it must never be null
     * because refresh calls isEmpty on it.
     */
    private String searchKeyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_add_component);
        getSupportActionBar().hide();

        // Keeps the window from resizing or panning when the keyboard opens over the list.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        realm = Realm.getDefaultInstance();
        activity = this;

        toolBarTitle = findViewById(R.id.title);
        searchFieldContainer = findViewById(R.id.searchFieldContainer);
        searchButton = findViewById(R.id.searchButton);
        searchCancelButton = findViewById(R.id.searchCancelButton);
        searchEditText = findViewById(R.id.searchEditText);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the title and search button for the search field and its cancel button;
                // the cancel handler reverses exactly these four changes.
                searchButton.setVisibility(View.GONE);
                toolBarTitle.setVisibility(View.GONE);
                searchFieldContainer.setVisibility(View.VISIBLE);
                searchCancelButton.setVisibility(View.VISIBLE);

                // Focus has to be on the field before showSoftInput, which opens the keyboard for
                // that view.
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        searchCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchButton.setVisibility(View.VISIBLE);
                toolBarTitle.setVisibility(View.VISIBLE);
                searchFieldContainer.setVisibility(View.GONE);
                searchCancelButton.setVisibility(View.GONE);

                // The keyword is reset before refresh so the full tree comes back; setText on a
                // non-empty field also fires afterTextChanged, which stores the same empty keyword
                // and refreshes again.
                searchKeyword = "";
                searchEditText.setText("");
                addComponentsAdapter.refresh();

                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit re-queries Realm, so the list follows every keystroke.
                searchKeyword = searchEditText.getText().toString();
                addComponentsAdapter.refresh();
            }
        });

        // Built after realm and searchKeyword are set, since the constructor runs refresh
        // immediately.
        addComponentsAdapter = new AddComponentsAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(addComponentsAdapter);

        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy; no Realm object read by the adapter may be used after
        // this.
        realm.close();
        super.onDestroy();
    }

    public class AddComponentsAdapter extends RecyclerView.Adapter<AddComponentsAdapter.ItemHolder> {

        /**
         * Flat depth-first list: each entry's key is a category id and its value the category name
         * indented by depth.
         */
        private ArrayList<CustomObject> customObjects = new ArrayList<CustomObject>();

        public AddComponentsAdapter() {
            refresh();
        }

        public void refresh() {

            // A new list replaces the old one rather than clearing it; the rows are then redrawn
            // from it.
            customObjects = new ArrayList<CustomObject>();

            if (searchKeyword.isEmpty()) {
                RealmResults<Category> parentCategories = CategoryModel.getParentCategories(realm);
                for (Category parentCategory : parentCategories) {
                    loopCategory(customObjects, parentCategory, 0);
                }
            }
            else {
                // Each match is traced to its root and the root's whole tree is added, unless an
                // entry already has that root's id. For example, matches A1 and A2 under root A:
                // A1 adds A with all its descendants, and A2 finds A's id and adds nothing.
                RealmResults<Category> subcategories = CategoryModel.searchCategory(realm, searchKeyword);
                for (Category subcategory : subcategories) {
                    Category parentCategory = getRootCategory(subcategory);

                    Boolean isAlreadyAdded = false;

                    // The check runs over every entry collected so far, descendants included, not
                    // only roots.
                    for (CustomObject customObject : customObjects) {
                        if (customObject.getKey().equals(parentCategory.getCategoryId())) {
                            isAlreadyAdded = true;
                        }
                    }

                    if (!isAlreadyAdded) {
                        Category rootCategory = getRootCategory(subcategory);
                        loopCategory(customObjects, rootCategory, 0);
                    }
                }
            }

            // The whole list was replaced, so every row is rebound.
            notifyDataSetChanged();
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.recycler_list, parent, false);
            return new ItemHolder(view);
        }

        /**
         * Follows only the first parent at each level until a category has none. For example, C
         * with parent B, whose parent A has no parents, returns A.
         */
        public Category getRootCategory(Category category) {
            if (category.getParentCategories().size() > 0) {
                return getRootCategory(category.getParentCategories().first());
            }
            else {
                return category;
            }
        }

        /**
         * Pre-order walk: appends this category, then each subcategory at level + 1, so a child
         * and its whole subtree come before the parent's next sibling. The indent is eight spaces
         * per level; level 2 gives sixteen spaces before the name.
         */
        public void loopCategory(ArrayList<CustomObject> customObjects, Category category, Integer level) {

            RealmList<Category> subcategories = category.getSubcategories();

            String whitespace = "";
            for (int i = 0; i < level; i++) {
                whitespace += "        ";
            }

            CustomObject customObject = new CustomObject();
            customObject.setKey(category.getCategoryId());
            customObject.setValue(whitespace + category.getName());
            customObjects.add(customObject);

            // A category with no subcategories ends the recursion for that branch.
            if (subcategories.size() > 0) {
                for (Category subcategory : subcategories) {
                    loopCategory(customObjects, subcategory, level + 1);
                }
            }

        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            // Positions map one to one onto customObjects; there is a single view type.
            holder.bindItem(customObjects.get(position));
        }

        @Override
        public int getItemCount() {
            return customObjects.size();
        }

        public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView componentName;

            public ItemHolder(View itemView) {
                super(itemView);

                componentName = itemView.findViewById(R.id.listLabel);

                itemView.setOnClickListener(this);
            }

            public void bindItem(CustomObject customObject) {
                this.componentName.setText(customObject.getValue());
            }

            @Override
            public void onClick(View v) {
                // NO_POSITION (-1) is reported when the holder's position is no longer known, for
                // example after the list changed; without the guard get(-1) would throw.
                if (this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Simulation simulation = SimulationManager.getInstance().getSimulation();
                CustomObject customObject = customObjects.get(this.getAdapterPosition());
                // The list keeps only ids and labels, so the Category is fetched again from Realm
                // by its id.
                Category category = CategoryModel.getCategory(realm, customObject.getKey());

                SimulationModel.addComponent(simulation, category);

                // Hides the keyboard, which may still be open from searching, before leaving.
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                onBackPressed();
            }
        }
    }
}
