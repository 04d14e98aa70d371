package com.vallebex.paopao.service.report;

import com.dalvenix.core.service.BaseService;

/**
 * The report service: hands each report to the app's report log.
 */
public class ReportService extends BaseService implements IReportService {
    @Override
    public void reportEntry(ReportEvent entry) {
        ReportService2.report(entry);
    }
}
