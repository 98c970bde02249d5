// Stand-in for the Tlkg mic service's client interface (AIDL): the calls the app makes on the bound service. No such
// service runs on this machine, so a binder from elsewhere yields no interface; only one in this process is used.
package com.ralnenix.karaoke.mic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Declares the calls the app makes on the bound mic service; its Stub registers itself under the
 * descriptor so an in-process binder can be found again.
 */
public interface KaraokeServiceAPI extends IInterface {
    void registerCallback(KaraokeCallback callback) throws RemoteException;

    void unregisterCallback(KaraokeCallback callback) throws RemoteException;

    void clientError(IBinder token, KaraokeCallback callback) throws RemoteException;

    void setPackageName(String packageName) throws RemoteException;

    void audioPrepare() throws RemoteException;

    void closeAudioInput() throws RemoteException;

    void flush() throws RemoteException;

    int getBytetoPosition(int bytes) throws RemoteException;

    int getEffect() throws RemoteException;

    List<KMHIDModel> getKMInfo() throws RemoteException;

    String getMicInfo() throws RemoteException;

    int getMicStatus() throws RemoteException;

    float getMicVoiceFrame() throws RemoteException;

    int getMixData(byte[] data, int size) throws RemoteException;

    int getPlaybackBufferAvailSize() throws RemoteException;

    int getPlaybackBufferSize() throws RemoteException;

    int getPlaybackHeadFrame() throws RemoteException;

    int getPlaybackHeadPosition() throws RemoteException;

    int getPlaybackPosition() throws RemoteException;

    String getSerialnumber() throws RemoteException;

    String getVersion() throws RemoteException;

    int getVoiceData(int voiceType, int voiceMode, byte[] data, int size) throws RemoteException;

    int getVoiceDryData(byte[] data, int size) throws RemoteException;

    int getVoiceWetData(byte[] data, int size) throws RemoteException;

    int getVolume() throws RemoteException;

    boolean hasMic() throws RemoteException;

    boolean isKtv() throws RemoteException;

    void onEnterPlay() throws RemoteException;

    void onExitPlay() throws RemoteException;

    int openAudioInput(int sampleRate, int channelCount, int format) throws RemoteException;

    void pause() throws RemoteException;

    int putRemotePcmData(byte[] data, int size) throws RemoteException;

    void release() throws RemoteException;

    void resume() throws RemoteException;

    void setAudioOutStatus(int status) throws RemoteException;

    void setEffect(int effect) throws RemoteException;

    void setEqualizerBandParams(int band, int centerFreq, float gain, int bandWidth) throws RemoteException;

    int setMicStatus(int status) throws RemoteException;

    void setMusicVolume(int volume) throws RemoteException;

    void setReverbDry(float value) throws RemoteException;

    void setReverbEarlyGain(float value) throws RemoteException;

    void setReverbEchoDuration(float value) throws RemoteException;

    void setReverbEchoGain(float value) throws RemoteException;

    void setReverbEchoInterval(int value) throws RemoteException;

    void setReverbFDNGain(float value) throws RemoteException;

    void setReverbPreDealy(int value) throws RemoteException;

    void setReverbTime(float value) throws RemoteException;

    void setReverbWet(float value) throws RemoteException;

    void setVolume(int volume) throws RemoteException;

    void start() throws RemoteException;

    int startPlay(int type, String packageName, int streamType, int sampleRate, int channelCount) throws RemoteException;

    void stop() throws RemoteException;

    int write(byte[] data, int size) throws RemoteException;

    int writeAsync(byte[] data, int size) throws RemoteException;

    /**
     * There is no onTransact here, so calls arriving over a binder never reach these methods,
     * unlike AIDL-generated stubs, which dispatch each transaction code.
     */
    abstract class Stub extends Binder implements KaraokeServiceAPI {
        private static final String DESCRIPTOR = "com.ralnenix.karaoke.mic.KaraokeServiceAPI";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static KaraokeServiceAPI asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder with no local interface gives null in this stub, unlike AIDL-generated
            // code, which wraps it in a proxy that forwards each call.
            return local instanceof KaraokeServiceAPI ? (KaraokeServiceAPI) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
