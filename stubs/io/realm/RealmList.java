// Stand-in for Realm's io.realm.RealmList: the list type of to-many fields. It is a plain list both
// in unmanaged and in stored objects; its methods are synchronized and its iterator walks a snapshot,
// so a list may be read on one thread while a transaction on another thread changes it.
package io.realm;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Predicate;

public class RealmList<E> extends AbstractList<E> implements Serializable {
    private final ArrayList<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public synchronized E get(int location) {
        return items.get(location);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized boolean add(E object) {
        return items.add(object);
    }

    @Override
    public synchronized void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public synchronized E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public synchronized E remove(int location) {
        return items.remove(location);
    }

    @Override
    public synchronized boolean remove(Object object) {
        return items.remove(object);
    }

    @Override
    public synchronized boolean removeIf(Predicate<? super E> filter) {
        return items.removeIf(filter);
    }

    @Override
    public synchronized boolean contains(Object object) {
        return items.contains(object);
    }

    @Override
    public synchronized void clear() {
        items.clear();
    }

    @Override
    public Iterator<E> iterator() {
        final List<E> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(items);
        }
        return new Iterator<E>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < snapshot.size();
            }

            @Override
            public E next() {
                if (next >= snapshot.size()) {
                    throw new NoSuchElementException();
                }
                return snapshot.get(next++);
            }

            @Override
            public void remove() {
                RealmList.this.remove(snapshot.get(next - 1));
            }
        };
    }

    /** The first element; throws IndexOutOfBoundsException on an empty list. */
    public synchronized E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    /** Deletes every managed element from its Realm and empties the list. */
    public boolean deleteAllFromRealm() {
        List<E> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(items);
        }
        List<RealmObject> managed = new ArrayList<>();
        for (E item : snapshot) {
            if (item instanceof RealmObject && ((RealmObject) item).store != null) {
                managed.add((RealmObject) item);
            }
        }
        if (!managed.isEmpty()) {
            managed.get(0).store.delete(managed);
        }
        clear();
        return !snapshot.isEmpty();
    }

    synchronized void setAll(Collection<? extends E> elements) {
        items.clear();
        items.addAll(elements);
    }
}
