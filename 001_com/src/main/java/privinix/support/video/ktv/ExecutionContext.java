/*
 * Drives one song's chain of steps through a single Handler. execute posts the first step, and
 * each later transition (proceed, fail, cancel, progress) is posted to the same looper, so step
 * starts, step ends and listener callbacks never overlap. The index of the running step and the
 * done flag are the shared state. Every posted task checks them, so the first of finish, fail or
 * cancel ends the chain and later calls are dropped. Steps hand data to later steps through
 * setResult and getParam.
 */
package privinix.support.video.ktv;

import android.os.Handler;
import android.os.Looper;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.video.api.PlayMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a list of steps one after another for one song, on the given looper: a step runs until it
 * calls proceed() (the next step starts, or the chain finishes) or fail(..). The listener hears
 * every stage on the same looper. Results the steps leave behind are kept by their class.
 */
public class ExecutionContext {

    private final Handler handler;
    private final List<ExecutionStep> steps;
    private final ExecutionListener listener;
    private final Map<Class<?>, Object> results = new HashMap<>();

    private SongInfoObject songInfo;
    private PlayMode playMode;
    private String preloaderType = "";
    /**
     * Stays -1 until the first step runs; proceed and progress capture it to tell a stale call
     * from one made by the running step.
     */
    private volatile int index = -1;
    private boolean started = false;
    private boolean autoPreload = false;
    /**
     * Set once by finishing, failing or cancelling; after that, every posted task returns without
     * effect.
     */
    private volatile boolean done = false;
    private volatile boolean downloadDone = false;
    private volatile boolean preloadDone = false;
    private volatile boolean buffering = false;

    public ExecutionContext(SongInfoObject songInfo, Looper looper, List<ExecutionStep> steps,
                            ExecutionListener listener, PlayMode playMode) {
        this.songInfo = songInfo;
        // A null looper falls back to the main thread's looper.
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        // Copied, so later changes to the caller's list do not change the chain.
        this.steps = new ArrayList<>(steps);
        this.listener = listener;
        this.playMode = playMode;
    }

    public ExecutionContext withPreloaderType(String type) {
        this.preloaderType = type;
        return this;
    }

    public void start() {
        // Only announces the chain; no step runs until execute is called.
        handler.post(() -> listener.onStart(this));
    }

    public void execute() {
        execute(false);
    }

    /**
     * Runs the first step. A second call does nothing.
     */
    public void execute(boolean autoPreload) {
        if (started) {
            return;
        }
        started = true;
        this.autoPreload = autoPreload;
        // The first step runs on the handler's looper, not on the caller's thread.
        handler.post(() -> runStep(0));
    }

    private void runStep(int next) {
        if (done) {
            return;
        }
        // Past the last step the chain is finished: with two steps, proceed from step 1 calls
        // runStep(2), which sets done and reports onFinish.
        if (next >= steps.size()) {
            done = true;
            listener.onFinish(this);
            return;
        }
        // Set before onExecuteStart and execute, so progress or proceed called from inside the
        // step sees the new index.
        index = next;
        ExecutionStep step = steps.get(next);
        listener.onExecuteStart(this, step);
        try {
            step.execute(this);
        } catch (Throwable e) {
            // A step that throws while starting is reported through fail, which posts, so
            // onExecuteFail arrives on a later turn of the looper.
            fail(e);
        }
    }

    /**
     * Leaves the current step and starts the next one. May be called from any thread.
     */
    public void proceed() {
        // Captured at call time. If a step calls proceed twice before the first posted task runs,
        // the first task moves index from 0 to 1, and the second, still holding 0, is dropped.
        final int from = index;
        handler.post(() -> {
            if (done || from != index) {
                return;
            }
            ExecutionStep step = steps.get(from);
            listener.onExecuteEnd(this, step);
            // The finished step is released before the next one starts.
            step.release(this);
            // Runs in the same posted task, so no other posted call runs between the end of one
            // step and the start of the next.
            runStep(from + 1);
        });
    }

    public void fail(final Throwable error) {
        handler.post(() -> {
            if (done) {
                return;
            }
            done = true;
            // Index is -1 if fail comes before the first step; then no step is released and the
            // listener receives a null step.
            ExecutionStep step = getStep(index);
            if (step != null) {
                step.release(this);
            }
            listener.onExecuteFail(this, step, error);
        });
    }

    /**
     * Progress of the running step, 0..100.
     */
    public void progress(final int percent) {
        final int at = index;
        handler.post(() -> {
            // Progress posted after its step has ended, or after the chain is done, is dropped.
            if (!done && at == index) {
                listener.onExecuteProgress(this, at, steps.size(), percent);
            }
        });
    }

    public void cancel() {
        cancel("cancel");
    }

    public void cancel(final String cause) {
        handler.post(() -> {
            if (done) {
                return;
            }
            // Cancelling before execute also sets done, so a later execute posts runStep(0), which
            // returns at once.
            done = true;
            ExecutionStep step = getStep(index);
            if (step != null) {
                step.release(this);
            }
            listener.onCancel(this, cause);
        });
    }

    public boolean isCancelOrFinish() {
        return done;
    }

    public String getMid() {
        return songInfo != null ? songInfo.getMid() : null;
    }

    public String getSongId() {
        return getMid();
    }

    public SongInfoObject getSongInfo() {
        return songInfo;
    }

    public SongInfoObject getSongInfoObject() {
        return songInfo;
    }

    public SongInfoObject getPlayInfo() {
        return songInfo;
    }

    public void setSongInfo(SongInfoObject songInfo) {
        this.songInfo = songInfo;
    }

    /**
     * Keeps a step's result (one per class); getParam and getAddOn find it.
     */
    public void setResult(Object result) {
        if (result != null) {
            results.put(result.getClass(), result);
        }
    }

    /**
     * The result of the given class (or a subclass of it), or null.
     */
    public <T> T getParam(Class<T> clazz) {
        // If several results are instances of clazz, which one is returned depends on HashMap
        // iteration order.
        for (Object result : results.values()) {
            if (clazz.isInstance(result)) {
                return clazz.cast(result);
            }
        }
        return null;
    }

    public Object getAddOn(Class<?> clazz) {
        return getParam(clazz);
    }

    /**
     * The file paths the download steps left, by resource name.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> getResultData() {
        // Matches any HashMap result; the key and value types are not checked.
        return getParam(HashMap.class);
    }

    public String getExtra() {
        return preloaderType;
    }

    public boolean isAutoPreload() {
        return autoPreload;
    }

    public ExecutionStep getInterceptor(int i) {
        return getStep(i);
    }

    public int getInterceptorIndex() {
        return index;
    }

    public int getCurrentIndex() {
        return index;
    }

    public ExecutionStep getStep(int i) {
        return i >= 0 && i < steps.size() ? steps.get(i) : null;
    }

    public int getStepCount() {
        return steps.size();
    }

    public String getDescription() {
        return "ExecutionContext{mid=" + getMid() + ", type=" + preloaderType + ", step=" + index + "/" + steps.size()
            + ", done=" + done + ", downloadDone=" + downloadDone + "}";
    }

    public boolean isDownloadDone() {
        // True once either the download flag or the preload flag is set.
        return downloadDone || preloadDone;
    }

    public void setDownloadDone(boolean downloadDone) {
        this.downloadDone = downloadDone;
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void setBuffering(boolean buffering) {
        this.buffering = buffering;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public void setPreloadDone(boolean preloadDone) {
        this.preloadDone = preloadDone;
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
