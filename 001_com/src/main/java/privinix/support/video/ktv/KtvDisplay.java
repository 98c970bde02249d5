/*
 * Wraps one VideoRender at a time for a KTV player. setRequest builds a renderer from
 * VideoRenderFactory and attaches the inner listener. play starts that renderer, and pause,
 * resume, seekTo and stop steer it. RenderListener drops every event whose source is no longer the
 * current renderer, forwards the rest to the KtvDisplayCallback, and updates the shared isResumed,
 * isStopped, isRendering and isBuffering flags. When PresentationManager reports multiple
 * displays, play, resume, pause and display-count changes also consult the presentation fragment;
 * setRequest must run before play, or play does nothing.
 */
package privinix.support.video.ktv;

import com.lordaren.ktv.log.Logger;
import privinix.support.video.TimeProvider;
import privinix.support.video.VideoRenderFactory;
import privinix.support.video.presentation.DisplayCountListener;
import privinix.support.video.presentation.DisplayInterceptor;
import privinix.support.video.presentation.PresentationFragment;
import privinix.support.video.presentation.PresentationManager;
import privinix.support.video.renders.VideoRender;
import privinix.support.video.renders.VideoRenderListener;
import privinix.support.video.request.MediaPlayRequest;

public class KtvDisplay implements DisplayInterceptor, DisplayCountListener {
   private final KtvPlayer owner;
   private VideoRender renderer;
   private KtvDisplayCallback callback = null;
   /**
    * One listener instance serves every renderer setRequest creates; it tells them apart only by
    * identity through isCurrentRender.
    */
   private KtvDisplay.RenderListener renderListener = new KtvDisplay.RenderListener();
   /**
    * Taken once from PresentationManager in the constructor and possibly null; every use below
    * checks for null first.
    */
   private PresentationFragment presentationFragment;
   /**
    * Cleared by pause, and by play on a second screen whose fragment is not yet added; set again
    * by resume and whenever the current renderer completes or is released.
    */
   private boolean isResumed = true;
   /**
    * Set by the first onResume event of a renderer and cleared by setRequest; onFirstFrame and
    * onDestroy act only once it is set.
    */
   private boolean isRendering = false;
   /**
    * True from setRequest and each onInit until onDestroy runs after rendering began; while true,
    * onResume does not post start.
    */
   private boolean isBuffering = true;
   /**
    * Starts true, is cleared by play and onResume, and is set again by stop (only when a renderer
    * existed) and by onError.
    */
   private boolean isStopped = true;

   /**
    * Synchronized with isCurrentRender, so once the field is cleared here, late events from the
    * old renderer fail the identity check and are dropped.
    */
   final synchronized void stop() {
      Logger.log("KtvDisplay", "call stop from outside");
      VideoRender instance = this.renderer;
      if (instance != null) {
         instance.stop();
         this.isStopped = true;
      }

      this.renderer = null;
   }

   public int getAudioSessionId() {
      VideoRender instance = this.getRender();
      // Returns 0 when no renderer is set; getCurrentTime and getDuration likewise return 0.
      return instance != null ? instance.getAudioSessionId() : 0;
   }

   public final long getCurrentTime() {
      VideoRender instance = this.renderer;
      return instance != null ? instance.getCurrentPosition() : 0L;
   }

   /**
    * With several displays the resume takes effect only when the current presentation fragment is
    * the same one PresentationManager hands out; otherwise neither isResumed nor the renderer
    * changes. With one display it always sets isResumed and resumes any renderer.
    */
   final void resume() {
      Logger.log("KtvDisplay", "call KtvDisplay.resume hostRender=" + this.renderer);
      PresentationManager manager = PresentationManager.getInstance();
      if (manager.isMultiDisplay()) {
         if (manager.getCurrentPresentationFragment() == manager.getPresentationFragment()) {
            this.isResumed = true;
            VideoRender instance = this.renderer;
            if (instance != null) {
               instance.resume();
            }

            Logger.log("KtvDisplay", "KtvDisplay.resume in multi screen");
         } else {
            Logger.log("KtvDisplay", "KtvDisplay.resume ignore by multi screen");
         }
      } else {
         Logger.log("KtvDisplay", "real call KtvDisplay.resume");
         this.isResumed = true;
         VideoRender instance = this.renderer;
         if (instance != null) {
            instance.resume();
         }
      }

   }

