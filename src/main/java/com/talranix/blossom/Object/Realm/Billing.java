/*
 * Persists one billing address as a Realm object. Each instance gets its own UUID key when
 * constructed, and the name, company, address and contact fields are plain text filled through
 * setters. The strings carry no @Required, so Realm accepts null and a setter can replace the ""
 * start value with null. Nothing here checks or formats the text; Shipping has the same fields and
 * the same behaviour.
 */
package com.talranix.blossom.Object.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Realm-stored billing address, linked from a Cart or a User. Every string starts as "".
 */
@SuppressWarnings("unused")
public class Billing extends RealmObject {

    /**
     * Primary key, a fresh UUID for every new object.
     */
    @PrimaryKey
    private String guid;
    private String firstName;
    private String lastName;
    private String companyName;
    private String country;
    private String address1;
    private String address2;
    private String city;
    private String province;
    private String zip;
    private String phone;
    private String emailAddress;

    public Billing() {
        // Because the key is random for each construction, two Billing objects with identical text
        // are still two separate rows. To change a stored address, edit the object that already
        // carries its guid rather than building a new one.
        this.guid = UUID.randomUUID().toString();
        this.firstName = "";
        this.lastName = "";
        this.companyName = "";
        this.country = "";
        this.address1 = "";
        this.address2 = "";
        this.city = "";
        this.province = "";
        this.zip = "";
        this.phone = "";
        this.emailAddress = "";
    }

    /**
     * There is no setter for guid, so the key picked in the constructor is the only one the object
     * ever has. Realm also refuses to change a primary key once the object is stored.
     */
    public String getGuid() {
        return this.guid;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCountry() {
        return this.country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress1() {
        return this.address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return this.address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getZip() {
        return this.zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
