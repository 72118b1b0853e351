package com.garrodex.lemonmusic.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrodex.lemonmusic.AppTestCase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.Consumer;

/** Helpers of the song-list screens' tests. */
abstract class ListsTestCase extends AppTestCase {
    /** The Intent that starter asks for, started from a plain activity. */
    static Intent startedBy(Consumer<Activity> starter) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    static List<?> data(RecyclerView recyclerView) {
        return ((BaseQuickAdapter<?, ?>) recyclerView.getAdapter()).getData();
    }

    /** A private field of the screen (its adapters and lists have no other way in). */
    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner.getClass();
            while (type.getSuperclass() != null && !hasField(type, name)) type = type.getSuperclass();
            Field f = type.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a pull up at the end of the list ends in (the layout's drag animation does not run here). */
    static void pullToLoadMore(SmartRefreshLayout layout) {
        OnLoadMoreListener listener = field(layout, "mLoadMoreListener");
        listener.onLoadMore(layout);
    }

    /** What a pull down at the top ends in. */
    static void pullToRefresh(SmartRefreshLayout layout) {
        OnRefreshListener listener = field(layout, "mRefreshListener");
        listener.onRefresh(layout);
    }

    private static boolean hasField(Class<?> type, String name) {
        for (Field f : type.getDeclaredFields()) if (f.getName().equals(name)) return true;
        return false;
    }

    static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }
}
