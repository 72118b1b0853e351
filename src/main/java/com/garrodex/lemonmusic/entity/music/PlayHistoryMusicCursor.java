/*
 * Writes PlayHistoryMusic objects into an ObjectBox store through a native cursor handle. Each
 * non-id property id is cached once from PlayHistoryMusic_. put then reads the object's getters
 * and streams the values in four collect calls, which must run in order: a first call flagged 1,
 * two continuation calls flagged 0, and a closing call flagged 2. The closing call carries the
 * object's id as its key and returns the stored id. The nested Factory is the creator that
 * PlayHistoryMusic_ hands to the store.
 */
package com.garrodex.lemonmusic.entity.music;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "PlayHistoryMusic".
 */
public final class PlayHistoryMusicCursor extends Cursor<PlayHistoryMusic> {
    /**
     * Reuses the entity's id reader, so getId applies the same null-to-0 rule that put applies to
     * the key of its last call.
     */
    private static final PlayHistoryMusic_.PlayHistoryMusicIdGetter ID_GETTER = PlayHistoryMusic_.__ID_GETTER;

    /**
     * Property ids are cached once at class load; for example, singer is 2 and time is 19. The id
     * property (1) has no entry because the id travels as the key of the final collect call, not
     * as a field.
     */
    private static final int __ID_singer = PlayHistoryMusic_.singer.id;
    private static final int __ID_songName = PlayHistoryMusic_.songName.id;
    private static final int __ID_album = PlayHistoryMusic_.album.id;
    private static final int __ID_coverUrl = PlayHistoryMusic_.coverUrl.id;
    private static final int __ID_coverUrl2 = PlayHistoryMusic_.coverUrl2.id;
    private static final int __ID_year = PlayHistoryMusic_.year.id;
    private static final int __ID_mvUrl = PlayHistoryMusic_.mvUrl.id;
    private static final int __ID_lyricUrl = PlayHistoryMusic_.lyricUrl.id;
    private static final int __ID_lyricText = PlayHistoryMusic_.lyricText.id;
    private static final int __ID_videoId = PlayHistoryMusic_.videoId.id;
    private static final int __ID_lyricText2 = PlayHistoryMusic_.lyricText2.id;
    private static final int __ID_info = PlayHistoryMusic_.info.id;
    private static final int __ID_type = PlayHistoryMusic_.type.id;
    private static final int __ID_path = PlayHistoryMusic_.path.id;
    private static final int __ID_tag = PlayHistoryMusic_.tag.id;
    private static final int __ID_duration = PlayHistoryMusic_.duration.id;
    private static final int __ID_albumId = PlayHistoryMusic_.albumId.id;
    private static final int __ID_time = PlayHistoryMusic_.time.id;

    /**
     * The transaction and the native cursor handle come from the caller.
     * PlayHistoryMusic_.__INSTANCE gives the base class this entity's metadata.
     */
    public PlayHistoryMusicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PlayHistoryMusic_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PlayHistoryMusic entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts an entity into the DB and returns its id. */
    @Override
    public long put(PlayHistoryMusic entity) {
        // A property id of 0 tells the native side to skip a null value.
        String singer = entity.getSinger();
        // Example: a null singer gives __id1 = 0, while any non-null singer gives 2.
        int __id1 = singer != null ? __ID_singer : 0;
        String songName = entity.getSongName();
        int __id2 = songName != null ? __ID_songName : 0;
        String album = entity.getAlbum();
        int __id3 = album != null ? __ID_album : 0;
        String coverUrl = entity.getCoverUrl();
        int __id4 = coverUrl != null ? __ID_coverUrl : 0;

        // flag 1: first part of a multi-part put
        collect400000(cursor, 0L, 1,
                __id1, singer, __id2, songName, __id3, album, __id4, coverUrl);

        String coverUrl2 = entity.getCoverUrl2();
        int __id5 = coverUrl2 != null ? __ID_coverUrl2 : 0;
        String year = entity.getYear();
        int __id6 = year != null ? __ID_year : 0;
        String mvUrl = entity.getMvUrl();
        int __id7 = mvUrl != null ? __ID_mvUrl : 0;
        String lyricUrl = entity.getLyricUrl();
        int __id8 = lyricUrl != null ? __ID_lyricUrl : 0;

        // This is a continuation call with flag 0. Its key stays 0L because only the closing call
        // carries the object's id. The strings go four per call, in property order.
        collect400000(cursor, 0L, 0,
                __id5, coverUrl2, __id6, year, __id7, mvUrl, __id8, lyricUrl);

        String lyricText = entity.getLyricText();
        int __id9 = lyricText != null ? __ID_lyricText : 0;
        String videoId = entity.getVideoId();
        int __id10 = videoId != null ? __ID_videoId : 0;
        String lyricText2 = entity.getLyricText2();
        int __id11 = lyricText2 != null ? __ID_lyricText2 : 0;
        String info = entity.getInfo();
        int __id12 = info != null ? __ID_info : 0;

        collect400000(cursor, 0L, 0,
                __id9, lyricText, __id10, videoId, __id11, lyricText2, __id12, info);

        // The id is read only now because the closing call is the only one that takes it, as its
        // key. A null id becomes 0L, the value ObjectBox treats as a new object.
        Long entityId = entity.getId();
        // path and tag fill two string slots of the closing call. Its other slots carry time,
        // type, duration and albumId, which are primitives and are therefore always sent with
        // their real ids. Every slot paired with id 0 and a null or zero value carries nothing.
        String path = entity.getPath();
        int __id13 = path != null ? __ID_path : 0;
        String tag = entity.getTag();
        int __id14 = tag != null ? __ID_tag : 0;

        // flag 2: last part, completes the put
        long id = collect313311(cursor, entityId != null ? entityId : 0L, 2,
                __id13, path, __id14, tag, 0, null, 0, null,
                __ID_time, entity.getTime(), __ID_type, entity.getType(), __ID_duration, entity.getDuration(),
                __ID_albumId, entity.getAlbumId(), 0, 0, 0, 0,
                0, 0.0F, 0, 0.0);
        // Stores the returned id on the object, so a later put of the same instance targets that
        // stored row. For a new object the key was 0, and this is the id the store assigned.
        entity.setId(id);
        return id;
    }

    /**
     * Builds one PlayHistoryMusicCursor per transaction-bound native handle;
     * PlayHistoryMusic_.__CURSOR_FACTORY holds the instance the store uses.
     */
    static final class Factory implements CursorFactory<PlayHistoryMusic> {
        @Override
        public Cursor<PlayHistoryMusic> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlayHistoryMusicCursor(tx, cursor, boxStore);
        }
    }
}
