/*
 * Draws a resumed activity's window, with the dialogs it owns on top, into a PNG and writes a text
 * dump of those view trees. frame() keeps one reusable bitmap and redraws every resumed activity
 * into it, so views that change on their first drawing move on while the app runs. capture() draws
 * the activity twice, places each dialog by its gravity and offsets with an optional dim, then
 * lists the activity's tree followed by each dialog's. write() walks a tree depth first, indenting
 * two spaces a level.
 */
package launch;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

/** Draws the activity's window and its dialogs shown over it into a PNG and writes the view tree, one view a line. */
public final class Snapshots {
    private Snapshots() {
    }

    /**
     * Reused across frames while the window keeps its size and reallocated when width or height
     * changes; nothing reads its pixels back.
     */
    private static Bitmap screen;

    /** Draws a frame of each resumed activity, as a device's display does while the app runs (the frame is thrown away). */
    static void frame() {
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            View root = a.getWindow().getDecorView();
            // A window not yet laid out has zero size, and Bitmap.createBitmap rejects a zero
            // width or height, so it is skipped.
            if (root.getWidth() == 0 || root.getHeight() == 0) continue;
            if (screen == null || screen.getWidth() != root.getWidth() || screen.getHeight() != root.getHeight())
                screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
        }
    }

    public static void capture(Activity activity, File png, File tree) throws IOException {
        png.getParentFile().mkdirs();
        View root = activity.getWindow().getDecorView();
        // Clamped to 1 so a window captured before layout still gets a valid bitmap.
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // As on a device, the frame kept follows one drawn before it (LyricView's first frame after reset is blank).
        root.draw(canvas);
        // The first drawing is wiped, so only the second one ends up in the PNG.
        bitmap.eraseColor(Color.TRANSPARENT);
        root.draw(canvas);
        List<View> dialogs = new ArrayList<>();
        for (Dialog d : Steps.dialogs(activity)) { // its own: an activity beneath and its dialogs are not seen
            View v = d.getWindow().getDecorView();
            WindowManager.LayoutParams lp = d.getWindow().getAttributes();
            Rect at = new Rect();
            // Gravity 0 means none was set and is treated as centred; for example, a 400x200
            // dialog on a 1000x600 window with zero offsets lands at left 300, top 200.
            Gravity.apply(lp.gravity == 0 ? Gravity.CENTER : lp.gravity, v.getWidth(), v.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            // For example, a dimAmount of 0.5 gives alpha 127, darkening everything drawn so far,
            // including earlier dialogs.
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (255 * lp.dimAmount), 0, 0, 0));
            canvas.save();
            canvas.translate(at.left, at.top);
            v.draw(canvas);
            canvas.restore();
            dialogs.add(v);
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(tree, "UTF-8")) {
            out.println("activity: " + activity.getClass().getName()); // the one on top (resumed)
            write(out, root, 0);
            for (View v : dialogs) {
                out.println("dialog:");
                write(out, v, 1);
            }
        }
    }

    private static void write(PrintWriter out, View v, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids made at run time have no resource entry, so the lookup throws and the id is
                // printed in hex instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        int[] at = new int[2];
        // Coordinates are relative to the view's own window, so a dialog's views are measured from
        // the dialog's corner.
        v.getLocationInWindow(at);
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) line.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        // For example, a line reads: two spaces of indent, then android.widget.TextView #title
        // [0,48 200x40] "Hello".
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order, each one level deeper.
            for (int i = 0; i < g.getChildCount(); i++) write(out, g.getChildAt(i), depth + 1);
        }
    }
}
