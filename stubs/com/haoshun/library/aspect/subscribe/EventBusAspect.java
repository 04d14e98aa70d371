// Stand-in for the com.haoshun aspect library's EventBusAspect (not served). The AspectJ weaving
// is not rebuilt: the advice runs the subscriber method's body as it is.
package com.haoshun.library.aspect.subscribe;

import org.aspectj.lang.ProceedingJoinPoint;

public class EventBusAspect {
    private static final EventBusAspect INSTANCE = new EventBusAspect();

    public static EventBusAspect aspectOf() {
        return INSTANCE;
    }

    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
