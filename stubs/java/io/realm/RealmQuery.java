// Stand-in for Realm Java (io.realm): a query over one class of a store's objects. Conditions are
// joined by AND; or() starts an alternative; beginGroup()/endGroup() bracket a part.
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private static final class Group implements Predicate<Object> {
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group() {
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object row) {
            for (List<Predicate<Object>> all : alternatives) {
                if (all.stream().allMatch(p -> p.test(row))) {
                    return true;
                }
            }
            return false;
        }
    }

    private final Realm.Store store;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private String sortField;
    private Sort sortOrder = Sort.ASCENDING;

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.push(new Group());
    }

    private void add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        final java.lang.reflect.Field field = Realm.Store.field(clazz, fieldName);
        add(row -> Objects.equals(Realm.Store.get(field, row), value));
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Group group = groups.pop();
        add(group);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Realm.Store.field(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        RealmResults<E> results = new RealmResults<>();
        store.lock.lock();
        try {
            Group root = groups.peekLast();
            for (RealmObject row : store.rows(clazz)) {
                if (root.test(row)) {
                    results.add((E) row);
                }
            }
        } finally {
            store.lock.unlock();
        }
        if (sortField != null) {
            final java.lang.reflect.Field field = Realm.Store.field(clazz, sortField);
            Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) Realm.Store.get(field, row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            results.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        }
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }
}
