package com.vallebex.paopao.service.pay;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IPaymentService {
}
