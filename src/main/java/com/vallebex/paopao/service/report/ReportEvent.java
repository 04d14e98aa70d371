/*
 * Builds one report: an id plus values kept in insertion order, which toString prints after the
 * id, e.g. id hall_tab with put("tab", "game") prints hall_tab{tab=game}.
 */
package com.vallebex.paopao.service.report;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One report (statistics) event: its id and the values sent with it.
 */
public class ReportEvent {
    private final String id;
    private final Map<String, String> values = new LinkedHashMap<>();

    public ReportEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns this for chaining; putting a key again replaces its value but keeps its first
     * position.
     */
    public ReportEvent put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public ReportEvent put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    /**
     * The live map, not a copy: changes through it change the event.
     */
    public Map<String, String> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return id + values;
    }
}
