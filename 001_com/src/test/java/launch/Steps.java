package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.jallatec.eas.sdk.CarHost;
import com.jallatec.eas.sdk.mediacenter.MusicPlaybackInfo;
import com.lordaren.ktv.network.ServerHost;
import com.lordaren.ktv.qrcode.QRCodeView;
import com.tencent.karaokecar.loginimpl.SimpleLoginManger;
import com.tencent.karaokecar.player.PlayObject;
import com.tencent.karaokecar.player.PriviNixPlayer;
import com.tencent.karaokecar.service.LoopbackServer;
import com.tencent.karaokecar.service.UsbMic;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user (and the tester beside the car) does in a start run, one step after another, separated by ';': the
 * steps are listed in the README's "Start" section (click:ID, tap:TEXT, open:URI, scan, car:WHAT, mic:WHAT...).
 * Each step is followed by a second of the app running. Leading car: and mic: steps are done as the app starts,
 * before its activity is launched (e.g. {@code car:trim=1;mic:plug;...}).
 */
public final class Steps {
    private Activity activity;
    private final List<Activity> below = new ArrayList<>();
    private final File out;

    public Steps(Activity activity, File out) {
        this.activity = activity;
        this.out = out;
    }

    /** Runs the main looper for the given seconds of wall time, the app's clock going along (delayed tasks run). */
    static void run(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (1000 * seconds);
        long now = System.currentTimeMillis(), frame = 0;
        do {
            Thread.sleep(20);
            long last = now;
            now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(Math.min(now - last, 250), TimeUnit.MILLISECONDS); // a stall of this machine counts short
            if (now - frame >= 100) { // the display's frames (a few a second): views that change on their first drawing (fades) move on
                Snapshots.frame();
                frame = now;
            }
        } while (now < end);
        ShadowLooper.idleMainLooper();
    }

