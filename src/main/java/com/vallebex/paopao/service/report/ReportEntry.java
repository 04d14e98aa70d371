package com.vallebex.paopao.service.report;

/**
 * Where a report is made from: the entry's code, e.g. "dynamicDetail0101".
 */
public class ReportEntry {
    private final String entry;

    public ReportEntry(String entry) {
        this.entry = entry;
    }

    public String getEntry() {
        return entry;
    }
}
