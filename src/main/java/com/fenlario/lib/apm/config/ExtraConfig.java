/*
 * Carries no settings: it has no fields and only a no-argument constructor.
 */
package com.fenlario.lib.apm.config;

public class ExtraConfig {

    public ExtraConfig() {
    }
}