   /**
    * Starts the renderer and then leaves it resumed or paused according to isResumed, so a display
    * paused before play starts out paused.
    */
   final void play() {
      VideoRender instance = this.renderer;
      if (instance != null) {
         this.isStopped = false;
         instance.start();
         // On a second screen the video stays paused until the presentation fragment is attached
         if (PresentationManager.getInstance().isMultiDisplay() && this.presentationFragment != null && !this.presentationFragment.isAdded()) {
            this.isResumed = false;
         }

         // Example: after pause(true), isResumed is false, so start is followed by pause rather
         // than resume.
         if (this.isResumed) {
            VideoRender resumed = this.renderer;
            if (resumed != null) {
               resumed.resume();
               return;
            }
         }

         // Reached only when the display is not resumed, because the resumed path returns above.
         VideoRender paused = this.renderer;
         if (paused != null) {
            paused.pause();
         }
      }

   }

   public final long getDuration() {
      VideoRender instance = this.renderer;
      return instance != null ? instance.getDuration() : 0L;
   }

   /**
    * Must be set before a renderer emits events, since most listener methods call it without a
    * null check; onDisplayCountChanged works without one.
    */
   public void setCallback(KtvDisplayCallback callback) {
      this.callback = callback;
   }

   public VideoRender getRender() {
      return this.renderer;
   }

   /**
    * Overwrites the renderer field, so events from any earlier renderer then fail isCurrentRender
    * and are ignored. Voice is enabled only when the request has it, and resetting isRendering and
    * isBuffering makes the first onResume and onDestroy count as a fresh start.
    */
   void setRequest(MediaPlayRequest request) {
      this.renderer = VideoRenderFactory.createRender(this.renderListener);
      this.renderer.setIsPresentation(false);
      if (request.hasVoice()) {
         this.renderer.withVoice();
      }

      this.renderer.setVideoRequestQueue(request);
      this.isRendering = false;
      this.isBuffering = true;
   }

   @Override
   public void onDisplayCountChanged(int count) {
      VideoRender instance = this.renderer;
      if (instance != null) {
         if (count == 2) {
            if (PresentationManager.getInstance().isMultiDisplay()) {
               this.renderer.pause();
               if (this.callback != null) {
                  this.callback.postStateChange(this, true, false, true, "onPresentationStateChange");
               }
            }
         } else if (count == 1) {
            if (this.callback != null) {
               this.callback.postBuffering(this);
            } else {
               instance.resume();
            }
         }

      }
   }

   public boolean isPlaying() {
      // Needs all three: a renderer, not stopped, and resumed; for example, play followed by
      // pause(true) makes it return false.
      return this.renderer != null && !this.isStopped && this.isResumed;
   }

   /**
    * With sync true the pause always happens and the result is true. Otherwise, on several
    * displays with a resumed presentation fragment, the request is refused, isResumed stays as it
    * was and false is returned.
    */
   final boolean pause(boolean sync) {
      if (sync) {
         VideoRender instance = this.renderer;
         if (instance != null) {
            instance.pause();
         }

         this.isResumed = false;
         return true;
      } else {
         if (PresentationManager.getInstance().isMultiDisplay() && this.presentationFragment != null && this.presentationFragment.isResumed()) {
            Logger.log("KtvDisplay", "ignore by presentationFragment resume");
            return false;
         } else {
            VideoRender instance = this.renderer;
            if (instance != null) {
               instance.pause();
            }

            this.isResumed = false;
            return true;
         }
      }
   }

   /**
    * Synchronized with stop so the check sees a consistent renderer field.
    */
   private synchronized boolean isCurrentRender(VideoRender source) {
      return this.renderer == source;
   }

   /**
    * Ignored when no renderer is set.
    */
   public void seekTo(long positionMills) {
      VideoRender instance = this.getRender();
      if (instance != null) {
         instance.seek(positionMills);
      }
   }

   /**
    * Registers for display count changes only on the fragment present at construction; the field
    * is never reassigned afterwards.
    */
   public KtvDisplay(KtvPlayer owner) {
      this.presentationFragment = PresentationManager.getInstance().getPresentationFragment();
      this.owner = owner;
      if (this.presentationFragment != null) {
         this.presentationFragment.addDisplayListener(this);
      }

   }

   @Override
   public boolean onKeyAction(int keyCode) {
      return false;
   }

   // Forwards events of the current renderer only; events of replaced renderers are dropped.
   private class RenderListener extends VideoRenderListener {
      @Override
      protected TimeProvider getPlayerConfig() {
         return KtvDisplay.this.owner;
      }

      @Override
      protected void onComplete(VideoRender source, boolean isError, boolean byUser) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            Logger.log("KtvDisplay", " call onStop " + source);
            if (source != null) {
               KtvDisplay.this.callback.postComplete(KtvDisplay.this, source.getMediaPlayRequest(), byUser);
            }

