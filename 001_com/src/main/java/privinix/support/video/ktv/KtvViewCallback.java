/*
 * Receiver for events from a KTV video view. The layout, song, size and snapshot hooks must be
 * implemented. The others, covering attach, detach, progress, messages, errors, visibility and
 * view pause or resume, do nothing by default.
 */
package privinix.support.video.ktv;

import android.os.Handler;
import android.view.View;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.video.api.PlaySnapshotInfo;

public abstract class KtvViewCallback {
   /**
    * Public and null until setHandler or a direct assignment sets it; nothing in this class reads
    * it.
    */
   public Handler handler;

   public abstract void onLayout(KtvVideoLayout view);

   public void onAttach(View view) {
   }

   public void setHandler(Handler handler) {
      this.handler = handler;
   }

   public void onIndex(View view, int percent) {
   }

   public void onMessage(View view, String msg, boolean highlight) {
   }

   public void onDetach(View view) {
   }

   public void onSongChanged(SongInfoObject song) {
   }

   public void onFailure(View view, Throwable error) {
   }

   public void onPlayError(View layout, KtvVideoError errorType, Throwable error) {
   }

   public abstract void onSong(View view, SongInfoObject song);

   public void onInfo(View view, KtvEvent event) {

   }

   public abstract void onSize(View view, int videoWidth, int videoHeight);

   public abstract void onLayoutSong(KtvVideoLayout view, SongInfoObject song);

   public abstract void onSnapshot(View layout, PlaySnapshotInfo snapshot);

   public void onVisibility(View view, int visibility) {
   }

   public void onTime(long posMills) {
   }

   public void onOffset(View view, int pos, int duration) {
   }

   public void onShow(View view) {
   }

   public void onHide(View view) {
   }

   public void onResumeView(View view) {
   }

   public void onPauseView(View view) {
   }
}
