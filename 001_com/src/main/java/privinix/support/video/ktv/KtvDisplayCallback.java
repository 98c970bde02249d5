/*
 * Each postX method wraps its arguments in a Runnable and queues it on a Handler bound to the
 * looper given to the constructor, where the matching abstract hook runs. Render threads can
 * therefore report events while subclasses handle them on one thread, in posting order. onStop is
 * the exception: it is public, no post method reaches it, and callers invoke it directly.
 */
package privinix.support.video.ktv;

import android.os.Handler;
import android.os.Looper;

import privinix.support.video.renders.VideoRender;
import privinix.support.video.request.MediaPlayRequest;

// Re-posts display events onto the looper given at construction.
public abstract class KtvDisplayCallback {
   /**
    * Assigned only in the constructor, so every post method queues onto the same handler and
    * looper.
    */
   private Handler handler = null;

   protected abstract void onPause(KtvDisplay render);

   /**
    * The arguments are captured when the event is posted; the hook sees those values, not later
    * ones.
    */
   public final void postStateChange(final KtvDisplay render, final boolean buffering, final boolean async, final boolean playing, final String reason) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onStateChange(render, buffering, async, playing, reason);
         }
      });
   }

   public final void postSeek(final KtvDisplay render, final long posMills) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onSeek(render, posMills);
         }
      });
   }

   public final void postSize(final KtvDisplay render, final int width, final int height) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onSize(render, width, height);
         }
      });
   }

   protected abstract void onError(KtvDisplay render, Throwable error);

   /**
    * Runs the onResume hook, not onPause, when the runnable executes.
    */
   public final void postPause(final KtvDisplay render) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onResume(render);
         }
      });
   }

   protected abstract void onOffset(KtvDisplay render, int position, int error);

   /**
    * Runs the onPause hook on the looper.
    */
   public final void postStart(final KtvDisplay render) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onPause(render);
         }
      });
   }

   public final void postBuffering(final KtvDisplay render) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onBuffering(render);
         }
      });
   }

   protected abstract void onComplete(KtvDisplay render, MediaPlayRequest request, boolean lastLoop);

   protected abstract void onResume(KtvDisplay render);

   /**
    * getMediaPlayRequest is called when the runnable runs, not at post time, so it reflects the
    * renderer's request at that later moment.
    */
   public final void postRender(final KtvDisplay render, final VideoRender renderValue) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onRenderReady(render, renderValue.getMediaPlayRequest(), renderValue);
         }
      });
   }

   public final void postIndex(final KtvDisplay render, final int percent) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onIndex(render, percent);
         }
      });
   }

   public abstract void onStop(KtvDisplay render);

   protected abstract void onStateChange(KtvDisplay render, boolean buffering, boolean async, boolean playing, String reason);

   public final void postError(final KtvDisplay render, final Throwable error) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onError(render, error);
         }
      });
   }

   public final void postPlayStart(final KtvDisplay render) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onPlayStart(render);
         }
      });
   }

   public final void postComplete(final KtvDisplay render, final MediaPlayRequest request, final boolean lastLoop) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onComplete(render, request, lastLoop);
         }
      });
   }

   /**
    * The third value reaches onOffset as its error parameter.
    */
   public final void postOffset(final KtvDisplay render, final int pos, final int duration) {
      this.handler.post(new Runnable() {
         @Override
         public void run() {
            KtvDisplayCallback.this.onOffset(render, pos, duration);
         }
      });
   }

   protected abstract void onIndex(KtvDisplay render, int percent);

   protected abstract void onSeek(KtvDisplay render, long posMills);

   protected abstract void onPlayStart(KtvDisplay render);

   protected abstract void onSize(KtvDisplay render, int width, int height);

   protected abstract void onBuffering(KtvDisplay render);

   protected abstract void onRenderReady(KtvDisplay render, MediaPlayRequest mediaPlayRequest, VideoRender renderer);

   /**
    * The looper chosen here decides which thread runs every posted hook.
    */
   public KtvDisplayCallback(Looper looper) {
      this.handler = new Handler(looper);
   }
}
