package launch;

import android.app.Application;

import com.lanvenex.devtype.QueryCallback;
import com.lanvenex.devtype.Reply;
import com.lanvenex.devtype.core.DevTypeManager;
import com.lanvenex.devtype.core.modern.ModernConfig;
import com.lanvenex.devtype.proxy.HttpRequester;
import com.lanvenex.devtype.proxy.LogcatLogger;
import com.lanvenex.devtype.proxy.PrefsStore;

import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The device-type library's example, run by the start command in place of an activity
 * ({@code bash tools/start.sh launch.DevTypeExample}): the app hands the library its config, reads what device
 * this is and asks the device-type server (the server replacement) for the values it keeps for it.
 */
final class DevTypeExample {
    private DevTypeExample() {
    }

    static void run(Application app) throws InterruptedException {
        ShadowLog.stream = System.out; // the library's log (LogcatLogger)
        DevTypeManager devType = DevTypeManager.getInstance();
        devType.init(app, new ModernConfig(app.getPackageName(), new PrefsStore(), new HttpRequester(),
                new LogcatLogger(), null, null));
        System.out.println("getDevType(false): " + devType.getDevType(false));
        System.out.println("getDeviceModel(false): " + devType.getDeviceModel(false));
        System.out.println("getVendorAlias(false): " + devType.getVendorAlias(false));
        CountDownLatch answered = new CountDownLatch(1);
        devType.query(Arrays.asList("4kPlay", "maxDefinition", "micType", "screenSize"), new QueryCallback() {
            @Override
            public void onResult(Reply reply) {
                System.out.println("query: onResult code " + reply.code + ", params " + reply.params);
                answered.countDown();
            }

            @Override
            public void onError(String msg) {
                System.out.println("query: onError " + msg);
                answered.countDown();
            }
        });
        if (!answered.await(10, TimeUnit.SECONDS)) System.out.println("query: no answer in 10 s");
        ShadowLog.stream = null;
    }
}
