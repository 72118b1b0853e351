/*
 * Shows the MusicBinder singleton's play queue as a bottom sheet where the user can tap a row to
 * play or pause it, drag rows to reorder them, swipe rows away, and cycle the play mode. onCreate
 * fills a PlayQueueAdapter from the constructor's list and wires drag and swipe listeners that
 * edit that list or the binder's queue and keep the binder's current index pointing at the playing
 * song. onShow and onDismiss add and remove the adapter's play callback on the binder, so they
 * must stay paired. showDialog presents this instance through XPopup and keeps it after dismiss.
 * An optional PositionChangeLister is told of each move, removal and whole-queue reorder.
 */
package com.garrodex.lemonmusic.ui.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.adapter.PlayQueueAdapter;
import com.garrodex.lemonmusic.utils.SettingUtils;
import com.garrodex.lemonmusic.utils.ToastUtil;
import com.garrodex.lemonmusic.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Description: 播放队列
 */
public class PlayQueueDialog extends BottomPopupView {

    /**
     * Optional observer; while null, moves, removals and mode changes are applied without
     * notifying anyone.
     */
    PositionChangeLister mPositionChangeLister;

    public interface PositionChangeLister {
        /**
         * Called on every drag step with the already swapped list, so data shows the order after
         * the move from fromPosition to toPosition.
         */
        void onPositionChange(ArrayList<?> data, int fromPosition, int toPosition);

        void onRemove(int position);
        void onAllPositionChange(ArrayList<Music> musicList);
    }

    /**
     * Both play-mode views run playMode() on click and are restyled together, so their icon and
     * text never disagree.
     */
    private ImageButton mIvPlayMode;
    private TextView mTvPlayMode;
    private RecyclerView mRecyclerView;
    private PlayQueueAdapter mAdapter;
    /**
     * Holds the caller's list reference rather than a copy, so drag swaps reorder the caller's
     * list too.
     */
    private final List<Music> mMusicList;

    private static final String TAG = "PlayQueueDialog";

    public PlayQueueDialog(@NonNull Context context) {
        super(context);
        mMusicList = new ArrayList<>();
    }

    public PlayQueueDialog(@NonNull Context context, List<Music> musicList) {
        super(context);
        // No copy is made; the caller must not pass null, because a drag would then swap inside a
        // null list.
        this.mMusicList = musicList;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_play_queue;
    }

    /**
     * Must only be called after onCreate, since mAdapter is created there.
     */
    public void listNotifyDataSetChanged() {
        mAdapter.notifyDataSetChanged();
    }

