package privinix.support.video.ktv;

import com.lordaren.ktv.video.api.PlaySnapshotInfo;

/**
 * Listener whose callbacks all do nothing. onPlayError returns null as its error value.
 */
public class NoOpKtvVideoListener implements KtvVideoListener {
   @Override
   public void onState(int state) {
   }

   @Override
   public void onLevel(int level) {
   }

   @Override
   public void onInfo(String info, int arg1, int arg2, int arg3, int arg4, int arg5, int arg6) {
   }

   @Override
   public void onSnapshot(KtvPlayer player, int type, PlaySnapshotInfo snapshot) {
   }

   @Override
   public KtvVideoError onPlayError(KtvPlayer player, Throwable error) {
      return null;
   }

   @Override
   public void onStatus(KtvPlayer player, String stateMsg, int stateCode) {
   }
}
