/*
 * Describes the PlayHistoryMusic entity to ObjectBox: its name, its entity id, and its nineteen
 * properties with ordinal, property id and Java type. It also names which property is the id. It
 * ties the entity to PlayHistoryMusicCursor through the cursor factory. That cursor also reads the
 * property ids and the id getter defined here, so values written by put are tagged with the ids
 * declared in this class. All members are static and built once at class load; the EntityInfo
 * getters return those shared objects.
 */
package com.garrodex.lemonmusic.entity.music;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PlayHistoryMusic".
 */
public final class PlayHistoryMusic_ implements EntityInfo<PlayHistoryMusic> {

    public static final Class<PlayHistoryMusic> __ENTITY_CLASS = PlayHistoryMusic.class;
    public static final String __DB_NAME = "PlayHistoryMusic";
    /**
     * Entity id 5 names this type in the store model and differs from LocalMusic's 3.
     */
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "PlayHistoryMusic";

    /**
     * The store creates cursors only through this factory, and every cursor it makes is a
     * PlayHistoryMusicCursor.
     */
    public static final CursorFactory<PlayHistoryMusic> __CURSOR_FACTORY = new PlayHistoryMusicCursor.Factory();

    /**
     * Left package-private so PlayHistoryMusicCursor can reuse this same instance as its
     * ID_GETTER.
     */
    static final PlayHistoryMusicIdGetter __ID_GETTER = new PlayHistoryMusicIdGetter();

    /**
     * Created before the property constants, because each Property is constructed with a reference
     * to this instance.
     */
    public static final PlayHistoryMusic_ __INSTANCE = new PlayHistoryMusic_();

    /**
     * The arguments are ordinal 0, property id 1, type Long, the name, true for the id flag, and
     * the database name. This id never goes into a field slot during put; it is sent as the key of
     * the last collect call.
     */
    public static final Property<PlayHistoryMusic> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * From here on, ordinals run 1 to 18 and property ids 2 to 19. PlayHistoryMusicCursor copies
     * each id at load, so changing a number here changes the id that put writes the value under.
     */
    public static final Property<PlayHistoryMusic> singer = new Property<>(__INSTANCE, 1, 2, String.class, "singer");

    public static final Property<PlayHistoryMusic> songName = new Property<>(__INSTANCE, 2, 3, String.class, "songName");

    public static final Property<PlayHistoryMusic> album = new Property<>(__INSTANCE, 3, 4, String.class, "album");

    public static final Property<PlayHistoryMusic> coverUrl = new Property<>(__INSTANCE, 4, 5, String.class, "coverUrl");

    public static final Property<PlayHistoryMusic> coverUrl2 = new Property<>(__INSTANCE, 5, 6, String.class, "coverUrl2");

    public static final Property<PlayHistoryMusic> year = new Property<>(__INSTANCE, 6, 7, String.class, "year");

    public static final Property<PlayHistoryMusic> mvUrl = new Property<>(__INSTANCE, 7, 8, String.class, "mvUrl");

    public static final Property<PlayHistoryMusic> lyricUrl = new Property<>(__INSTANCE, 8, 9, String.class, "lyricUrl");

    public static final Property<PlayHistoryMusic> lyricText = new Property<>(__INSTANCE, 9, 10, String.class, "lyricText");

    public static final Property<PlayHistoryMusic> videoId = new Property<>(__INSTANCE, 10, 11, String.class, "videoId");

    public static final Property<PlayHistoryMusic> lyricText2 = new Property<>(__INSTANCE, 11, 12, String.class, "lyricText2");

    public static final Property<PlayHistoryMusic> info = new Property<>(__INSTANCE, 12, 13, String.class, "info");

    /**
     * The int and long properties (type, duration, albumId, time) can't be null. This is why put
     * always sends them with their real ids, instead of switching to 0 the way it does for a null
     * String.
     */
    public static final Property<PlayHistoryMusic> type = new Property<>(__INSTANCE, 13, 14, int.class, "type");

    public static final Property<PlayHistoryMusic> path = new Property<>(__INSTANCE, 14, 15, String.class, "path");

    public static final Property<PlayHistoryMusic> tag = new Property<>(__INSTANCE, 15, 16, String.class, "tag");

    public static final Property<PlayHistoryMusic> duration = new Property<>(__INSTANCE, 16, 17, int.class, "duration");

    public static final Property<PlayHistoryMusic> albumId = new Property<>(__INSTANCE, 17, 18, int.class, "albumId");

    public static final Property<PlayHistoryMusic> time = new Property<>(__INSTANCE, 18, 19, long.class, "time");

    /**
     * Lists every property in ordinal order 0 to 18, so an index into this array equals that
     * property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<PlayHistoryMusic>[] __ALL_PROPERTIES = new Property[]{
            id,
            singer,
            songName,
            album,
            coverUrl,
            coverUrl2,
            year,
            mvUrl,
            lyricUrl,
            lyricText,
            videoId,
            lyricText2,
            info,
            type,
            path,
            tag,
            duration,
            albumId,
            time
    };

    /**
     * Aliases the id constant, so getIdProperty and PlayHistoryMusicIdGetter refer to the same
     * field.
     */
    public static final Property<PlayHistoryMusic> __ID_PROPERTY = id;

    @Override
    public Class<PlayHistoryMusic> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PlayHistoryMusic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PlayHistoryMusic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<PlayHistoryMusic> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PlayHistoryMusic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads a PlayHistoryMusic key for the store and for PlayHistoryMusicCursor.getId, mapping an
     * unsaved object's null id to 0.
     */
    static final class PlayHistoryMusicIdGetter implements IdGetter<PlayHistoryMusic> {
        @Override
        public long getId(PlayHistoryMusic object) {
            Long id = object.getId();
            // The ternary unboxes only when id is non-null, so a null never throws. For example,
            // null returns 0 and 7L returns 7.
            return id != null ? id : 0;
        }
    }

}