    /** Performs the steps; answers the activity shown at the end. */
    public Activity perform(String steps) throws Exception {
        if (steps == null || steps.trim().isEmpty()) return activity;
        for (String step : steps.split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            System.out.println("step " + step);
            follow();
            switch (verb) {
                case "click":
                    find(arg).performClick();
                    break;
                case "tap": {
                    View v = findText(arg);
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                    break;
                }
                case "open": { // the user opens a link in another app (a deep link into this one)
                    Intent link = Start.intentFor(arg);
                    link.setClassName(link.getPackage(), activity.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
                    start(link);
                    break;
                }
                case "touch": {
                    View v = find(arg);
                    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
                    break;
                }
                case "row":
                    ((ViewGroup) find(arg.substring(0, arg.indexOf('@')))).getChildAt(Integer.parseInt(arg.substring(arg.indexOf('@') + 1))).performClick();
                    break;
                case "text":
                    ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                case "ime": { // the soft keyboard's action key on that field: its editor action (search, done...)
                    TextView field = (TextView) find(arg);
                    field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
                    break;
                }
                case "key": {
                    int code = Integer.parseInt(arg);
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    break;
                }
                case "back": { // to the window on top: the newest dialog shown, else the activity
                    List<Dialog> shown = dialogs(activity);
                    if (shown.isEmpty()) activity.onBackPressed();
                    else shown.get(shown.size() - 1).onBackPressed();
                    break;
                }
                case "allow": {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
                    if (asked == null) throw new IllegalStateException("no permission asked for");
                    Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                    int[] granted = new int[asked.requestedPermissions.length];
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                    break;
                }
                case "wait":
                    run(Double.parseDouble(arg));
                    follow(); // an activity started meanwhile takes the screen
                    continue;
                case "scan": { // the code of the sign-in QR code on screen (shown once its agreement is ticked)
                    String qr = null;
                    try {
                        qr = ((QRCodeView) find("login_qrcode")).getUrl();
                    } catch (IllegalStateException notShown) { // no such view on screen
                    }
                    if (qr == null || qr.isEmpty()) throw new IllegalStateException("no sign-in QR code is shown");
                    System.out.println("scan " + qr + ": " + http("GET", qr, null));
                    break;
                }
                case "expire": // the tester makes every token out of date at the server
                    System.out.println(http("POST", System.getProperty(ServerHost.PROPERTY) + "/tester/expire", ""));
                    break;
                case "mqtt": {
                    String topic = arg.substring(0, arg.indexOf('='));
                    System.out.println(http("POST", System.getProperty(ServerHost.PROPERTY) + "/mqtt/publish?topic=" + topic,
                            arg.substring(arg.indexOf('=') + 1)));
                    break;
                }
                case "car":
                    car(arg);
                    break;
                case "mic":
                    mic(arg, activity);
                    break;
                case "night": {
                    RuntimeEnvironment.setQualifiers(arg.equals("on") ? "+night" : "+notnight");
                    Configuration c = activity.getApplication().getResources().getConfiguration();
                    activity.getResources().updateConfiguration(c, activity.getApplication().getResources().getDisplayMetrics());
                    activity.onConfigurationChanged(new Configuration(c));
                    break;
                }
                case "shot":
                    Snapshots.capture(activity, new File(out, arg + ".png"), new File(out, arg + ".txt"));
                    continue;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            run(1);
            follow();
        }
        return activity;
    }

    /** The leading car: and mic: steps are the car as the app starts (its trim, day or night, a mic in): done before the launch; answers the rest. */
    static String beforeLaunch(String steps, Context app) throws Exception {
        String rest = steps == null ? "" : steps.trim();
        while (rest.startsWith("car:") || rest.startsWith("mic:")) {
            int end = rest.contains(";") ? rest.indexOf(';') : rest.length();
            String step = rest.substring(0, end).trim();
            System.out.println("step " + step + " (as the app starts)");
            if (step.startsWith("car:")) car(step.substring(4));
            else mic(step.substring(4), app);
            rest = rest.substring(end).replaceFirst("^;", "").trim();
        }
        return rest;
    }

    private static void mic(String what, Context context) throws Exception {
        if (what.equals("plug")) UsbMic.get().plug(context);
        else if (what.equals("unplug")) UsbMic.get().unplug(context);
        else if (what.startsWith("button=")) UsbMic.get().pressButton(Integer.parseInt(what.substring(7)));
        else if (what.equals("sing")) sing();
        else if (what.equals("state")) System.out.println("mic: plugged " + UsbMic.get().isPlugged()
                + ", buttons open " + UsbMic.get().isOpened() + ", parameters version " + Integer.toHexString(UsbMic.get().getVersion())
                + ", loopback open " + LoopbackServer.get().isOpened() + " started " + LoopbackServer.get().isStarted()
                + " volume " + LoopbackServer.get().getVolume() + ", frames sent " + LoopbackServer.get().getFramesSent());
        else throw new IllegalArgumentException("unknown step mic:" + what);
    }

    private static Thread singer;

    /**
     * Sings into the USB mic each song that plays from now on (until the next mic:sing): at each moment its note due
     * next, in the octave from E2.
     */
    private static synchronized void sing() {
        if (singer != null) singer.interrupt();
        singer = new Thread(() -> {
            try {
                PlayObject song = null;
                List<int[]> notes = new ArrayList<>(); // startMs, durationMs, midiPitch
                while (true) {
                    PlayObject now = PriviNixPlayer.INSTANCE.getCurPlayObj();
                    if (now != song) {
                        song = now;
                        notes.clear();
                        byte[] text = song == null ? null : song.getSong().mNoteBytes;
                        for (String line : text == null ? new String[0] : new String(text, StandardCharsets.UTF_8).split("\n")) {
                            String[] n = line.trim().split(" ");
                            if (n.length == 3 && !line.startsWith("#")) notes.add(new int[]{Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2])});
                        }
                    }
                    long at = song == null ? 0 : PriviNixPlayer.INSTANCE.getCurrentTime();
                    for (int[] n : notes) {
                        if (at < n[0] + n[1]) {
                            LoopbackServer.get().setToneHz(440 * Math.pow(2, (40 + (n[2] - 40) % 12 - 69) / 12.0));
                            break;
                        }
                    }
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                // another singer took over
            }
        }, "singer");
        singer.setDaemon(true);
        singer.start();
    }

    private static void car(String what) {
        switch (what) {
            case "day": CarHost.setDayNight(1); break;
            case "night": CarHost.setDayNight(2); break;
            case "play": System.out.println("handled " + CarHost.play()); break;
            case "pause": System.out.println("handled " + CarHost.pause()); break;
            case "next": System.out.println("handled " + CarHost.next()); break;
            case "previous": System.out.println("handled " + CarHost.previous()); break;
            case "replay": System.out.println("handled " + CarHost.replay()); break;
            case "screen": {
                MusicPlaybackInfo i = CarHost.getPlaybackInfo();
                System.out.println("car screen: " + CarHost.getMusicPackage() + (i == null ? " shows nothing"
                        : " shows " + i.getTitle() + " / " + i.getArtist() + " (" + i.getDuration() + " ms, status "
                        + i.getPlaybackStatus() + ", lyric " + i.getLyricContent() + ")") + ", play focus " + CarHost.hasPlayFocus()
                        + ", source type " + CarHost.getSourceType());
                break;
            }
            default:
                if (!what.startsWith("trim=")) throw new IllegalArgumentException("unknown step car:" + what);
                CarHost.setCarConfig(586, Integer.parseInt(what.substring(5)));
        }
    }

    /** The activities started since take the screen in turn; one that finished gives it back to the one below. */
    private void follow() throws Exception {
        while (true) {
            while (activity.isFinishing() && below.size() > 0) activity = below.remove(below.size() - 1);
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) return;
            if (next.getComponent() != null) start(next);
        }
    }

