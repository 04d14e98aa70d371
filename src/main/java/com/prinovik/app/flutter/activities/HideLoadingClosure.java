package com.prinovik.app.flutter.activities;

import com.prinovik.app.flutter.FlutterEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of FlutterActivityX's HideLoading subscriber: runs its body,
 * FlutterActivityX.adviseHideLoading, with the state {activity, event, join point}.
 */
final class HideLoadingClosure extends AroundClosure {
    HideLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FlutterActivityX.adviseHideLoading((FlutterActivityX) state[0], (FlutterEvent.HideLoading) state[1], (JoinPoint) state[2]);
        return null;
    }
}
