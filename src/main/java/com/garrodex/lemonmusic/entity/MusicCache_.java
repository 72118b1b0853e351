/*
 * Describes the MusicCache entity to ObjectBox: entity id 2, the five Property objects that
 * MusicCacheCursor and queries use, the id getter and the cursor factory, each returned by one
 * EntityInfo getter. Entity and property ids must match the MusicCache entry built in MyObjectBox.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class MusicCache_ implements EntityInfo<MusicCache> {

    public static final String __DB_NAME = "MusicCache";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "MusicCache";

    public static final Class<MusicCache> __ENTITY_CLASS = MusicCache.class;

    public static final CursorFactory<MusicCache> __CURSOR_FACTORY = new MusicCacheCursor.Factory();

    @Internal
    static final MusicCacheIdGetter __ID_GETTER = new MusicCacheIdGetter();

    /**
     * Must be initialised before the Property fields below, which pass it as owner; static fields
     * run in source order.
     */
    public static final MusicCache_ __INSTANCE = new MusicCache_();

    /**
     * Unlike CustomSongList, property ids here start at 2: id is property 2 and musicType is 6, as
     * in buildEntityMusicCache. The second argument is only the position in __ALL_PROPERTIES.
     */
    public static final Property<MusicCache> id = new Property<>(__INSTANCE, 0, 2, Long.class, "id", true, "id");

    public static final Property<MusicCache> time = new Property<>(__INSTANCE, 1, 3, long.class, "time");

    public static final Property<MusicCache> musicId = new Property<>(__INSTANCE, 2, 4, String.class, "musicId");

    public static final Property<MusicCache> musicUrl = new Property<>(__INSTANCE, 3, 5, String.class, "musicUrl");

    /**
     * An int property; its cursor still passes it through a long value slot.
     */
    public static final Property<MusicCache> musicType = new Property<>(__INSTANCE, 4, 6, int.class, "musicType");

    @SuppressWarnings("unchecked")
    public static final Property<MusicCache>[] __ALL_PROPERTIES = new Property[]{
            id,
            time,
            musicId,
            musicUrl,
            musicType
    };

    public static final Property<MusicCache> __ID_PROPERTY = id;

    @Override
    public Class<MusicCache> getEntityClass() {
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
    public Property<MusicCache>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MusicCache> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MusicCache> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MusicCache> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class MusicCacheIdGetter implements IdGetter<MusicCache> {
        @Override
        public long getId(MusicCache object) {
            // An object that has never been stored has a null id and is reported as 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
