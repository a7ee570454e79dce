// Stand-in for Realm's io.realm.RealmQuery: conditions on one model class, all of which must hold.
// A field name may be a path through links and lists ("categories.categoryId"); a condition on a
// path holds when any value reached matches.
package io.realm;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {
    private final RealmStore store;
    private final Class<E> type;
    private Predicate<RealmObject> filter = object -> true;

    RealmQuery(RealmStore store, Class<E> type) {
        this.store = store;
        this.type = type;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return where(fieldName, v -> !Objects.equals(v, value));
    }

    /** Substring match; Case.INSENSITIVE ignores letter case. */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        if (casing == Case.INSENSITIVE) {
            String lower = value.toLowerCase(Locale.ROOT);
            return where(fieldName, v -> v instanceof String && ((String) v).toLowerCase(Locale.ROOT).contains(lower));
        }
        return where(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        Set<Integer> set = new HashSet<>(Arrays.asList(values));
        return where(fieldName, set::contains);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, type, filter, null);
    }

    /** The first matching object in store order, or null. */
    public E findFirst() {
        List<E> rows = store.query(type, filter, null).rows;
        return rows.isEmpty() ? null : rows.get(0);
    }

    private RealmQuery<E> where(String fieldPath, Predicate<Object> test) {
        Predicate<RealmObject> before = filter;
        filter = object -> before.test(object) && RealmStore.values(object, fieldPath).stream().anyMatch(test);
        return this;
    }
}
