package com.garrodex.lemonmusic.ui.ai_music

import android.content.Context
import com.garrodex.lemonmusic.app.App
import com.hjq.gson.factory.GsonFactory

/** A creation request: the form sent and the task ids the server gave, kept as JSON in preferences. */
class MusicTaskRecordModel(
    val successStatu: Boolean = false,
    val params: String = "",
    taskId: String = "[]",
) {
    val taskIdJson: String = taskId

    val taskId: List<String>
        get() = GsonUtils.stringToList(taskIdJson, String::class.java)

    fun saveMusicTask() {
        AiMusicStore.save(AiMusicStore.RECORDS, AiMusicStore.load(AiMusicStore.RECORDS, MusicTaskRecordModel::class.java) + this)
    }

    companion object {
        fun findAllOrderByLatestTime(): List<MusicTaskRecordModel> =
            AiMusicStore.load(AiMusicStore.RECORDS, MusicTaskRecordModel::class.java).asReversed()

        fun findLatestModel(): MusicTaskRecordModel? = findAllOrderByLatestTime().firstOrNull()
    }
}

/** The AI-music lists, each a JSON array in its own preference, oldest first. */
internal object AiMusicStore {
    const val RECORDS = "taskRecords"
    const val COMPLETED = "completedTasks"

    private fun preferences() = App.context.getSharedPreferences("ai_music", Context.MODE_PRIVATE)

    fun <T> load(key: String, clazz: Class<T>): List<T> =
        GsonUtils.stringToList(preferences().getString(key, "[]"), clazz)

    fun save(key: String, list: List<Any>) {
        preferences().edit().putString(key, GsonFactory.getSingletonGson().toJson(list)).apply()
    }
}
