// Stand-in written for this project: Realm (io.realm) needs its native library and a build-time
// transformer, so it cannot run on the JVM. This stand-in keeps the objects the app saves and
// finds them again: objects live in memory (the instance handed out is the stored one, so
// setters inside a transaction change the stored record) and each commit writes every stored
// object's fields as JSON to the realm file in the app's files directory, read back by init.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static Store defaultStore;
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();

    final Store store;
    private boolean inTransaction;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        filesDir = context.getApplicationContext() != null
                ? context.getApplicationContext().getFilesDir() : context.getFilesDir();
        setDefaultConfiguration(new RealmConfiguration.Builder().build());
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
        defaultStore = null;
    }

    public static synchronized Realm getDefaultInstance() {
        if (filesDir == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        if (defaultStore == null) {
            defaultStore = new Store(new File(filesDir, defaultConfiguration.name));
        }
        Realm realm = INSTANCES.get();
        // Realm counts each getDefaultInstance call on a thread and keeps objects on the thread
        // that read them. Here one instance per thread is kept until its first close() drops it.
        // All threads share one Store and the very same objects.
        if (realm == null || realm.store != defaultStore) {
            realm = new Realm(defaultStore);
            INSTANCES.set(realm);
        }
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        // Only this instance's own flag is checked, so a write transaction on another thread does
        // not make this one wait as it would in Realm.
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        // Each commit rewrites the whole file with every stored object as JSON. Setter changes
        // made to stored objects outside any transaction are kept and saved by the next commit,
        // where Realm would throw on them.
        store.save();
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /** Adds a new object of the class, with every field at its default, to the store. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            // Realm hands back a managed proxy and checks primary keys; here it is a plain new
            // instance of the class itself, with no key check.
            E object = clazz.getDeclaredConstructor().newInstance();
            store.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + clazz.getName() + " needs a public no-argument constructor", e);
        }
    }

    /** Stores the given object itself and returns it. */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        // Realm stores a copy and returns a new managed object. Here the caller's own object is
        // kept, so later changes to it change the stored record. An object already in the list by
        // equals is not added twice.
        store.add(object);
        return object;
    }

    public void close() {
        if (INSTANCES.get() == this) {
            INSTANCES.remove();
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    /** The stored objects of one realm file, by class in insertion order. */
    static final class Store {
        private final File file;
        private final Map<String, List<RealmObject>> objects = new LinkedHashMap<>();

        Store(File file) {
            this.file = file;
            load();
        }

        synchronized void add(RealmObject object) {
            List<RealmObject> list = objects.get(object.getClass().getName());
            if (list == null) {
                list = new ArrayList<>();
                objects.put(object.getClass().getName(), list);
            }
            if (!list.contains(object)) {
                list.add(object);
            }
        }

        @SuppressWarnings("unchecked")
        synchronized <E> List<E> objects(Class<E> clazz) {
            List<RealmObject> list = objects.get(clazz.getName());
            return list == null ? new ArrayList<E>() : new ArrayList<>((List<E>) list);
        }

        synchronized void save() {
            try {
                JSONObject root = new JSONObject();
                for (Map.Entry<String, List<RealmObject>> entry : objects.entrySet()) {
                    JSONArray array = new JSONArray();
                    for (RealmObject object : entry.getValue()) {
                        JSONObject json = new JSONObject();
                        for (Field field : fields(object.getClass())) {
                            Object value = field.get(object);
                            if (value != null) {
                                json.put(field.getName(), value);
                            }
                        }
                        array.put(json);
                    }
                    root.put(entry.getKey(), array);
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(root.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (JSONException | IllegalAccessException | IOException e) {
                throw new IllegalStateException("Could not write " + file, e);
            }
        }

        private void load() {
            if (!file.isFile()) {
                return;
            }
            try (InputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                JSONObject root = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
                JSONArray names = root.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    String className = names.getString(i);
                    Class<?> clazz = Class.forName(className, true, Realm.class.getClassLoader());
                    JSONArray array = root.getJSONArray(className);
                    for (int j = 0; j < array.length(); j++) {
                        JSONObject json = array.getJSONObject(j);
                        RealmObject object = (RealmObject) clazz.getDeclaredConstructor().newInstance();
                        for (Field field : fields(clazz)) {
                            if (json.has(field.getName())) {
                                field.set(object, convert(json.get(field.getName()), field.getType()));
                            }
                        }
                        add(object);
                    }
                }
            } catch (IOException | JSONException | ReflectiveOperationException e) {
                throw new IllegalStateException("Could not read " + file, e);
            }
        }

        private static Object convert(Object value, Class<?> type) {
            if (type == String.class) {
                return String.valueOf(value);
            }
            if (value instanceof Number) {
                Number n = (Number) value;
                if (type == int.class || type == Integer.class) return n.intValue();
                if (type == long.class || type == Long.class) return n.longValue();
                if (type == double.class || type == Double.class) return n.doubleValue();
                if (type == float.class || type == Float.class) return n.floatValue();
                if (type == short.class || type == Short.class) return n.shortValue();
                if (type == byte.class || type == Byte.class) return n.byteValue();
            }
            return value;
        }
    }
}
