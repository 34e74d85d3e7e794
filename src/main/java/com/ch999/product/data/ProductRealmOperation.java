/*
 * Wraps the Realm file product.realm behind one lazily created instance per process. Every call
 * opens a Realm from the shared configuration. Each write begins a transaction, makes its change,
 * and then commits and closes in a finally block, so a change made before an exception is still
 * committed. findAll is the only read, and it leaves its Realm open so that the returned results
 * stay readable.
 */
package com.ch999.product.data;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * The product area's local Realm: search history. Each write runs in its own transaction.
 */
public class ProductRealmOperation {
    /**
     * Created on first use inside the synchronized getInstance, so concurrent first callers still
     * share one object.
     */
    private static ProductRealmOperation instance;

    private final RealmConfiguration configuration;

    private ProductRealmOperation() {
        configuration = new RealmConfiguration.Builder().name("product.realm").build();
    }

    public static synchronized ProductRealmOperation getInstance() {
        if (instance == null) {
            instance = new ProductRealmOperation();
        }
        return instance;
    }

    /**
     * Returns a Realm for this configuration on the calling thread; each write below closes the
     * one it gets.
     */
    private Realm realm() {
        return Realm.getInstance(configuration);
    }

    /**
     * The Realm behind the results is not closed here, because results from a closed Realm can no
     * longer be read.
     */
    public <E extends RealmObject> RealmResults<E> findAll(Class<E> cls, String fieldName, Sort sort) {
        return realm().where(cls).sort(fieldName, sort).findAll();
    }

    public void deleteSearchHistoryFromTable(String searchKey) {
        Realm realm = realm();
        realm.beginTransaction();
        try {
            // searchKey is the primary key, so this loop deletes at most one row; an unknown key
            // deletes nothing and an empty transaction is committed.
            for (ProductSearchHistoryEntity entity : realm.where(ProductSearchHistoryEntity.class).equalTo("searchKey", searchKey).findAll()) {
                entity.deleteFromRealm();
            }
        } finally {
            realm.commitTransaction();
            realm.close();
        }
    }

    public void save(RealmObject object) {
        Realm realm = realm();
        realm.beginTransaction();
        try {
            // For a ProductSearchHistoryEntity, saving a word that is already stored replaces that
            // row (for example, with a new searchTime) instead of adding a second one.
            realm.insertOrUpdate(object);
        } finally {
            realm.commitTransaction();
            realm.close();
        }
    }

    public void insertAll(List<? extends RealmObject> objects) {
        Realm realm = realm();
        realm.beginTransaction();
        try {
            realm.insertOrUpdate(objects);
        } finally {
            realm.commitTransaction();
            realm.close();
        }
    }

    public <E extends RealmObject> void clearTable(Class<E> cls) {
        Realm realm = realm();
        realm.beginTransaction();
        try {
            // Removes every stored row of the given type; on an empty table the transaction
            // commits with no change.
            for (E object : realm.where(cls).findAll()) {
                object.deleteFromRealm();
            }
        } finally {
            realm.commitTransaction();
            realm.close();
        }
    }
}
