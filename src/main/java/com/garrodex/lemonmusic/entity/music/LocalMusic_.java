/*
 * Describes the LocalMusic entity to ObjectBox: its name, its entity id, and its nineteen
 * properties, each with an ordinal, a property id and a Java type. It also names the id property,
 * the cursor factory and how to read an object's id. The static fields are built once when the
 * class loads. Every EntityInfo getter hands back one of those shared objects rather than building
 * a new one.
 */
package com.garrodex.lemonmusic.entity.music;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LocalMusic".
 */
public final class LocalMusic_ implements EntityInfo<LocalMusic> {

    public static final Class<LocalMusic> __ENTITY_CLASS = LocalMusic.class;
    public static final String __DB_NAME = "LocalMusic";
    /**
     * Entity id 3 names this type in the store model and differs from the 5 used by
     * PlayHistoryMusic.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "LocalMusic";

    /**
     * The store builds cursors for this entity through this single factory, which getCursorFactory
     * returns on every call.
     */
    public static final CursorFactory<LocalMusic> __CURSOR_FACTORY = new LocalMusicCursor.Factory();

    static final LocalMusicIdGetter __ID_GETTER = new LocalMusicIdGetter();

    /**
     * The single metadata instance is created before the property constants because each Property
     * is constructed with a reference back to it.
     */
    public static final LocalMusic_ __INSTANCE = new LocalMusic_();

    /**
     * The arguments are ordinal 0, property id 1, the type, the name, true to mark this as the id
     * property, and the database name. The boxed Long lets an unsaved object hold null here.
     */
    public static final Property<LocalMusic> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    /**
     * Each later property takes the next ordinal and a property id one higher. For example, singer
     * is ordinal 1 with id 2, and the list ends with time at ordinal 18 with id 19.
     */
    public static final Property<LocalMusic> singer = new Property<>(__INSTANCE, 1, 2, String.class, "singer");

    public static final Property<LocalMusic> songName = new Property<>(__INSTANCE, 2, 3, String.class, "songName");

    public static final Property<LocalMusic> album = new Property<>(__INSTANCE, 3, 4, String.class, "album");

    public static final Property<LocalMusic> coverUrl = new Property<>(__INSTANCE, 4, 5, String.class, "coverUrl");

    public static final Property<LocalMusic> coverUrl2 = new Property<>(__INSTANCE, 5, 6, String.class, "coverUrl2");

    public static final Property<LocalMusic> year = new Property<>(__INSTANCE, 6, 7, String.class, "year");

    public static final Property<LocalMusic> mvUrl = new Property<>(__INSTANCE, 7, 8, String.class, "mvUrl");

    public static final Property<LocalMusic> lyricUrl = new Property<>(__INSTANCE, 8, 9, String.class, "lyricUrl");

    public static final Property<LocalMusic> lyricText = new Property<>(__INSTANCE, 9, 10, String.class, "lyricText");

    public static final Property<LocalMusic> videoId = new Property<>(__INSTANCE, 10, 11, String.class, "videoId");

    public static final Property<LocalMusic> lyricText2 = new Property<>(__INSTANCE, 11, 12, String.class, "lyricText2");

    public static final Property<LocalMusic> info = new Property<>(__INSTANCE, 12, 13, String.class, "info");

    /**
     * type, duration and albumId are primitive int and time is long, so unlike the String fields
     * these four always hold a value and can never be null.
     */
    public static final Property<LocalMusic> type = new Property<>(__INSTANCE, 13, 14, int.class, "type");

    public static final Property<LocalMusic> path = new Property<>(__INSTANCE, 14, 15, String.class, "path");

    public static final Property<LocalMusic> tag = new Property<>(__INSTANCE, 15, 16, String.class, "tag");

    public static final Property<LocalMusic> duration = new Property<>(__INSTANCE, 16, 17, int.class, "duration");

    public static final Property<LocalMusic> albumId = new Property<>(__INSTANCE, 17, 18, int.class, "albumId");

    public static final Property<LocalMusic> time = new Property<>(__INSTANCE, 18, 19, long.class, "time");

    /**
     * Lists every property in ordinal order 0 to 18, so an array index matches the ordinal passed
     * to each Property.
     */
    @SuppressWarnings("unchecked")
    public static final Property<LocalMusic>[] __ALL_PROPERTIES = new Property[]{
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
     * Points at the same Long id constant, so getIdProperty and the id getter agree on which field
     * is the key.
     */
    public static final Property<LocalMusic> __ID_PROPERTY = id;

    @Override
    public Class<LocalMusic> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LocalMusic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LocalMusic> getIdProperty() {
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
    public IdGetter<LocalMusic> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LocalMusic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the key of a LocalMusic object for the store, turning a null id (an object not yet
     * stored) into 0.
     */
    static final class LocalMusicIdGetter implements IdGetter<LocalMusic> {
        @Override
        public long getId(LocalMusic object) {
            Long id = object.getId();
            // Unboxing happens only on the non-null branch, so a new object never throws. For
            // example, null gives 0 and 42L gives 42.
            return id != null ? id : 0;
        }
    }

}
