/*
 * Describes the CustomSongList entity to ObjectBox: its entity id and name, the Property objects
 * that CustomSongListCursor and queries use, the id getter and the cursor factory. Each EntityInfo
 * getter returns one of these static fields. The ids must agree with the CustomSongList entry that
 * MyObjectBox builds.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class CustomSongList_ implements EntityInfo<CustomSongList> {
    public static final String __DB_NAME = "CustomSongList";

    /**
     * Equals the entity id that MyObjectBox.buildEntityCustomSongList gives CustomSongList.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "CustomSongList";

    public static final Class<CustomSongList> __ENTITY_CLASS = CustomSongList.class;

    public static final CursorFactory<CustomSongList> __CURSOR_FACTORY = new CustomSongListCursor.Factory();

    @Internal
    static final CustomSongListIdGetter __ID_GETTER = new CustomSongListIdGetter();

    /**
     * Must stay above the Property fields, which pass it as their owner; static fields are set in
     * source order, so a later declaration would hand them null.
     */
    public static final CustomSongList_ __INSTANCE = new CustomSongList_();

    /**
     * Arguments are owner, position in __ALL_PROPERTIES, property id, Java type and name. The
     * property id (1 to 6 here) is what the cursor writes under and must equal the id for the same
     * name in MyObjectBox. The added true marks this as the id property.
     */
    public static final Property<CustomSongList> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public static final Property<CustomSongList> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public static final Property<CustomSongList> cover = new Property<>(__INSTANCE, 2, 3, String.class, "cover");

    public static final Property<CustomSongList> url = new Property<>(__INSTANCE, 3, 4, String.class, "url");

    public static final Property<CustomSongList> jsonText = new Property<>(__INSTANCE, 4, 5, String.class, "jsonText");

    /**
     * A primitive long, so unlike the Long id it can never be null.
     */
    public static final Property<CustomSongList> time = new Property<>(__INSTANCE, 5, 6, long.class, "time");

    @SuppressWarnings("unchecked")
    public static final Property<CustomSongList>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            cover,
            url,
            jsonText,
            time
    };

    public static final Property<CustomSongList> __ID_PROPERTY = id;

    @Override
    public Class<CustomSongList> getEntityClass() {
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
    public Property<CustomSongList>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CustomSongList> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CustomSongList> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CustomSongList> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class CustomSongListIdGetter implements IdGetter<CustomSongList> {
        @Override
        public long getId(CustomSongList object) {
            // An object that was never stored has a null id and is reported as 0.
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }

}
