package com.prinovik.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlario.lib.apm.ApmConfig;
import com.fenlario.lib.apm.ApmManager;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventCenter;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.connect.ConnectManager;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.service.ServiceContainer;
import com.prinovik.app.egg.EggInit;
import com.prinovik.standin.StandInServer;

/**
 * The program's start: fills the app context and activity stack, starts APM, loads the service table, runs
 * the module inits, starts the router, opens the local database and installs the connection to
 * the server.
 */
public class App extends Application {
    private static DatabaseHelper databaseHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseApp.gContext = this;
        registerActivityLifecycleCallbacks(BaseApp.gStack);
        AppConfig.init(this, (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        EventCenter.init();
        ApmManager.init(this, ApmConfig.builder().applyDebugDefaults().setEvilMethodTracerEnabled(true).build());
        ServiceContainer.load(new ServiceRegistry());

        ModuleInit[] modules = {new EggInit()};
        for (ModuleInit module : modules) {
            module.registerServices();
            module.registerARouter();
            module.registerRouterAction();
            module.init();
        }
        ARouter.init(this);

        databaseHelper = new DatabaseHelper(this);
        databaseHelper.getWritableDatabase();

        ConnectManager.getInstance().install(new StandInServer());

        Handler handler = new Handler(Looper.getMainLooper());
        for (ModuleInit module : modules) {
            handler.post(module::delayInit);
        }
    }

    public static SQLiteDatabase getDatabase() {
        return databaseHelper.getWritableDatabase();
    }
}
