package com.prinovik.app;

import android.app.Activity;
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
import com.prinovik.app.room.event.RoomEvents;
import com.prinovik.app.user.ui.visitingcard.VisitDialog;
import com.prinovik.standin.StandInServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The program's start: fills the app context and activity stack, starts APM, loads the service table, runs
 * the module inits, starts the router, opens the local database and installs the connection to
 * the server. It shows the user card that a tap anywhere asks for.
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
        EventCenter.register(this);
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

    /**
     * A player's card asked for (a name, avatar or podium tapped, the zone's head, a decoration's
     * preview): the user card over the top screen, with the room's operations when tapped in one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVisitingCard(RoomEvents.EnterRoomEvent event) {
        Activity top = BaseApp.gStack.topActivity();
        if (top != null) {
            new VisitDialog(top, event.getPlayerId(), event.isInRoom(), false).show();
        }
    }

    public static SQLiteDatabase getDatabase() {
        return databaseHelper.getWritableDatabase();
    }
}
