package com.tencent.karaokecar.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.config.CommonConfig;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class HotSongWidgetTest {

    /** The home-screen widget shows the stored hot song; a tap opens the app on the hot list. */
    @Test
    public void showsTheHotSongAndOpensTheAppOnTap() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.Companion.initialize(app);
        CommonConfig.INSTANCE.setHostSongName("晴天");
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager widgets = shadowOf(manager);
        int id = widgets.createWidget(HotSongWidget.class, R.layout.widget_hot_song);

        HotSongWidget.Companion.refreshRemoteView(new int[]{id}, app, manager);

        View widget = widgets.getViewFor(id);
        assertEquals("晴天", ((TextView) widget.findViewById(R.id.song_name_tv)).getText().toString());
        widget.findViewById(R.id.widget_layout_root).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("autokaraoke", opened.getData().getScheme());
        assertEquals("list", opened.getData().getQueryParameter("action"));
    }
}
