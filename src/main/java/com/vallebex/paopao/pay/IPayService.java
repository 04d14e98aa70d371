package com.vallebex.paopao.pay;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): paying for gold.
 */
public interface IPayService {
    PayCtrl getPayCtrl();
}
