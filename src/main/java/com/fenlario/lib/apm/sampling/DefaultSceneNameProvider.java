/*
 * Scene-name hook that gets the name for an activity record by delegating entirely to
 * ActivityNames.getSceneName.
 */
package com.fenlario.lib.apm.sampling;

import com.fenlario.lib.apm.event.ApmEventHandler.SceneNameProvider;
import com.fenlario.lib.apm.util.ActivityNames;
import com.dalvenix.core.app.ActivityRecord;

public class DefaultSceneNameProvider implements SceneNameProvider {
    @Override
    public String getSceneName(ActivityRecord activity) {
        return ActivityNames.getSceneName(activity);
    }
}
