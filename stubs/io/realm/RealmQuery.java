// Stands in for Realm's io.realm.RealmQuery: filters a table of the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> rows = new ArrayList<>();

    RealmQuery(Class<E> clazz, List<RealmObject> table) {
        this.clazz = clazz;
        for (RealmObject row : table) rows.add((E) row);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (Iterator<E> i = rows.iterator(); i.hasNext(); ) {
                if (!value.equals(field.get(i.next()))) i.remove();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public List<E> findAll() {
        // Returns a plain list fixed when the query ran, unlike Realm's RealmResults, which update
        // live.
        return rows;
    }
}
