/*
 * Screen callbacks that PhoneLoginPresenter calls for input switching, countdown, loading and
 * login failure.
 */
package com.prinovik.app.user.login.login;

public interface PhoneLoginView {
    void showPhoneInput();

    void showSmsInput();

    void showCountDown(long seconds);

    void onCountDownComplete();

    void setLoading(boolean isLoading);

    void hideLoading();

    void showLoginFailed();
}
