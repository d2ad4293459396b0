/*
 * Keeps one lazily created video caching proxy per application, with its cache in the directory
 * CommonUtils provides.
 */
package com.melrivan.teluguvideostatus;

import android.app.Application;
import android.content.Context;

import com.melrivan.teluguvideostatus.utils.CommonUtils;
import com.danikula.videocache.HttpProxyCacheServer;

public class App extends Application {

    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        App app = (App) context.getApplicationContext();
        // Created on the first call and reused after that; the context's application must be this
        // App, or the cast throws.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(CommonUtils.getVideoCacheDir(this))
                .build();
    }
}
