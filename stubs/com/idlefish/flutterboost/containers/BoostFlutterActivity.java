// Stand-in for FlutterBoost 1.x's BoostFlutterActivity (not served; the Flutter engine is a host
// program): a plain container that shows the Flutter page's route and arguments.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens with the page's url and parameters in its intent and shows them, one line each; the page
 * itself would be drawn by the Flutter engine.
 */
public class BoostFlutterActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        Serializable extra = getIntent().getSerializableExtra(EXTRA_PARAMS);
        Map<String, Object> params = extra instanceof Map ? (Map<String, Object>) extra : new HashMap<String, Object>();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView route = new TextView(this);
        route.setText(url);
        page.addView(route);
        for (Map.Entry<String, Object> param : params.entrySet()) {
            TextView line = new TextView(this);
            line.setText(param.getKey() + ": " + param.getValue());
            page.addView(line);
        }
        setContentView(page);
    }

    /**
     * Builds the intent that opens a container class with a page's url and parameters.
     */
    public static class NewEngineIntentBuilder {
        private final Class<? extends BoostFlutterActivity> activityClass;
        private String url = "";
        private HashMap<String, Object> params = new HashMap<>();

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<String, ?> params) {
            this.params = new HashMap<>(params);
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, params);
        }
    }
}
