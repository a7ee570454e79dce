// Stand-in for Realm's io.realm.RealmResults: the live result of a query (or of a @LinkingObjects
// backlink). Every read (size, get, iterator, first) sees the store as it is at that moment, in the
// query's order: it works on a snapshot of the matching stored objects, taken again whenever the
// store has changed since the last one, so iterating while deleting the objects is safe.
package io.realm;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E extends RealmObject> extends AbstractList<E> implements Serializable {
    private final transient RealmStore store;
    private final transient Class<E> type;
    private final transient Predicate<RealmObject> filter;
    /** null keeps the store's order (the order in which objects were stored). */
    private final transient Comparator<RealmObject> order;
    private transient volatile RealmStore.Snapshot<E> snapshot;

    RealmResults(RealmStore store, Class<E> type, Predicate<RealmObject> filter, Comparator<RealmObject> order) {
        this.store = store;
        this.type = type;
        this.filter = filter;
        this.order = order;
    }

    private List<E> rows() {
        RealmStore.Snapshot<E> last = snapshot;
        if (last != null && store.isUnchangedSince(last.version)) {
            return last.rows;
        }
        last = store.query(type, filter, order);
        snapshot = last;
        return last.rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    /** The first object; throws IndexOutOfBoundsException when there is none. */
    public E first() {
        List<E> rows = rows();
        if (rows.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return rows.get(0);
    }

    /** The same results ordered by the field (ties keep the current order). */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<RealmObject> by = RealmStore.comparator(fieldName, sortOrder);
        return new RealmResults<>(store, type, filter, order == null ? by : by.thenComparing(order));
    }
}
