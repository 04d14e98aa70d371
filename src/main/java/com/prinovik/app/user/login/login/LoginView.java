package com.prinovik.app.user.login.login;

import com.vallebex.paopao.service.user.event.UserResponses.ModifySexResponse;
import com.prinovik.app.user.login.login.event.LoginEvents.ForgetPasswordEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ForgetPasswordSecondEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.GetSmsTokenEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.PhoneBindEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ResetPasswordConfirmEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ShowLoadingEvent;
import com.prinovik.app.user.login.login.event.LoginEvents.ShowPhoneSmsCodeEvent;

/**
 * 登录流程的view
 */
public interface LoginView {

    /**
     * 选择性别页面的
     * shows the select sex  view
     */
    void showSelectSex(String men, String women, String unknow);

    /**
     * 输入手机号和验证码
     * Shows the  phone number  view
     *
     * @param mStep
     */
    void showSexStep(int mStep);

    /**
     * 展示输入验证码的view
     *
     * @param event
     */
    void showPhoneSmsCode(ShowPhoneSmsCodeEvent event);

    /**
     * show the phone number to be sent
     *
     * @param number
     */
    void showPhoneNumberSent(String number, int viewType);

    /**
     * show forgetpassword view
     *
     * @param event
     */
    void showForgetPassword(ForgetPasswordEvent event);

    /**
     * show reset pwd view
     *
     * @param event
     */
    void showForgetPasswordSecond(ForgetPasswordSecondEvent event);

    /**
     * get smsToken
     *
     * @param event
     */
    void showSmsToken(GetSmsTokenEvent event);

    /**
     * reset pwd confirm
     *
     * @param event
     */
    void showResetPasswordConfirm(ResetPasswordConfirmEvent event);

    /**
     * set the login button status
     *
     * @param status
     */
    void setLoginEnabled(boolean status);

    /**
     * Called by LoginFlowPresenter on the main thread when a PhoneBindEvent arrives while this
     * view is attached.
     */
    void showBindPhone(PhoneBindEvent event);

    /**
     * Receives the ShowLoadingEvent as it was posted. This is separate from setLoginEnabled, which
     * is fed by LoginLoadingEvent.
     */
    void showLoading(ShowLoadingEvent event);

    /**
     * 服务器结果
     * show the on sever result
     * @param res
     */
    void onModifySexResult(ModifySexResponse res);
}
