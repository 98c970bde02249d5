/*
 * Gives a player one looper thread with five Handlers on it, one for each message kind: render
 * commands, delayed audio events, play commands, errors and lyric events. Payload objects post
 * themselves as Message.obj to their own handler. handleMessage then uses the message's target to
 * route each one to the matching abstract onHandle method, and the remove methods cancel pending
 * messages by id per handler. As an ExecutionListener it logs step progress and turns a failed
 * step into an error message, so onHandleError also runs on the looper thread.
 */
package privinix.support.video.ktv;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.log.Logger;
import privinix.support.audio.utils.IoLooperHolder;

abstract class KtvPlayerBase implements Handler.Callback, ExecutionListener {
   /**
    * Supplies the looper used when the constructor receives null; being static, this one holder is
    * shared by all instances.
    */
   private static final IoLooperHolder logger = new IoLooperHolder("KtvPlayer");
   private Handler playHandler = null;
   protected Handler commandHandler = null;
   private Handler delayedHandler = null;
   private Handler errorHandler = null;
   private Handler progressHandler = null;
   private Looper looper = null;

   // Every handler shares one looper; the receiving handler tells which callback gets the message.
   private boolean dispatch(Handler myHandler, int callId, Object obj) {
      if (myHandler == this.playHandler) {
         this.onHandleRender(callId, (KtvPlayerBase.RenderCommand)obj);
      }

      if (myHandler == this.delayedHandler) {
         this.onHandleAudioEvent(callId, (KtvPlayerBase.DelayedEvent)obj);
      }

      if (myHandler == this.commandHandler) {
         this.onHandleCommand(callId, (KtvPlayerBase.PlayCommand)obj);
      }

      if (myHandler == this.errorHandler) {
         this.onHandleError((Throwable)obj);
      }

      if (myHandler == this.progressHandler) {
         this.onHandleLyric(callId, (KtvPlayerBase.LyricEvent)obj);
      }

      // Always reports the message as handled, even when the target matches none of the five
      // handlers.
      return true;
   }

   public final Looper getLooper() {
      return this.looper;
   }

   /**
    * Queued on the command handler with no payload; it reaches onHandleCommand on the looper thread.
    */
   public final void postCommand(int callType) {
      (new KtvPlayerBase.PlayCommand(callType)).post();
   }

   /**
    * Used only for errors here; dispatch does not pass the id on to onHandleError.
    */
   private void postMessage(Handler handler, int callId, Object cmd) {
      Message msg = Message.obtain();
      msg.what = callId;
      msg.obj = cmd;
      handler.sendMessage(msg);
   }

   /**
    * The RenderCommand carries only its id, so width, height, time and both flags are zero or
    * false and error is null.
    */
   public final void postRender(int callType) {
      (new KtvPlayerBase.RenderCommand(callType)).post();
   }

   /**
    * Sends an empty message, so onHandleAudioEvent gets this id with a null event. removeDelayed with the
    * same id cancels it.
    */
   public final void postEventDelayed(int callId, long delayTime) {
      this.delayedHandler.sendEmptyMessageDelayed(callId, delayTime);
   }

   /**
    * Unlike postEventDelayed, the handler receives a DelayedEvent object here rather than null.
    */
   public final void postEvent(int callType) {
      (new KtvPlayerBase.DelayedEvent(callType)).post();
   }

   protected abstract void onHandleAudioEvent(int callId, KtvPlayerBase.DelayedEvent event);

   protected abstract void onHandleLyric(int callId, KtvPlayerBase.LyricEvent event);

   protected abstract void onHandleCommand(int callId, KtvPlayerBase.PlayCommand command);

   protected abstract void onHandleRender(int callId, KtvPlayerBase.RenderCommand command);

   protected abstract void onHandleError(Throwable error);

   /**
    * Cancels every pending message with this id on the delayed handler, whether it came from
    * postEventDelayed or from DelayedEvent.post.
    */
   public final void removeDelayed(int callType) {
      this.delayedHandler.removeMessages(callType);
   }

   /**
    * Removes queued RenderCommands with this id, including delayed ones.
    */
   public final void removeRender(int callType) {
      this.playHandler.removeMessages(callType);
   }

   public final void removeCommand(int callType) {
      this.commandHandler.removeMessages(callType);
   }

   @Override
   public final boolean handleMessage(Message msg) {
      // The target is the handler that queued the message, which is how dispatch tells the five
      // streams apart.
      return this.dispatch(msg.getTarget(), msg.what, msg.obj);
   }

   @Override
   public final void onStart(ExecutionContext context) {
      Logger.log("KtvPlayer", "onStart " + context);
   }

   @Override
   public void onExecuteEnd(ExecutionContext context, ExecutionStep step) {
      Logger.log("KtvPlayer", "onExecuteEnd " + step);
   }

   @Override
   public void onFinish(ExecutionContext context) {
   }

