/*
 * Writes NetEaseUserSongList objects into the ObjectBox store using the property ids from
 * NetEaseUserSongList_, with Factory creating the cursor for a transaction. Six values need two
 * native collect calls: the first sends four strings under PUT_FLAG_FIRST, and the second sends
 * songListId, time and the key under PUT_FLAG_COMPLETE and returns the stored id.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR的java文件
 */
public final class NetEaseUserSongListCursor extends Cursor<NetEaseUserSongList> {
    private static final NetEaseUserSongList_.NetEaseUserSongListIdGetter ID_GETTER = NetEaseUserSongList_.__ID_GETTER;

    @SuppressWarnings("unused")
    private static final int __ID_title = NetEaseUserSongList_.title.id;
    @SuppressWarnings("unused")
    private static final int __ID_info = NetEaseUserSongList_.info.id;
    @SuppressWarnings("unused")
    private static final int __ID_coverUrl = NetEaseUserSongList_.coverUrl.id;
    @SuppressWarnings("unused")
    private static final int __ID_url = NetEaseUserSongList_.url.id;
    @SuppressWarnings("unused")
    private static final int __ID_songListId = NetEaseUserSongList_.songListId.id;
    @SuppressWarnings("unused")
    private static final int __ID_time = NetEaseUserSongList_.time.id;

    public NetEaseUserSongListCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NetEaseUserSongList_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(NetEaseUserSongList entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(NetEaseUserSongList entity) {
        String title = entity.getTitle();
        // A 0 property id leaves a null string out of the record; each string below is handled the
        // same way.
        int __id1 = title != null ? __ID_title : 0;
        String info = entity.getInfo();
        int __id2 = info != null ? __ID_info : 0;
        String coverUrl = entity.getCoverUrl();
        int __id3 = coverUrl != null ? __ID_coverUrl : 0;
        String url = entity.getUrl();
        int __id4 = url != null ? __ID_url : 0;

        // Key 0 without the completion flag only stages the first four strings, and the return
        // value is ignored.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, title, __id2, info, __id3, coverUrl, __id4, url);

        Long id = entity.getId();
        String songListId = entity.getSongListId();
        int __id6 = songListId != null ? __ID_songListId : 0;
        // Only the first string slot (songListId) and the first long slot (time) carry values, and
        // the other pairs are 0. A null id becomes 0, so the store assigns a new one.
        long __insertedId1 = collect313311(cursor, id != null ? id : 0, PUT_FLAG_COMPLETE,
                __id6, songListId,
                0, null, 0, null, 0, null, __ID_time, entity.getTime(),
                0, 0L, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0.0);

        // Written back so that putting the same object again updates its record instead of adding
        // one.
        entity.setId(__insertedId1);

        return __insertedId1;
    }

    static final class Factory implements CursorFactory<NetEaseUserSongList> {
        @Override
        public Cursor<NetEaseUserSongList> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NetEaseUserSongListCursor(tx, cursor, boxStore);
        }
    }
}
