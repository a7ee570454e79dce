package com.talranix.blossom.Retrofit.Login;

import com.google.gson.annotations.SerializedName;
import com.talranix.blossom.Object.Realm.User;

/**
 * Response of the JWT token endpoint. The names are a first guess until the customer's profile is
 * loaded (UserService.fetchDataUser, which looks the customer up by this e-mail).
 */
public class GSONLoginUser {

    @SerializedName("token")
    private String token;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_display_name")
    private String userDisplayName;

    /**
     * Sets the e-mail (the User's primary key) and the token on the given User, or a new one when
     * null. A new User also takes its first name from the display name.
     */
    public User toUserRealmObject(User user) {
        if (user == null) {
            user = new User();
            user.setFirstName(this.getUserDisplayName());
        }

        user.setEmailAddress(this.getUserEmail());
        user.setJwtToken(this.getToken());

        return user;
    }

    public String getToken() {
        return (token != null) ? token : "";
    }

    public String getUserEmail() {
        return (userEmail != null) ? userEmail : "";
    }

    public String getUserDisplayName() {
        return (userDisplayName != null) ? userDisplayName : "";
    }
}
