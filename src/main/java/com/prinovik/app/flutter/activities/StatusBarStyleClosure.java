package com.prinovik.app.flutter.activities;

import com.prinovik.app.flutter.FlutterEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The around-advice closure of FlutterActivityX's SetStatusBarStyle subscriber: runs its body,
 * FlutterActivityX.adviseStatusBarStyle, with the state {activity, event, join point}.
 */
final class StatusBarStyleClosure extends AroundClosure {
    StatusBarStyleClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        FlutterActivityX.adviseStatusBarStyle((FlutterActivityX) state[0], (FlutterEvent.SetStatusBarStyle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
