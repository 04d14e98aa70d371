/*
 * Elastic easing: 2^(-10t)·sin((t−d/4)·2π/d)+1 is 0 at t=0, overshoots, and settles toward 1. Here
 * d is the oscillation period.
 */
package com.prinovik.app.utils;

import android.view.animation.Interpolator;

public class ElasticInterpolator  implements Interpolator {

    private float d;

    public ElasticInterpolator(float d){
        this.d=d;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2,-10f * input)*Math.sin((input - d/4)*(2*Math.PI)/d)+1);
    }
}
