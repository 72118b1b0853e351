/*
 * Holds one liked song's metadata in private fields behind getter and setter pairs, and converts
 * it to and from Music field by field. Data enters through the setters or through music2LikeMusic,
 * and leaves through toMusic. Both conversions set time from the current clock rather than
 * carrying a stored value, so a round trip through Music keeps the descriptive fields but not the
 * timestamp. The id also doesn't survive a trip from Music, because music2LikeMusic never sets it.
 */
package com.garrodex.lemonmusic.entity.music

class LikeMusic {
    /**
     * This is nullable, so a new object has no id until setId assigns one. Objects built by
     * music2LikeMusic keep null here.
     */
    private var id: Long? = null
    private var singer: String = ""//歌手
    private var songName: String = ""//歌曲名
    private var album: String = ""//专辑
    private var coverUrl: String = ""//封面Url
    private var coverUrl2: String = ""//封面Url2
    private var year: String = ""//发行年份
    private var mvUrl: String = ""//mv Url
    private var lyricUrl: String = ""//歌词Url
    private var lyricText: String = ""//歌词Text
    private var videoId: String = ""//视频Id
    private var lyricText2: String = ""//歌词Text2

    /**
     * Besides id, this is the only nullable field. The other text fields default to empty strings,
     * so their getters never return null unless a caller stores something else.
     */
    private var info: String? = null//其他信息

    /**
     * This defaults to 5 when no setter or conversion supplies a value. Both conversions copy it
     * unchanged.
     */
    private var type: Int = 5//音乐类型

    private var path: String = ""//音乐路径

    private var tag: String = ""//音乐标签

    private var duration: Int = 0//音乐长度
    private var albumId: Int = 0//专辑id
    /**
     * This is only read by getTime. toMusic ignores it and stamps a fresh time on the Music it
     * builds.
     */
    private var time: Long = 0//创建时间

    fun getSinger(): String {
        return singer
    }

    fun setSinger(singer: String) {
        this.singer = singer
    }

    fun getSongName(): String {
        return songName
    }

    fun setSongName(songName: String) {
        this.songName = songName
    }

    fun getAlbum(): String {
        return album
    }

    fun setAlbum(album: String) {
        this.album = album
    }

    fun getCoverUrl(): String {
        return coverUrl
    }

    fun setCoverUrl(coverUrl: String) {
        this.coverUrl = coverUrl
    }

    fun getCoverUrl2(): String {
        return coverUrl2
    }

    fun setCoverUrl2(coverUrl2: String) {
        this.coverUrl2 = coverUrl2
    }

    fun getTime(): Long {
        return time
    }

    fun setTime(time: Long) {
        this.time = time
    }

    fun getYear(): String {
        return year
    }

    fun setYear(year: String) {
        this.year = year
    }

    fun getMvUrl(): String {
        return mvUrl
    }

    fun setMvUrl(mvUrl: String) {
        this.mvUrl = mvUrl
    }

    fun getLyricUrl(): String {
        return lyricUrl
    }

    fun setLyricUrl(lyricUrl: String) {
        this.lyricUrl = lyricUrl
    }

    fun getLyricText(): String {
        return lyricText
    }

    fun setLyricText(lyricText: String) {
        this.lyricText = lyricText
    }

    fun getVideoId(): String {
        return videoId
    }

    fun setVideoId(videoId: String) {
        this.videoId = videoId
    }

    fun getLyricText2(): String {
        return lyricText2
    }

    fun setLyricText2(lyricText2: String) {
        this.lyricText2 = lyricText2
    }

    fun getId(): Long? {
        return id
    }

    fun setId(id: Long?) {
        this.id = id
    }

    fun getInfo(): String? {
        return info
    }

    fun setInfo(info: String?) {
        this.info = info
    }

    fun getType(): Int {
        return type
    }

    fun setType(type: Int) {
        this.type = type
    }

    fun getPath(): String {
        return path
    }

    fun setPath(path: String) {
        this.path = path
    }

    fun getTag(): String {
        return tag
    }

    fun setTag(tag: String) {
        this.tag = tag
    }

    fun getDuration(): Int {
        return duration
    }

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun getAlbumId(): Int {
        return albumId
    }

    fun setAlbumId(albumId: Int) {
        this.albumId = albumId
    }

    /**
     * Builds a new Music from every field, id included, but sets time to
     * System.currentTimeMillis() instead of this object's time. Two calls a few milliseconds apart
     * therefore give Music objects that differ only in time.
     */
    fun toMusic(): Music {
        var music = Music()
        music.id = id
        music.singer = singer
        music.songName = songName
        music.album = album
        music.coverUrl = coverUrl
        music.coverUrl2 = coverUrl2
        music.year = year
        music.mvUrl = mvUrl
        music.lyricUrl = lyricUrl
        music.lyricText = lyricText
        music.videoId = videoId
        music.lyricText2 = lyricText2
        music.info = info
        music.type = type
        music.path = path
        music.tag = tag
        music.duration = duration
        music.albumId = albumId
        music.time = System.currentTimeMillis()
        return music
    }

    companion object {
        @JvmStatic
        fun music2LikeMusic(music: Music): LikeMusic {
            // Copies the Music fields through the setters. id is left null and time takes the
            // current clock value, so converting the same Music twice yields two objects with
            // different times and null ids.
            var likeMusic = LikeMusic()
            likeMusic.setSinger(music.singer)
            likeMusic.setSongName(music.songName)
            likeMusic.setAlbum(music.album)
            likeMusic.setCoverUrl(music.coverUrl)
            likeMusic.setCoverUrl2(music.coverUrl2)
            likeMusic.setYear(music.year)
            likeMusic.setMvUrl(music.mvUrl)
            likeMusic.setLyricUrl(music.lyricUrl)
            likeMusic.setLyricText(music.lyricText)
            likeMusic.setVideoId(music.videoId)
            likeMusic.setLyricText2(music.lyricText2)
            likeMusic.setInfo(music.info)
            likeMusic.setType(music.type)
            likeMusic.setPath(music.path)
            likeMusic.setTag(music.tag)
            likeMusic.setDuration(music.duration)
            likeMusic.setAlbumId(music.albumId)
            likeMusic.setTime(System.currentTimeMillis())
            return likeMusic
        }
    }
}
