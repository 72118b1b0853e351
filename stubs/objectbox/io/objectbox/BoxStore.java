// Stand-in for ObjectBox's BoxStore (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library: keeps each entity's rows (property id -> value, by object id; ids start at 1 and only
// grow) in memory and saves them to data.ser in the store's directory after each write, so they
// outlive the app.
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    private final File file;
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final HashMap<Class<?>, Box<?>> boxes = new HashMap<>();
    /** entity id -> object id -> row; entity id -> highest id given */
    private HashMap<Integer, TreeMap<Long, HashMap<Integer, Object>>> tables = new HashMap<>();
    private HashMap<Integer, Long> lastIds = new HashMap<>();
    private long cursors;

    @SuppressWarnings("unchecked")
    BoxStore(File directory, Map<Class<?>, EntityInfo<?>> entities) {
        this.file = new File(directory, "data.ser");
        this.entities = entities;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<Integer, TreeMap<Long, HashMap<Integer, Object>>>) in.readObject();
                lastIds = (HashMap<Integer, Long>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("cannot read " + file, e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
        if (info == null) throw new IllegalArgumentException(entityClass + " is not an entity of this store");
        return (Box<T>) boxes.computeIfAbsent(entityClass, c -> new Box<>(this, info));
    }

    synchronized TreeMap<Long, HashMap<Integer, Object>> table(EntityInfo<?> info) {
        return tables.computeIfAbsent(info.getEntityId(), k -> new TreeMap<>());
    }

    synchronized <T> Cursor<T> cursor(EntityInfo<T> info) {
        return info.getCursorFactory().createCursor(new Transaction(), ++cursors, this);
    }

    synchronized long putRow(EntityInfo<?> info, long id, HashMap<Integer, Object> row) {
        long last = lastIds.getOrDefault(info.getEntityId(), 0L);
        // Any non-zero id is accepted here, and it raises the last id given to this entity.
        // ObjectBox itself rejects a put whose id is above its internal id sequence unless the id
        // is declared assignable.
        if (id == 0) id = last + 1;
        lastIds.put(info.getEntityId(), Math.max(last, id));
        row.put(info.getIdProperty().id, id);
        table(info).put(id, row);
        return id;
    }

    synchronized void save() {
        File tmp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(tables);
            out.writeObject(lastIds);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
        if (!tmp.renameTo(file)) throw new IllegalStateException("cannot write " + file);
    }
}
