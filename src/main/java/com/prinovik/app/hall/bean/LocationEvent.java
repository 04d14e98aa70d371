/*
 * Report has no fields or methods, so an instance carries only its type.
 */
package com.prinovik.app.hall.bean;

public class LocationEvent {
    public static class Report {

    }
}
