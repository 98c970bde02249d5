// Stand-in for the car's own music app's data service (package com.alnovia.auto.music, action
// music.intent.action.data): the driver's collected (favourite) songs by page, served over the binder
// protocol of the app's IMusicDataService, answered through the caller's ICollectedMusicResponse.
package com.alnovia.auto.music.bussinesscenter.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MusicDataService extends Binder {
    private static final String DESCRIPTOR = "com.alnovia.auto.music.bussinesscenter.protocol.IMusicDataService";
    private static final String RESPONSE_DESCRIPTOR =
            "com.alnovia.auto.music.bussinesscenter.protocol.callback.ICollectedMusicResponse";
    private static final MusicDataService INSTANCE = new MusicDataService();

    private final List<String> collected = new ArrayList<>();

    private MusicDataService() {
    }

    public static MusicDataService get() {
        return INSTANCE;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Codes other than the interface query and the first call get false here, where a
        // generated AIDL stub hands them to Binder.onTransact, which answers framework requests
        // such as a dump.
        if (code != FIRST_CALL_TRANSACTION) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        int page = data.readInt();
        int pageSize = data.readInt();
        IBinder callback = data.readStrongBinder();
        reply.writeNoException();
        if (callback != null) {
            respond(callback, page, pageSize);
        }
        return true;
    }

    /** ICollectedMusicResponse.onResponse(CollectedMusicBean{success, hasMore, total, song ids of the page}). */
    private void respond(IBinder callback, int page, int pageSize) throws RemoteException {
        List<String> ids;
        int total;
        synchronized (collected) {
            total = collected.size();
            int from = Math.min(Math.max(page, 0) * Math.max(pageSize, 0), total);
            ids = new ArrayList<>(collected.subList(from, Math.min(from + Math.max(pageSize, 0), total)));
        }
        boolean success = pageSize > 0 && page >= 0;
        Parcel out = Parcel.obtain();
        Parcel in = Parcel.obtain();
        try {
            out.writeInterfaceToken(RESPONSE_DESCRIPTOR);
            out.writeInt(1);
            out.writeByte((byte) (success ? 1 : 0));
            out.writeByte((byte) (success && (page + 1) * pageSize < total ? 1 : 0));
            out.writeInt(total);
            out.writeStringList(ids);
            callback.transact(FIRST_CALL_TRANSACTION, out, in, 0);
            in.readException();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    /** The driver's favourites, as song ids of the music app (newest first). */
    public void setCollected(List<String> songIds) {
        synchronized (collected) {
            collected.clear();
            collected.addAll(songIds);
        }
    }
}
