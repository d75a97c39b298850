// Stands in for Realm's io.realm.Realm: an in-memory object store, one per app.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Realm instance;
    private final Context app;
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();

    private Realm(Context app) {
        this.app = app;
    }

    public static void init(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new Realm(context.getApplicationContext());
        }
    }

    public static Realm getDefaultInstance() {
        return instance;
    }

    List<RealmObject> table(Class<?> clazz) {
        if (!tables.containsKey(clazz)) tables.put(clazz, new ArrayList<RealmObject>());
        return tables.get(clazz);
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        // Stores the very object given, with no managed copy and no check for an open write
        // transaction, both of which Realm performs.
        object.realm = this;
        table(object.getClass()).add(object);
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, table(clazz));
    }

    public void executeTransaction(Transaction transaction) {
        // A transaction that throws is not rolled back here, unlike Realm, which cancels it.
        transaction.execute(this);
        for (RealmChangeListener<Realm> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
