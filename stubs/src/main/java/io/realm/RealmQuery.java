// Stand-in written for this project (see RealmObject): a query over one class of stored objects,
// narrowed by field conditions.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        Realm.field(clazz, fieldName);
        conditions.add(new Object[]{fieldName, value});
        return this;
    }

    public E findFirst() {
        List<E> found = find(true);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Realm's results follow later changes to the data; these are a fixed list taken at the call.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(find(false));
    }

    private List<E> find(boolean firstOnly) {
        List<E> result = new ArrayList<>();
        for (E object : realm.store.objects(clazz)) {
            if (matches(object)) {
                result.add(object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return result;
    }

    private boolean matches(E object) {
        for (Object[] condition : conditions) {
            Field field = Realm.field(clazz, (String) condition[0]);
            try {
                if (!Objects.equals(field.get(object), condition[1])) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }
}
