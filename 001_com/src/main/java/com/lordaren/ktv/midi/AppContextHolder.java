/*
 * Keeps the application context from whatever was passed to setContext for static lookup;
 * getContext returns null until setContext has run.
 */
package com.lordaren.ktv.midi;

import android.content.Context;

public class AppContextHolder {
    private static Context appContext;
    static void setContext(Context context){
        appContext = context.getApplicationContext();
    }
    public static Context getContext(){
        return appContext;
    }
}