    /**
     * Starts the intent's activity: a single-task or single-top one shown (or single-task beneath) gets it as a new
     * intent; a new one takes the screen, unless it finishes at once (a deep link's launcher): then what it started does.
     */
    private void start(Intent intent) throws Exception {
        Class<?> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("not an activity of the app: " + intent);
            return;
        }
        int mode = activity.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        if (mode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            for (int i = below.size() - 1; i >= 0 && cls != activity.getClass(); i--) {
                if (below.get(i).getClass() != cls || below.get(i).isFinishing()) continue;
                activity.finish();
                while (below.size() > i + 1) below.remove(below.size() - 1).finish();
                activity = below.remove(i);
            }
        }
        if (cls == activity.getClass() && !activity.isFinishing() && mode != ActivityInfo.LAUNCH_MULTIPLE) {
            System.out.println("new intent for " + cls.getName() + ": " + intent);
            ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return;
        }
        System.out.println("launching " + cls.getName() + " with " + intent);
        below.add(activity);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) cls;
        activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        if (activity.isFinishing()) follow();
    }

    /** The dialogs shown over the activity, oldest first: its own windows (a dialog of an activity beneath is not seen). */
    static List<Dialog> dialogs(Activity activity) {
        List<Dialog> own = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c != activity && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == activity && d.isShowing() && d.getWindow() != null) own.add(d);
        }
        return own;
    }

    /** The windows the user sees: the activity's dialogs, newest first, then the activity. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs(activity)) roots.add(0, d.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** The shown view with that id entry name: in the dialogs shown (newest first), then in the activity. */
    private View find(String name) {
        if (name.contains("@")) return all(name.substring(0, name.indexOf('@'))).get(Integer.parseInt(name.substring(name.indexOf('@') + 1)));
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        for (View root : roots()) {
            View v = shown(root, id);
            if (v != null) return v;
        }
        throw new IllegalStateException("no shown view #" + name);
    }

    /** The shown view with that text: in the dialogs shown (newest first), then in the activity. */
    private View findText(String text) {
        for (View root : roots()) {
            View v = withText(root, text);
            if (v != null) return v;
        }
        throw new IllegalStateException("no shown text " + text);
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every shown view with that id entry name, in the topmost dialog first, each root in screen (tree) order. */
    private List<View> all(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> found = new ArrayList<>();
        for (View root : roots()) collect(root, id, found);
        if (found.isEmpty()) throw new IllegalStateException("no shown view #" + name);
        return found;
    }

    private static void collect(View v, int id, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
        }
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String http(String method, String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream o = c.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return c.getResponseCode() + " " + (in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
