// Stand-in for ObjectBox's Query (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no native
// library: runs its condition and order on the box's current rows each time it is used.
package io.objectbox.query;

import io.objectbox.Box;

import java.io.Closeable;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query<T> implements Closeable {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private final Comparator<Map<Integer, Object>> order;

    Query(Box<T> box, QueryCondition<T> condition, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.condition = condition;
        this.order = order;
    }

    public List<T> find() {
        return box.find(condition, order);
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long remove() {
        return box.removeMatching(condition);
    }

    /** Nothing to free: the stand-in holds no native resources. */
    @Override
    public void close() {
    }
}
