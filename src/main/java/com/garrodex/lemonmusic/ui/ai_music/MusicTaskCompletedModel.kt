/*
 * Keeps finished creations in AiMusicStore's COMPLETED list, one entry per task id, loaded and
 * rewritten as a whole on each call.
 */
package com.garrodex.lemonmusic.ui.ai_music

import com.google.gson.annotations.SerializedName

/** A finished creation as get_music_status returns it. */
class MusicTaskCompletedModel(
    @SerializedName("task_id")
    val taskId: String = "",
    val title: String = "",
    val tags: String = "",
    @SerializedName("audio_url")
    val audioUrl: String = "",
    @SerializedName("image_url")
    val imageUrl: String = "",
) {
    fun saveOrUpdateCompletedTask() {
        // Drops any entry with the same task id and appends this one, so a re-saved task moves to
        // the end: [a, b, c] saving b gives [a, c, b].
        AiMusicStore.save(AiMusicStore.COMPLETED, findAll().filter { it.taskId != taskId } + this)
    }

    companion object {
        fun findAll(): List<MusicTaskCompletedModel> =
            AiMusicStore.load(AiMusicStore.COMPLETED, MusicTaskCompletedModel::class.java)

        fun findByTaskId(taskId: String): MusicTaskCompletedModel? = findAll().firstOrNull { it.taskId == taskId }
    }
}
