// Stand-in for the ARouter API: the router, reading the route tables that arouter-compiler generates (loaded by class name, since there are no dex files to scan).
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter::";
    private static final String ROUTES_PACKAGE = "com.alibaba.android.arouter.routes.";
    /** The AROUTER_MODULE_NAME values the build gives arouter-compiler. */
    private static final String[] MODULES = {"app"};

    private static final ARouter INSTANCE = new ARouter();

    private final Map<String, RouteMeta> routes = new HashMap<>();
    private final Map<String, RouteMeta> providerIndex = new HashMap<>();
    private final Map<Class<?>, IProvider> providers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context appContext;

    private ARouter() {
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Loads every route and provider table of the modules; a module without tables is skipped. */
    public static void init(Application application) {
        INSTANCE.load(application);
    }

    private synchronized void load(Context context) {
        appContext = context;
        providers.clear();
        for (String module : MODULES) {
            IRouteRoot root = create(ROUTES_PACKAGE + "ARouter$$Root$$" + module);
            if (root != null) {
                Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
                root.loadInto(groups);
                for (Class<? extends IRouteGroup> group : groups.values()) {
                    IRouteGroup table = create(group.getName());
                    if (table != null) {
                        table.loadInto(routes);
                    }
                }
            }
            IProviderGroup providerTable = create(ROUTES_PACKAGE + "ARouter$$Providers$$" + module);
            if (providerTable != null) {
                providerTable.loadInto(providerIndex);
            }
        }
        Log.i(TAG, "init: " + routes.size() + " routes, " + providerIndex.size() + " providers");
    }

    /** A request for the path; its group is the path's first segment. */
    public Postcard build(String path) {
        String group = "";
        if (path != null && path.startsWith("/") && path.indexOf('/', 1) > 1) {
            group = path.substring(1, path.indexOf('/', 1));
        }
        return new Postcard(path, group);
    }

    /** Runs the generated <Class>$$ARouter$$Autowired helper of the object's class and of each superclass that has one. */
    public void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            ISyringe syringe = create(c.getName() + "$$ARouter$$Autowired");
            if (syringe != null) {
                syringe.inject(target);
            }
        }
    }

    /** The provider registered for the service interface, created and initialised once; null if none is registered. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        IProvider provider = providers.get(service);
        if (provider == null) {
            RouteMeta meta = providerIndex.get(service.getName());
            if (meta == null) {
                Log.w(TAG, "no provider for " + service.getName());
                return null;
            }
            provider = create(meta.getDestination().getName());
            if (provider == null) {
                return null;
            }
            provider.init(appContext);
            providers.put(service, provider);
        }
        return (T) provider;
    }

    /**
     * Completes the postcard from the route tables and opens it: an activity route starts the
     * activity with the extras and returns null; a fragment route returns a new fragment with the
     * extras as arguments. An unknown path calls onLost and returns null.
     */
    @SuppressWarnings("deprecation")
    public Object navigation(Context context, final Postcard postcard, final NavigationCallback callback) {
        RouteMeta meta = postcard.getPath() == null ? null : routes.get(postcard.getPath());
        if (meta == null) {
            Log.w(TAG, "no route for path " + postcard.getPath());
            if (callback != null) {
                callback.onLost(postcard);
            }
            return null;
        }
        postcard.setType(meta.getType());
        postcard.setDestination(meta.getDestination());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        if (callback != null) {
            callback.onFound(postcard);
        }

        if (meta.getType() == RouteType.ACTIVITY) {
            final Context from = context != null ? context : appContext;
            final Intent intent = new Intent(from, meta.getDestination());
            intent.putExtras(postcard.getExtras());
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            Runnable start = new Runnable() {
                @Override
                public void run() {
                    from.startActivity(intent);
                    if (callback != null) {
                        callback.onArrival(postcard);
                    }
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                start.run();
            } else {
                mainHandler.post(start);
            }
            return null;
        }
        if (meta.getType() == RouteType.FRAGMENT) {
            Object fragment = create(meta.getDestination().getName());
            if (fragment instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) fragment).setArguments(postcard.getExtras());
            } else if (fragment instanceof android.app.Fragment) {
                ((android.app.Fragment) fragment).setArguments(postcard.getExtras());
            }
            return fragment;
        }
        Log.w(TAG, "route type " + meta.getType() + " is not opened: " + postcard.getPath());
        return null;
    }

    /** A new instance of the named class, or null when the class is absent or cannot be created. */
    @SuppressWarnings("unchecked")
    private static <T> T create(String className) {
        try {
            return (T) Class.forName(className).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.e(TAG, "cannot create " + className, e);
            return null;
        }
    }
}
