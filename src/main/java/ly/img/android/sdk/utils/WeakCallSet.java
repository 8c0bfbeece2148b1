/*
 * Holds a growable array of weak references to listeners, so registering an object does not keep
 * it alive. One lock serializes every add, remove, clear and iteration. New entries go into the
 * first empty or collected slot, and the array grows by one only when no slot is free; it never
 * shrinks. Iteration hands out one shared iterator that takes the lock in iterator() and skips
 * dead slots, so adds and removes on other threads wait until a loop has read past the last live
 * element.
 */
package ly.img.android.sdk.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class WeakCallSet<E> implements Iterable<E> {
    private final Lock lock = new ReentrantLock();
    /**
     * Reused for every loop; iterator() resets its index instead of allocating a new one.
     */
    private final SingleIterator sharedIterator = new SingleIterator();
    /**
     * Starts with one empty slot; each slot is null or a reference whose target may already be
     * collected.
     */
    protected WeakReference<E>[] set = new WeakReference[1];

    // The lock stays held until the iterator runs out of elements.
    @Override
    public Iterator<E> iterator() {
        lock.lock();
        sharedIterator.index = 0;
        return sharedIterator;
    }

    /**
     * Skips the add when a live element is equal by equals(); otherwise it fills the first dead
     * slot or appends, e.g. [A, collected, B] plus C gives [A, C, B].
     */
    public void addOnceEqual(E newItem) {
        lock.lock();
        int firstNullIndex = -1;
        boolean canReplace = true;

        E element;
        for (int i = 0; i < set.length; i++) {
            element = set[i] == null ? null : set[i].get();
            if (element == null) {
                if (firstNullIndex == -1) {
                    firstNullIndex = i;
                }
            } else if (element.equals(newItem)) {
                canReplace = false;
                break;
            }
        }

        if (canReplace) {
            // No dead slot was seen, so copy into an array one longer and put the item last.
            if (firstNullIndex == -1) {
                WeakReference<E>[] newSet = new WeakReference[set.length + 1];
                System.arraycopy(set, 0, newSet, 0, set.length);
                newSet[set.length] = new WeakReference<E>(newItem);
                set = newSet;
            } else {
                set[firstNullIndex] = new WeakReference<E>(newItem);
            }
        }
        lock.unlock();
    }

    /**
     * Same placement as addOnceEqual, but duplicates are found by identity; a null item matches
     * the first empty slot, so null is never stored.
     */
    public void addOnceStrict(E newItem) {
        lock.lock();
        int firstNullIndex = -1;
        boolean canReplace = true;
        E element;
        for (int i = 0; i < set.length; i++) {
            element = set[i] == null ? null : set[i].get();
            if (element == newItem) {
                canReplace = false;
                break;
            } else if (element == null && firstNullIndex == -1) {
                firstNullIndex = i;
            }
        }

        if (canReplace) {
            if (firstNullIndex == -1) {
                WeakReference<E>[] newSet = new WeakReference[set.length + 1];
                System.arraycopy(set, 0, newSet, 0, set.length);
                newSet[set.length] = new WeakReference<E>(newItem);
                set = newSet;
            } else {
                set[firstNullIndex] = new WeakReference<E>(newItem);
            }
        }
        lock.unlock();
    }

    /**
     * No duplicate check: the same object can occupy several slots.
     */
    public void add(E newItem) {
        // Created outside the lock; only the slot assignment needs it.
        WeakReference<E> newWeakItem = new WeakReference<E>(newItem);
        lock.lock();
        boolean canReplace = true;
        for (int i = 0; i < set.length; i++) {
            E element = set[i] == null ? null : set[i].get();
            if (element == null) {
                set[i] = newWeakItem;
                canReplace = false;
                break;
            }
        }

        if (canReplace) {
            WeakReference<E>[] newSet = new WeakReference[set.length + 1];
            System.arraycopy(set, 0, newSet, 0, set.length);
            newSet[set.length] = newWeakItem;
            set = newSet;
        }
        lock.unlock();
    }

    /**
     * Clears only the first slot holding this exact instance and reports whether one was found;
     * the array length is kept.
     */
    public boolean remove(E newItem) {
        lock.lock();
        boolean contains = false;
        for (int i = 0; i < set.length; i++) {
            E element = set[i] == null ? null : set[i].get();
            if (element == newItem) {
                set[i] = null;
                contains = true;
                break;
            }
        }
        lock.unlock();
        return contains;
    }

    /**
     * Empties every slot but keeps the array length, so later adds reuse those slots.
     */
    public void clear() {
        lock.lock();
        for (int i = 0; i < set.length; i++) {
            set[i] = null;
        }
        lock.unlock();
    }

    private final class SingleIterator implements Iterator<E> {
        protected int index = 0;

        @Override
        public boolean hasNext() {
            // Moves index past dead slots but stops on a live one without consuming it, so the
            // following next() returns that element.
            while (index < set.length) {
                E element = set[index] == null ? null : set[index].get();
                if (element != null) {
                    return true;
                }
                index++;
            }
            // Releases the lock taken in iterator() once no live element remains.
            lock.unlock();
            return false;
        }

        @Override
        public E next() {
            E element = null;
            while (index < set.length) {
                element = set[index] == null ? null : set[index].get();
                // Advances past the slot just read, including the one being returned.
                index++;
                if (element != null) {
                    break;
                }
            }
            // Reached only when no live element was left; returns null and drops the lock as
            // hasNext does.
            if (element == null) {
                lock.unlock();
            }
            return element;
        }
    }
}
