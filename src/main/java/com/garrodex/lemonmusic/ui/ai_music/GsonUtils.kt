/*
 * Parses JSON into a typed list or object with the shared Gson instance, and throws
 * JsonParseException where Gson would return null, such as for null or empty input.
 */
package com.garrodex.lemonmusic.ui.ai_music

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.hjq.gson.factory.GsonFactory

object GsonUtils {
    fun <T> stringToList(json: String?, clazz: Class<T>): List<T> =
        GsonFactory.getSingletonGson().fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, clazz).type)
            ?: throw JsonParseException("empty json")

    fun <T> stringToBean(json: String?, clazz: Class<T>): T =
        GsonFactory.getSingletonGson().fromJson(json, clazz) ?: throw JsonParseException("empty json")
}
