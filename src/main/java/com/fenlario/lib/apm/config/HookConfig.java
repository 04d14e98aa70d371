/*
 * Fluent holder for the two hooks ApmManager hands to ApmEventHandler, a sample decider and a
 * scene-name provider. Either may stay null, since ApmManager passes both on whenever the
 * HookConfig itself is non-null.
 */
package com.fenlario.lib.apm.config;

import com.fenlario.lib.apm.event.ApmEventHandler.SampleDecider;
import com.fenlario.lib.apm.event.ApmEventHandler.SceneNameProvider;

public class HookConfig {

    private SampleDecider sampleDecider;
    private SceneNameProvider sceneNameProvider;

    public HookConfig setSampleDecider(SampleDecider sampleDecider) {
        this.sampleDecider = sampleDecider;
        return this;
    }

    public HookConfig setSceneNameProvider(SceneNameProvider nameProvider) {
        this.sceneNameProvider = nameProvider;
        return this;
    }

    public SampleDecider getSampleDecider() {
        return sampleDecider;
    }

    public SceneNameProvider getSceneNameProvider() {
        return sceneNameProvider;
    }

}
