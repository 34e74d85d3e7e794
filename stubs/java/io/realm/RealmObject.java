// Stand-in for Realm Java (io.realm): base of the stored classes. A stored (managed) object knows
// the store that holds it, so it can delete itself.
package io.realm;

public abstract class RealmObject {
    transient Realm.Store realmStore;

    public final void deleteFromRealm() {
        if (realmStore == null) {
            throw new IllegalStateException("This object is not stored in a Realm");
        }
        realmStore.delete(this);
    }
}
