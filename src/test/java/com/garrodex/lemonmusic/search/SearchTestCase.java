/*
 * Shared helpers for the search tests under Robolectric. They find a view by exact text with a
 * depth-first walk, click the nearest clickable ancestor of a text in the latest dialog, map a
 * data index to a row below any header, and read the last toast.
 */
package com.garrodex.lemonmusic.search;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrodex.lemonmusic.AppTestCase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the search tests: clicks in the popup last shown, list rows, the last toast. */
abstract class SearchTestCase extends AppTestCase {

    static void clickInDialog(String text) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in the popup");
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    static View withText(View root, String text) {
        // contentEquals compares the CharSequence itself, so styled text matches too; the first
        // match in child order wins, and the result is null if nothing matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of row index (not counting a header) of the list. */
    static View row(RecyclerView list, int index) {
        idle();
        // The header count is added so index 0 is the first data row. A row that is not bound on
        // screen gives a null holder.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(
                ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + index);
        if (holder == null) throw new AssertionError("row " + index + " is not shown");
        return holder.itemView;
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
