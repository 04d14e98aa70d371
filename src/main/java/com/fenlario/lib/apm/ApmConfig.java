/*
 * Holds the settings that ApmManager.init reads: a dynamic threshold config, the ReportDispatcher
 * that fans events out to listeners, a switch for swapping in the custom jank tracer, and hook
 * settings for sampling and scene naming. Instances can only be created through ApmConfigBuilder,
 * whose fluent setters return the same builder so calls can be chained before build().
 */
package com.fenlario.lib.apm;

import com.fenlario.lib.apm.config.DynamicConfig;
import com.fenlario.lib.apm.config.ExtraConfig;
import com.fenlario.lib.apm.config.HookConfig;
import com.fenlario.lib.apm.listener.DebugEventListener;
import com.fenlario.lib.apm.sampling.DefaultSceneNameProvider;
import com.fenlario.lib.apm.sampling.RandomSampler;
import com.dalvenix.core.AppConfig;

public class ApmConfig {

    private DynamicConfig dynamicConfig;
    private ReportDispatcher reportDispatcher;
    private boolean evilMethodTracerEnabled;
    private ExtraConfig extraConfig;
    private HookConfig hookConfig;

    private ApmConfig(ApmConfigBuilder builder) {
        this.dynamicConfig = builder.dynamicConfig;
        this.reportDispatcher = builder.reportDispatcher;
        this.evilMethodTracerEnabled = builder.evilMethodTracerEnabled;
        this.extraConfig = builder.extraConfig;
        this.hookConfig = builder.hookConfig;
    }

    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    public ReportDispatcher getReportDispatcher() {
        return reportDispatcher;
    }

    public boolean isEvilMethodTracerEnabled() {
        return evilMethodTracerEnabled;
    }

    public HookConfig getHookConfig() {
        return hookConfig;
    }

    public static ApmConfigBuilder builder() {
        return new ApmConfigBuilder();
    }

    public static final class ApmConfigBuilder {
        private DynamicConfig dynamicConfig;
        /**
         * Each builder starts with its own dispatcher and no setter replaces it, so listeners are
         * attached to this instance, as applyDefaults does in debug mode.
         */
        private ReportDispatcher reportDispatcher = new ReportDispatcher();
        private boolean evilMethodTracerEnabled;
        private ExtraConfig extraConfig;
        private HookConfig hookConfig;

        private ApmConfigBuilder() {
        }

        /**
         * Fields are copied as they stand at this moment and unset ones stay null or false;
         * ApmManager.initMatrix dereferences getDynamicConfig() without a null check, so a dynamic
         * config must be set before building.
         */
        public ApmConfig build() {
            return new ApmConfig(this);
        }

        public ApmConfigBuilder applyDebugDefaults() {
            return applyDefaults(AppConfig.isDebug());
        }

        /**
         * Overwrites any dynamic and hook config set earlier, so call it before setters that
         * should win; the rate 0.1 lets RandomSampler pass about one event in ten.
         */
        public ApmConfigBuilder applyDefaults(boolean isDebug) {
            ApmConfigBuilder cfgBuilder = setDynamicConfig(new DynamicConfig())
                    .setHookConfig(new HookConfig()
                            .setSampleDecider(new RandomSampler(0.1f))
                            .setSceneNameProvider(new DefaultSceneNameProvider()));
            if (isDebug) {
                reportDispatcher.addListener(new DebugEventListener());
            }
            return cfgBuilder;
        }

        public ApmConfigBuilder setDynamicConfig(DynamicConfig config) {
            this.dynamicConfig = config;
            return this;
        }

        public ApmConfigBuilder setEvilMethodTracerEnabled(boolean enabled) {
            this.evilMethodTracerEnabled = enabled;
            return this;
        }

        public ApmConfigBuilder setHookConfig(HookConfig config) {
            this.hookConfig = config;
            return this;
        }
    }
}
