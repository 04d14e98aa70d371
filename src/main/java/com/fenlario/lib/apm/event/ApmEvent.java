package com.fenlario.lib.apm.event;

import org.json.JSONObject;

/**
 * One sampled APM event: its type, the scene it happened in and the details.
 */
public class ApmEvent {
    /** A main-thread message that took the evil-method threshold or longer. */
    public static final int TYPE_EVIL_METHOD = 1;

    private final int type;
    private final String scene;
    private final JSONObject content;

    public ApmEvent(int type, String scene, JSONObject content) {
        this.type = type;
        this.scene = scene;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getScene() {
        return scene;
    }

    public JSONObject getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ApmEvent{type=" + type + ", scene=" + scene + ", content=" + content + "}";
    }
}
