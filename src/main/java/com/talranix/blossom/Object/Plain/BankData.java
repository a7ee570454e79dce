package com.talranix.blossom.Object.Plain;

/**
 * A bank account that payments can be transferred to. icon is a drawable resource id.
 */
public class BankData {

    private final String bankName;
    private final String accountNumber;
    private final String fullName;
    private final int icon;

    public BankData(String bankName, String accountNumber, String fullName, int icon) {
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.fullName = fullName;
        this.icon = icon;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public int getIcon() {
        return icon;
    }
}
