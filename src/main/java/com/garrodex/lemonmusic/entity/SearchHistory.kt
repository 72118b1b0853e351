/*
 * Search keyword record; id and time stay null until assigned.
 */
package com.garrodex.lemonmusic.entity

class SearchHistory {
    var id: Long? = null
    var time: Long? = null
    var keyword: String
    init {
        keyword = ""
    }
}
