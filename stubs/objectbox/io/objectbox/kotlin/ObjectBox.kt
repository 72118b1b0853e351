// Stand-in for objectbox-kotlin's infix helpers (io.objectbox:objectbox-kotlin) on Arm64, where
// ObjectBox has no native library: `prop equal intValue` and `a and b` on the stand-in's conditions.
package io.objectbox.kotlin

import io.objectbox.Property
import io.objectbox.query.QueryCondition

infix fun <T> Property<T>.equal(value: Int): QueryCondition<T> = equal(value.toLong())

infix fun <T> QueryCondition<T>.and(other: QueryCondition<T>): QueryCondition<T> = and(other)
