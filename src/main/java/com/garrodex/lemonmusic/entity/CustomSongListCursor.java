/*
 * Writes CustomSongList objects into the ObjectBox store, with CustomSongList_ supplying the
 * property ids and id getter, and Factory creating the cursor for a transaction. A put is split
 * over two native collect calls: the first carries the four strings, and the second carries the
 * key and the long time and returns the stored id.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR的java文件
 */
public final class CustomSongListCursor extends Cursor<CustomSongList> {
    private static final CustomSongList_.CustomSongListIdGetter ID_GETTER = CustomSongList_.__ID_GETTER;

    @SuppressWarnings("unused")
    private static final int __ID_title = CustomSongList_.title.id;
    @SuppressWarnings("unused")
    private static final int __ID_cover = CustomSongList_.cover.id;
    @SuppressWarnings("unused")
    private static final int __ID_url = CustomSongList_.url.id;
    @SuppressWarnings("unused")
    private static final int __ID_jsonText = CustomSongList_.jsonText.id;
    @SuppressWarnings("unused")
    private static final int __ID_time = CustomSongList_.time.id;

    public CustomSongListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CustomSongList_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(CustomSongList entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(CustomSongList entity) {
        String title = entity.getTitle();
        // A property id of 0 marks a slot as unused, so a null string is left out of the record
        // instead of being written.
        int __id1 = title != null ? __ID_title : 0;
        String cover = entity.getCover();
        int __id2 = cover != null ? __ID_cover : 0;
        String url = entity.getUrl();
        int __id3 = url != null ? __ID_url : 0;
        String jsonText = entity.getJsonText();
        int __id4 = jsonText != null ? __ID_jsonText : 0;

        // Key 0 with PUT_FLAG_FIRST only opens the record; the return value is ignored because the
        // id comes from the completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, title, __id2, cover, __id3, url, __id4, jsonText);

        Long id = entity.getId();
        // A null id goes in as 0, for which the store assigns a new id; the trailing zero pairs
        // fill unused slots.
        long __insertedId1 = collect004000(cursor,
                id != null ? id : 0, PUT_FLAG_COMPLETE,
                __ID_time, entity.getTime(),
                0, 0,
                0, 0,
                0, 0);

        // Writing the id back makes a second put of the same object update this record.
        entity.setId(__insertedId1);

        return __insertedId1;

    }

    /**
     * Handed out through CustomSongList_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<CustomSongList> {
        @Override
        public Cursor<CustomSongList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CustomSongListCursor(tx, cursor, boxStore);
        }
    }

}
