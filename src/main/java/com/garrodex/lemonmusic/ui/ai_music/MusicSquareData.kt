/*
 * Holds one song record for the AI music square as a Serializable value; Gson maps the JSON keys
 * task_id, audio_url and image_url onto camelCase properties.
 */
package com.garrodex.lemonmusic.ui.ai_music

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only downnum, zan and bo are var, so these counters can be changed in place while every other
 * field stays fixed.
 */
data class MusicSquareData(
    val id: Int,
    val uid: Int,
    @SerializedName("task_id")
    val taskId: String,
    val title: String,
    val tags: String,
    val prompt: String,
    @SerializedName("audio_url")
    val audioUrl: String,
    @SerializedName("image_url")
    val imageUrl: String,
    val status: Int, // 歌曲状态
    var downnum: Int, // 下载次数
    var zan: Int, // 点赞次数
    val xzan: Int, // 此用户是否已点赞
    var bo: Int, // 播放次数
    val addtime: String, // 创建时间
    val mv: String, // MV路径
    val nickname: String, // 制作用户昵称
    val actiontime: Long, // 最新点赞时间
    val mver: String, // mv状态
    val progress: Int, // 进度
) : Serializable
