package com.vallebex.paopao.service.report;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry).
 */
public interface IReportService {
}
