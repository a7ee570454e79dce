// Stand-in for Realm's native storage core: the objects of one database file, held in memory and
// shared by every Realm instance of that file (one store per path, opened once per process).
//
// File format (JSON, written whole on each commit):
//   {"schemaVersion": 4, "nextId": 12, "classes": {
//     "Product": {"primaryKey": "productId",
//                 "fields": {"productId": "Integer", "name": "String", "createdAt": "Date",
//                            "onSale": "Boolean", "categories": "list:Category", "cart": "link:Cart"},
//                 "required": ["productId"],
//                 "rows": [{"@id": 3, "productId": 7, "name": "x", "createdAt": 1500000000000,
//                           "onSale": false, "categories": [1, 2], "cart": null}]}}}
// A class is keyed by the model's simple class name; a row maps field names to values (Date as epoch
// milliseconds, a link as the "@id" of the row it points to, a list as an array of "@id"s). "@id"s
// are unique in the file and never reused; "nextId" is the next one to hand out.
//
// A class stays in its stored (JSON) form until its Java class is first used; it is then turned into
// instances of that class by field name (a row value with no Java field is dropped, a Java field with
// no row value keeps the constructor's value), and from then on written from those instances.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import android.os.Handler;

import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;

/**
 * Holds every stored object of one database file in memory, shared by all Realm handles on all
 * threads, and rewrites the whole file as JSON when the store is opened and on each commit, unlike
 * Realm, which keeps a binary file and confines managed objects to the thread that read them. Each
 * read scans a table under the lock and returns a snapshot stamped with the store version, which
 * every change raises, so RealmResults can reuse a snapshot while the version stays the same. A
 * write runs beginWrite, then the copy and delete methods, then commitWrite, which adopts
 * unmanaged linked objects and saves; Realm then notifies the listeners.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, Model> MODELS = new ConcurrentHashMap<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Held from beginTransaction to commitTransaction: one writer at a time. */
    final ReentrantLock writeLock = new ReentrantLock();
    final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private final File file;
    /** Guards the tables; held briefly by every read snapshot and every change. */
    private final Object lock = new Object();
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private long schemaVersion;
    private long nextId = 1;
    /** Raised on every change, so results know when their snapshot is out of date. */
    private long version;
    private boolean writing;

    /** One class's rows. */
    private static final class Table {
        final String name;
        /** The class as stored in the file, until its Java class is first used. */
        JsonObject stored;
        Model model;
        final List<RealmObject> rows = new ArrayList<>();
        final Map<Long, RealmObject> byId = new HashMap<>();
        final Map<Object, RealmObject> byKey = new HashMap<>();

        Table(String name) {
            this.name = name;
        }
    }

    /** The stored fields of a model class, found by reflection. */
    private static final class Model {
        final String name;
        final Constructor<?> constructor;
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        final List<Field> backlinks = new ArrayList<>();
        Field primaryKey;

        Model(Class<?> type) {
            name = type.getSimpleName();
            try {
                constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(type + " needs a no-argument constructor", e);
            }
            for (Class<?> c = type; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) {
                        continue;
                    }
                    f.setAccessible(true);
                    byName.put(f.getName(), f);
                    if (RealmResults.class.isAssignableFrom(f.getType())) {
                        if (f.isAnnotationPresent(LinkingObjects.class)) {
                            backlinks.add(f);
                        }
                    } else {
                        fields.add(f);
                        if (f.isAnnotationPresent(PrimaryKey.class)) {
                            primaryKey = f;
                        }
                    }
                }
            }
        }

        RealmObject create() {
            try {
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + name, e);
            }
        }

        Field field(String fieldName) {
            Field f = byName.get(fieldName);
            if (f == null) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in class " + name);
            }
            return f;
        }
    }

    /** A change listener and the thread (Handler) it is called on. */
    static final class Listener {
        final Realm realm;
        final RealmChangeListener<Realm> listener;
        final Handler handler;
        final AtomicBoolean posted = new AtomicBoolean();

        Listener(Realm realm, RealmChangeListener<Realm> listener, Handler handler) {
            this.realm = realm;
            this.listener = listener;
            this.handler = handler;
        }
    }

    /** The objects matching a query at one store version (-1 when taken inside a transaction). */
    static final class Snapshot<E> {
        final long version;
        final List<E> rows;

        Snapshot(long version, List<E> rows) {
            this.version = version;
            this.rows = rows;
        }
    }

    // ---- opening ----

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.path);
        if (store == null) {
            store = new RealmStore(configuration);
            STORES.put(configuration.path, store);
        }
        return store;
    }

    private RealmStore(RealmConfiguration configuration) {
        file = new File(configuration.path);
        try {
            if (!file.exists() && configuration.assetFile != null) {
                file.getParentFile().mkdirs();
                try (InputStream in = Realm.applicationContext.getAssets().open(configuration.assetFile)) {
                    Files.copy(in, file.toPath());
                }
            }
            if (file.exists()) {
                load(JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
            } else {
                schemaVersion = configuration.schemaVersion;
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot open " + file, e);
        }
        synchronized (lock) {
            // Only a lower stored version is migrated. A file whose stored version is higher than
            // the configuration's opens without error here, whereas Realm rejects a configured
            // schema version lower than the file's with IllegalArgumentException.
            if (schemaVersion < configuration.schemaVersion) {
                if (configuration.migration != null) {
                    configuration.migration.migrate(new DynamicRealm(this), schemaVersion, configuration.schemaVersion);
                }
                schemaVersion = configuration.schemaVersion;
            }
            save();
        }
    }

    private void load(JsonObject root) {
        schemaVersion = root.has("schemaVersion") ? root.get("schemaVersion").getAsLong() : 0;
        long maxId = 0;
        List<JsonObject> withoutId = new ArrayList<>();
        JsonObject classes = root.has("classes") ? root.getAsJsonObject("classes") : new JsonObject();
        for (Map.Entry<String, JsonElement> entry : classes.entrySet()) {
            JsonObject stored = complete(entry.getValue().getAsJsonObject());
            for (JsonElement row : stored.getAsJsonArray("rows")) {
                JsonElement id = row.getAsJsonObject().get("@id");
                if (id == null) {
                    withoutId.add(row.getAsJsonObject());
                } else {
                    maxId = Math.max(maxId, id.getAsLong());
                }
            }
            Table table = new Table(entry.getKey());
            table.stored = stored;
            tables.put(entry.getKey(), table);
        }
        nextId = Math.max(maxId + 1, root.has("nextId") ? root.get("nextId").getAsLong() : 1);
        for (JsonObject row : withoutId) {
            row.addProperty("@id", nextId++);
        }
    }

    /** Fills in the parts of a stored class that the file may leave out. */
    private static JsonObject complete(JsonObject stored) {
        if (!stored.has("fields")) {
            stored.add("fields", new JsonObject());
        }
        if (!stored.has("required")) {
            stored.add("required", new JsonArray());
        }
        if (!stored.has("rows")) {
            stored.add("rows", new JsonArray());
        }
        return stored;
    }

    /** The stored form of a class, for the migration's schema; created empty when absent. */
    JsonObject storedClass(String name) {
        synchronized (lock) {
            Table table = tables.get(name);
            if (table == null) {
                table = new Table(name);
                table.stored = complete(new JsonObject());
                tables.put(name, table);
            }
            if (table.stored == null) {
                throw new IllegalStateException("Class " + name + " is in use and cannot be migrated");
            }
            return table.stored;
        }
    }

    // ---- tables and objects ----

    private static Model model(Class<?> type) {
        return MODELS.computeIfAbsent(type, Model::new);
    }

    /** The table of a model class, its stored rows turned into objects on first use. */
    private Table table(Class<?> type) {
        Model model = model(type);
        Table table = tables.get(model.name);
        if (table == null) {
            table = new Table(model.name);
            tables.put(model.name, table);
        }
        if (table.model == null) {
            table.model = model;
            JsonObject stored = table.stored;
            table.stored = null;
            if (stored != null) {
                JsonArray rows = stored.getAsJsonArray("rows");
                for (JsonElement row : rows) {
                    add(table, model.create(), row.getAsJsonObject().get("@id").getAsLong());
                }
                for (int i = 0; i < rows.size(); i++) {
                    fill(table, table.rows.get(i), rows.get(i).getAsJsonObject());
                }
            }
        }
        return table;
    }

    private void fill(Table table, RealmObject object, JsonObject row) {
        Model model = table.model;
        for (Field f : model.fields) {
            JsonElement value = row.get(f.getName());
            if (value == null) {
                continue;
            }
            if (isList(f)) {
                RealmList<Object> list = new RealmList<>();
                if (value.isJsonArray()) {
                    Table target = table(elementType(f));
                    for (JsonElement id : value.getAsJsonArray()) {
                        RealmObject element = target.byId.get(id.getAsLong());
                        if (element != null) {
                            list.add(element);
                        }
                    }
                }
                set(f, object, list);
            } else if (isLink(f)) {
                set(f, object, value.isJsonNull() ? null : table(f.getType()).byId.get(value.getAsLong()));
            } else {
                set(f, object, fromJson(value, f.getType()));
            }
        }
        if (model.primaryKey != null) {
            table.byKey.put(get(model.primaryKey, object), object);
        }
    }

    /** Makes an instance a stored object of the table. */
    private void add(Table table, RealmObject object, long id) {
        object.store = this;
        object.rowId = id;
        table.rows.add(object);
        table.byId.put(id, object);
        for (Field f : table.model.fields) {
            if (isList(f) && get(f, object) == null) {
                set(f, object, new RealmList<>());
            }
        }
        for (Field f : table.model.backlinks) {
            set(f, object, backlink(object, f));
        }
        version++;
    }

    /** The live results of the objects whose field named by @LinkingObjects points at the object. */
    private RealmResults<RealmObject> backlink(RealmObject object, Field f) {
        @SuppressWarnings("unchecked")
        Class<RealmObject> source = (Class<RealmObject>) elementType(f);
        Field sourceField = model(source).field(f.getAnnotation(LinkingObjects.class).value());
        return new RealmResults<>(this, source, candidate -> {
            Object value = get(sourceField, candidate);
            return value == object || (value instanceof RealmList && ((RealmList<?>) value).contains(object));
        }, null);
    }

    // ---- reads ----

    <E extends RealmObject> Snapshot<E> query(Class<E> type, Predicate<RealmObject> filter, Comparator<RealmObject> order) {
        List<E> rows = new ArrayList<>();
        long at;
        synchronized (lock) {
            for (RealmObject object : table(type).rows) {
                if (filter.test(object)) {
                    rows.add(type.cast(object));
                }
            }
            at = writing ? -1 : version;
        }
        if (order != null) {
            rows.sort(order);
        }
        return new Snapshot<>(at, Collections.unmodifiableList(rows));
    }

    boolean isUnchangedSince(long snapshotVersion) {
        synchronized (lock) {
            return snapshotVersion >= 0 && !writing && snapshotVersion == version;
        }
    }

    /** The values a field path reaches from an object, following links and every list element. */
    static List<Object> values(RealmObject object, String fieldPath) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (String name : fieldPath.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = get(model(o.getClass()).field(name), o);
                if (value instanceof Collection) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    /** Orders by a field; null sorts first ascending, strings ignore case first. */
    static Comparator<RealmObject> comparator(String fieldName, Sort sortOrder) {
        Comparator<RealmObject> ascending = (a, b) -> compare(get(model(a.getClass()).field(fieldName), a), get(model(b.getClass()).field(fieldName), b));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }

    // ---- copies ----

    <E extends RealmObject> E copyToRealm(E object, boolean update) {
        // Neither this nor delete, deleteClass or deleteAll checks for an open write transaction,
        // whereas Realm throws IllegalStateException when they are called outside one.
        synchronized (lock) {
            @SuppressWarnings("unchecked")
            E copy = (E) copyIn(object, update, new IdentityHashMap<>());
            return copy;
        }
    }

    /** Copies an object graph into the store; with update, objects with a stored key are updated. */
    private RealmObject copyIn(RealmObject source, boolean update, IdentityHashMap<RealmObject, RealmObject> copies) {
        if (source == null || source.store == this) {
            return source;
        }
        RealmObject target = copies.get(source);
        if (target != null) {
            return target;
        }
        Table table = table(source.getClass());
        Model model = table.model;
        Object key = model.primaryKey == null ? null : get(model.primaryKey, source);
        target = model.primaryKey == null ? null : table.byKey.get(key);
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + model.name);
        }
        if (target == null) {
            target = model.create();
            add(table, target, nextId++);
            if (model.primaryKey != null) {
                table.byKey.put(key, target);
            }
        }
        copies.put(source, target);
        for (Field f : model.fields) {
            Object value = get(f, source);
            if (isList(f)) {
                List<Object> elements = new ArrayList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        elements.add(copyIn((RealmObject) element, update, copies));
                    }
                }
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) get(f, target);
                if (list == null) {
                    list = new RealmList<>();
                    set(f, target, list);
                }
                list.setAll(elements);
            } else if (isLink(f)) {
                set(f, target, copyIn((RealmObject) value, update, copies));
            } else {
                set(f, target, value instanceof Date ? new Date(((Date) value).getTime()) : value);
            }
        }
        version++;
        return target;
    }

    /** A detached deep copy of an object graph. */
    @SuppressWarnings("unchecked")
    static <E extends RealmObject> E copyOut(E source, IdentityHashMap<RealmObject, RealmObject> copies) {
        if (source == null) {
            return null;
        }
        RealmObject copy = copies.get(source);
        if (copy != null) {
            return (E) copy;
        }
        Model model = model(source.getClass());
        copy = model.create();
        copies.put(source, copy);
        for (Field f : model.fields) {
            Object value = get(f, source);
            if (isList(f)) {
                RealmList<Object> list = new RealmList<>();
                if (value != null) {
                    for (Object element : (RealmList<?>) value) {
                        list.add(copyOut((RealmObject) element, copies));
                    }
                }
                value = list;
            } else if (isLink(f)) {
                value = copyOut((RealmObject) value, copies);
            } else if (value instanceof Date) {
                value = new Date(((Date) value).getTime());
            }
            set(f, copy, value);
        }
        return (E) copy;
    }

    // ---- deletes ----

    /** Deletes stored objects; links to them become null and lists drop them. */
    void delete(Collection<? extends RealmObject> objects) {
        synchronized (lock) {
            Set<RealmObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            Set<Class<?>> types = new HashSet<>();
            for (RealmObject object : objects) {
                if (object != null && object.store == this && !object.deleted) {
                    gone.add(object);
                    types.add(object.getClass());
                }
            }
            if (gone.isEmpty()) {
                return;
            }
            for (Class<?> type : types) {
                Table table = table(type);
                table.rows.removeIf(gone::contains);
                table.byId.values().removeIf(gone::contains);
                table.byKey.values().removeIf(gone::contains);
            }
            for (RealmObject object : gone) {
                object.deleted = true;
            }
            for (Table table : tables.values()) {
                if (table.model == null) {
                    continue;
                }
                for (Field f : table.model.fields) {
                    if (!(isLink(f) && types.contains(f.getType())) && !(isList(f) && types.contains(elementType(f)))) {
                        continue;
                    }
                    for (RealmObject object : table.rows) {
                        Object value = get(f, object);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(gone::contains);
                        } else if (value != null && gone.contains(value)) {
                            set(f, object, null);
                        }
                    }
                }
            }
            version++;
        }
    }

    void deleteClass(Class<? extends RealmObject> type) {
        synchronized (lock) {
            delete(new ArrayList<>(table(type).rows));
        }
    }

    void deleteAll() {
        synchronized (lock) {
            for (Table table : tables.values()) {
                for (RealmObject object : table.rows) {
                    object.deleted = true;
                }
                table.rows.clear();
                table.byId.clear();
                table.byKey.clear();
                if (table.stored != null) {
                    table.stored.add("rows", new JsonArray());
                }
            }
            version++;
        }
    }

    // ---- transactions ----

    void beginWrite() {
        synchronized (lock) {
            writing = true;
            version++;
        }
    }

    void commitWrite() {
        synchronized (lock) {
            try {
                adopt();
                save();
            } finally {
                writing = false;
                version++;
            }
        }
    }

    /**
     * Unmanaged objects that setters put into stored objects during the transaction are copied in
     * (updating by primary key), as Realm's managed setters do; deleted ones are dropped.
     */
    private void adopt() {
        // The copies are made only at commit, so until then a stored object's field can hold the
        // unmanaged instance. A Realm managed setter stores the managed copy at once.
        IdentityHashMap<RealmObject, RealmObject> copies = new IdentityHashMap<>();
        for (Table table : new ArrayList<>(tables.values())) {
            if (table.model == null) {
                continue;
            }
            for (RealmObject object : new ArrayList<>(table.rows)) {
                for (Field f : table.model.fields) {
                    Object value = get(f, object);
                    if (isList(f)) {
                        if (value == null) {
                            set(f, object, new RealmList<>());
                            continue;
                        }
                        RealmList<?> list = (RealmList<?>) value;
                        boolean clean = true;
                        for (Object element : list) {
                            clean &= isStored((RealmObject) element);
                        }
                        if (!clean) {
                            RealmList<Object> adopted = new RealmList<>();
                            for (Object element : list) {
                                RealmObject e = (RealmObject) element;
                                if (e != null && !(e.store == this && e.deleted)) {
                                    adopted.add(copyIn(e, true, copies));
                                }
                            }
                            set(f, object, adopted);
                        }
                    } else if (isLink(f) && value != null && !isStored((RealmObject) value)) {
                        RealmObject link = (RealmObject) value;
                        set(f, object, link.store == this ? null : copyIn(link, true, copies));
                    }
                }
            }
        }
    }

    private boolean isStored(RealmObject object) {
        return object != null && object.store == this && !object.deleted;
    }

    void notifyListeners() {
        for (Listener entry : listeners) {
            if (entry.posted.compareAndSet(false, true)) {
                entry.handler.post(() -> {
                    entry.posted.set(false);
                    if (listeners.contains(entry)) {
                        entry.listener.onChange(entry.realm);
                    }
                });
            }
        }
    }

    // ---- the file ----

    /** Writes the whole store to its file (through a temporary file, then a rename). */
    private void save() {
        JsonObject classes = new JsonObject();
        for (Table table : tables.values()) {
            classes.add(table.name, table.model == null ? table.stored : toJson(table));
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        root.addProperty("nextId", nextId);
        root.add("classes", classes);
        File temporary = new File(file.getPath() + ".tmp");
        try {
            file.getParentFile().mkdirs();
            try (Writer writer = Files.newBufferedWriter(temporary.toPath(), StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
            Files.move(temporary.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write " + file, e);
        }
    }

    private JsonObject toJson(Table table) {
        Model model = table.model;
        JsonObject stored = new JsonObject();
        if (model.primaryKey != null) {
            stored.addProperty("primaryKey", model.primaryKey.getName());
        }
        JsonObject fields = new JsonObject();
        JsonArray required = new JsonArray();
        for (Field f : model.fields) {
            fields.addProperty(f.getName(), isList(f) ? "list:" + elementType(f).getSimpleName()
                    : isLink(f) ? "link:" + f.getType().getSimpleName() : typeName(f.getType()));
            if (f.isAnnotationPresent(Required.class) || f.getType().isPrimitive()) {
                required.add(f.getName());
            }
        }
        stored.add("fields", fields);
        stored.add("required", required);
        JsonArray rows = new JsonArray();
        for (RealmObject object : table.rows) {
            JsonObject row = new JsonObject();
            row.addProperty("@id", object.rowId);
            for (Field f : model.fields) {
                Object value = get(f, object);
                if (isList(f)) {
                    JsonArray ids = new JsonArray();
                    if (value != null) {
                        for (Object element : (RealmList<?>) value) {
                            if (isStored((RealmObject) element)) {
                                ids.add(((RealmObject) element).rowId);
                            }
                        }
                    }
                    row.add(f.getName(), ids);
                } else if (isLink(f)) {
                    row.add(f.getName(), isStored((RealmObject) value) ? new JsonPrimitive(((RealmObject) value).rowId) : JsonNull.INSTANCE);
                } else {
                    row.add(f.getName(), toJson(value));
                }
            }
            rows.add(row);
        }
        stored.add("rows", rows);
        return stored;
    }

    /** The file's name for a value type: String, Integer, Boolean, Date, Long or Double. */
    static String typeName(Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return "Integer";
        } else if (type == boolean.class || type == Boolean.class) {
            return "Boolean";
        } else if (type == long.class || type == Long.class) {
            return "Long";
        } else if (type == double.class || type == Double.class) {
            return "Double";
        } else if (type == String.class || type == Date.class) {
            return type.getSimpleName();
        }
        throw new IllegalArgumentException("Unsupported field type " + type.getName());
    }

    private static JsonElement toJson(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof Date) {
            return new JsonPrimitive(((Date) value).getTime());
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive((String) value);
    }

    private static Object fromJson(JsonElement value, Class<?> type) {
        if (value.isJsonNull()) {
            return null;
        }
        switch (typeName(type)) {
            case "Integer": return value.getAsInt();
            case "Boolean": return value.getAsBoolean();
            case "Long": return value.getAsLong();
            case "Double": return value.getAsDouble();
            case "Date": return new Date(value.getAsLong());
            default: return value.getAsString();
        }
    }

    // ---- reflection ----

    private static boolean isList(Field f) {
        return RealmList.class.isAssignableFrom(f.getType());
    }

    private static boolean isLink(Field f) {
        return RealmObject.class.isAssignableFrom(f.getType());
    }

    private static Class<?> elementType(Field f) {
        return (Class<?>) ((ParameterizedType) f.getGenericType()).getActualTypeArguments()[0];
    }

    private static Object get(Field f, Object object) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object object, Object value) {
        try {
            f.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
