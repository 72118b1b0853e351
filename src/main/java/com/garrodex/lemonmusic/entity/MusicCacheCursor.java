/*
 * Writes MusicCache objects into the ObjectBox store using the property ids from MusicCache_, with
 * Factory creating the cursor for a transaction. All four values fit in one native collect call,
 * so put opens and completes the record in one step and returns the stored id.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR的java文件
 */
public final class MusicCacheCursor extends Cursor<MusicCache> {
    private static final MusicCache_.MusicCacheIdGetter ID_GETTER = MusicCache_.__ID_GETTER;

    @SuppressWarnings("unused")
    private static final int __ID_time = MusicCache_.time.id;
    @SuppressWarnings("unused")
    private static final int __ID_musicId = MusicCache_.musicId.id;
    @SuppressWarnings("unused")
    private static final int __ID_musicUrl = MusicCache_.musicUrl.id;
    @SuppressWarnings("unused")
    private static final int __ID_musicType = MusicCache_.musicType.id;

    public MusicCacheCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MusicCache_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(MusicCache entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(MusicCache entity) {
        String musicId = entity.getMusicId();
        // Passing 0 instead of the property id leaves a null string out of the record.
        int __id3 = musicId != null ? __ID_musicId : 0;
        String musicUrl = entity.getMusicUrl();
        int __id4 = musicUrl != null ? __ID_musicUrl : 0;

        Long id = entity.getId();
        // The key is the id, or 0 when it is null so that the store picks one; the two strings,
        // time and musicType fill real slots, and every other id/value pair is 0, meaning unused.
        long __assignedId = collect313311(cursor, id != null ? id : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, musicId, __id4, musicUrl, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_musicType, entity.getMusicType(), 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f,
                0, 0.0);
        // Written back so that a later put of the same object updates this record.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<MusicCache> {
        @Override
        public Cursor<MusicCache> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MusicCacheCursor(tx, cursor, boxStore);
        }
    }
}
