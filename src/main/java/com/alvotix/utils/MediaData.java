package com.alvotix.utils;

/**
 * A video to open: its title, its address, its kind and the request headers ("Key: value" lines).
 */
public class MediaData {
    public final String title;
    public final String url;
    public final int type;
    public final String headers;

    public MediaData(String title, String url, int type) {
        this(title, url, type, "");
    }

    public MediaData(String title, String url, int type, String headers) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.headers = headers;
    }
}
