// Stand-in for Realm's io.realm.Realm. An instance is a cheap handle on the store of its
// configuration's file (RealmStore): every instance of one file, on any thread, sees the same stored
// objects. Write transactions are serialized across threads; after each commit the change listeners
// are called, each on the thread (Looper) that added it.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class Realm {
    static volatile Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmStore store;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /** Opens the store of the default configuration on first use (asset copy, migration). */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.setDefaultConfiguration(RealmConfiguration)` first");
        }
        return new Realm(RealmStore.open(configuration));
    }

    /** Removes this instance's change listeners; the store stays open for the other instances. */
    public void close() {
        store.listeners.removeIf(listener -> listener.realm == this);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, clazz);
    }

    /** Waits until no other thread is in a write transaction on this file. */
    public void beginTransaction() {
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        store.beginWrite();
    }

    /** Writes the store to its file, ends the transaction and notifies the change listeners. */
    public void commitTransaction() {
        try {
            store.commitWrite();
        } finally {
            store.writeLock.unlock();
        }
        store.notifyListeners();
    }

    /** Copies an unmanaged object graph in as new objects and returns the managed copy. */
    public <E extends RealmObject> E copyToRealm(E object) {
        return store.copyToRealm(object, false);
    }

    /**
     * Copies an unmanaged object graph in; an object whose primary key is already stored updates
     * that stored object in place. Returns the managed copy; a managed argument is returned as is.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.copyToRealm(object, true);
    }

    /** A detached deep copy (links and lists copied too). */
    public <E extends RealmObject> E copyFromRealm(E realmObject) {
        return RealmStore.copyOut(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> realmObjects) {
        IdentityHashMap<RealmObject, RealmObject> copies = new IdentityHashMap<>();
        List<E> list = new ArrayList<>();
        for (E object : realmObjects) {
            list.add(RealmStore.copyOut(object, copies));
        }
        return list;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        store.deleteClass(clazz);
    }

    public void deleteAll() {
        store.deleteAll();
    }

    /** The listener is called after every commit to this file, on the current thread's Looper. */
    public void addChangeListener(RealmChangeListener<Realm> listener) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm change listeners need a thread with a Looper");
        }
        store.listeners.add(new RealmStore.Listener(this, listener, new Handler(looper)));
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        store.listeners.removeIf(entry -> entry.realm == this && entry.listener == listener);
    }
}