   /**
    * Hands the failure to onHandleError on the looper thread through the error handler, with id 0.
    */
   @Override
   public void onExecuteFail(ExecutionContext context, ExecutionStep step, Throwable error) {
      Logger.log("KtvPlayer", "onExecuteFail " + step);
      this.postMessage(this.errorHandler, 0, error);
   }

   @Override
   public final void onCancel(ExecutionContext context, String msg) {
   }

   @Override
   public void onExecuteStart(ExecutionContext context, ExecutionStep step) {
      Logger.log("KtvPlayer", "onExecuteStart " + step);
   }

   /**
    * Every handler uses this instance as its callback, so all messages return through
    * handleMessage on the same thread and run in queue order.
    */
   public KtvPlayerBase(Looper looper) {
      this.looper = looper != null ? looper : logger.getLooper();
      this.commandHandler = new Handler(this.looper, this);
      this.playHandler = new Handler(this.looper, this);
      this.delayedHandler = new Handler(this.looper, this);
      this.errorHandler = new Handler(this.looper, this);
      this.progressHandler = new Handler(this.looper, this);
   }

   /**
    * Posted on the progress handler; it reaches onHandleLyric with its own what value as the
    * message id.
    */
   protected final class LyricEvent {
      int what;
      int hasLyric;
      Object source;

      public LyricEvent(int what, int hasLyric, Object source) {
         this.what = what;
         this.hasLyric = hasLyric;
         this.source = source;
      }

      public void post() {
         Message.obtain(KtvPlayerBase.this.progressHandler, this.what, this).sendToTarget();
      }
   }

   /**
    * Not final, unlike the other payload classes. The isError and force flags default to false,
    * and fields left unset by a constructor stay null.
    */
   protected class PlayCommand {
      int what;
      boolean isError = false;
      boolean force = false;
      Object data;
      KtvPlayerListener listener;
      SongInfoObject source;

      public PlayCommand(int what, boolean isError, Object data) {
         this.what = what;
         this.isError = isError;
         this.data = data;
      }

      public PlayCommand(int what) {
         this.what = what;
      }

      public PlayCommand(int what, Object data) {
         this.what = what;
         this.data = data;
      }

      public PlayCommand(int what, KtvPlayerListener listener) {
         this.what = what;
         this.listener = listener;
      }

      public PlayCommand(int what, SongInfoObject object) {
         this.what = what;
         this.source = object;
      }

      /**
       * Uses what as both the message id and the routing key, so removeCommand(what) can cancel it
       * before it runs.
       */
      public void post() {
         Message.obtain(KtvPlayerBase.this.commandHandler, this.what, this).sendToTarget();
      }
   }

   /**
    * Each constructor fills one of value, error or player; the other fields keep their defaults of
    * 0 or null.
    */
   protected final class DelayedEvent {
      int what;
      long value;
      Throwable error;
      Object player;

      public DelayedEvent(int what) {
         this.what = what;
      }

      public DelayedEvent(int what, Throwable error) {
         this.what = what;
         this.error = error;
      }

      public DelayedEvent(int what, Object player) {
         this.what = what;
         this.player = player;
      }

      public DelayedEvent(int what, long value) {
         this.what = what;
         this.value = value;
      }

      public void post() {
         Message.obtain(KtvPlayerBase.this.delayedHandler, this.what, this).sendToTarget();
      }

      public void post(long delayTime) {
         Message msg = Message.obtain(KtvPlayerBase.this.delayedHandler, this.what, this);
         KtvPlayerBase.this.delayedHandler.sendMessageDelayed(msg, delayTime);
      }
   }

   /**
    * Each constructor fills one group of fields (two flags, a width and height, a time, or an
    * error), and the rest stay zero, false or null.
    */
   protected final class RenderCommand {
      int what;
      int width;
      int height;
      long time;
      boolean flagOne;
      boolean flagTwo;
      Throwable error;

      public RenderCommand(int what) {
         this.what = what;
      }

      public final void post() {
         Message.obtain(KtvPlayerBase.this.playHandler, this.what, this).sendToTarget();
      }

      /**
       * Delayed variant. removeRender(what) drops it if it has not yet run.
       */
      public void post(long delayTime) {
         Message msg = Message.obtain(KtvPlayerBase.this.playHandler, this.what, this);
         KtvPlayerBase.this.playHandler.sendMessageDelayed(msg, delayTime);
      }

      public RenderCommand(int what, boolean flagOne, boolean flagTwo) {
         this.what = what;
         this.flagOne = flagOne;
         this.flagTwo = flagTwo;
      }

      public RenderCommand(int what, int width, int height) {
         this.what = what;
         this.width = width;
         this.height = height;
      }

      public RenderCommand(int what, long time) {
         this.what = what;
         this.time = time;
      }

      public RenderCommand(int what, Throwable error) {
         this.what = what;
         this.error = error;
      }
   }
}
