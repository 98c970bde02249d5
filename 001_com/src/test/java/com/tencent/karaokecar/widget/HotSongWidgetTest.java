package com.tencent.karaokecar.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.tencent.karaokecar.MainActivity;
import com.tencent.karaokecar.R;
import com.tencent.karaokecar.jobs.AppJobTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import launch.CarHosts;

public class HotSongWidgetTest extends AppJobTest {

    /** The home-screen widget: the app's start fills it with the first hot song; a tap opens the app. */
    @Test
    public void showsTheHotSongAndOpensTheAppOnTap() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(HotSongWidget.class, R.layout.widget_hot_song); // placed on the car's home screen

        CarHosts.startMain(app);
        View widget = widgets.getViewFor(id);
        TextView song = widget.findViewById(R.id.song_name_tv);
        CarHosts.runUntil(() -> "月光河".contentEquals(song.getText())); // the first of the server's hot songs

        widget.findViewById(R.id.widget_layout_root).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(opened, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
    }
}
