/*
 * Implements every KtvVideoListener method shown with an empty body, so a caller can pass it where
 * start cost, mic volume, buffer, play action and play event reports should be ignored.
 */
package privinix.support.video.ktv;

import com.lordaren.ktv.video.api.PlaySnapshotInfo;

/**
 * Listener whose callbacks all do nothing. handleError returns null as its error value.
 */
public class NoOpKtvVideoListener implements KtvVideoListener {
   /**
    * The class is not final, so a subclass can override only the callbacks it needs.
    */
   @Override
   public void onStartCost(int state) {
   }

   @Override
   public void onMicVolume(int level) {
   }

   @Override
   public void onBufferEvent(String info, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
   }

   @Override
   public void onPlayAction(KtvPlayer player, int type, PlaySnapshotInfo snapshot) {
   }

   @Override
   public KtvVideoError handleError(KtvPlayer player, Throwable error) {
      return null;
   }

   @Override
   public void onPlayEvent(KtvPlayer player, String stateMsg, int stateCode) {
   }
}