            KtvDisplay.this.isResumed = true;
            KtvDisplay.this.renderer = null;
         }
      }

      @Override
      protected void onSeek(VideoRender render, long positionMills) {
         if (KtvDisplay.this.isCurrentRender(render)) {
            Logger.log("KtvDisplay", " call onPlayBackRenderSeek " + render + ":" + positionMills);
            KtvDisplay.this.callback.postSeek(KtvDisplay.this, positionMills);
         }
      }

      @Override
      protected void onError(VideoRender source, Throwable error) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            Logger.log("KtvDisplay", " call onError " + source);
            KtvDisplay.this.callback.postError(KtvDisplay.this, error);
            KtvDisplay.this.isStopped = true;
         }
      }

      @Override
      protected void onVideoSizeChange(VideoRender source, int width, int height) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            KtvDisplay.this.callback.postSize(KtvDisplay.this, width, height);
         }
      }

      @Override
      protected void onResume(VideoRender source) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            KtvDisplay.this.isRendering = true;
            Logger.log("KtvDisplay", " call onBeginDecode " + source + ", isResume = " + KtvDisplay.this.isResumed);
            KtvDisplay.this.callback.postPlayStart(KtvDisplay.this);
            KtvDisplay.this.isStopped = false;
            if (KtvDisplay.this.isResumed && !KtvDisplay.this.isBuffering) {
               KtvDisplay.this.callback.postStart(KtvDisplay.this);
            }

         }
      }

      @Override
      protected void onStop(VideoRender render) {
         if (KtvDisplay.this.isCurrentRender(render)) {
            Logger.log("KtvDisplay", " call onPause " + render);
            KtvDisplay.this.callback.postPause(KtvDisplay.this);
         }
      }

      @Override
      protected void onFirstFrame(VideoRender source) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            if (KtvDisplay.this.isRendering) {
               Logger.log("KtvDisplay", " call onPlayerRender " + source);
               KtvDisplay.this.callback.postStart(KtvDisplay.this);
               if (KtvDisplay.this.callback != null) {
                  KtvDisplay.this.callback.postStateChange(KtvDisplay.this, false, false, true, "onPlayerRender");
               }
            }
         }
      }

      @Override
      protected void onPause(VideoRender source) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            super.onPause(source);
            Logger.log("KtvDisplay", " onPreparePlayReady " + source);
            if (source != null) {
               KtvDisplay.this.callback.postRender(KtvDisplay.this, source);
            }

         }
      }

      @Override
      protected void onProgressUpdate(VideoRender source, int position, int error) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            KtvDisplay.this.callback.postOffset(KtvDisplay.this, position, error);
         }
      }

      @Override
      protected void onStart(VideoRender source) {
         super.onStart(source);
         if (KtvDisplay.this.isCurrentRender(source)) {
            Logger.log("KtvDisplay", " call onResume " + source);
            KtvDisplay.this.callback.onStop(KtvDisplay.this);
         }
      }

      @Override
      protected void onInit(VideoRender source) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            KtvDisplay.this.isBuffering = true;
            Logger.log("KtvDisplay", " call onBufferingStart " + source);
            Logger.log("KtvDisplay", " call onBufferingStart :" + KtvDisplay.this.isRendering);
            KtvDisplay.this.callback.postStateChange(KtvDisplay.this, true, false, true, "onBufferingStart");
            if (!KtvDisplay.this.isRendering) {
               KtvDisplay.this.callback.postPause(KtvDisplay.this);
            }

            if (KtvDisplay.this.presentationFragment != null) {
               KtvDisplay.this.presentationFragment.showLoading(true);
            }

         }
      }

      @Override
      protected void onRelease(VideoRender source) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            Logger.log("KtvDisplay", " call onComplete " + source);
            MediaPlayRequest request = null;
            if (source != null) {
               request = source.getMediaPlayRequest();
            }

            KtvDisplay.this.callback.postComplete(KtvDisplay.this, request, false);
            if (KtvDisplay.this.presentationFragment != null) {
               KtvDisplay.this.presentationFragment.showLoading(true);
            }

            KtvDisplay.this.isResumed = true;
            KtvDisplay.this.renderer = null;
         }
      }

      @Override
      protected void onDestroy(VideoRender source) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            if (KtvDisplay.this.isRendering) {
               KtvDisplay.this.isBuffering = false;
               Logger.log("KtvDisplay", " call onBufferingEnd " + source);
               KtvDisplay.this.callback.postStateChange(KtvDisplay.this, false, false, true, "onBufferingEnd");
               if (KtvDisplay.this.presentationFragment != null) {
                  KtvDisplay.this.presentationFragment.showLoading(false);
               }
            }

         }
      }

      @Override
      protected void onBufferPercentUpdate(VideoRender source, int percent) {
         if (KtvDisplay.this.isCurrentRender(source)) {
            KtvDisplay.this.callback.postIndex(KtvDisplay.this, percent);
         }
      }
   }
}
