package com.garrodex.appupdate;

/** R of the update module: its resources live in the app's table (src/main/res). */
public final class R {

    public static final class id {
        public static final int cvDownload = 2131231763;
        public static final int tvGo = 2131231764;

        private id() {
        }
    }

    public static final class layout {
        public static final int popup_about_stop_service = 2131427602;

        private layout() {
        }
    }

    private R() {
    }
}
