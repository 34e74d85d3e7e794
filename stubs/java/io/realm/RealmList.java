// Stand-in for Realm Java (io.realm): the list field of a stored object; a plain list here.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
        super();
    }
}
