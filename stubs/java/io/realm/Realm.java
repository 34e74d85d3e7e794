// Stand-in for Realm Java (io.realm), which needs a native library and a build-time transformer that
// this host lacks. A small in-memory object store: each RealmConfiguration name is one store shared
// by every Realm opened with it. Stored objects are kept by their @PrimaryKey field; insertOrUpdate
// copies the given object (and the stored objects and lists it holds) into the store, queries return
// the stored objects themselves and copyFromRealm returns detached copies. A transaction holds the
// store's lock, so writers on different threads take turns.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Unlike Realm, an instance is neither cached nor bound to the thread that opened it: each
 * getInstance call gives a new object over the shared store.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
            return new Realm(configuration, store);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Realm throws when the thread already has a transaction open; the reentrant lock here lets a
     * second call nest instead.
     */
    public void beginTransaction() {
        checkOpen();
        store.lock.lock();
    }

    public void commitTransaction() {
        store.lock.unlock();
    }

    /**
     * Realm throws away the transaction's changes on cancel; here they are already written into
     * the stored objects, so cancelling only releases the lock.
     */
    public void cancelTransaction() {
        store.lock.unlock();
    }

    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        store.manage(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        checkInTransaction();
        for (RealmObject object : new ArrayList<>(objects)) {
            store.manage(object);
        }
    }

    /**
     * Realm throws for an unmanaged object or a closed Realm; this copies whatever it is given.
     */
    public <E extends RealmObject> E copyFromRealm(E object) {
        store.lock.lock();
        try {
            return store.copy(object);
        } finally {
            store.lock.unlock();
        }
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        store.lock.lock();
        try {
            List<E> copies = new ArrayList<>();
            for (E object : objects) {
                copies.add(store.copy(object));
            }
            return copies;
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * Realm cancels the transaction when execute throws; this finally block commits, so changes
     * made before the exception stay.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        Thread thread = new Thread(() -> {
            Realm realm = getInstance(configuration);
            realm.beginTransaction();
            try {
                transaction.execute(realm);
            } finally {
                realm.commitTransaction();
                realm.close();
            }
        }, "realm-async");
        thread.start();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    /** One named store: a table of stored objects per class, each keyed by its primary key. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();

        List<RealmObject> rows(Class<?> clazz) {
            LinkedHashMap<Object, RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
        }

        /** Stores a copy of the object, or updates the stored object with the same key; returns the stored one. */
        RealmObject manage(RealmObject object) {
            LinkedHashMap<Object, RealmObject> table = tables.computeIfAbsent(object.getClass(), c -> new LinkedHashMap<>());
            Object key = primaryKey(object);
            // For a nullable @PrimaryKey field Realm treats null as one key value, so a second
            // object with null updates the first; here every object whose key is null gets a new
            // row.
            RealmObject stored = key == null ? null : table.get(key);
            if (stored == null) {
                stored = newInstance(object.getClass());
                table.put(key == null ? new Object() : key, stored);
            }
            stored.realmStore = this;
            if (stored == object) {
                return stored;
            }
            for (Field field : fields(object.getClass())) {
                set(field, stored, managedValue(get(field, object)));
            }
            return stored;
        }

        private Object managedValue(Object value) {
            if (value instanceof RealmObject) {
                return manage((RealmObject) value);
            }
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(managedValue(item));
                }
                return list;
            }
            return value;
        }

        @SuppressWarnings("unchecked")
        <E> E copy(E object) {
            if (object instanceof RealmObject) {
                RealmObject copy = newInstance(((RealmObject) object).getClass());
                for (Field field : fields(object.getClass())) {
                    set(field, copy, copy(get(field, object)));
                }
                return (E) copy;
            }
            if (object instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) object) {
                    list.add(copy(item));
                }
                return (E) list;
            }
            return object;
        }

        /**
         * Realm throws when deleting outside a write transaction; this removes the object without
         * checking the lock.
         */
        void delete(RealmObject object) {
            LinkedHashMap<Object, RealmObject> table = tables.get(object.getClass());
            if (table != null) {
                table.values().removeIf(stored -> stored == object);
            }
            object.realmStore = null;
        }

        static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        }

        static Field field(Class<?> clazz, String name) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(name)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
        }

        static Object get(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void set(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static Object primaryKey(RealmObject object) {
            for (Field field : fields(object.getClass())) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return get(field, object);
                }
            }
            return null;
        }

        private static RealmObject newInstance(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("A stored class needs a constructor without arguments: " + clazz, e);
            }
        }
    }
}
