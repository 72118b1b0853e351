// Stand-in for ObjectBox's Box (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no native
// library: the objects of one entity class in the stand-in store. Writes go through the generated
// cursor; reads make the entity with its no-argument constructor and set its fields by property name.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
    }

    public long put(T entity) {
        synchronized (store) {
            long id = store.cursor(info).put(entity);
            store.save();
            return id;
        }
    }

    public T get(long id) {
        synchronized (store) {
            HashMap<Integer, Object> row = store.table(info).get(id);
            return row == null ? null : read(row);
        }
    }

    public List<T> getAll() {
        return find(row -> true, null);
    }

    public long count() {
        synchronized (store) {
            return store.table(info).size();
        }
    }

    public boolean remove(long id) {
        synchronized (store) {
            boolean removed = store.table(info).remove(id) != null;
            store.save();
            return removed;
        }
    }

    public boolean remove(T entity) {
        return remove(info.getIdGetter().getId(entity));
    }

    public void removeAll() {
        synchronized (store) {
            store.table(info).clear();
            store.save();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this, row -> true);
    }

    public QueryBuilder<T> query(QueryCondition<T> condition) {
        return new QueryBuilder<>(this, condition);
    }

    /** For Query: the objects whose rows match, in id order, then stably sorted by order if given. */
    @Internal
    public List<T> find(QueryCondition<T> condition, Comparator<Map<Integer, Object>> order) {
        synchronized (store) {
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (HashMap<Integer, Object> row : store.table(info).values()) {
                if (condition.matches(row)) rows.add(row);
            }
            if (order != null) rows.sort(order);
            List<T> found = new ArrayList<>();
            for (Map<Integer, Object> row : rows) found.add(read(row));
            return found;
        }
    }

    /** For Query: removes the objects whose rows match and returns how many. */
    @Internal
    public long removeMatching(QueryCondition<T> condition) {
        synchronized (store) {
            long before = count();
            store.table(info).values().removeIf(condition::matches);
            store.save();
            return before - count();
        }
    }

    private T read(Map<Integer, Object> row) {
        try {
            Constructor<T> make = info.getEntityClass().getDeclaredConstructor();
            make.setAccessible(true);
            T entity = make.newInstance();
            for (Property<T> p : info.getAllProperties()) {
                Object value = row.get(p.id);
                if (value == null) continue;
                Field field = info.getEntityClass().getDeclaredField(p.name);
                field.setAccessible(true);
                Class<?> t = field.getType();
                if (t == int.class || t == Integer.class) value = ((Number) value).intValue();
                field.set(entity, value);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + info.getEntityName(), e);
        }
    }
}
