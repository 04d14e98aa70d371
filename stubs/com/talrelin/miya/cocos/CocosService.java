// Stands in for the Cocos engine that runs native games (a host engine that can't be had): a plain
// stand-in that "loads" a game folder (it must hold main.js) and releases it; it renders nothing.
package com.talrelin.miya.cocos;

import com.vallebex.paopao.service.resource.IResourceService;

import java.io.File;

public final class CocosService implements com.vallebex.paopao.service.cocos.CocosService, IResourceService {
    private File gameFolder;

    /** Loads the native game in this folder; false when it holds no main.js. */
    public boolean load(String folder) {
        File main = new File(folder, "main.js");
        gameFolder = main.exists() ? new File(folder) : null;
        return gameFolder != null;
    }

    public File getGameFolder() {
        return gameFolder;
    }

    @Override
    public void destroy() {
        gameFolder = null;
    }
}
