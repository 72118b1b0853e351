/*
 * Saves LocalMusic objects into ObjectBox using the same field layout and four-call put as
 * LikeMusicCursor, with property ids and the id getter read from LocalMusic_. Three collect calls
 * each carry four String fields. The fourth call sends path, tag, the key and the int and long
 * fields, and returns the id the store chose. Flag 1 opens the record and flag 2 completes it;
 * calls in between use 0.
 */
package com.garrodex.lemonmusic.entity.music;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for entity "LocalMusic".
 */
public final class LocalMusicCursor extends Cursor<LocalMusic> {
    private static final LocalMusic_.LocalMusicIdGetter ID_GETTER = LocalMusic_.__ID_GETTER;


    /**
     * Cached from LocalMusic_ when the class loads. put substitutes 0 for any slot whose value is
     * null, so that slot is not written.
     */
    private final static int __ID_singer = LocalMusic_.singer.id;
    private final static int __ID_songName = LocalMusic_.songName.id;
    private final static int __ID_album = LocalMusic_.album.id;
    private final static int __ID_coverUrl = LocalMusic_.coverUrl.id;
    private final static int __ID_coverUrl2 = LocalMusic_.coverUrl2.id;
    private final static int __ID_year = LocalMusic_.year.id;
    private final static int __ID_mvUrl = LocalMusic_.mvUrl.id;
    private final static int __ID_lyricUrl = LocalMusic_.lyricUrl.id;
    private final static int __ID_lyricText = LocalMusic_.lyricText.id;
    private final static int __ID_videoId = LocalMusic_.videoId.id;
    private final static int __ID_lyricText2 = LocalMusic_.lyricText2.id;
    private final static int __ID_info = LocalMusic_.info.id;
    private final static int __ID_type = LocalMusic_.type.id;
    private final static int __ID_path = LocalMusic_.path.id;
    private final static int __ID_tag = LocalMusic_.tag.id;
    private final static int __ID_duration = LocalMusic_.duration.id;
    private final static int __ID_albumId = LocalMusic_.albumId.id;
    private final static int __ID_time = LocalMusic_.time.id;

    public LocalMusicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, LocalMusic_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(LocalMusic entity) {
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
    public long put(LocalMusic entity) {
        // A String is paired with its id only when non-null. For example, a local file with no
        // album gets __id3 = 0 and null, so the album is left out of the record.
        String singer = entity.getSinger();
        int __id1 = singer != null ? __ID_singer : 0;
        String songName = entity.getSongName();
        int __id2 = songName != null ? __ID_songName : 0;
        String album = entity.getAlbum();
        int __id3 = album != null ? __ID_album : 0;
        String coverUrl = entity.getCoverUrl();
        int __id4 = coverUrl != null ? __ID_coverUrl : 0;


        // Opens the record with key 0 and flag 1. The result is ignored because the key comes only
        // in the last call.
        collect400000(
                cursor, 0, 1,
                __id1, __id1 != 0 ? singer : null, __id2, __id2 != 0 ? songName : null,
                __id3, __id3 != 0 ? album : null, __id4, __id4 != 0 ? coverUrl : null);

        String coverUrl2 = entity.getCoverUrl2();
        int __id5 = coverUrl2 != null ? __ID_coverUrl2 : 0;
        String year = entity.getYear();
        int __id6 = year != null ? __ID_year : 0;
        String mvUrl = entity.getMvUrl();
        int __id7 = mvUrl != null ? __ID_mvUrl : 0;
        String lyricUrl = entity.getLyricUrl();
        int __id8 = lyricUrl != null ? __ID_lyricUrl : 0;


        collect400000(
                cursor, 0, 0,
                __id5, __id5 != 0 ? coverUrl2 : null, __id6, __id6 != 0 ? year : null,
                __id7, __id7 != 0 ? mvUrl : null, __id8, __id8 != 0 ? lyricUrl : null);

        String lyricText = entity.getLyricText();
        int __id9 = lyricText != null ? __ID_lyricText : 0;
        String videoId = entity.getVideoId();
        int __id10 = videoId != null ? __ID_videoId : 0;
        String lyricText2 = entity.getLyricText2();
        int __id11 = lyricText2 != null ? __ID_lyricText2 : 0;
        String info = entity.getInfo();
        int __id12 = info != null ? __ID_info : 0;


        // Middle call with flag 0: four more strings join the open record.
        collect400000(
                cursor, 0, 0,
                __id9, __id9 != 0 ? lyricText : null, __id10, __id10 != 0 ? videoId : null,
                __id11, __id11 != 0 ? lyricText2 : null, __id12, __id12 != 0 ? info : null);

        Long id = entity.getId();
        String path = entity.getPath();
        int __id13 = path != null ? __ID_path : 0;
        String tag = entity.getTag();
        int __id14 = tag != null ? __ID_tag : 0;

        // Completes the record with flag 2. A null id is sent as key 0, so the store assigns a new
        // id; a non-zero id replaces the record stored under it. Spare slots carry id 0. Time,
        // type, duration and albumId are always written with their ids.
        long __assignedPk = collect313311(
                cursor, id != null ? id : 0, 2,
                __id13, __id13 != 0 ? path : null, __id14, __id14 != 0 ? tag : null,
                0, null, 0, null,
                __ID_time, entity.getTime(), __ID_type, entity.getType(),
                __ID_duration, entity.getDuration(), __ID_albumId, entity.getAlbumId(),
                0, 0, 0, 0,
                0, 0, 0, 0);
        // Writes the assigned id back. For example, a new entry given id 7 returns 7 from getId
        // afterwards, and a later put updates it instead of inserting.
        entity.setId(__assignedPk);
        return __assignedPk;
    }
    static final class Factory implements CursorFactory<LocalMusic> {
        @Override
        public Cursor<LocalMusic> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new LocalMusicCursor(tx, cursor, boxStore);
        }
    }
}
