/*
 * Gives ObjectBox the metadata of the SearchHistory entity: names, entity id, three properties,
 * the id property, the id getter and the cursor factory. SearchHistoryCursor copies its property
 * ids and __ID_GETTER from these fields when its class loads, so what it writes follows the
 * definitions here.
 */
package com.garrodex.lemonmusic.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "SearchHistory". Can be used for QueryBuilder and for referencing DB names.
 */
public final class SearchHistory_ implements EntityInfo<SearchHistory> {

    public static final int __ENTITY_ID = 8;

    public static final String __ENTITY_NAME = "SearchHistory";

    public static final String __DB_NAME = "SearchHistory";

    public static final Class<SearchHistory> __ENTITY_CLASS = SearchHistory.class;

    public static final CursorFactory<SearchHistory> __CURSOR_FACTORY = new SearchHistoryCursor.Factory();

    static final SearchHistoryIdGetter __ID_GETTER = new SearchHistoryIdGetter();

    /**
     * Must stay above the Property fields, which receive it in their constructors during static
     * initialization in text order.
     */
    public final static SearchHistory_ __INSTANCE = new SearchHistory_();

    /**
     * A null id yields 0, the key for a new object. SearchHistoryCursor.put sends that same 0 and
     * then sets the id the store assigned.
     */
    static final class SearchHistoryIdGetter implements IdGetter<SearchHistory> {
        @Override
        public long getId(SearchHistory object) {
            Long id = object.getId();
            return id != null ? id : 0;
        }
    }


    public final static Property<SearchHistory> id = new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

    public final static Property<SearchHistory> keyword = new Property<>(__INSTANCE, 1, 2, String.class, "keyword");

    /**
     * Boxed Long, so time may be null. In that case SearchHistoryCursor.put passes property id 0
     * with a zero value, and no time is written.
     */
    public final static Property<SearchHistory> time = new Property<>(__INSTANCE, 2, 3, Long.class, "time");

    @SuppressWarnings("unchecked")
    public final static Property<SearchHistory>[] __ALL_PROPERTIES = new Property[]{
        id,
        keyword,
        time
    };

    public final static Property<SearchHistory> __ID_PROPERTY = id;

    @Override
    public Class<SearchHistory> getEntityClass() {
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
    public Property<SearchHistory>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<SearchHistory> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SearchHistory> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<SearchHistory> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

}
