package com.garrodex.lemonmusic.utils

import android.media.MediaMetadataRetriever
import com.garrodex.lemonmusic.entity.music.LocalMusic
import com.garrodex.lemonmusic.entity.music.Music
import java.io.File

/** Reads what the library stores about an audio file on the device. */
object LocalMusicUtil {
    /**
     * Title, singer and album from the file's tags; without tags the name "singer-song.ext" gives them
     * (any other name: the whole name is the song, the singer "<unknown>"). The path is the tag.
     */
    @JvmStatic
    fun getMusicInfo(path: String): LocalMusic {
        val name = File(path).name
        val split = name.split("-")
        val music = LocalMusic()
        if (split.size == 2) {
            music.singer = TextUtil.FilteringSuffix(split[0]).trim()
            music.songName = TextUtil.FilteringSuffix(split[1]).trim()
        } else {
            music.singer = "<unknown>"
            music.songName = TextUtil.FilteringSuffix(name)
        }
        retrieve(path) {
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)?.let { s -> if (s.isNotBlank()) music.songName = s }
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)?.let { s -> if (s.isNotBlank()) music.singer = s }
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)?.let { s -> music.album = s }
            music.duration = it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
        }
        music.type = Music.MusicType.SD_CARD
        music.path = path
        music.tag = path
        music.time = System.currentTimeMillis()
        return music
    }

    /** Length of the audio in milliseconds; 0 when it cannot be read. */
    @JvmStatic
    fun getAudioFileVoiceTime(path: String): Long {
        return retrieve(path) {
            it.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } ?: 0L
    }

    private fun <T> retrieve(path: String, read: (MediaMetadataRetriever) -> T): T? {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            read(retriever)
        } catch (e: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }
}
