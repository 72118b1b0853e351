// Stand-in for ObjectBox's Cursor (io.objectbox:objectbox-java) on Arm64, where ObjectBox has no
// native library. A generated put() hands the entity's values over in collect* calls of (property id,
// value) pairs, id 0 marking an unused slot; PUT_FLAG_FIRST starts the row, PUT_FLAG_COMPLETE stores it
// under the given id (0: a new one) and returns the id.
package io.objectbox;

import java.util.HashMap;

public abstract class Cursor<T> {
    protected static final int PUT_FLAG_FIRST = 1;
    protected static final int PUT_FLAG_COMPLETE = 2;

    protected final Transaction tx;
    protected final long cursor;
    protected final EntityInfo<T> entityInfo;
    protected final BoxStore boxStore;
    private HashMap<Integer, Object> row = new HashMap<>();

    protected Cursor(Transaction tx, long cursor, EntityInfo<T> entityInfo, BoxStore boxStore) {
        this.tx = tx;
        this.cursor = cursor;
        this.entityInfo = entityInfo;
        this.boxStore = boxStore;
    }

    public abstract long getId(T entity);

    public abstract long put(T entity);

    protected long collect400000(long cursor, long key, int flags, int idStr1, String str1, int idStr2, String str2,
                                 int idStr3, String str3, int idStr4, String str4) {
        return collect(key, flags, idStr1, str1, idStr2, str2, idStr3, str3, idStr4, str4);
    }

    protected long collect004000(long cursor, long key, int flags, int idLong1, long long1, int idLong2, long long2,
                                 int idLong3, long long3, int idLong4, long long4) {
        return collect(key, flags, idLong1, long1, idLong2, long2, idLong3, long3, idLong4, long4);
    }

    protected long collect313311(long cursor, long key, int flags, int idStr1, String str1, int idStr2, String str2,
                                 int idStr3, String str3, int idBytes, byte[] bytes,
                                 int idLong1, long long1, int idLong2, long long2, int idLong3, long long3,
                                 int idInt1, int int1, int idInt2, int int2, int idInt3, int int3,
                                 int idFloat, float float1, int idDouble, double double1) {
        return collect(key, flags, idStr1, str1, idStr2, str2, idStr3, str3, idBytes, bytes,
                idLong1, long1, idLong2, long2, idLong3, long3, idInt1, (long) int1, idInt2, (long) int2,
                idInt3, (long) int3, idFloat, float1, idDouble, double1);
    }

    /**
     * The cursor handle passed to the collect methods is ignored in this stub. In ObjectBox these
     * are native calls that write each batch through that handle. Here the pairs are gathered in
     * an in-memory row, which is only stored once PUT_FLAG_COMPLETE is set.
     */
    private long collect(long key, int flags, Object... pairs) {
        if ((flags & PUT_FLAG_FIRST) != 0) row = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if ((Integer) pairs[i] != 0) row.put((Integer) pairs[i], pairs[i + 1]);
        }
        if ((flags & PUT_FLAG_COMPLETE) == 0) return 0;
        long id = boxStore.putRow(entityInfo, key, row);
        row = new HashMap<>();
        return id;
    }
}
