package com.prinovik.app.user.login.login.view

/**
 * What the login flow's step views share: the enter types they tell apart and the SMS code type
 * each flow asks for.
 */
object LoginSteps {
    /** Enter type of the forgotten password (from the phone login's "forgot password"). */
    const val ENTER_FORGET_PASSWORD = 1

    /** Enter type of binding a phone number. */
    const val ENTER_BIND_PHONE = 3

    /** Enter type of resetting the password of the logged-in player. */
    const val ENTER_RESET_PASSWORD = 6

    /** SMS code types: a password reset, a login, binding the phone. */
    const val SMS_RESET_PASSWORD = 1
    const val SMS_LOGIN = 2
    const val SMS_BIND_PHONE = 3

    private val PHONE = Regex("1[3-9]\\d{9}")

    @JvmStatic
    fun isPhoneNumber(phone: String): Boolean = PHONE.matches(phone)

    @JvmStatic
    fun smsTypeOf(enterType: Int): Int = when (enterType) {
        ENTER_FORGET_PASSWORD, ENTER_RESET_PASSWORD -> SMS_RESET_PASSWORD
        ENTER_BIND_PHONE -> SMS_BIND_PHONE
        else -> SMS_LOGIN
    }
}
