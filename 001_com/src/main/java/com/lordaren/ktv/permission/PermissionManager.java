/*
 * Singleton holding a context for permission requests. init keeps the application context when one
 * exists, and otherwise the context it was given.
 */
package com.lordaren.ktv.permission;

import android.content.Context;

/**
 * Keeps the application context for the SDK's permission requests.
 */
public final class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();
    private Context context;

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
