/*
 * Helpers for files on the device: the public Downloads path, directory creation, audio detection
 * by extension, reading a text file, and building content URIs and MIME types for intents that
 * open or share a file. openFile and shareFile both go through getUri and getMimeType, so the
 * FileProvider authority "<package>.fileprovider" must be declared with paths that cover the file,
 * or getUriForFile throws.
 */
package com.garrodex.lemonmusic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileUtils {
    /**
     * Lower case, compared against the lower-cased path.
     */
    private static final String[] AUDIO_SUFFIXES = {"mp3", "wav", "flac", "ogg", "ape", "m4a", "aac"};

    public static String getSystemPublicDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * mkdirs returns false when the directory already exists, so false alone does not mean
     * failure.
     */
    public static boolean createDir(String path) {
        return new File(path).mkdirs();
    }

    /**
     * A dot is required before the suffix: "Song.MP3" matches, "remix_mp3" does not.
     */
    public static boolean isAudioFile(String path) {
        String lower = path.toLowerCase();
        for (String suffix : AUDIO_SUFFIXES) {
            if (lower.endsWith("." + suffix)) return true;
        }
        return false;
    }

    /** The file's text, or "" when it cannot be read. */
    public static String readTextFile(String path) {
        try {
            // Reads the whole file into memory and decodes it as UTF-8; any failure, including a
            // missing file, gives "".
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static Uri getUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static String getMimeType(String path) {
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(path)).toString());
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    public static void openFile(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getUri(context, new File(path)), getMimeType(path));
        // NEW_TASK lets a non-Activity context start the chooser; the read grant lets the chosen
        // app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, "打开文件"));
    }

    public static void shareFile(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(path));
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context, new File(path)));
        // No NEW_TASK flag here, so the context passed must be an Activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "发送文件"));
    }
}
