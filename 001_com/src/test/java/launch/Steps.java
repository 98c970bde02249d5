package launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jallatec.eas.sdk.CarHost;
import com.jallatec.eas.sdk.mediacenter.MusicPlaybackInfo;
import com.lordaren.ktv.network.ServerHost;
import com.tencent.karaokecar.loginimpl.SimpleLoginManger;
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
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a user (and the tester beside the car) does in a start run, one step after another, separated by ';':
 * <ul>
 * <li>{@code click:ID} taps the shown view with that id entry name (in the topmost dialog first);</li>
 * <li>{@code tap:TEXT} taps the shown text (a list row by its song's name...): the nearest clickable view around it;</li>
 * <li>{@code text:ID=TEXT} types into that text field;</li>
 * <li>{@code key:CODE} presses a key (a KeyEvent code: 85 play/pause, 87 next, 4 back...);</li>
 * <li>{@code back} presses back;</li>
 * <li>{@code wait:SECONDS} lets the app run;</li>
 * <li>{@code open:URI} the user opens a link (a deep link) from another app;</li>
 * <li>{@code allow} the user allows what the app's last permission request asks for;</li>
 * <li>{@code scan} the tester scans the sign-in QR code shown, with the phone;</li>
 * <li>{@code mqtt:TOPIC=JSON} the phone sends a message to the car (through the server's broker);</li>
 * <li>{@code shot:NAME} saves NAME.png and NAME.txt (screenshot and view tree);</li>
 * <li>{@code car:WHAT} the car: {@code day}, {@code night}, a media key ({@code play}, {@code pause}, {@code next},
 * {@code previous}, {@code replay}), {@code trim=N} (config 586: 1 low), {@code screen} prints its now-playing;</li>
 * <li>{@code mic:WHAT} the USB mic: {@code plug}, {@code unplug}, {@code button=N} (its button N, 0..7), {@code state}
 * prints the mic's and the loopback's state.</li>
 * </ul>
 * Each step is followed by a second of the app running.
 */
public final class Steps {
    private Activity activity;
    private final File out;

    public Steps(Activity activity, File out) {
        this.activity = activity;
        this.out = out;
    }

    /** Runs the main looper for the given seconds of wall time, the app's clock going along (delayed tasks run). */
    static void run(double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (1000 * seconds);
        long now = System.currentTimeMillis();
        do {
            Thread.sleep(20);
            long last = now;
            now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS); // the time that passed, on a slow machine too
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
            switch (verb) {
                case "click":
                    find(arg).performClick();
                    break;
                case "tap": {
                    View v = find(t -> t instanceof TextView && arg.contentEquals(((TextView) t).getText()), "\"" + arg + "\"");
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                    break;
                }
                case "text":
                    ((TextView) find(arg.substring(0, arg.indexOf('=')))).setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                case "key": {
                    int code = Integer.parseInt(arg);
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                    break;
                }
                case "back":
                    activity.onBackPressed();
                    break;
                case "wait":
                    run(Double.parseDouble(arg));
                    continue;
                case "open": { // the user opens a link in another app (a deep link into this one)
                    Intent link = Start.intentFor(arg);
                    link.setClassName(link.getPackage(), activity.getPackageManager().queryIntentActivities(link, 0).get(0).activityInfo.name);
                    start(link);
                    break;
                }
                case "allow": {
                    ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(activity).getLastRequestedPermission();
                    Shadows.shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                            new int[asked.requestedPermissions.length]); // PERMISSION_GRANTED each
                    break;
                }
                case "scan": {
                    String qr = SimpleLoginManger.INSTANCE.getLoginQrCode();
                    if (qr == null) throw new IllegalStateException("no sign-in QR code is shown");
                    System.out.println("scan " + qr + ": " + http("GET", qr, null));
                    break;
                }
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
                    if (arg.equals("plug")) UsbMic.get().plug(activity);
                    else if (arg.equals("unplug")) UsbMic.get().unplug(activity);
                    else if (arg.startsWith("button=")) UsbMic.get().pressButton(Integer.parseInt(arg.substring(7)));
                    else if (arg.equals("state")) System.out.println("mic: plugged " + UsbMic.get().isPlugged()
                            + ", buttons open " + UsbMic.get().isOpened() + ", parameters version " + Integer.toHexString(UsbMic.get().getVersion())
                            + ", loopback open " + LoopbackServer.get().isOpened() + " started " + LoopbackServer.get().isStarted()
                            + " volume " + LoopbackServer.get().getVolume() + ", frames sent " + LoopbackServer.get().getFramesSent());
                    else throw new IllegalArgumentException("unknown step " + step);
                    break;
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

    /** An activity started by the last step takes the screen. */
    private void follow() throws Exception {
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) start(next);
    }

    /**
     * Starts the intent's activity: the one shown gets it as a new intent when it is single-task or single-top; a
     * new one takes the screen, unless it finishes at once (a deep link's launcher), then what it started does.
     */
    private void start(Intent intent) throws Exception {
        Class<?> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("not an activity of the app: " + intent);
            return;
        }
        if (cls == activity.getClass() && !activity.isFinishing() && activity.getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE) {
            System.out.println("new intent for " + cls.getName() + ": " + intent);
            ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, intent));
            return;
        }
        System.out.println("launching " + cls.getName() + " with " + intent);
        @SuppressWarnings("unchecked")
        Activity started = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
        if (started.isFinishing()) {
            follow();
        } else {
            activity = started;
        }
    }

    /** The shown view with that id entry name: in the dialogs shown (newest first), then in the activity. */
    private View find(String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return find(v -> v.getId() == id, "#" + name);
    }

    private View find(Predicate<View> match, String what) {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).getWindow() != null) {
                roots.add(dialogs.get(i).getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        for (View root : roots) {
            View v = shown(root, match);
            if (v != null) return v;
        }
        throw new IllegalStateException("no shown view " + what);
    }

    private static View shown(View v, Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = shown(g.getChildAt(i), match);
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
