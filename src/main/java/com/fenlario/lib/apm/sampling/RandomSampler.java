/*
 * Samples events at random, ignoring the activity and the event type.
 */
package com.fenlario.lib.apm.sampling;

import com.fenlario.lib.apm.event.ApmEventHandler.SampleDecider;
import com.dalvenix.core.app.ActivityRecord;

public class RandomSampler implements SampleDecider {
    private float sampleRate = 1.0f;

    public RandomSampler(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    public RandomSampler() {
        this(1.0f);
    }

    @Override
    public boolean shouldSample(ActivityRecord activity, int eventType) {
        // Math.random() lies in [0,1): a rate of 0.1 passes about 10%, and any rate of 1.0 or more
        // passes every event.
        return Math.random() <= sampleRate;
    }
}
