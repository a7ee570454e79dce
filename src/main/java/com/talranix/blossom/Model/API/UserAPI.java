package com.talranix.blossom.Model.API;

import com.talranix.blossom.Callback.SimpleCallback;
import com.talranix.blossom.Object.Plain.RegisterUser;
import com.talranix.blossom.Retrofit.Login.LoginService;
import com.talranix.blossom.Retrofit.User.UserService;

public class UserAPI {

    /**
     * Creates a customer at the shop from the form as typed. The callback fires on the main
     * thread.
     */
    public static void registerDataUser(RegisterUser registerUser, SimpleCallback callback) {
        UserService.register(registerUser, callback);
    }

    /**
     * Logs in through the JWT endpoint, which stores the user with its e-mail and token only; call
     * fetchDataUser afterwards for the customer's id, names, addresses and member data. The
     * callback fires on the main thread.
     */
    public static void login(String username, String password, SimpleCallback callback) {
        LoginService.login(username, password, callback);
    }

    /**
     * Refreshes the stored user from the shop's customer with the same e-mail, so a user must be
     * stored. The callback fires on the main thread.
     */
    public static void fetchDataUser(SimpleCallback callback) {
        UserService.fetchDataUser(callback);
    }
}
