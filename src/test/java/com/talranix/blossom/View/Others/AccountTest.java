/*
 * Covers the account screens against the shop. The first test logs in from the Others tab, with a
 * wrong password and then the right one, stores the customer profile in Realm, and shows or hides
 * the account rows on login and logout. The second test registers a customer: an email already
 * used is refused, a new one is created, and that customer can then log in. The third test checks
 * what the check-point and account-detail screens fetch. ACCOUNT_ROWS lists the views that appear
 * only while logged in, and assertRows checks them all; fillRegistration types the form, and
 * assertStarted pops the next started activity and checks its class.
 */
package com.talranix.blossom.View.Others;

import static com.talranix.blossom.TestScreens.click;
import static com.talranix.blossom.TestScreens.pass;
import static com.talranix.blossom.TestScreens.shows;
import static com.talranix.blossom.TestScreens.text;
import static com.talranix.blossom.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.talranix.blossom.AppTestCase;
import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.MainActivity;
import com.talranix.blossom.Model.API.UserAPI;
import com.talranix.blossom.Model.Model.UserModel;
import com.talranix.blossom.Object.Realm.User;
import com.talranix.blossom.R;
import com.talranix.blossom.View.Others.AccountDetail.AccountDetailActivity;
import com.talranix.blossom.View.Others.ForgotPassword.ForgotPasswordActivity;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Log in, register, log out, account detail and check point. */
public class AccountTest extends AppTestCase {

    /**
     * These four containers are visible only while someone is logged in; assertRows checks them
     * all together.
     */
    private static final int[] ACCOUNT_ROWS = {R.id.checkPointContainer, R.id.ordersContainer, R.id.accountDetailsContainer, R.id.logOutSection};

    @Test
    public void logInFromTheOthersTabStoresTheShopsCustomerAndLogOutHidesTheAccountRows() {
        // The controller is kept so that MainActivity can be paused while the login screen covers
        // it and resumed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        // Clearing the queue of started activities keeps anything MainActivity started during
        // setup from being read as the login screen's intent.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.navigation_others);
        assertRows(home, View.GONE);
        assertTrue(shows(home, "Login / Register"));

        click(home, R.id.loginRegisterButton);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginRegisterActivity.class.getName(), intent.getComponent().getClassName());
        main.pause();
        LoginRegisterActivity login = Robolectric.buildActivity(LoginRegisterActivity.class, intent).setup().get();
        // Each click queues one started activity, which assertStarted pops and checks in order.
        click(login, R.id.registerButton);
        assertStarted(login, RegisterActivity.class);
        click(login, R.id.forgotPasswordButton);
        assertStarted(login, ForgotPasswordActivity.class);

        // This Realm stays open for the whole test and is closed at its end.
        Realm realm = Realm.getDefaultInstance();
        type(login, R.id.usernameEditText, "budi@example.com");
        type(login, R.id.passwordEditText, "salah");
        click(login, R.id.loginButton);
        // A wrong password leaves no one logged in and keeps the login screen open.
        waitFor(() -> shows(login, "Login failed, please check your email/username and password"));
        assertFalse(UserModel.isLoggedIn(realm));
        assertFalse(login.isFinishing());

        type(login, R.id.passwordEditText, "rahasia123");
        click(login, R.id.loginButton);
        waitFor(() -> shows(login, "Success"));
        User user = UserModel.getUserProfile(realm);
        assertEquals(Integer.valueOf(2), user.getUserId());
        assertEquals("budi@example.com", user.getEmailAddress());
        assertEquals("Budi Santoso", user.getFirstName() + " " + user.getLastName());
        // Only a non-empty token is checked, since its content comes from the shop.
        assertFalse(user.getJwtToken().isEmpty());
        assertEquals("Jl. Kebon Sirih No. 10", user.getBilling().getAddress1());
        assertEquals("081234567890", user.getBilling().getPhone());
        assertEquals("Bandung", user.getShipping().getCity());
        // Member id and points are already stored after this login flow, unlike the plain
        // UserAPI.login in the check-point test.
        assertEquals("BZ-00002", user.getMemberID());
        assertEquals("120", user.getTotalMemberPoint());
        // pass moves time ahead 1.5 seconds so the delayed finish after "Success" runs.
        pass(1500);
        assertTrue(login.isFinishing());

