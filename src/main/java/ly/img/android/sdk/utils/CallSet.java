/*
 * Keeps a list of items without duplicates, guarded by one reentrant lock that add, remove, clear
 * and iteration all share. iterator() takes the lock and returns the same reused iterator reset to
 * position 0. The lock is released only when hasNext returns false, so a loop must run to its end
 * or the lock stays held.
 */
package ly.img.android.sdk.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class CallSet<E> implements Iterable<E> {
    private final Lock lock = new ReentrantLock();
    private final SingleIterator singleIterator = new SingleIterator();
    private final ArrayList<E> items = new ArrayList<E>();

    @Override
    public Iterator<E> iterator() {
        lock.lock();
        singleIterator.position = 0;
        return singleIterator;
    }

    public void add(E item) {
        lock.lock();
        for (int i = 0; i < items.size(); i++) {
            // Duplicates are found by equals, so adding an equal item twice leaves one entry.
            if (items.get(i).equals(item)) {
                lock.unlock();
                return;
            }
        }
        items.add(item);
        lock.unlock();
    }

    public void remove(E item) {
        lock.lock();
        items.remove(item);
        lock.unlock();
    }

    public void clear() {
        lock.lock();
        items.clear();
        lock.unlock();
    }

    final private class SingleIterator implements Iterator<E> {
        protected int position = 0;

        @Override
        public boolean hasNext() {
            if (items.size() > position) {
                return true;
            }
            lock.unlock();
            return false;
        }

        @Override
        public E next() {
            return items.get(position++);
        }
    }
}
