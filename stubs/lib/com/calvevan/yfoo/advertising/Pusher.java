// Stand-in for the ad SDK's Pusher (no source in the tree): shows no ads, only records its arguments.
package com.calvevan.yfoo.advertising;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class Pusher {
    private static final Pusher INSTANCE = new Pusher();
    private String host;
    private long appId;
    private WeakReference<Activity> activity;
    private int takeAdvertsCalls;

    public static Pusher getInstance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void init(long appId, Activity activity) {
        this.appId = appId;
        this.activity = new WeakReference<>(activity);
    }

    public void takeAdverts() {
        takeAdvertsCalls++;
    }
}
