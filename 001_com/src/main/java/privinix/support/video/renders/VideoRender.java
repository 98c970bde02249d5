/*
 * An abstract video renderer that runs its whole lifecycle on one "VIDEO" looper thread, which
 * every instance shares. The public calls (setVideoRequestQueue, start, pause, resume, seek, stop,
 * complete) mostly set flags on the caller's thread and post reusable task objects. Each task
 * checks the lifecycle state again when it runs. The usual order is: setVideoRequestQueue prepares
 * the source through onPrepareDataSource, start resumes and checks readiness, and rendering goes
 * through onRender until stop or complete ends it in doRenderEnd. Subclasses supply the on* hooks,
 * and state changes leave through callbackDispatcher, the optional display dispatcher and
 * UpdateTimer ticks.
 */
package privinix.support.video.renders;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.lordaren.ktv.app.AppConfig;
import com.lordaren.ktv.log.Logger;
import quavolix.common.utils.MediaPlayerUtils;
import quavolix.common.utils.SafeRunnable;
import privinix.support.audio.utils.IoLooperHolder;
import privinix.support.video.TimeProvider;
import privinix.support.video.VideoPlayException;
import privinix.support.video.VideoTraceConst;
import privinix.support.video.request.MediaPlayRequest;
import privinix.support.video.renderscreen.RenderScreenCenter;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.renderscreen.SurfaceChangeListener;

/**
 * Because this class also implements KeyFrameTimeSource, any VideoRender can be passed to another
 * render's keyFrameTimeLine() so that render reads this one's mKeyFrameTimeLineMs.
 */
public abstract class VideoRender implements VideoTraceConst, KeyFrameTimeSource, UpdateTimer.UpdateListener, SurfaceChangeListener {
    private static final String TAG = "VideoRender";
    /**
     * Tolerance used by isPlayClosetFinish: a position within 1000 of the duration counts as near
     * the end.
     */
    protected static final long EOS_TIMEOUT = 1000;
    /**
     * Static, so tasks from every VideoRender instance run one after another on the same looper.
     */
    private static final IoLooperHolder VIDEO_THREAD = new IoLooperHolder("VIDEO");
    /**
     * mIsStopping and mIsCompleting are set at once on the caller's thread, while mIsStopped and
     * mIsComplete are set later by the tasks. isRunning turns false as soon as any one of the four
     * is set.
     */
    private boolean mIsStopping = false;
    private boolean mIsCompleting = false;
    private boolean mIsComplete = false;
    private boolean mIsFirstFrameRender = false;
    private boolean mIsStopped = false;
    private boolean mIsBuffering = false;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private boolean mHasVoice = false;
    private VideoInfo mVideoConfig = new VideoInfo();
    private CallbackDispatcher callbackDispatcher = null;
    /**
     * The seeking flag is set by complete() and read by isEos(). The paused flag is set by
     * VideoTask.onError, read by isError(), and stops later buffering start or end updates.
     */
    private PlaybackFlags mRenderResult = new PlaybackFlags();
    /**
     * When non-null, the render follows this external key-frame source, and isFollowVideoTime()
     * returns false.
     */
    private KeyFrameTimeSource mKeyFrameTimeLine;
    /**
     * Taken from the listener's getPlayerConfig() and cleared by stop(), so getTimelineTimeMs()
     * returns 0 after a stop.
     */
    private TimeProvider mTimeline;

    /**
     * Each task is one reused instance, so cancel() removes its pending posts. Fields such as
     * errorCode or seekTimeMs hold only the latest value, which is read when the task runs.
     */
    private ReportErrorTask mReportError = new ReportErrorTask();
    private ResumeTask mResume = new ResumeTask();
    private Handler mMediaHandler;
    private MediaPlayRequest mVideoRequestQueue;
    private SetDataSourceTask mSetDataSource = new SetDataSourceTask();

    private PauseTask mPause = new PauseTask();
    private CompleteTask mComplete = new CompleteTask();
    private StopTask mStop = new StopTask();
    private OpenVoiceTask mOpenVoice = new OpenVoiceTask();
    private SeekTask mSeek = new SeekTask();
    private UpdateTimer mUpdateTimer = null;
    private RenderType textureType;
    private SurfaceChangeTask mSurfaceChange = new SurfaceChangeTask();
    private PlayBackRenderSeekTask mPlayBackRenderSeek = new PlayBackRenderSeekTask();


