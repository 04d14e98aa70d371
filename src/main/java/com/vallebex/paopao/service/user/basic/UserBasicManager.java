package com.vallebex.paopao.service.user.basic;

/**
 * The user service's basic managers. The login screens reach the SMS code manager under three
 * names.
 */
public class UserBasicManager {
    private final SmsCodeManager smsCodeManager = new SmsCodeManager();

    public SmsCodeManager getSmsManager() {
        return smsCodeManager;
    }

    public SmsCodeManager smsLogin() {
        return smsCodeManager;
    }

    public SmsCodeManager getSmsCodeCtrl() {
        return smsCodeManager;
    }
}
