/*
 * Keeps what the login screen entered in plain mutable fields with no checks. accountType starts
 * at 0, neither of the two documented types, and the strings start empty, so they read as empty
 * rather than null until a setter stores something.
 */
package com.vallebex.paopao.service.user.session;

/**
 * What the account/password login screen entered: account type (8 phone number, 1 player id),
 * account, phone and password.
 */
public class IdAccountSession {
    private int accountType;
    private String account = "";
    private String phone = "";
    private String password = "";

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Stores the value as given, null included; none of these setters maps null to empty.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
