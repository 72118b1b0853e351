// Stand-in for ObjectBox's QueryBuilder (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library: a condition and the sort order (ties keep id order) for a Query.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.Comparator;
import java.util.Map;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final QueryCondition<T> condition;
    private Comparator<Map<Integer, Object>> order;

    @Internal
    public QueryBuilder(Box<T> box, QueryCondition<T> condition) {
        this.box = box;
        this.condition = condition;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return sortBy(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return sortBy(property, true);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> sortBy(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> by = Comparator.comparing(row -> (Comparable) row.get(property.id),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        if (descending) by = by.reversed();
        order = order == null ? by : order.thenComparing(by);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, condition, order);
    }
}
