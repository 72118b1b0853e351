package com.garrodex.lemonmusic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "SearchHistory".
 */
public final class SearchHistoryCursor extends Cursor<SearchHistory> {
    private static final SearchHistory_.SearchHistoryIdGetter ID_GETTER = SearchHistory_.__ID_GETTER;


    private final static int __ID_keyword = SearchHistory_.keyword.id;
    private final static int __ID_time = SearchHistory_.time.id;

    public SearchHistoryCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, SearchHistory_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(SearchHistory entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object in the database.
     * <p>
     * If the entity is new a new ID value is generated, after putting it, assigned to the entity.
     * <p>
     * If the entity has an ID value other than zero, it is assumed to originate from the database and replaces the
     * corresponding object in the database.

     * @param entity
     * The object to put.
     * @return
     * The ID of the object within its box.
     */
    @Override
    public long put(SearchHistory entity) {
        Long id = entity.getId();
        String keyword = entity.getKeyword();
        int __id1 = keyword != null ? __ID_keyword : 0;
        Long time = entity.getTime();
        int __id2 = time != null ? __ID_time : 0;

        long __assignedPk = collect313311(
                cursor, id != null ? id : 0, 3,
                __id1, __id1 != 0 ? keyword : null, 0, null,
                0, null, 0, null,
                __id2, __id2 != 0 ? time : 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0);
        entity.setId(__assignedPk);
        return __assignedPk;
    }
    static final class Factory implements CursorFactory<SearchHistory> {
        @Override
        public Cursor<SearchHistory> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new SearchHistoryCursor(tx, cursor, boxStore);
        }
    }
}
