/*
 * Opens the system chooser for songs as "singer - song" text, for several files as content URIs,
 * and for a message with subject and text. Only shareText adds NEW_TASK, so shareMusic and
 * shareMusics work from any context, while shareMsg and shareFiles need an Activity.
 */
package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garrodex.lemonmusic.entity.music.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The share sheet for songs (as text), files and messages.
 */
public class ShareUtil {
    public static void shareMusic(Context context, Music music) {
        shareText(context, "分享歌曲", music.getSinger() + " - " + music.getSongName());
    }

    public static void shareMusics(Context context, List<Music> musics) {
        // One line per song: two songs give "A - X\nB - Y"; an empty list shares an empty text.
        StringBuilder text = new StringBuilder();
        for (Music music : musics) {
            if (text.length() > 0) text.append('\n');
            text.append(music.getSinger()).append(" - ").append(music.getSongName());
        }
        shareText(context, "分享歌曲", text.toString());
    }

    public static void shareMsg(Context context, String title, String msgTitle, String msgText, String imgPath) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Every path goes through FileUtils.getUri, so each file must lie under the provider's paths
     * or getUriForFile throws before any intent is sent.
     */
    public static void shareFiles(Context context, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileUtils.getUri(context, new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享文件"));
    }

    private static void shareText(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(intent, title);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
