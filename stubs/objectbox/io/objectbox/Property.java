// Stand-in for ObjectBox's Property (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library: one stored field of an entity (its model id and field name) and the conditions on it.
package io.objectbox;

import io.objectbox.query.QueryCondition;

public class Property<T> {
    public final EntityInfo<T> entity;
    public final int ordinal;
    public final int id;
    public final Class<?> type;
    public final String name;
    public final boolean isId;
    public final String dbName;

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name) {
        this(entity, ordinal, id, type, name, false, name);
    }

    public Property(EntityInfo<T> entity, int ordinal, int id, Class<?> type, String name, boolean isId, String dbName) {
        this.entity = entity;
        this.ordinal = ordinal;
        this.id = id;
        this.type = type;
        this.name = name;
        this.isId = isId;
        this.dbName = dbName;
    }

    /** Strings compare case-sensitively; a row without the value (a null string) never matches. */
    public QueryCondition<T> equal(String value) {
        return row -> value.equals(row.get(id));
    }

    /** Whole numbers are kept as Long (see Cursor). */
    public QueryCondition<T> equal(long value) {
        return row -> Long.valueOf(value).equals(row.get(id));
    }

    public QueryCondition<T> equal(int value) {
        return equal((long) value);
    }
}
