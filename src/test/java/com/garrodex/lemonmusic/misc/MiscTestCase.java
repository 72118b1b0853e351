package com.garrodex.lemonmusic.misc;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrodex.lemonmusic.AppTestCase;

/** Finds and clicks views by the text they show; reads the chooser intents the app starts. */
public abstract class MiscTestCase extends AppTestCase {


    /** The intent inside the chooser the app started last. */
    protected Intent sharedIntent() {
        Intent chooser = nextStartedActivity();
        if (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            throw new AssertionError("no chooser started: " + chooser);
        }
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }
}
