// Stands in for Realm's io.realm.RealmObject: a row of the in-memory store.
package io.realm;

public abstract class RealmObject {
    Realm realm;

    public void deleteFromRealm() {
        realm.table(getClass()).remove(this);
    }
}
