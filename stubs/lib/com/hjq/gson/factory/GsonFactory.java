// Stand-in for the GsonFactory library (not served by any registry): only the members this app calls.
package com.hjq.gson.factory;

import com.google.gson.Gson;

public class GsonFactory {
    private static volatile Gson gson;

    public static Gson getSingletonGson() {
        if (gson == null) {
            synchronized (GsonFactory.class) {
                if (gson == null) gson = new Gson();
            }
        }
        return gson;
    }
}
