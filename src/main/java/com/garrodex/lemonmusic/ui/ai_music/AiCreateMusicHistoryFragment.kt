/*
 * Lists finished AI creations and plays one when its player view is tapped. onCreateView sets up
 * the RecyclerView with the shared adapter, then loadData fills it from MusicTaskCompletedModel's
 * stored list. A tap builds a Music from the stored item, starts it on the binder, puts it at the
 * head of the play list and marks the row as playing. The binding lives only between onCreateView
 * and onDestroyView.
 */
package com.garrodex.lemonmusic.ui.ai_music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrodex.lemonmusic.R
import com.garrodex.lemonmusic.databinding.FragmentAiCreateMusicHistoryBinding
import com.garrodex.lemonmusic.entity.music.Music
import com.garrodex.lemonmusic.ext.dp
import com.garrodex.lemonmusic.service.MusicBinder
import com.garrodex.lemonmusic.ui.base.BaseFragment
import com.garrodex.lemonmusic.widget.SpacesItemDecoration

// 我的创作
class AiCreateMusicHistoryFragment : BaseFragment() {

    companion object {
        fun newInstance() = AiCreateMusicHistoryFragment()
    }

    private var _binding: FragmentAiCreateMusicHistoryBinding? = null
    /**
     * Created on first use and kept with the fragment, so it outlives a destroyed view and is
     * attached again to the next one.
     */
    private val adapter by lazy { MusicTaskCompletedAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAiCreateMusicHistoryBinding.inflate(inflater)
        _binding = binding
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.adapter = adapter
        binding.rv.addItemDecoration(SpacesItemDecoration(5.dp))
        adapter.addChildClickViewIds(R.id.player)
        // Fires only for views registered just above, that is R.id.player.
        adapter.setOnItemChildClickListener { _, _, position ->
            val data = adapter.getItem(position)
            val music = Music().apply {
                // tag and path both hold the audio URL, and the stored tags stand in as the lyric
                // text.
                tag = data.audioUrl
                path = data.audioUrl
                singer = "AI音乐"
                coverUrl = data.imageUrl
                songName = data.title
                lyricText = data.tags
                type = 12
            }
            // Starting playback comes before inserting at index 0 of the play list, and the row
            // highlight follows.
            MusicBinder.getInstance().startMusic(music)
            MusicBinder.getInstance().addPlayList(0, music)
            adapter.updateCurrentPlayingIndex(position)
        }
        loadData()
        return binding.root
    }

    /** Shows the finished creations, newest first. */
    fun loadData() {
        // Returns early when the view is gone, so calls outside the view's lifetime do nothing.
        val binding = _binding ?: return
        adapter.setList(MusicTaskCompletedModel.findAll().asReversed())
        if (adapter.data.isEmpty()) {
            // Set only when the list is empty; the text is shown as the empty view with a no-op
            // click action.
            adapter.setEmptyView(LayoutCommonHelper.getEmptyView(binding.rv, "还没有创作的歌曲", 16f) {})
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }
}
