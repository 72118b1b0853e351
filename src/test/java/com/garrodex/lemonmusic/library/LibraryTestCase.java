package com.garrodex.lemonmusic.library;

import static org.junit.Assert.assertNotNull;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrodex.lemonmusic.AppTestCase;
import com.garrodex.lemonmusic.entity.music.Music;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Catalog;

/** Helpers of the library screens' tests: popups, rows and catalog songs. */
abstract class LibraryTestCase extends AppTestCase {
    /** Songs of 10 min: with 3 s ones, a song that ends starts the next over and over within one idle. */
    @Before
    public void longSongs() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /** The content of the last dialog or popup still showing. */
    static View dialog() {
        Dialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) dialog = d;
        assertNotNull("a dialog", dialog);
        View root = dialog.findViewById(android.R.id.content);
        layout(root);
        return root;
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    /** Types into the dialog's text field and confirms it. */
    static void typeAndConfirm(String text) {
        View root = dialog();
        EditText field = first(root, EditText.class);
        field.setText(text);
        click(root, "确定");
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row view of the list at the position, laid out first. */
    static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text.toString();
    }

    /** The screen the app started last, launched. */
    <T extends Activity> T launchNext() {
        Intent next = nextStartedActivity();
        assertNotNull("a started screen", next);
        return launch(next);
    }

    /** The class name of the screen the app started last ("" for none). */
    String started() {
        Intent next = nextStartedActivity();
        return next == null ? "" : next.getComponent().getClassName();
    }

    /** Catalog songs as the app's QQ songs. */
    static ArrayList<Music> songs(String... ids) {
        ArrayList<Music> list = new ArrayList<>();
        for (String id : ids) {
            Catalog.Song s = Catalog.get().song(id);
            Music m = new Music();
            m.setSongName(s.title());
            m.setSinger(s.singer());
            m.setTag(s.mid());
            m.setType(Music.MusicType.QQ_MUSIC);
            m.setCoverUrl(s.cover());
            list.add(m);
        }
        return list;
    }
}