    public void scrollToPosition(int scrollIndex) {
        // Null until onCreate has run, so calls made earlier are ignored instead of failing.
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(scrollIndex);
        }
    }

    @Override
    protected void onShow() {
        super.onShow();
        // The dialog is not destroyed on dismiss, so each new show scrolls again to the current
        // track and registers the list's play callback again.
        scrollToPosition(MusicBinder.getInstance().getCurrentPlayIndex());
        MusicBinder.getInstance().addCallback(mAdapter.getPlayCallback());
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Pairs with the addCallback in onShow so the kept popup does not stay registered while
        // hidden.
        MusicBinder.getInstance().removeCallback(mAdapter.getPlayCallback());
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        //设置adapter
        mAdapter = new PlayQueueAdapter();
        mRecyclerView.setAdapter(mAdapter);

        // The adapter starts with the constructor's songs; later mode changes refill it from the
        // binder's queue instead.
        mAdapter.addData(mMusicList);

        mIvPlayMode = findViewById(R.id.ivPlayMode);
        mIvPlayMode.setOnClickListener(v -> {
            playMode();
        });

        mTvPlayMode = findViewById(R.id.tvPlayMode);
        mTvPlayMode.setOnClickListener(v -> {
            playMode();
        });

        //顺序播放：0，随机播放：1，单曲循环：2
        int playModePos = SettingUtils.getIntSetting("playMode", 0);
        // Values other than 0, 1 and 2 leave the layout's default icon and text unchanged.
        switch (playModePos) {
            case 0:
                mIvPlayMode.setImageResource(R.drawable.playmode_shunxu);//顺序播放
                mTvPlayMode.setText("顺序播放");
                break;
            case 1:
                mIvPlayMode.setImageResource(R.drawable.playmode_suiji);
                mTvPlayMode.setText("随机播放");
                break;
            case 2:
                mIvPlayMode.setImageResource(R.drawable.playmode_danqu);
                mTvPlayMode.setText("单曲循环");
                break;
        }

        OnItemDragListener listener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // 开始时，item背景色变化，使用动画渐变，使启动更自然
                ValueAnimator v = ValueAnimator.ofArgb(
                        ContextCompat.getColor(getContext(), R.color.main_bg_color),
                        ContextCompat.getColor(getContext(), R.color.drag_color)
                );
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });
                v.setDuration(300);
                v.start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                // When the playing row moves, the current index follows it. Example: playing index
                // 3, dragging row 3 to 4 sets the index to 4; dragging row 4 onto 3 also sets it
                // to 4, because the playing song was pushed down.
                Collections.swap(mMusicList, from, to);
                //如果是当前播放就变成当前index
                if (from == MusicBinder.getInstance().getCurrentPlayIndex()) {
                    MusicBinder.getInstance().setCurrentPlayIndex(to);
                } else if (to == MusicBinder.getInstance().getCurrentPlayIndex()) {
                    MusicBinder.getInstance().setCurrentPlayIndex(from);
                }
                if (mPositionChangeLister != null) {
                    // The raw cast assumes mMusicList is an ArrayList, which holds for the
                    // empty-list constructor and for any ArrayList passed to the other one.
                    mPositionChangeLister.onPositionChange(((ArrayList) mMusicList), from, to);
                }
                Log.d(TAG, " MusicBinder.getInstance().getCurrentPlayIndex(): " + MusicBinder.getInstance().getCurrentPlayIndex());
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
                Log.d(TAG, "move from: " + source.getBindingAdapterPosition() + " to: " + target.getBindingAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // 结束时，item背景色变化，使用动画渐变，使结束更自然
                ValueAnimator v = ValueAnimator.ofArgb(
                        ContextCompat.getColor(getContext(), R.color.drag_color),
                        ContextCompat.getColor(getContext(), R.color.main_bg_color)
                );
                v.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        holder.itemView.setBackgroundColor((int) animation.getAnimatedValue());
                    }
                });
                v.setDuration(300);
                v.start();
            }
        };

        OnItemSwipeListener swipeListener = new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "view swiped start: " + pos);
            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "View reset: " + pos);
            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // Swiping away the only song in the binder's queue dismisses the sheet and removes
                // nothing, so the queue never empties through a swipe.
                if (MusicBinder.getInstance().getCurrentPlayQueue().size() == 1) {
                    dismiss();
                    return;
                }
                // Updates the binder's queue and current index before the listener hears of the
                // removal, so it sees the new state.
                removeMusic(pos);
                if (mPositionChangeLister != null) {
                    mPositionChangeLister.onRemove(pos);
                }
                Log.d(TAG, "View Swiped: " + pos);
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
                // Paints the whole canvas red behind the row while it is being swiped.
                canvas.drawColor(ContextCompat.getColor(getContext(), R.color.red));
            }
        };

        //点击拖拽图标不松手才能拖拽排序
        mAdapter.addChildClickViewIds(R.id.ivDrag);

        // 开启拖拽
        mAdapter.getDraggableModule().setSwipeEnabled(true);
        mAdapter.getDraggableModule().setDragEnabled(true);
        // 设置监听
        mAdapter.getDraggableModule().setOnItemDragListener(listener);
        mAdapter.getDraggableModule().setOnItemSwipeListener(swipeListener);
        // 开启滑动删除
        mAdapter.getDraggableModule().getItemTouchHelperCallback().setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //防止重复点击
                if (!Utils.isFastClick()) {
                    return;
                }
                Music music = (Music) adapter.getData().get(position);
                // Tapping the row that is already playing toggles pause; both the index and the
                // tag must match, so an equal index after reordering does not count if a different
                // song is there.
                if (MusicBinder.getInstance().getCurrentPlayIndex() == position
                        && MusicBinder.getInstance().getMusic().getTag().equals(music.getTag())) {
                    MusicBinder.getInstance().playOrPause();
                    return;
                }
                MusicBinder.getInstance().startMusic(music);
                MusicBinder.getInstance().setCurrentPlayIndex(position);
                // Redraws every row, since both the previously playing row and the new one change.
                adapter.notifyDataSetChanged();
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivDrag) {
                Toast.makeText(getContext(), "长按不松可拖拽", Toast.LENGTH_SHORT).show();
            }
        });

        scrollToPosition(MusicBinder.getInstance().getCurrentPlayIndex());

    }

    /**
     * Removes pos from the binder's queue and keeps the current index on the same song. Example:
     * playing index 3, removing index 1 lowers the index to 2 first, then removes. Each remove is
     * guarded by a size check, so an out-of-range pos changes the queue no further.
     */
    private void removeMusic(int pos) {
        if (pos < MusicBinder.getInstance().getCurrentPlayIndex()) {
            int pos0 = MusicBinder.getInstance().getCurrentPlayIndex() - 1;
            MusicBinder.getInstance().setCurrentPlayIndex(pos0);
            if (MusicBinder.getInstance().getCurrentPlayQueue().size() > pos) {
                MusicBinder.getInstance().getCurrentPlayQueue().remove(pos);
            }
        } else if (pos == MusicBinder.getInstance().getCurrentPlayIndex()) {
            if (MusicBinder.getInstance().getCurrentPlayQueue().size() > pos) {
                MusicBinder.getInstance().getCurrentPlayQueue().remove(pos);
            }
            //如果在最后一首就下一首为第一首
            if (MusicBinder.getInstance().getCurrentPlayQueue().size() > 0) {
                // When the removed song was last, the index would point past the end, so playback
                // wraps to the first song. Example: five songs, playing index 4, removing it
                // leaves four songs, pos 4 equals the size, so index 0 starts.
                if (pos == MusicBinder.getInstance().getCurrentPlayQueue().size()) {
                    pos = 0;
                }
                MusicBinder.getInstance().setCurrentPlayIndex(pos);
                MusicBinder.getInstance().startMusic(MusicBinder.getInstance().getCurrentPlayQueue().get(pos));
            } else {
                // Reached only when removing the playing song empties the queue; playback stops
                // instead of starting anything.
                MusicBinder.getInstance().stop();
            }
        } else {
            if (MusicBinder.getInstance().getCurrentPlayQueue().size() > pos) {
                MusicBinder.getInstance().getCurrentPlayQueue().remove(pos);
            }
        }
    }

    /**
     * Each call moves the mode one step in the cycle 0 to 2 to 1 and back to 0, saves it, shows a
     * toast and updates the icon and text. Unknown stored values change nothing.
     */
    public void playMode() {
        //顺序播放：0，随机播放：1： 单曲循环: 2
        int playModePos = SettingUtils.getIntSetting("playMode", 0);
        switch (playModePos) {
            case 0:
                SettingUtils.putIntSetting("playMode", 2);//单曲循环
                ToastUtil.INSTANCE.Toast3(getContext(), "单曲循环");
                mIvPlayMode.setImageResource(R.drawable.playmode_danqu);
                mTvPlayMode.setText("单曲循环");
                break;
            case 1:
                SettingUtils.putIntSetting("playMode", 0);//顺序播放/并恢复播放列表
                // Leaving shuffle restores, in the queue's own list, the order saved when shuffle was
                // turned on, without the songs removed since.
                ArrayList<Music> queue = MusicBinder.getInstance().getCurrentPlayQueue();
                ArrayList<Music> restored = new ArrayList<>(MusicBinder.getInstance().getSaveLastTimePlayQueue());
                // retainAll removes saved songs that are no longer in the queue, but songs added
                // to the queue during shuffle are not in the saved list, so they are dropped by
                // the clear and addAll below.
                restored.retainAll(queue);
                queue.clear();
                queue.addAll(restored);
                for (int i = 0; i < MusicBinder.getInstance().getCurrentPlayQueue().size(); i++) {
                    // The match uses reference identity, not equals; if the playing song is not
                    // found the current index is left as it was.
                    if (MusicBinder.getInstance().getCurrentPlayQueue().get(i) == MusicBinder.getInstance().getMusic()) {
                        MusicBinder.getInstance().setCurrentPlayIndex(i);
                    }
                }
                ToastUtil.INSTANCE.Toast3(getContext(), "顺序播放");
                mIvPlayMode.setImageResource(R.drawable.playmode_shunxu);//顺序播放
                mTvPlayMode.setText("顺序播放");
                //刷新adapter
                mAdapter.clear();
                mAdapter.addData(MusicBinder.getInstance().getCurrentPlayQueue());
                mAdapter.notifyDataSetChanged();
                if (mPositionChangeLister != null) {
                    mPositionChangeLister.onAllPositionChange(MusicBinder.getInstance().getCurrentPlayQueue());
                }
                break;
            case 2:
                SettingUtils.putIntSetting("playMode", 1);//乱序播放、存储恢复播放列表
                // A copy is saved, so the shuffle below does not alter the order that mode 0 later
                // restores.
                MusicBinder.getInstance().setSaveLastTimePlayQueue(new ArrayList<>(MusicBinder.getInstance().getCurrentPlayQueue()));
                //打乱洗牌
                Music cmusic = MusicBinder.getInstance().getMusic();
                // The playing song is taken out before the shuffle and put back at the front, so
                // it stays current at index 0. Example: playing C in A, B, C, D gives C followed
                // by A, B and D in random order.
                MusicBinder.getInstance().getCurrentPlayQueue().remove(cmusic);
                Collections.shuffle(MusicBinder.getInstance().getCurrentPlayQueue());
                MusicBinder.getInstance().addPlayList(0, cmusic);
                MusicBinder.getInstance().setCurrentPlayIndex(0);
                ToastUtil.INSTANCE.Toast3(getContext(), "随机播放");
                mIvPlayMode.setImageResource(R.drawable.playmode_suiji);
                mTvPlayMode.setText("随机播放");
                //刷新adapter
                mAdapter.clear();
                mAdapter.addData(MusicBinder.getInstance().getCurrentPlayQueue());
                mAdapter.notifyDataSetChanged();
                // Listeners receive the binder's queue itself, not a copy, after it has been
                // reordered.
                if (mPositionChangeLister != null) {
                    mPositionChangeLister.onAllPositionChange(MusicBinder.getInstance().getCurrentPlayQueue());
                }
                break;
        }
    }

    public void showDialog() {
        // The cast requires the popup to have been built with an Activity context; any other
        // Context throws ClassCastException here.
        WindowManager wm = ((Activity) getContext()).getWindowManager();
        Point outSize = new Point();
        wm.getDefaultDisplay().getSize(outSize);
        int screenHeight = outSize.y;

        // Height is three quarters of the display height, e.g. 1500 px on a 2000 px screen.
        // isDestroyOnDismiss(false) keeps the popup after dismiss, so the same instance can be
        // shown again.
        new XPopup.Builder(getContext())
                .popupHeight((int) (screenHeight * 0.75))
                .enableDrag(true)
                .isDarkTheme(true)
                .isDestroyOnDismiss(false)
                .asCustom(this)
                .show();
    }

    /**
     * Passing null turns the notifications off again.
     */
    public void setPositionChangeLister(PositionChangeLister positionChangeLister) {
        this.mPositionChangeLister = positionChangeLister;
    }

}
