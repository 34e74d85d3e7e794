// Stand-in for Realm Java (io.realm): the rows a query found, in order. The rows are the stored
// objects themselves, so a change made to one inside a transaction is kept.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {
    RealmResults() {
        super();
    }
}