    private CheckPlayTask mCheckPlay = new CheckPlayTask();
    private RenderTask mRender = new RenderTask();
    private BufferingStartTask mBufferingStart = new BufferingStartTask();
    private BufferingEndTask mBufferingEnd = new BufferingEndTask();
    /**
     * Starts at -1 until setKeyFrameTimeLineMs is called; getKeyFrameTimeFromTimeLine clamps
     * negative values to 0.
     */
    private long mKeyFrameTimeLineMs = -1;
    private boolean mIsPresentation = false;
    /**
     * Stays null until setRenderDisplay is called, so every use checks for null first.
     */
    private WeakListenerHandler mRenderDisplayDispatcher = null;
    /**
     * Ensures postFirstFrame fires once per resume cycle; PauseTask resets it so the next resume
     * fires it again.
     */
    private boolean mIsPlayRenderCalled = false;
    private AudioManager mAudioManager = null;

    /**
     * The listener must not be null, because it is used at once both for the dispatcher and for
     * the timeline.
     */
    public VideoRender(VideoRenderListener callback) {
        this.callbackDispatcher = new CallbackDispatcher(this, callback);
        this.mTimeline = callback.getPlayerConfig();
        printLog("VideoRender.<init> :" + this);
        mAudioManager = (AudioManager) AppConfig.getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 设置显示接口
     *
     * @param renderDisplay 显示回调
     * @return 当前实例
     */
    public VideoRender setRenderDisplay(PlaybackListener renderDisplay) {
        // Replaces any earlier display listener. The new one receives start, end and buffering
        // events from then on.
        this.mRenderDisplayDispatcher = new WeakListenerHandler(renderDisplay);
        return this;
    }

    /**
     * Runs on the video looper from CompleteTask (false) and StopTask (true). It stops display
     * events and surface notifications before the texture is released and the subclass hook runs.
     * It expects accept() to have set mUpdateTimer already.
     */
    private void doRenderEnd(boolean forceStopChase) {
        if (mRenderDisplayDispatcher != null) {
            mRenderDisplayDispatcher.postEnd();
        }

        RenderScreenCenter.getInstance().removeListener(this);

        RenderScreenCenter.getInstance().release(textureType);

        onRenderEnd(forceStopChase);

        mUpdateTimer.cancelTick();
    }

    protected void postRender() {
        mRender.post();
    }

    /**
     * Without a source this gives 0. A source still holding the default -1 is also clamped to 0,
     * so callers always get a non-negative time.
     */
    protected final long getKeyFrameTimeFromTimeLine() {
        if (mKeyFrameTimeLine == null) {
            return 0;
        }
        long timestamp = mKeyFrameTimeLine.getKeyFrameTimeLineMs();
        if (timestamp < 0) {
            timestamp = 0;
        }
        return timestamp;
    }

    /**
     * Sends the first-frame callback only while mIsPlayRenderCalled is false, so repeated
     * readiness checks within one resume cycle do not repeat it.
     */
    private void notifyCallbackPlayRender() {
        printLog("mIsPlayRenderCalled = " + mIsPlayRenderCalled);
        if (!mIsPlayRenderCalled) {
            printLog("call  dispatchPlayRender");
            callbackDispatcher.postFirstFrame();
            mIsPlayRenderCalled = true;
        }
    }

    @Override
    public Looper accept(UpdateTimer timer) {
        mUpdateTimer = timer;
        if (isResumed()) {
            mUpdateTimer.scheduleTick();
        }
        return getLooper();
    }


    public final void prepare()//准备播放
    {
        start();

    }

    /**
     * When called off the video thread, resume() queues ResumeTask before checkPlayReady() queues
     * CheckPlayTask. The resumed flag is therefore already set when the check runs.
     */
    public final void start()//开始 = resume + 检查播放状态
    {
        resume();

        checkPlayReady();//开始播放


        if (mRenderDisplayDispatcher != null) {
            mRenderDisplayDispatcher.postStart();
        }
    }


    /**
     * Off the video thread this only posts CheckPlayTask, which calls back in here on the looper.
     * On the looper, an unready subclass is first asked to prepare; the pause callback is posted,
     * and if resumed the render starts anyway. A failed preparation is then reported as a "surface
     * is null" error.
     */
    protected final void checkPlayReady() {

        if (!isRunning()) {
            return;
        }

        // Drops any queued RenderTask so that the render triggered below does not run a second
        // time.
        mRender.cancel();

        if (Looper.myLooper() == getLooper()) {
            printLog("CheckPlay.onExecute isRunning = " + isRunning());
            setCurrentState(-100013);

            printLog("CheckPlay.onExecute isResumed = " + isResumed());
            if (!onCheckPlayReady())
            {

                //播放未准备好时，先准备播放
                boolean isPlayReady = onPreparePlayReady();

                callbackDispatcher.postPause();

                if (isResumed()) //已经执行完 resume 之后
                {
                    onResume();
                    notifyCallbackPlayRender();
                    doRender();

                }

                if (!isPlayReady) {
                    callbackDispatcher.postError(new Throwable("surface is null"));
                }

            } else {
                if (isResumed()) {
                    printLog("CheckPlay.onExecute checkPlayReady doRender first render = " + mIsFirstFrameRender + ":" + this);
                    onResume();
                    notifyCallbackPlayRender();
                    doRender();
                } else {

                    printLog("CheckPlay.onExecute isPlayReady & !isResumed");
                }
            }
        } else {
            mCheckPlay.post();
        }
    }

    /**
     * Marks the render as completing right away, so isRunning() turns false and later public calls
     * return early. Pending tasks are then cancelled. CompleteTask checks only isEnd(), so it
     * still runs.
     */
    public void complete()//结束
    {
        if (!isRunning()) {
            return;
        }

        mRenderResult.setSeeking(true);
        mIsCompleting = true;


        mSurfaceChange.cancel();

        mRender.cancel();
        mPause.cancel();
        mResume.cancel();


        mCheckPlay.cancel();
        mComplete.cancel();
        mPlayBackRenderSeek.cancel();

        mComplete.post();

    }

    private class CompleteTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            // Skips the work if StopTask has already ended the render, so the end hooks run only
            // once.
            if (isEnd()) {
                return;
            }
            doRenderEnd(false);
            mIsComplete = true;

            setCurrentState(-100009);
            callbackDispatcher.postRelease();
        }
    }


    /**
     * onCheckPlayReady() is called on the caller's thread; only onRender() itself is moved to the
     * looper when needed.
     */
    protected final void doRender() {
        if (!isRunning()) {
            return;
        }
        if (onCheckPlayReady()) {
            if (Looper.myLooper() == getLooper()) {
                onRender();
            } else {
                mRender.post();
            }
        }
    }

    /**
     * After an error (paused flag set) buffering state is frozen. Off the looper it posts the end
     * task and cancels any pending start task, so the latest request wins.
     */
    protected final void doBufferingEnd() {

        if (!isRunning()) {
            return;
        }

        if (mRenderResult.getPaused()) {
            return;
        }
        if (Looper.myLooper() == getLooper()) {


            if (isBuffering()) {
                mIsBuffering = false;
                if (mRenderDisplayDispatcher != null) {
                    mRenderDisplayDispatcher.postBuffering(false);
                }
                callbackDispatcher.postDestroy();
            }

        } else {
            mBufferingEnd.post();
            mBufferingStart.cancel();
        }
    }

    /**
     * Mirrors doBufferingEnd. On the looper the flag and notifications change only on a real
     * transition, so repeated calls are harmless.
     */
    protected final void doBufferingStart() {
        if (!isRunning()) {
            return;
        }

        if (mRenderResult.getPaused()) {
            return;
        }

        printLog("doBufferingStart");
        if (Looper.myLooper() == getLooper()) {
            if (!isBuffering()) {
                mIsBuffering = true;
                if (mRenderDisplayDispatcher != null) {
                    mRenderDisplayDispatcher.postBuffering(true);
                }
                callbackDispatcher.postInit();
            }
        } else {
            mBufferingEnd.cancel();
            mBufferingStart.post();
        }
    }

    /**
     * Stores the request in the task before posting. SetDataSourceTask accepts only the first
     * request it runs with.
     */
    public final void setVideoRequestQueue(MediaPlayRequest mediaPlayRequest) {
        printLog("setMediaPlayRequest " + String.valueOf(mediaPlayRequest));
        mSetDataSource.mediaPlayRequest = mediaPlayRequest;
        mSetDataSource.post();
    }


    /**
     * Unlike complete(), this also stops timer ticks on the caller's thread and clears the
     * timeline at once. StopTask does the rest on the looper.
     */
    public final void stop() //结束 = 停止
    {
        if (!isRunning()) {
            return;
        }
        mIsStopping = true;
        mSurfaceChange.cancel();
        mRender.cancel();

        mPause.cancel();
        mResume.cancel();

        mCheckPlay.cancel();
        mComplete.cancel();
        mPlayBackRenderSeek.cancel();

        mStop.post();
        //停止更新ui时间戳
        if (mUpdateTimer != null) {
            mUpdateTimer.cancelTick();
        }

        mTimeline = null;
    }

    /**
     * PauseTask is posted first, then queued render and resume tasks are removed so they cannot
     * run after the pause.
     */
    public final void pause() //暂停 = 暂停播放（保留所有状态）
    {
        if (!isRunning()) {
            return;
        }
        mPause.post();
        mRender.cancel();
        mResume.cancel();

        if (mUpdateTimer != null) {
            mUpdateTimer.cancelTick();
        }

        printLog("call pause ");
    }


    public final void resume() //执行 = 开始播放 （保留所有状态）
    {
        if (!isRunning()) {
            return;
        }
        mPause.cancel();
        mRender.cancel();
        mResume.post();

        if (mUpdateTimer != null) {
            mUpdateTimer.scheduleTick();
        }

        printLog("call resume ");
    }

    /**
     * A second seek before the first runs overwrites seekTimeMs, so only the latest target is
     * used.
     */
    public final void seek(long seekTimeMs) {
        if (!isRunning()) {
            return;
        }
        mSeek.seekTimeMs = seekTimeMs;
        mSeek.post();
    }

    //-------------------------内部状态监听机制---------------------------------------//

    /**
     * 设置数据源
     */
    private class SetDataSourceTask extends VideoTask {
        private MediaPlayRequest mediaPlayRequest;
        private boolean dataSourceSet = false;

        @Override
        protected void onExecute() throws Throwable {
            // Runs once per render: dataSourceSet blocks any later request, and a missing request
            // or a stopped render is ignored.
            if (!dataSourceSet && mediaPlayRequest != null && isRunning()) {
                //添加surfaceChange监听

                RenderScreenCenter.getInstance().addListener(VideoRender.this);

                mVideoRequestQueue = mediaPlayRequest;

                textureType = mVideoRequestQueue.getTextureType();

                printLog("SetDataSource TextureType:" + textureType);

                // Buffering stays flagged until doBufferingEnd, and SeekTask postpones seeks
                // meanwhile.
                doBufferingStart();

                setCurrentState(-100014);

                printLog("SetDataSource " + mediaPlayRequest);
                dataSourceSet = true;

                printLog("onPrepareDataSource start ");
                // The subclass fills mVideoConfig here; its width and height feed
                // notifyVideoSizeChange below.
                onPrepareDataSource(mediaPlayRequest, mVideoConfig);
                printLog("onPrepareDataSource end ");

                // stop() or complete() may have been called from another thread while
                // onPrepareDataSource ran.
                if (!isRunning()) {
                    return;
                }
                callbackDispatcher.postPrepared();

                notifyVideoSizeChange(mVideoConfig.width, mVideoConfig.height);
                checkPlayReady();
            } else {
                printLog("SetDataSource ignore !");
            }
        }
    }

    /**
     * Returns true only the first time for the whole life of this instance, because
     * mIsFirstFrameRender is never reset.
     */
    protected final boolean notifyFirstFrameRenderIfNeed() {
        if (!mIsFirstFrameRender) {
            mIsFirstFrameRender = true;
            //end buffering when render first frame
            if (mRenderDisplayDispatcher != null) {
                mRenderDisplayDispatcher.postBuffering(false);
            }
            callbackDispatcher.postResume();
            RenderScreenCenter.getInstance().recycle(textureType);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Video Size变更
     */
    protected final void notifyVideoSizeChange(int videoWidth, int videoHeight) {
        // Notifies only on a real change. The fields start at 0, so a source reporting 0x0
        // produces no viewport update or callback.
        if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
            RenderScreenCenter.getInstance().setViewPort(textureType, videoWidth, videoHeight);
            this.mVideoWidth = videoWidth;
            this.mVideoHeight = videoHeight;
            if (callbackDispatcher != null) {
                callbackDispatcher.postVideoSize(mVideoWidth, mVideoHeight);
            }
        }
    }

    /**
     * Both overloads share one task, so a newer code replaces a pending one, and cancelPostError()
     * removes it.
     */
    protected final void postError(final int errorCode) {
        printLog("call postError " + errorCode);
        mReportError.errorCode = errorCode;
        mReportError.post();
    }

    protected final void postError(final int errorCode, long delayMs) {
        printLog("call postError " + errorCode);
        mReportError.errorCode = errorCode;
        mReportError.postDelayed(delayMs);
    }

    protected final void cancelPostError() {
        mReportError.cancel();
    }

    public final VideoRender keyFrameTimeLine(KeyFrameTimeSource keyFrameTimeSource) {
        this.mKeyFrameTimeLine = keyFrameTimeSource;
        return this;
    }

    public final VideoInfo getVideoConfig() {
        return mVideoConfig;
    }

    public final TimeProvider getTimeLine() {
        return mTimeline;
    }

    /**
     * True only when a surface has been obtained and the utility judges it valid.
     */
    protected final boolean isSurfaceAttach() {
        Surface surface = getRenderSurface();
        return surface != null && MediaPlayerUtils.isSurfaceValid(surface);
    }

    public final long getTimelineTimeMs() {
        if (mTimeline == null) {
            return 0L;
        }
        return mTimeline.getTimeMs();
    }

    /**
     * Reports the flag that complete() sets before posting CompleteTask.
     */
    public final boolean isEos() {
        return mRenderResult.getSeeking();
    }

    /**
     * Reports the flag that VideoTask.onError sets when a task throws while the render is running.
     */
    public final boolean isError() {
        return mRenderResult.getPaused();
    }

    public final boolean isEnding() {
        return mIsStopping || mIsCompleting;
    }

    public final boolean isEnd() {
        return mIsStopped || mIsComplete;
    }

    public final boolean isRunning() {
        return !isEnding() && !isEnd();
    }

    /**
     * True when no external key-frame source was given through keyFrameTimeLine().
     */
    public final boolean isFollowVideoTime() {
        return mKeyFrameTimeLine == null;
    }

    protected final boolean isBuffering() {
        return mIsBuffering;
    }

    /**
     * For example, with a duration of 60000 a position of 59200 differs by 800, which is within
     * 1000, so this returns true. A position of 0, or an unknown duration of 0, always gives
     * false.
     */
    protected final boolean isPlayClosetFinish(long position) {
        return getDuration() > 0 && position > 0 && Math.abs(position - getVideoConfig().duration) <= EOS_TIMEOUT;
    }

    /**
     * May be called off the looper: doRender() checks it before switching threads.
     */
    protected abstract boolean onCheckPlayReady();

    protected abstract void onPrepareDataSource(MediaPlayRequest request, VideoInfo videoInfo);

    protected abstract boolean onPreparePlayReady();

    protected abstract void onPause();

    protected abstract void onResume();

    protected abstract void onRender();

    /**
     * Receives true from stop() and false from complete().
     */
    protected abstract void onRenderEnd(boolean needReset);

    protected abstract void onSurfaceChange(boolean display);

    protected abstract void onSeek(long timeMs);

    protected abstract void onHasVoiceChange();

    /**
     * Renders only while running, because stop() and complete() cancel it but a run may already be
     * in progress.
     */
    private class RenderTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            if (!isRunning()) {
                return;
            }
            setCurrentState(-100004);
            onRender();
        }
    }


    /**
     * Checks buffering again on the looper, since a start task may have been cancelled in the
     * meantime.
     */
    private class BufferingEndTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            if (!isRunning()) {
                return;
            }
            setCurrentState(-100006);
            if (isBuffering()) {
                doBufferingEnd();
            }
        }
    }

    private class BufferingStartTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            doBufferingStart();
        }
    }

    private class CheckPlayTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            checkPlayReady();
        }
    }

    /**
     * resumed is the state isResumed() reports. The start callback fires only on the change from
     * not resumed to resumed, but readiness is checked on every run.
     */
    private class ResumeTask extends VideoTask {
        private boolean resumed = false;


        @Override
        protected void onExecute() throws Throwable {

            if (!isRunning()) {
                printLog("Resume ignore because not running ");
                return;
            }

            //first call resume when prepared
            if (resumed) {
                printLog("Resume ignore because has been resumed ");
            } else {

                resumed = true;


                setCurrentState(-100001);

                callbackDispatcher.postStart();

            }

            checkPlayReady();


        }
    }

    /**
     * Cancels queued render and readiness checks that would otherwise restart playback. The stop
     * callback is posted only if the render was resumed, while onPause() is called either way.
     */
    private class PauseTask extends VideoTask {


        @Override
        protected void onExecute() throws Throwable {

            if (!isRunning()) {
                return;
            }

            mRender.cancel();

            mCheckPlay.cancel();

            mIsPlayRenderCalled = false;

            if (mResume.resumed) {

                setCurrentState(-100002);
                printLog("call  onPause");

                mResume.resumed = false;

                onPause();
                callbackDispatcher.postStop();


            } else {

                onPause();
            }

        }


    }

    /**
     * Checks isEnd() rather than isRunning(), because stop() has already set the stopping flag. It
     * skips if complete() has finished first.
     */
    private class StopTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            setCurrentState(-100003);
            if (isEnd()) {
                return;
            }
            doRenderEnd(true);
            mIsStopped = true;
            if (callbackDispatcher != null) {
                callbackDispatcher.postComplete();
            }

        }
    }

    /**
     * onHasVoiceChange() is called only on the first switch to voice; later withVoice() calls just
     * keep the flag set.
     */
    private class OpenVoiceTask extends VideoTask {

        @Override
        protected void onExecute() throws Throwable {
            if (!isRunning()) {
                return;
            }
            if (!mHasVoice) {
                onHasVoiceChange();
            }
            mHasVoice = true;
        }
    }

    /**
     * While buffering, the task posts itself again 1000 ms later and keeps doing so until
     * buffering ends. It reads seekTimeMs at run time, so a newer seek replaces the pending
     * target.
     */
    private class SeekTask extends VideoTask {
        long seekTimeMs;

        @Override
        protected void onExecute() throws Throwable {
            if (!isRunning()) {
                return;
            }
            setCurrentState(-100007);
            if (isBuffering()) {
                printLog("buffering, delay seekTo: " + seekTimeMs + "ms");
                postDelayed(1000);
            } else {
                printLog("call  onSeek");
                onSeek(seekTimeMs);
            }

        }
    }

    /**
     * Sends the seek position to the listener from the looper. stop() and complete() cancel it, so
     * it is dropped after either.
     */
    private class PlayBackRenderSeekTask extends VideoTask {
        public long positionMs;
        public long durationMs;

        @Override
        protected void onExecute() throws Throwable {

            printLog("CheckPlay.onExecute isRunning = " + isRunning());

            if (!isRunning()) {
                return;
            }

            setCurrentState(-100007);

            callbackDispatcher.postSeek(positionMs);


        }

    }

    /**
     * Raises the stored code as a VideoPlayException from onExecute rather than dispatching it
     * directly, leaving the report to the task's error handling. Nothing is raised once the render
     * is no longer running.
     */
    private class ReportErrorTask extends VideoTask {
        int errorCode;

        @Override
        protected void onExecute() throws Throwable {
            if (isRunning()) {
                setCurrentState(-100011);
                printLog("call  onReportError ");
                throw new VideoPlayException(errorCode);
            }
        }
    }

    public final long getDuration() {
        return mVideoConfig.duration;
    }

    public final VideoRenderListener getCallback() {
        return callbackDispatcher.getListener();
    }

    protected int getBufferPercent() {
        return -1;
    }

    protected abstract boolean isSupportBufferPercentUpdate();

    private int bufferPercent = -1;
    private int playPosition = -1;

    /**
     * Returns false once the render is ending or ended, and true otherwise. The buffer percentage
     * is posted only when it changes, and the default getBufferPercent() gives -1.
     */
    @Override
    public boolean onHandleUpdateTime() {
        if (isEnd() || isEnding()) {
            return false;
        }

        if (isSupportBufferPercentUpdate()) {
            int tmp = getBufferPercent();
            if (tmp != bufferPercent) {
                bufferPercent = tmp;
                callbackDispatcher.postBufferPercent(bufferPercent);
            }
        }
        long currentPosition = getCurrentPosition();
        long totalDuration = getVideoConfig().getDuration();
        callbackDispatcher.postProgress(currentPosition, totalDuration);
        if (getVideoConfig().duration > 0) {
            int tmp = (int) (currentPosition * 1.0f / getVideoConfig().duration * 100);
            if (tmp != playPosition) {
                playPosition = tmp;
            }
        }
        return true;
    }


    public abstract long getCurrentPosition();

    /**
     * Returns a ratio of the music stream volume, e.g. 7 of 15 gives about 0.47. It returns -1
     * when the maximum is not positive.
     */
    public final float getSystemVolume() {
        float max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (max <= 0) {
            return -1.0f;
        }
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    public abstract int getAudioSessionId();

    public final boolean isResumed() {
        return mResume.resumed;
    }


    /**
     * RenderScreen接口实现
     *
     * @param source
     * @param createOrDestroy
     */
    @Override
    public final void onRenderScreenSurfaceChange(Object source, final boolean createOrDestroy) {
        if (!isRunning()) {
            printLog("onRenderScreenSurfaceChange ignore is not running");
            return;
        }
        mSurfaceChange.post();
    }


    /**
     * Exceptions are caught and only logged, so a surface failure never reaches onError or marks
     * the render as failed.
     */
    private class SurfaceChangeTask extends VideoTask {


        @Override
        protected void onExecute() throws Throwable {
            if (!isRunning()) {
                return;
            }
            setCurrentState(-100008);
            try {
                if (MediaPlayerUtils.isSurfaceValid(getRenderSurface())) {
                    onSurfaceChange(true);
                } else {
                    onSurfaceChange(false);
                }
            } catch (Throwable e) {
                printLog("call error " + Log.getStackTraceString(e));
            }

        }
    }

    /**
     * textureType stays null until SetDataSourceTask has run.
     */
    protected final Surface getRenderSurface() {
        return RenderScreenCenter.getInstance().obtainSurface(textureType);
    }

    /**
     * Until SetDataSourceTask runs, this returns the request still waiting in the task.
     */
    public final MediaPlayRequest getMediaPlayRequest() {
        return null != mVideoRequestQueue ? mVideoRequestQueue : mSetDataSource.mediaPlayRequest;
    }


    public final void withVoice() {
        mOpenVoice.post();

    }


    public final boolean hasVoice() {
        return mHasVoice;
    }

    /**
     * Synchronized so that concurrent first calls create only one Handler on the video looper.
     */
    protected final synchronized Handler getHandler() {
        if (mMediaHandler == null) {
            mMediaHandler = new Handler(getLooper());
        }
        return mMediaHandler;
    }

    /**
     * Every task runs on VIDEO_THREAD. onError ignores failures after stop or complete; otherwise
     * it sets the error flag, which makes isError() true and freezes buffering updates, and sends
     * the throwable to the listener.
     */
    protected abstract class VideoTask extends SafeRunnable {

        final void post() {
            VIDEO_THREAD.post(this);
        }

        final void postDelayed(long delayMillis) {
            VIDEO_THREAD.postDelayed(this, delayMillis);
        }

        final void cancel() {
            VIDEO_THREAD.remove(this);
        }

        @Override
        protected final void onError(Throwable e) {

            printLog(" onError " + Log.getStackTraceString(e));

            printLog(" isRunning() = " + isRunning());
            if (!isRunning()) {
                printLog("ignore error because the render call stop");
                return;
            }

            mRenderResult.setPaused(true);

            callbackDispatcher.postError(e);
        }
    }

    public final void setIsPresentation(boolean isPresentation) {
        this.mIsPresentation = isPresentation;
    }

    public final boolean isPresentation() {
        return mIsPresentation;
    }

    /**
     * Sets the value that getKeyFrameTimeLineMs() returns to renders that follow this one as their
     * key-frame source.
     */
    public final void setKeyFrameTimeLineMs(long refTimeMs) {
        this.mKeyFrameTimeLineMs = refTimeMs;
    }

    @Override
    public long getKeyFrameTimeLineMs() {
        return mKeyFrameTimeLineMs;
    }

    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + ": " + (isPresentation() ? "Presentation]" : "Normal]");
    }

    /**
     * Posts the callback straight from the calling thread, while doPlayBackRenderSeek goes through
     * the looper and is dropped once the render stops.
     */
    protected final void notifyPlaybackSeekToMs(long positionMs) {
        callbackDispatcher.postSeek(positionMs);
    }

    protected final void doPlayBackRenderSeek(long positionMs, long durationMs) {
        mPlayBackRenderSeek.positionMs = positionMs;
        mPlayBackRenderSeek.durationMs = durationMs;
        mPlayBackRenderSeek.post();
    }

    protected final Looper getLooper() {
        return VIDEO_THREAD.getLooper();

    }

    protected final void printLog(String log) {
        Logger.log(TAG, log);
    }

    protected final void dumpStack() {
    }

    protected final void setCurrentState(int state) {
    }
}
