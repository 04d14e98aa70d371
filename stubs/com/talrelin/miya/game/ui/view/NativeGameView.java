// Stands in for the native (Cocos) game view: a plain stand-in over the engine stand-in
// (com.talrelin.miya.cocos.CocosService) that shows which game folder it runs.
package com.talrelin.miya.game.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewParent;
import android.widget.TextView;

import com.dalvenix.core.service.ServiceContainer;
import com.talrelin.miya.cocos.CocosService;
import com.vallebex.paopao.service.game.GameWebView;

import java.util.Map;

public class NativeGameView extends TextView implements GameWebView {
    public NativeGameView(Activity activity) {
        super(activity);
    }

    @Override
    public ViewParent getParentView() {
        return getParent();
    }

    @Override
    public void start() {
    }

    @Override
    public void saveState(Bundle outState) {
    }

    @Override
    public boolean loadUrl(String url, Map<String, String> headers) {
        CocosService engine = (CocosService) ServiceContainer.get(com.vallebex.paopao.service.cocos.CocosService.class);
        boolean loaded = engine.load(url);
        setText(loaded ? "Cocos: " + url : "");
        return loaded;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void destroy() {
        ((CocosService) ServiceContainer.get(com.vallebex.paopao.service.cocos.CocosService.class)).destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
