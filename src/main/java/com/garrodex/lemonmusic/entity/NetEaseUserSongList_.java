/*
 * Describes the NetEaseUserSongList entity to ObjectBox: its names, entity id, seven properties,
 * the id property, the id getter and the cursor factory. The static fields share one instance, and
 * each EntityInfo getter returns one of those fields unchanged. Query code uses the Property
 * fields directly, while the store reaches the id getter and the cursor factory through the
 * getters.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "NetEaseUserSongList". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NetEaseUserSongList_ implements EntityInfo<NetEaseUserSongList> {

    public static final int __ENTITY_ID = 7;

    public static final String __ENTITY_NAME = "NetEaseUserSongList";

    public static final String __DB_NAME = "NetEaseUserSongList";

    public static final Class<NetEaseUserSongList> __ENTITY_CLASS = NetEaseUserSongList.class;

    public static final CursorFactory<NetEaseUserSongList> __CURSOR_FACTORY = new NetEaseUserSongListCursor.Factory();

    static final NetEaseUserSongListIdGetter __ID_GETTER = new NetEaseUserSongListIdGetter();

    /**
     * Declared above the Property fields because each of them passes __INSTANCE to its
     * constructor. Static fields initialize in text order, so moving this line below them would
     * pass them null.
     */
    public final static NetEaseUserSongList_ __INSTANCE = new NetEaseUserSongList_();

    /**
     * Turns an entity into the long key the store expects. A null boxed id becomes 0, which marks
     * an object that has not yet been stored.
     */
    static final class NetEaseUserSongListIdGetter implements IdGetter<NetEaseUserSongList> {
        @Override
        public long getId(NetEaseUserSongList object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }


    /**
     * Arguments are entity info, ordinal, property id, Java type and name. The true flag marks the
     * id property, and the last string is its stored name. Ordinals count from 0 and property ids
     * from 1.
     */
    public final static Property<NetEaseUserSongList> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<NetEaseUserSongList> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public final static Property<NetEaseUserSongList> info = new Property<>(__INSTANCE, 2, 3, String.class, "info");

    public final static Property<NetEaseUserSongList> coverUrl = new Property<>(__INSTANCE, 3, 4, String.class, "coverUrl");

    public final static Property<NetEaseUserSongList> url = new Property<>(__INSTANCE, 4, 5, String.class, "url");

    public final static Property<NetEaseUserSongList> songListId = new Property<>(__INSTANCE, 5, 6, String.class, "songListId");

    /**
     * Primitive long, so unlike the String properties above it has no null state.
     */
    public final static Property<NetEaseUserSongList> time = new Property<>(__INSTANCE, 6, 7, long.class, "time");

    /**
     * Entries run in ordinal order, 0 to 6; getAllProperties returns this same array on every
     * call, not a copy.
     */
    @SuppressWarnings("unchecked")
    public final static Property<NetEaseUserSongList>[] __ALL_PROPERTIES = new Property[]{
        id,
        title,
        info,
        coverUrl,
        url,
        songListId,
        time
    };

    public final static Property<NetEaseUserSongList> __ID_PROPERTY = id;

    @Override
    public Class<NetEaseUserSongList> getEntityClass() {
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
    public Property<NetEaseUserSongList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NetEaseUserSongList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NetEaseUserSongList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NetEaseUserSongList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

}
