/*
 * Plain mutable holder for the sign-up screen's five text fields, written through setters and read
 * through getters. It does no checking of its own, so comparing password with confirmPassword, or
 * validating email, is left to the caller.
 */
package com.talranix.blossom.Object.Plain;

/**
 * The registration form as typed. Every field starts as "".
 */
public class RegisterUser {

    private String email;
    private String firstName;
    private String lastName;
    private String password;
    private String confirmPassword;

    /**
     * Empty strings instead of null let a caller read and call String methods on any field before
     * the user has typed anything, until a setter stores null.
     */
    public RegisterUser() {
        this.email = "";
        this.firstName = "";
        this.lastName = "";
        this.password = "";
        this.confirmPassword = "";
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }
}
