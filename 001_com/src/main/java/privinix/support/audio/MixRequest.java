/*
 * Keeps a registry of recording requests, each owning an accompaniment path and a mic path in the
 * cache directory, both built from a timestamp. init stores the cache and temp directories and
 * wipes the cache, and it has to run before create, because the paths are built from cachePath.
 * create prunes old requests first, then registers the new one as current. The registry, current
 * and file deletion all work under the class monitor.
 */
package privinix.support.audio;

import com.lordaren.ktv.common.util.AudioFormatConfig;
import com.lordaren.ktv.log.Logger;

import quavolix.common.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MixRequest {

    /**
     * Kept in creation order, oldest first; removeStale relies on that order.
     */
    private static final List<MixRequest> requests = new ArrayList<>();

    private static String cachePath;
    private static String tempPath;
    private static File cacheDir;
    private static File tempDir;

    private static void log(String msg) {
        Logger.info("MixRequest", msg);
    }

    public static void init(String cachePath, String tempPathParam) {
        MixRequest.cachePath = cachePath;
        cacheDir = new File(MixRequest.cachePath);
        MixRequest.tempPath = tempPathParam;
        tempDir = new File(MixRequest.tempPath);
        clearAll(true);
    }

    private String accompPath;
    private String micPath;
    private long timestamp;
    private String name;



    /**
     * Newest created request; reset to null whenever its files are deleted.
     */
    private static MixRequest current;

    public void setName(String name) {
        this.name = name;
    }

    public static synchronized MixRequest create(String name, long timestamp) {
        MixRequest.removeStale();
        current = new MixRequest(name, timestamp);
        requests.add(current);
        return MixRequest.current;
    }

    /**
     * With cachePath "/c", name "song", timestamp 100 and WAV output: accompPath is
     * "/c/100-song-100-AccomPcm.wav" and micPath is "/c/100-MicPcm.wav". Non-WAV output changes
     * only the accompaniment extension to ".ecm".
     */
    private MixRequest(String name, long timestamp) {
        this.timestamp = timestamp;
        if (!AudioFormatConfig.instance.isWavOutput()) {
            accompPath = cachePath + File.separator + this.timestamp + "-" + name + "-" + timestamp + "-AccomPcm.ecm";
        } else {
            accompPath = cachePath + File.separator + this.timestamp + "-" + name + "-" + timestamp + "-AccomPcm.wav";
        }
        micPath = cachePath + File.separator + this.timestamp + "-MicPcm.wav";
    }

    private MixRequest() {
        timestamp = System.currentTimeMillis();
        if (!AudioFormatConfig.instance.isWavOutput()) {
            accompPath = cachePath + File.separator + this.timestamp + "-AccomPcm.ecm";
        } else {
            accompPath = cachePath + File.separator + this.timestamp + "-AccomPcm.wav";
        }
        micPath = cachePath + File.separator + this.timestamp + "-MicPcm.wav";
    }

    private boolean removable = true;

    public String getAccompPath() {
        return accompPath;
    }

    public String getMicPath() {
        return micPath;
    }

    public static synchronized void removeStale() {
        // Starting three below the end leaves the three newest untouched: with five requests, i
        // starts at 1, so only indices 1 and 0 are examined. Walking backwards keeps the remaining
        // indices valid after each removal.
        for (int i = requests.size() - 1 - 3; i >= 0; i--) {
            MixRequest request = requests.get(i);
            if (request.removable) {
                log("remove " + request.getAccompPath());
                request.deleteFiles();

                requests.remove(i);
                if (request == current) current = null;
            }
        }
    }

    /**
     * Forced mode deletes the whole cache directory, then recreates it and the temp directory.
     * Otherwise removable requests are deleted one by one, and when none remain it falls back to a
     * forced wipe.
     */
    private static synchronized void clearAll(boolean isForce) {
        log("clear isForce: " + isForce);
        if (isForce) {
            FileUtils.delete(cacheDir);
            cacheDir.mkdirs();
            tempDir.mkdirs();
        } else {
            Iterator<MixRequest> iterator = requests.iterator();
            while (iterator.hasNext()) {
                MixRequest request = iterator.next();
                if (request.removable) {
                    request.deleteFiles();
                    iterator.remove();

                    if (request == current) current = null;
                }
            }

            if (requests.size() == 0) clearAll(true);
        }
    }

    private void deleteFiles() {
        // Locks the class like the static methods, so a deletion cannot interleave with registry
        // changes.
        synchronized (MixRequest.class) {
            log("deleteFiles " + accompPath);
            FileUtils.delete(new File(accompPath));
            FileUtils.delete(new File(micPath));
            if (current == this) current = null;
        }
    }
}
