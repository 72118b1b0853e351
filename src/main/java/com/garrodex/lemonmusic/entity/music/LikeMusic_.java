/*
 * Describes the LikeMusic entity to ObjectBox: its names, entity id, nineteen properties, the id
 * property, the id getter and the cursor factory. LikeMusicCursor caches property ids from these
 * fields and writes values under them, while query code uses the Property fields directly. Each
 * getter returns a static field unchanged, so every call sees the same objects, including one
 * shared property array.
 */
package com.garrodex.lemonmusic.entity.music;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "LikeMusic". Can be used for QueryBuilder and for referencing DB names.
 */
public final class LikeMusic_ implements EntityInfo<LikeMusic> {

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "LikeMusic";

    public static final String __DB_NAME = "LikeMusic";

    public static final Class<LikeMusic> __ENTITY_CLASS = LikeMusic.class;

    public static final CursorFactory<LikeMusic> __CURSOR_FACTORY = new LikeMusicCursor.Factory();

    static final LikeMusicIdGetter __ID_GETTER = new LikeMusicIdGetter();

    /**
     * Declared before the Property fields, which receive __INSTANCE in their constructors. Static
     * fields initialize in text order, so a later declaration would hand them null.
     */
    public final static LikeMusic_ __INSTANCE = new LikeMusic_();

    /**
     * Returns 0 for a null id. LikeMusicCursor.put applies the same rule to the key it sends, so 0
     * stands for an object not yet stored.
     */
    static final class LikeMusicIdGetter implements IdGetter<LikeMusic> {
        @Override
        public long getId(LikeMusic object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }


    /**
     * Ordinals count from 0 and property ids from 1, so each ordinal here is one less than its id.
     * The true argument and the last string mark the id property and its stored name.
     */
    public final static Property<LikeMusic> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<LikeMusic> singer = new Property<>(__INSTANCE, 1, 2, String.class, "singer");

    public final static Property<LikeMusic> songName = new Property<>(__INSTANCE, 2, 3, String.class, "songName");

    public final static Property<LikeMusic> album = new Property<>(__INSTANCE, 3, 4, String.class, "album");

    public final static Property<LikeMusic> coverUrl = new Property<>(__INSTANCE, 4, 5, String.class, "coverUrl");

    public final static Property<LikeMusic> coverUrl2 = new Property<>(__INSTANCE, 5, 6, String.class, "coverUrl2");

    public final static Property<LikeMusic> year = new Property<>(__INSTANCE, 6, 7, String.class, "year");

    public final static Property<LikeMusic> mvUrl = new Property<>(__INSTANCE, 7, 8, String.class, "mvUrl");

    public final static Property<LikeMusic> lyricUrl = new Property<>(__INSTANCE, 8, 9, String.class, "lyricUrl");

    public final static Property<LikeMusic> lyricText = new Property<>(__INSTANCE, 9, 10, String.class, "lyricText");

    public final static Property<LikeMusic> videoId = new Property<>(__INSTANCE, 10, 11, String.class, "videoId");

    public final static Property<LikeMusic> lyricText2 = new Property<>(__INSTANCE, 11, 12, String.class, "lyricText2");

    public final static Property<LikeMusic> info = new Property<>(__INSTANCE, 12, 13, String.class, "info");

    /**
     * type, duration and albumId are primitive int, and time is primitive long. None of them can
     * be null, so LikeMusicCursor writes them on every put, zeros included.
     */
    public final static Property<LikeMusic> type = new Property<>(__INSTANCE, 13, 14, int.class, "type");

    public final static Property<LikeMusic> path = new Property<>(__INSTANCE, 14, 15, String.class, "path");

    public final static Property<LikeMusic> tag = new Property<>(__INSTANCE, 15, 16, String.class, "tag");

    public final static Property<LikeMusic> duration = new Property<>(__INSTANCE, 16, 17, int.class, "duration");

    public final static Property<LikeMusic> albumId = new Property<>(__INSTANCE, 17, 18, int.class, "albumId");

    public final static Property<LikeMusic> time = new Property<>(__INSTANCE, 18, 19, long.class, "time");

    /**
     * Entries run in ordinal order, 0 to 18, matching the Property fields above. getAllProperties
     * returns this array itself, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<LikeMusic>[] __ALL_PROPERTIES = new Property[]{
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
     * The same object as id, so getIdProperty and the id field always agree.
     */
    public final static Property<LikeMusic> __ID_PROPERTY = id;

    @Override
    public Class<LikeMusic> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<LikeMusic>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<LikeMusic> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<LikeMusic> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<LikeMusic> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

}
