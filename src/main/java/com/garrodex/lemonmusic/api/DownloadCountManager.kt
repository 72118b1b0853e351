/*
 * Declares an empty class, with no state or behavior.
 */
package com.garrodex.lemonmusic.api

class DownloadCountManager
