package com.talranix.blossom.View.Shipping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.talranix.blossom.Callback.APICallback;
import com.talranix.blossom.Model.API.ShippingAPI;
import com.talranix.blossom.Model.Model.CartModel;
import com.talranix.blossom.Model.Model.ShippingModel;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.Billing;
import com.talranix.blossom.Object.Realm.RajaOngkir.City;
import com.talranix.blossom.Object.Realm.RajaOngkir.Province;
import com.talranix.blossom.Object.Realm.RajaOngkir.Subdistrict;
import com.talranix.blossom.Object.Realm.Shipping;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;
import com.talranix.blossom.View.ReviewOrder.ReviewOrderActivity;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * The checkout step between the cart and ReviewOrderActivity: the billing and shipping addresses
 * and the shipping destination (province, city and subdistrict from the stored RajaOngkir data).
 * The forms start with the logged-in customer's addresses. Continue stores both addresses and the
 * destination on the current cart and opens the review screen.
 */
public class ShippingActivity extends AppCompatActivity {

    private Realm realm;
    private Activity activity;

    private ImageButton backButton;
    private Button continueButton;
    private SVProgressHUD progressHUD;

    private EditText billingFirstNameField, billingLastNameField, billingCompanyField, billingAddress1Field, billingAddress2Field, billingCityField, billingProvinceField, billingZipField, billingPhoneField, billingEmailField;
    private EditText shippingFirstNameField, shippingLastNameField, shippingCompanyField, shippingAddress1Field, shippingAddress2Field, shippingZipField;

    private MaterialBetterSpinner provinceSpinner, citySpinner, subdistrictSpinner;
    private ArrayAdapter<String> provinceAdapter, cityAdapter, subdistrictAdapter;

    // The dropdowns show labels; these lists map a label back to its id by position.
    private ArrayList<String> provinceLabels = new ArrayList<>();
    private ArrayList<Integer> provinceIds = new ArrayList<>();
    private ArrayList<String> cityLabels = new ArrayList<>();
    private ArrayList<Integer> cityIds = new ArrayList<>();
    private ArrayList<String> subdistrictLabels = new ArrayList<>();
    private ArrayList<Integer> subdistrictIds = new ArrayList<>();

    // The chosen destination; null while nothing is chosen.
    private Integer provinceId, cityId, subdistrictId;
    private String provinceName, cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        getSupportActionBar().hide();

        realm = Realm.getDefaultInstance();
        activity = this;

        // init progress hud
        progressHUD = new SVProgressHUD(this);

