package com.vallebex.paopao.service.report;

/**
 * A service type of the app (a key of com.prinovik.app.ServiceRegistry): statistics reports.
 */
public interface IReportService {
    void reportEntry(ReportEvent entry);
}
