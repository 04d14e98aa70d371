// Stand-in for Tencent Matrix (not served): an issue a plugin detected.
package com.tencent.matrix.report;

import com.tencent.matrix.plugin.Plugin;

import org.json.JSONObject;

/**
 * One detected problem: a tag naming its kind and its details as JSON.
 */
public class Issue {
    private String tag;
    private JSONObject content;
    private Plugin plugin;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JSONObject getContent() {
        return content;
    }

    public void setContent(JSONObject content) {
        this.content = content;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String toString() {
        return "tag[" + tag + "] plugin[" + (plugin == null ? null : plugin.getTag()) + "] content[" + content + "]";
    }
}
