// Replaces androidx.databinding.ObservableArrayList (databinding-runtime, not served): an ArrayList that tells its callbacks of inserted, changed and removed items.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    /**
     * Unlike the library's ListChangeRegistry, this list holds a callback added twice as two
     * entries and calls it twice, and a callback removed by another during a notification is still
     * called in that round, as the loop walks a snapshot.
     */
    private final transient List<OnListChangedCallback> mCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public void addOnListChangedCallback(OnListChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnListChangedCallback(OnListChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyInserted(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyInserted(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int start = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyInserted(start, size() - start);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        boolean added = super.addAll(index, collection);
        if (added) {
            notifyInserted(index, collection.size());
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            notifyRemoved(0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notifyRemoved(index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        for (OnListChangedCallback callback : mCallbacks) {
            callback.onItemRangeChanged(this, index, 1);
        }
        return old;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        notifyRemoved(fromIndex, toIndex - fromIndex);
    }

    private void notifyInserted(int start, int count) {
        for (OnListChangedCallback callback : mCallbacks) {
            callback.onItemRangeInserted(this, start, count);
        }
    }

    private void notifyRemoved(int start, int count) {
        for (OnListChangedCallback callback : mCallbacks) {
            callback.onItemRangeRemoved(this, start, count);
        }
    }
}
