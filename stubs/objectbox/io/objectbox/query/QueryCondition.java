// Stand-in for ObjectBox's QueryCondition (io.objectbox:objectbox-java) on Arm64, where ObjectBox has
// no native library: a test on a stored row (property id -> value).
package io.objectbox.query;

import java.util.Map;

public interface QueryCondition<T> {
    boolean matches(Map<Integer, Object> row);

    default QueryCondition<T> and(QueryCondition<T> other) {
        return row -> matches(row) && other.matches(row);
    }
}
