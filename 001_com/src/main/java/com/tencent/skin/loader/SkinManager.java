package com.tencent.skin.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.tencent.skin.listener.ISkinUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current skin. The night skin is the app's own resources read in the night
 * configuration (the names of com.tencent.karaokeskin.R have night values); the default theme
 * reads them in the day configuration, whatever mode the system is in.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    private final List<ISkinUpdate> observers = new ArrayList<>();
    private Context context;
    private Resources dayResources;
    private Resources nightResources;
    private boolean isDefaultSkin = true;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        dayResources = resourcesFor(Configuration.UI_MODE_NIGHT_NO);
        nightResources = resourcesFor(Configuration.UI_MODE_NIGHT_YES);
    }

    private Resources resourcesFor(int nightMode) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.uiMode = (config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | nightMode;
        return context.createConfigurationContext(config).getResources();
    }

    public void attach(ISkinUpdate observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void detach(ISkinUpdate observer) {
        observers.remove(observer);
    }

    /** Switches to the night skin and tells every observer. */
    public void loadAssetSkin() {
        isDefaultSkin = false;
        notifySkinUpdate();
    }

    /** Switches back to the day resources and tells every observer. */
    public void restoreDefaultTheme() {
        isDefaultSkin = true;
        notifySkinUpdate();
    }

    public boolean isDefaultSkin() {
        return isDefaultSkin;
    }

    public void notifySkinUpdate() {
        for (ISkinUpdate observer : new ArrayList<>(observers)) {
            observer.onThemeUpdate();
        }
    }

    public Resources getResources() {
        return isDefaultSkin ? dayResources : nightResources;
    }

    public int getColor(int resId) {
        return getResources().getColor(resId, null);
    }

    public ColorStateList getColorStateList(int resId) {
        return getResources().getColorStateList(resId, null);
    }

    public Drawable getDrawable(int resId) {
        return getResources().getDrawable(resId, null);
    }
}