        // Resuming MainActivity makes the Others tab show the logged-in state.
        main.resume();
        assertTrue(shows(home, "Budi Santoso"));
        assertRows(home, View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.loginRegisterButton).getVisibility());

        click(home, R.id.logOutButton);
        // Logging out takes effect at once, so no wait is needed before the check.
        assertFalse(UserModel.isLoggedIn(realm));
        assertTrue(shows(home, "Login / Register"));
        assertRows(home, View.GONE);
        realm.close();
    }

    @Test
    public void registerCreatesTheCustomerAndRefusesAnEmailAlreadyRegistered() {
        realm().close();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillRegistration(register, "budi@example.com", "rahasia", "rahasia");
        click(register, R.id.submitButton);
        waitFor(() -> shows(register, "Registration failed, please check required field, or maybe your email address already registered"));
        // The refused registration leaves one customer at the shop.
        assertEquals(1, store.getCustomers().size());
        // The existing customer keeps the first name it had, not the one typed into the form.
        assertEquals("Budi", store.getCustomer("budi@example.com").get("first_name").getAsString());

        fillRegistration(register, "ani@example.com", "rahasia", "rahasia");
        click(register, R.id.submitButton);
        waitFor(() -> shows(register, "Success"));
        JsonObject customer = store.getCustomer("ani@example.com");
        assertEquals("Ani", customer.get("first_name").getAsString());
        assertEquals("Wijaya", customer.get("last_name").getAsString());
        pass(1500);
        // After the "Success" message the register screen finishes once the 1.5-second delay has
        // passed.
        assertTrue(register.isFinishing());

        // The new customer logs in with the password typed.
        boolean[] loggedIn = {false};
        // Logging in with the password typed into the form shows that the shop stored it.
        UserAPI.login("ani@example.com", "rahasia", new SimpleCallback() {
            @Override public void onSuccess() { loggedIn[0] = true; }
            @Override public void onFailure() { }
        });
        waitFor(() -> loggedIn[0]);
    }

    @Test
    public void checkPointAndAccountDetailShowTheCustomerFromTheShop() {
        Realm realm = realm();
        boolean[] loggedIn = {false};
        // This login uses a username instead of an email.
        UserAPI.login("budi", "rahasia123", new SimpleCallback() {
            @Override public void onSuccess() { loggedIn[0] = true; }
            @Override public void onFailure() { }
        });
        waitFor(() -> loggedIn[0]);
        // The login alone stores no member data; the check point screen fetches it.
        assertEquals("", UserModel.getUserProfile(realm).getMemberID());

        CheckPointActivity checkPoint = Robolectric.buildActivity(CheckPointActivity.class).setup().get();
        View screen = checkPoint.getWindow().getDecorView();
        // The test waits until the check-point screen has fetched and shown the member id.
        waitFor(() -> text(screen, R.id.memberIdLabel).equals("BZ-00002"));
        assertEquals("120", text(screen, R.id.memberPointLabel));

        AccountDetailActivity detail = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        for (String shown : new String[] {"Customer Detail", "budi@example.com", "Budi Santoso",
                "Billing Address", "Jl. Kebon Sirih No. 10", "Jakarta Pusat", "DKI Jakarta", "10340",
                "Shipping Address", "Jl. Dago No. 5", "Bandung", "Jawa Barat", "40135"}) {
            // The string is also the failure message, so a failed check names the missing text.
            assertTrue(shown, shows(detail, shown));
        }
        realm.close();
    }

    private static void fillRegistration(Activity register, String email, String password, String confirmation) {
        type(register, R.id.registerEmailEditText, email);
        type(register, R.id.registerFirstNameEditText, "Ani");
        type(register, R.id.registerLastNameEditText, "Wijaya");
        // The password and its confirmation are typed as separate fields.
        type(register, R.id.passwordEditText, password);
        type(register, R.id.confirmPasswordEditText, confirmation);
    }

    private static void assertStarted(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check
        // consecutive starts.
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertRows(Activity home, int visibility) {
        for (int row : ACCOUNT_ROWS) {
            assertEquals(visibility, home.findViewById(row).getVisibility());
        }
    }
}
