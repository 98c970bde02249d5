package launch;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import androidx.startup.InitializationProvider;
import com.lordaren.ktv.network.ServerHost;
import com.tencent.karaokecar.base.HostApp;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubserver.StubServer;

/**
 * The start command's host: starts the server replacement (stubs/server) here and points the app at it (karaoke.server),
 * runs the app under Robolectric, starts the launcher activity or the intent given (a URI, an activity class; or
 * launch.DevTypeExample), runs it for the seconds given, saves a screenshot and the view tree, then does the steps.
 * Usage: Start [outDir] [seconds] [uri|activity-class] [steps]
 */
public final class Start {
    public static void main(String[] args) throws Exception {
        // the server replacement on this machine, unless the caller points the app at one already
        StubServer server = null;
        if (System.getProperty(ServerHost.PROPERTY) == null) {
            server = StubServer.start(0);
            System.setProperty(ServerHost.PROPERTY, server.url());
            System.out.println("server replacement at " + server.url());
        }
        String[] names = {"start.out", "start.seconds", "start.intent", "start.steps"};
        String[] defaults = {"target/start", "3", "", ""};
        for (int i = 0; i < names.length; i++) {
            // -Dstart.intent=... and -Dstart.steps=... (the start command) or the arguments in this order
            if (System.getProperty(names[i]) == null) System.setProperty(names[i], args.length > i ? args[i] : defaults[i]);
        }
        CarHosts.freeLoopbackPorts(); // the app opens its loopback as it starts
        Result r = new JUnitCore().run(Request.method(Host.class, "runActivity"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        if (server != null) server.stop();
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** The intent the start command asks for: the launcher, a URI to view, or an activity class. */
    static Intent intentFor(String what) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        if (what == null || what.isEmpty()) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        }
        if (what.contains(":")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(what)).setPackage(pkg);
        }
        return new Intent().setComponent(new ComponentName(pkg, what));
    }

    /** What the platform does for the app beside Robolectric: starts its startup provider (WorkManager), and is online. */
    public static void platform(Application app) {
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = HostApp.class)
    public static class Host {
        @Test
        public void runActivity() throws Exception {
            CarHosts.install(RuntimeEnvironment.getApplication());
            platform(RuntimeEnvironment.getApplication());
            if (DevTypeExample.class.getName().equals(System.getProperty("start.intent"))) {
                DevTypeExample.run(RuntimeEnvironment.getApplication()); // the device-type library's example, no activity
                return;
            }
            new SoundDevice(1).install(); // the car's speakers play at real time
            CarHosts.startLoopback(false);
            String steps = Steps.beforeLaunch(System.getProperty("start.steps"), RuntimeEnvironment.getApplication());
            Intent intent = intentFor(System.getProperty("start.intent"));
            String name;
            if (intent.getComponent() != null) {
                name = intent.getComponent().getClassName();
            } else {
                List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                        .queryIntentActivities(intent, 0);
                if (found.isEmpty()) throw new IllegalStateException("no activity in the manifest takes " + intent);
                name = found.get(0).activityInfo.name;
                intent.setClassName(intent.getPackage(), name);
            }
            System.out.println("launching " + name + " with " + intent);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // an activity that finishes at once after starting another (a deep link's dispatcher): show the one started
            Intent next;
            while (activity.isFinishing() && (next = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                    && next.getComponent() != null) {
                System.out.println("launching " + next.getComponent().getClassName() + " with " + next);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> started = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                activity = Robolectric.buildActivity(started, next).setup().get();
            }
            File out = new File(System.getProperty("start.out"));
            Steps.run(Long.parseLong(System.getProperty("start.seconds")));
            activity = new Steps(activity, out).perform(steps);
            Snapshots.capture(activity, new File(out, "screen.png"), new File(out, "view-tree.txt"));
            System.out.println("screenshot: " + new File(out, "screen.png").getAbsolutePath());
            System.out.println("view tree:  " + new File(out, "view-tree.txt").getAbsolutePath());
        }
    }
}
