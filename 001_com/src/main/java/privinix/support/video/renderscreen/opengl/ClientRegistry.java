/*
 * Keeps a set of render listeners through weak references, so being registered here does not keep
 * a listener alive. Every method takes the same private lock and walks the set, dropping entries
 * whose listener has been collected. Stale entries are therefore pruned on each read or write, and
 * listeners are matched by identity rather than by equals.
 */
package privinix.support.video.renderscreen.opengl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ClientRegistry {
    private Object lock = new Object();
    /**
     * WeakReference does not override equals, so the set cannot spot one listener added twice;
     * addClient checks for that by scanning.
     */
    private Set<WeakReference<RenderListener>> clients = new HashSet();

    /**
     * Returns a new list of the live listeners, so callers can iterate it without holding this
     * registry's lock. Its order follows HashSet iteration and is not stable.
     */
    List<RenderListener> getClients() {
        List<RenderListener> ret = new ArrayList();
        synchronized (this.lock) {
            Iterator iterator = this.clients.iterator();

            while (iterator.hasNext()) {
                WeakReference<RenderListener> clientRef = (WeakReference) iterator.next();
                RenderListener listener = clientRef.get();
                if (listener == null) {
                    iterator.remove();
                } else {
                    ret.add(listener);
                }
            }

            return ret;
        }
    }

    /**
     * Uses the same pruning pass as getClients; returns zero for an empty set or one whose
     * listeners have all been collected.
     */
    int count() {
        int count = 0;
        synchronized (this.lock) {
            Iterator iterator = this.clients.iterator();

            while (iterator.hasNext()) {
                WeakReference<RenderListener> clientRef = (WeakReference) iterator.next();
                RenderListener listener = clientRef.get();
                if (listener == null) {
                    iterator.remove();
                } else {
                    ++count;
                }
            }

            return count;
        }
    }

    /**
     * A null listener is ignored. The scan prunes dead references and returns early if the same
     * instance is already present, so adding one listener twice leaves one entry.
     */
    void addClient(RenderListener listener) {
        if (listener != null) {
            synchronized (this.lock) {
                Iterator iterator = this.clients.iterator();

                while (iterator.hasNext()) {
                    WeakReference<RenderListener> clientRef = (WeakReference) iterator.next();
                    if (clientRef == null) {
                        iterator.remove();
                        continue;
                    }
                    RenderListener tmp = clientRef.get();
                    if (tmp == null) {
                        iterator.remove();
                        continue;
                    }
                    // 已注册过则不重复添加
                    if (tmp == listener) {
                        return;
                    }
                }

                WeakReference<RenderListener> clientRef = new WeakReference(listener);
                this.clients.add(clientRef);
            }
        }
    }

    /**
     * Removes each entry whose referent is the given listener or has been collected. The inner
     * loop skips all other entries, and the method returns once the iterator is exhausted.
     */
    void removeClient(RenderListener listener) {
        if (listener != null) {
            synchronized (this.lock) {
                Iterator iterator = this.clients.iterator();

                while (true) {
                    RenderListener tmp;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        WeakReference<RenderListener> clientRef = (WeakReference) iterator.next();
                        tmp = clientRef.get();
                    } while (tmp != null && tmp != listener);

                    iterator.remove();
                }
            }
        }
    }
}
