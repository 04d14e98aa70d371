package com.vallebex.paopao.pay.event

/**
 * The result of a payment: paid or not, with the pay way's message.
 */
class PayEvent(val isSuccess: Boolean, val message: String?)