        // set backbutton
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                onBackPressed();
            }
        });

        // billing fields
        billingFirstNameField = findViewById(R.id.billingFirstNameEditText);
        billingLastNameField = findViewById(R.id.billingLastNameEditText);
        billingCompanyField = findViewById(R.id.billingCompanyEditText);
        billingAddress1Field = findViewById(R.id.billingAddress1EditText);
        billingAddress2Field = findViewById(R.id.billingAddress2EditText);
        billingCityField = findViewById(R.id.billingCityEditText);
        billingProvinceField = findViewById(R.id.billingProvinceEditText);
        billingZipField = findViewById(R.id.billingZipEditText);
        billingPhoneField = findViewById(R.id.billingPhoneEditText);
        billingEmailField = findViewById(R.id.billingEmailEditText);

        // shipping fields
        shippingFirstNameField = findViewById(R.id.shippingFirstNameEditText);
        shippingLastNameField = findViewById(R.id.shippingLastNameEditText);
        shippingCompanyField = findViewById(R.id.shippingCompanyEditText);
        shippingAddress1Field = findViewById(R.id.shippingAddress1EditText);
        shippingAddress2Field = findViewById(R.id.shippingAddress2EditText);
        shippingZipField = findViewById(R.id.shippingZipEditText);

        // destination dropdowns
        provinceSpinner = findViewById(R.id.provinceSpinner);
        citySpinner = findViewById(R.id.citySpinner);
        subdistrictSpinner = findViewById(R.id.subdistrictSpinner);

        for (Province province : ShippingModel.getProvinces(realm)) {
            provinceLabels.add(province.getName());
            provinceIds.add(province.getProvinceId());
        }
        provinceAdapter = createAdapter(provinceLabels);
        provinceSpinner.setAdapter(provinceAdapter);
        cityAdapter = createAdapter(cityLabels);
        citySpinner.setAdapter(cityAdapter);
        subdistrictAdapter = createAdapter(subdistrictLabels);
        subdistrictSpinner.setAdapter(subdistrictAdapter);

        // Each listener first lets the spinner reset its own popup state, then maps the picked
        // label (the adapter may hold a filtered list) back to its id.
        provinceSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceSpinner.onItemClick(parent, view, position, id);
                int index = provinceLabels.indexOf(provinceAdapter.getItem(position));
                if (index >= 0) {
                    selectProvince(provinceIds.get(index));
                }
            }
        });
        citySpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                citySpinner.onItemClick(parent, view, position, id);
                int index = cityLabels.indexOf(cityAdapter.getItem(position));
                if (index >= 0) {
                    selectCity(cityIds.get(index));
                }
            }
        });
        subdistrictSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subdistrictSpinner.onItemClick(parent, view, position, id);
                int index = subdistrictLabels.indexOf(subdistrictAdapter.getItem(position));
                if (index >= 0) {
                    selectSubdistrict(subdistrictIds.get(index));
                }
            }
        });

        prefill();

        // button
        continueButton = findViewById(R.id.continueButton);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide keyboard
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    private ArrayAdapter<String> createAdapter(ArrayList<String> labels) {
        // The closed dropdown uses R.layout.dropdown_item and the open list the platform's item,
        // as on the payment confirmation screen. The adapter copies the labels.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.dropdown_item, new ArrayList<String>(labels));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Fills the forms from the logged-in customer's stored addresses, and the destination from the
     * shipping address's city and province names (the billing one when the shipping city is empty).
     */
    private void prefill() {
        User user = UserModel.getUserProfile(realm);
        if (user == null) {
            return;
        }

        Billing billing = user.getBilling();
        Shipping shipping = user.getShipping();

        if (billing != null) {
            billingFirstNameField.setText(billing.getFirstName());
            billingLastNameField.setText(billing.getLastName());
            billingCompanyField.setText(billing.getCompanyName());
            billingAddress1Field.setText(billing.getAddress1());
            billingAddress2Field.setText(billing.getAddress2());
            billingCityField.setText(billing.getCity());
            billingProvinceField.setText(billing.getProvince());
            billingZipField.setText(billing.getZip());
            billingPhoneField.setText(billing.getPhone());
            billingEmailField.setText(billing.getEmailAddress());
        }
        // The account's e-mail stands in for a missing billing e-mail.
        if (billingEmailField.getText().toString().isEmpty()) {
            billingEmailField.setText(user.getEmailAddress());
        }

        if (shipping != null) {
            shippingFirstNameField.setText(shipping.getFirstName());
            shippingLastNameField.setText(shipping.getLastName());
            shippingCompanyField.setText(shipping.getCompanyName());
            shippingAddress1Field.setText(shipping.getAddress1());
            shippingAddress2Field.setText(shipping.getAddress2());
            shippingZipField.setText(shipping.getZip());
        }

        String addressCity = null;
        String addressProvince = null;
        if (shipping != null && shipping.getCity() != null && !shipping.getCity().isEmpty()) {
            addressCity = shipping.getCity();
            addressProvince = shipping.getProvince();
        } else if (billing != null && billing.getCity() != null && !billing.getCity().isEmpty()) {
            addressCity = billing.getCity();
            addressProvince = billing.getProvince();
        }

        if (addressCity != null) {
            // A name can be both a "Kota" and a "Kabupaten"; getCity prefers the "Kota". When that
            // city lies in another province than the address's, the first city of that name in the
            // address's province is used instead.
            City city = ShippingModel.getCity(realm, addressCity);
            Province addressProvinceObject = ShippingModel.getProvince(realm, addressProvince);
            if (city == null || (addressProvinceObject != null && !addressProvinceObject.getProvinceId().equals(city.getProvinceId()))) {
                city = ShippingModel.searchCity(realm, addressCity, addressProvince);
            }
            if (city != null) {
                // The ids are read at once; searchCity returns a managed object.
                Integer foundProvinceId = city.getProvinceId();
                Integer foundCityId = city.getCityId();
                selectProvince(foundProvinceId);
                selectCity(foundCityId);
                return;
            }
        }

        if (addressProvince != null) {
            Province province = ShippingModel.getProvince(realm, addressProvince);
            if (province != null) {
                selectProvince(province.getProvinceId());
            }
        }
    }

    /**
     * Chooses the province, clears the city and subdistrict and lists the province's cities.
     */
    public void selectProvince(Integer provinceId) {
        Province province = ShippingModel.getProvince(realm, provinceId);
        if (province == null) {
            return;
        }

        this.provinceId = province.getProvinceId();
        this.provinceName = province.getName();
        provinceSpinner.setText(province.getName(), false);

        cityId = null;
        cityName = null;
        cityLabels.clear();
        cityIds.clear();
        for (City city : ShippingModel.getCities(realm, this.provinceId)) {
            cityLabels.add(cityLabel(city));
            cityIds.add(city.getCityId());
        }
        cityAdapter = createAdapter(cityLabels);
        citySpinner.setAdapter(cityAdapter);
        citySpinner.setText("", false);

        clearSubdistricts();
    }

    /**
     * Chooses the city, lists the subdistricts already stored for it and fetches them again; the
     * list is rebuilt once the fetched subdistricts are stored.
     */
    public void selectCity(Integer cityId) {
        City city = ShippingModel.getCity(realm, cityId);
        if (city == null) {
            return;
        }

        this.cityId = city.getCityId();
        this.cityName = city.getName();
        citySpinner.setText(cityLabel(city), false);

        clearSubdistricts();
        loadSubdistricts();

        final Integer fetchedCityId = this.cityId;
        progressHUD.showWithMaskType(SVProgressHUD.SVProgressHUDMaskType.Black);
        ShippingAPI.fetchDataSubdistrict(fetchedCityId, new APICallback() {
            @Override
            public void callback(ArrayList arrayList, Error error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A late answer after the screen closed must not read the closed Realm.
                        if (isDestroyed()) {
                            return;
                        }
                        progressHUD.dismiss();

                        if (error != null) {
                            // The subdistrict is optional, so the form stays usable.
                            Log.d("ShippingActivity", error.toString());
                        }

                        // Another city may have been chosen meanwhile.
                        if (fetchedCityId.equals(ShippingActivity.this.cityId) && subdistrictId == null) {
                            loadSubdistricts();
                        }
                    }
                });
            }
        });
    }

    public void selectSubdistrict(Integer subdistrictId) {
        Subdistrict subdistrict = ShippingModel.getSubdistrict(realm, subdistrictId);
        if (subdistrict == null) {
            return;
        }

        this.subdistrictId = subdistrict.getSubdistrictId();
        subdistrictSpinner.setText(subdistrict.getName(), false);
    }

    private void clearSubdistricts() {
        subdistrictId = null;
        subdistrictLabels.clear();
        subdistrictIds.clear();
        subdistrictAdapter = createAdapter(subdistrictLabels);
        subdistrictSpinner.setAdapter(subdistrictAdapter);
        subdistrictSpinner.setText("", false);
    }

    private void loadSubdistricts() {
        subdistrictLabels.clear();
        subdistrictIds.clear();
        for (Subdistrict subdistrict : ShippingModel.getSubdistricts(realm, cityId)) {
            subdistrictLabels.add(subdistrict.getName());
            subdistrictIds.add(subdistrict.getSubdistrictId());
        }
        subdistrictAdapter = createAdapter(subdistrictLabels);
        subdistrictSpinner.setAdapter(subdistrictAdapter);
    }

    /**
     * City names repeat between a "Kota" and a "Kabupaten", so the type is shown in front, e.g.
     * "Kota Bandung".
     */
    private String cityLabel(City city) {
        if (city.getType() == null || city.getType().isEmpty()) {
            return city.getName();
        }
        return city.getType() + " " + city.getName();
    }

    /**
     * Checks the required fields in screen order and stops at the first empty one. A field holding
     * only spaces counts as empty.
     */
    private void submit() {
        String error = null;

        if (isEmpty(billingFirstNameField)) {
            error = "Billing first name cannot be empty";
        } else if (isEmpty(billingLastNameField)) {
            error = "Billing last name cannot be empty";
        } else if (isEmpty(billingAddress1Field)) {
            error = "Billing address cannot be empty";
        } else if (isEmpty(billingCityField)) {
            error = "Billing city cannot be empty";
        } else if (isEmpty(billingPhoneField)) {
            error = "Phone cannot be empty";
        } else if (isEmpty(billingEmailField)) {
            error = "Email cannot be empty";
        } else if (isEmpty(shippingFirstNameField)) {
            error = "Shipping first name cannot be empty";
        } else if (isEmpty(shippingLastNameField)) {
            error = "Shipping last name cannot be empty";
        } else if (isEmpty(shippingAddress1Field)) {
            error = "Shipping address cannot be empty";
        } else if (provinceId == null) {
            error = "Province cannot be empty";
        } else if (cityId == null) {
            error = "City cannot be empty";
        }

        if (error != null) {
            progressHUD.showErrorWithStatus(error);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        progressHUD.dismiss();
                    } catch (Exception e) {
                        Log.d("ShippingActivity", e.toString());
                    }
                }
            }, 1500);
            return;
        }

        // The shipping address carries the chosen destination's province and city names.
        Billing billing = new Billing();
        billing.setFirstName(text(billingFirstNameField));
        billing.setLastName(text(billingLastNameField));
        billing.setCompanyName(text(billingCompanyField));
        billing.setCountry("ID");
        billing.setAddress1(text(billingAddress1Field));
        billing.setAddress2(text(billingAddress2Field));
        billing.setCity(text(billingCityField));
        billing.setProvince(text(billingProvinceField));
        billing.setZip(text(billingZipField));
        billing.setPhone(text(billingPhoneField));
        billing.setEmailAddress(text(billingEmailField));

        // The shipping address has no contact fields of its own; the billing ones are sent.
        Shipping shipping = new Shipping();
        shipping.setFirstName(text(shippingFirstNameField));
        shipping.setLastName(text(shippingLastNameField));
        shipping.setCompanyName(text(shippingCompanyField));
        shipping.setCountry("ID");
        shipping.setAddress1(text(shippingAddress1Field));
        shipping.setAddress2(text(shippingAddress2Field));
        shipping.setCity(cityName);
        shipping.setProvince(provinceName);
        shipping.setZip(text(shippingZipField));
        shipping.setPhone(text(billingPhoneField));
        shipping.setEmailAddress(text(billingEmailField));

        CartModel.addBilling(realm, billing);
        CartModel.addShipping(realm, shipping);
        // 0 (no subdistrict) replaces any subdistrict of an earlier checkout, so the shipping
        // cost is then looked up for the city.
        CartModel.addShippingData(realm, provinceId, cityId, subdistrictId != null ? subdistrictId : 0);

        startActivity(new Intent(ShippingActivity.this, ReviewOrderActivity.class));
    }

    private String text(EditText field) {
        return field.getText().toString().trim();
    }

    private boolean isEmpty(EditText field) {
        return text(field).isEmpty();
    }
}
