/*
 * Keeps an ordered queue of pending songs plus the song most recently taken from its head, and
 * tells registered observers about every change. Public methods that read or change the queue do
 * so under the instance lock. Each change posts a Message whose what is the Event ordinal to a
 * Handler on the main looper, and handleMessage maps it back to the Event and calls each observer
 * there. Observers therefore run on the main thread, after the lock is released, in the order the
 * changes were posted.
 */
package com.lordaren.ktv.player.playlist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.player.api.playlist.PlayList;
import com.lordaren.ktv.player.api.playlist.PlayListObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DefaultPlayList<T extends PendSong> implements Handler.Callback, PlayList<T>, Serializable {

    public static final String TAG = "DefaultSongList";
    private List<T> pendSongs = new ArrayList<>();
    private T current;

    /**
     * Re-adding an observer moves it to the end of this set's insertion order, which is the order
     * handleMessage notifies in. Iteration works on a snapshot, so observers may register or
     * unregister during a callback.
     */
    private Set<PlayListObserver> observers = new CopyOnWriteArraySet<>();
    /**
     * Checked by addLast, addLastList, top and trimSize; the other add methods ignore it. Being
     * volatile, a value written by setCapacity is seen by readers on other threads.
     */
    private volatile int capacity = Integer.MAX_VALUE;

    /**
     * Built with this class as its callback, so events are delivered on the main thread whatever
     * thread changed the list.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * Drops songs from the tail until size is within capacity, posting one DELETE per song. For
     * example, capacity 2 with five songs gives three DELETE events, one for each of the last
     * three songs. It takes no lock of its own.
     */
    private void trimSize() {
        while (pendSongs.size() > capacity) {
            T PendSong = pendSongs.remove(pendSongs.size() - 1);
            dispatchSongListObserverChange(Event.DELETE, new EventData<>(PendSong));
        }
    }

    /**
     * Inserts the whole list at the head, keeping its order, or appends it, with no capacity
     * check. A null list is ignored and posts no event. The event carries the given list and is
     * UPSET when isUpset is set, otherwise ADD_ALL.
     */
    @Override
    public synchronized void addAll(List<? extends T> songs, boolean isFrontEnable, boolean isUpset) {
        if (songs == null) {
            return;
        }
        if (isFrontEnable) {
            pendSongs.addAll(0, songs);
        } else {
            pendSongs.addAll(songs);
        }
        if (isUpset) {
            Logger.debug(TAG, "dispatchSongListObserverChange UPSET");
            dispatchSongListObserverChange(Event.UPSET, new EventData<>(songs));
        } else {
            dispatchSongListObserverChange(Event.ADD_ALL, new EventData<>(songs));
        }
    }

    /**
     * Rejects an empty list or a queue already at capacity. Otherwise it appends the whole list
     * even if that passes capacity: capacity 10, size 9 and three songs gives size 12. One
     * ADD_LAST event carries the whole list.
     */
    @Override
    public synchronized boolean addLastList(@NonNull List<? extends T> mLongToastList) {
        if (mLongToastList.isEmpty()) {
            return false;
        }
        if (size() >= capacity) {
            Logger.debug(TAG, "addLast: song list is full");
            return false;
        }
        pendSongs.addAll(mLongToastList);
        dispatchSongListObserverChange(Event.ADD_LAST, new EventData<>(mLongToastList));
        return true;
    }

    /**
     * Null is ignored. Removing first means a repeat registration moves the observer to the end of
     * the notify order.
     */
    @Override
    public synchronized void addSongListObserver(PlayListObserver observer) {
        if (observer == null) {
            return;
        }
        observers.remove(observer);
        observers.add(observer);
    }

    /**
     * Empties the queue without posting an event and leaves current unchanged.
     */
    @Override
    public synchronized void clear() {
        pendSongs.clear();
    }

    /**
     * Writes from a snapshot, so the lock is held only while copying. Entries are numbered from 0
     * and separated by newlines, with none after the last. A null entry still takes a number but
     * prints nothing.
     */
    public void dumpSongList(StringBuilder builder) {
        List<T> pendSongList = getPendSongList();
        if (pendSongList.size() == 0) {
            builder.append("歌单里无歌曲");
        } else {
            builder.append("歌单里一共: ").append(pendSongList.size())
                    .append("首歌曲").append("\n");
            int index = 0;
            for (T PendSong : pendSongList) {
                if (PendSong != null) {
                    builder.append("    [").append(index).append("]: ")
                            .append(PendSong.getSimpleInfo());
                }
                if (index < pendSongList.size() - 1) {
                    builder.append("\n");
                }
                index++;
            }
        }
    }

    /**
     * msg.what is the ordinal set in dispatchSongListObserverChange and is mapped back through
     * Event.values(). Returning false lets the Handler also run its own handleMessage.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Event event = Event.values()[msg.what];
        for (PlayListObserver observer : observers) {
            observer.onPlayListChange(event, (EventData) msg.obj);
        }
        return false;
    }

    /**
     * Removes every element equal to one in the list. DELETE is posted whenever the list is
     * non-empty, even if nothing matched; the result says whether anything was removed.
     */
    @Override
    public synchronized boolean removeList(@Nullable List<? extends T> mShortToastList) {
        if (mShortToastList == null || mShortToastList.isEmpty()) {
            return false;
        }
        boolean b = pendSongs.removeAll(mShortToastList);
        dispatchSongListObserverChange(Event.DELETE, new EventData<>(mShortToastList));
        return b;
    }

    @Override
    public synchronized void removeSongObserver(PlayListObserver observer) {
        observers.remove(observer);
    }

    /**
     * Rejects zero and negative values. Lowering capacity does not trim songs already queued.
     */
    @Override
    public synchronized void setCapacity(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("song list capacity must bigger than 0, set capacity=" + capacity);
        }
        this.capacity = capacity;
    }

    /**
     * Puts the song at the head with no capacity check. Null is rejected with no event.
     */
    @Override
    public synchronized boolean addFront(T PendSong) {
        if (PendSong == null) {
            return false;
        }
        pendSongs.add(0, PendSong);
        dispatchSongListObserverChange(Event.ADD_FRONT, new EventData<>(PendSong));
        return true;
    }

    /**
     * Appends only while size is below capacity: capacity 3 accepts a third song at size 2 and
     * refuses a fourth.
     */
    @Override
    public synchronized boolean addLast(T PendSong) {
        if (PendSong == null) {
            return false;
        }
        if (size() >= capacity) {
            Logger.debug(TAG, "addLast: song list is full");
            return false;
        }
        pendSongs.add(PendSong);
        dispatchSongListObserverChange(Event.ADD_LAST, new EventData<>(PendSong));
        return true;
    }

    /**
     * Returns the song taken by the last next(), or null before any next() or after next() on an
     * empty queue. It is read without the lock.
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public T current() {
        return current;
    }

    /**
     * Out-of-range indexes give null rather than an exception.
     */
    @Override
    public synchronized T get(int index) {
        if (index < 0 || index >= pendSongs.size()) {
            return null;
        }
        return pendSongs.get(index);
    }

    /**
     * Returns the first song whose mid equals the argument. TextUtils.equals treats two nulls as
     * equal, so a null mid matches a song without one.
     */
    @Override
    public synchronized T getByMid(String mid) {
        for (T PendSong : pendSongs) {
            if (TextUtils.equals(PendSong.getMid(), mid)) {
                return PendSong;
            }
        }
        return null;
    }

    /**
     * Returns the first song with that wait number. Songs never given one have 0.
     */
    @Nullable
    @Override
    public synchronized T getByWaitId(int waitId) {
        for (T pendSong : pendSongs) {
            if (pendSong.getWaitId() == waitId) {
                return pendSong;
            }
        }
        return null;
    }

    /**
     * Takes the head as the new current and posts NEXT with the previous and the new current. On
     * an empty queue current becomes null and NEXT is still posted. For example, queue [A, B] with
     * current X leaves [B], current A, and event (X, A).
     */
    @org.jetbrains.annotations.Nullable
    @Override
    public synchronized T next() {
        T prev = current;
        if (pendSongs.size() <= 0) {
            current = null;
        } else {
            current = pendSongs.remove(0);
        }
        dispatchSongListObserverChange(Event.NEXT, new EventData<>(prev, current));
        return current;
    }

    /**
     * DELETE is posted even when the song was not queued; the result says whether it was.
     */
    @Override
    public synchronized boolean remove(T PendSong) {
        if (PendSong == null) {
            return false;
        }
        boolean b = pendSongs.remove(PendSong);
        dispatchSongListObserverChange(Event.DELETE, new EventData<>(PendSong));
        return b;
    }

    /**
     * A queued song is moved to the head even at full capacity, because removing it frees its
     * slot; a new song is refused when the queue is full. With capacity 3 and three songs, topping
     * one of them succeeds and topping a fourth returns false.
     */
    @Override
    public synchronized boolean top(T PendSong) {
        if (PendSong == null) {
            return false;
        }
        if (!pendSongs.remove(PendSong) && size() >= capacity) {
            Logger.debug(TAG, "top: song list is full");
            return false;
        }
        pendSongs.add(0, PendSong);
        dispatchSongListObserverChange(Event.TOP, new EventData<>(PendSong));
        return true;
    }

    /**
     * Posts rather than calls, so observers run later on the main thread and never under this
     * instance's lock.
     */
    protected void dispatchSongListObserverChange(Event event, EventData<T> data) {
        Message.obtain(handler, event.ordinal(), data).sendToTarget();
    }

    /**
     * Returns a copy, so changing it does not change the queue, though the song objects are
     * shared.
     */
    @Override
    public synchronized List<T> getPendSongList() {
        return new ArrayList<>(pendSongs);
    }

    @Override
    public synchronized boolean isEmpty() {
        return pendSongs.isEmpty();
    }

    @Override
    public synchronized int size() {
        return pendSongs.size();
    }
}
