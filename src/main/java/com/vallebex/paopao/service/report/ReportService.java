package com.vallebex.paopao.service.report;

import com.dalvenix.core.service.BaseService;

/**
 * The report service: sends the app's report events.
 */
public class ReportService extends BaseService implements IReportService {
    public void reportEntry(ReportEvent event) {
        ReportService2.report(event);
    }
}
