package com.prinovik.app.flutter.activities;

import com.prinovik.app.flutter.FlutterEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of FlutterActivityX's ShowLoading subscriber: runs its body,
 * FlutterActivityX.adviseShowLoading, with the state {activity, event, join point}.
 */
final class ShowLoadingClosure extends AroundClosure {
    ShowLoadingClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FlutterActivityX.adviseShowLoading((FlutterActivityX) state[0], (FlutterEvent.ShowLoading) state[1], (JoinPoint) state[2]);
        return null;
    }
}
