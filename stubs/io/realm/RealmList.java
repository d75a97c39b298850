// Stands in for Realm's io.realm.RealmList.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
