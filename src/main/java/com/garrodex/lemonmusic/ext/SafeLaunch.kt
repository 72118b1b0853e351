/*
 * Fragment helpers that run a suspend block in the lifecycle scope on the default dispatcher,
 * retrying failed attempts after a fixed pause.
 */
package com.garrodex.lemonmusic.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.garrodex.lemonmusic.utils.Timber

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.safeLaunch(
    retries: Int = 3,
    delayMillis: Long = 1000,
    block: suspend () -> Unit
) {
    lifecycleScope.launch(Dispatchers.Default) {
        for (i in 0 until retries) {
            try {
                block()
                break
            } catch (e: Throwable) {
                // Rethrown so lifecycle cancellation ends the loop rather than counting as a
                // failed attempt.
                if (e is CancellationException) throw e
                Timber.d("Caught an exception: ${e.message}, attempt: ${i + 1}")
                // With the defaults, attempts 1 and 2 pause 1000 ms, and attempt 3 just logs.
                if (i < retries - 1) {
                    delay(delayMillis)
                } else {
                    Timber.d("Max retries reached. Failed after $retries attempts.")
                }
            }
        }
    }
}

fun Fragment.countLaunch(block: suspend () -> Unit) {
    this.safeLaunch(block = block)
}
