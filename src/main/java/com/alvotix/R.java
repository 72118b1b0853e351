package com.alvotix;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int mz_right_hide = 2130772005;
        public static final int mz_right_show = 2130772006;

        private anim() {
        }
    }

    public static final class color {
        public static final int ctl_battery = 2131034183;
        public static final int ctl_battery_low = 2131034184;
        public static final int ctl_bg = 2131034185;
        public static final int ctl_bg_alpha = 2131034186;
        public static final int ctl_connect_type_bg = 2131034187;
        public static final int ctl_font = 2131034188;
        public static final int ctl_font_alpha = 2131034189;
        public static final int ctl_fore = 2131034190;
        public static final int ctl_option = 2131034191;
        public static final int ctl_option_alpha = 2131034192;
        public static final int ctl_option_bg = 2131034193;
        public static final int ctl_option_bg_alpha = 2131034194;
        public static final int ctl_seek_bg = 2131034195;
        public static final int ctl_seek_sp = 2131034196;
        public static final int ctl_seek_thumb = 2131034197;
        public static final int ctl_transparent = 2131034198;
        public static final int mz_selector_option_text = 2131034736;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ctl_battery_height = 2131099745;
        public static final int ctl_battery_padding = 2131099746;
        public static final int ctl_battery_padding_big = 2131099747;
        public static final int ctl_battery_padding_small = 2131099748;
        public static final int ctl_battery_progress_height = 2131099749;
        public static final int ctl_battery_radius = 2131099750;
        public static final int ctl_battery_width = 2131099751;
        public static final int ctl_connect_stroke_width = 2131099752;
        public static final int ctl_connect_type_padding_hr = 2131099753;
        public static final int ctl_connect_type_radius_bg = 2131099754;
        public static final int ctl_layout_margin = 2131099755;
        public static final int ctl_layout_padding = 2131099756;
        public static final int ctl_seek_font_size = 2131099757;
        public static final int ctl_seek_height = 2131099758;
        public static final int ctl_seek_radius = 2131099759;
        public static final int ctl_seek_thumb_size = 2131099760;
        public static final int ctl_subtitle_font_size = 2131099761;
        public static final int ctl_system_time_font_size = 2131099762;
        public static final int ctl_title_font_size = 2131099763;
        public static final int loading_font_size = 2131099849;
        public static final int loading_margin = 2131099850;
        public static final int loading_size = 2131099851;
        public static final int option_font_size = 2131100263;
        public static final int option_margin = 2131100264;
        public static final int option_margin_big = 2131100265;
        public static final int option_margin_small = 2131100266;
        public static final int option_padding = 2131100267;
        public static final int option_size = 2131100268;
        public static final int option_size_big = 2131100269;
        public static final int options_radius_bg = 2131100270;
        public static final int seek_flag_padding = 2131100271;
        public static final int seek_font_size = 2131100272;
        public static final int seek_img_width = 2131100273;
        public static final int seek_padding_h = 2131100274;
        public static final int seek_padding_w = 2131100275;
        public static final int vl_progress_width = 2131100304;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int mz_back = 2131165577;
        public static final int mz_battery_base = 2131165578;
        public static final int mz_battery_charge = 2131165579;
        public static final int mz_bg_battery = 2131165580;
        public static final int mz_bg_battery_charge = 2131165581;
        public static final int mz_bg_bright = 2131165582;
        public static final int mz_bg_connect_type = 2131165583;
        public static final int mz_bg_controller = 2131165584;
        public static final int mz_bg_play_back = 2131165585;
        public static final int mz_bg_play_go = 2131165586;
        public static final int mz_bg_volume = 2131165587;
        public static final int mz_bg_volume_close = 2131165588;
        public static final int mz_bright = 2131165589;
        public static final int mz_down_24 = 2131165590;
        public static final int mz_ic_tp = 2131165591;
        public static final int mz_lock = 2131165592;
        public static final int mz_pause = 2131165593;
        public static final int mz_play = 2131165594;
        public static final int mz_play_back = 2131165595;
        public static final int mz_play_go = 2131165596;
        public static final int mz_progress_battery = 2131165597;
        public static final int mz_progress_seek = 2131165598;
        public static final int mz_selector_back = 2131165599;
        public static final int mz_selector_lock = 2131165600;
        public static final int mz_selector_option_bg = 2131165601;
        public static final int mz_selector_option_bg_oval = 2131165602;
        public static final int mz_selector_pause = 2131165603;
        public static final int mz_selector_play = 2131165604;
        public static final int mz_selector_tiny_close = 2131165605;
        public static final int mz_selector_tiny_end = 2131165606;
        public static final int mz_selector_tiny_resume = 2131165607;
        public static final int mz_selector_tiny_start = 2131165608;
        public static final int mz_selector_to_full = 2131165609;
        public static final int mz_selector_to_tiny = 2131165610;
        public static final int mz_selector_unlock = 2131165611;
        public static final int mz_thumb_seek = 2131165612;
        public static final int mz_tiny_close = 2131165613;
        public static final int mz_tiny_end = 2131165614;
        public static final int mz_tiny_start = 2131165615;
        public static final int mz_to_full = 2131165616;
        public static final int mz_to_tiny = 2131165617;
        public static final int mz_unlock = 2131165618;
        public static final int mz_volume_base = 2131165619;
        public static final int mz_volume_close = 2131165620;
        public static final int player_default_bg = 2131165644;

        private drawable() {
        }
    }

    public static final class id {
        public static final int buffering_flag = 2131230909;
        public static final int controller = 2131230964;
        public static final int controller_bottom = 2131230967;
        public static final int controller_bottom_flag = 2131230968;
        public static final int controller_bottom_goto_full = 2131230969;
        public static final int controller_bottom_left_diy = 2131230970;
        public static final int controller_bottom_play = 2131230971;
        public static final int controller_bottom_right_diy = 2131230972;
        public static final int controller_bottom_seekbar = 2131230973;
        public static final int controller_bottom_tiny_end = 2131230974;
        public static final int controller_bottom_tiny_start = 2131230975;
        public static final int controller_bottom_tp = 2131230976;
        public static final int controller_lock = 2131230977;
        public static final int controller_top = 2131230978;
        public static final int controller_top_back = 2131230979;
        public static final int controller_top_battery = 2131230980;
        public static final int controller_top_bt = 2131230981;
        public static final int controller_top_right_diy = 2131230982;
        public static final int controller_top_system_time = 2131230983;
        public static final int controller_top_tiny_close = 2131230984;
        public static final int controller_top_tiny_resume = 2131230985;
        public static final int controller_top_title = 2131230986;
        public static final int controller_unlock = 2131230987;
        public static final int seek_flag = 2131231484;
        public static final int seek_img = 2131231485;
        public static final int videoView;
        public static final int vl_img = 2131231742;
        public static final int vl_progress = 2131231743;

        static {
            videoView = 2131231728;
        }

        private id() {
        }
    }

    public static final class integer {
        public static final int ctl_controller_angle_bg = 2131296262;
        public static final int ctl_move_duration = 2131296263;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_mz_video_player;
        public static final int mz_buffering = 2131427570;
        public static final int mz_controller = 2131427571;
        public static final int mz_controller_bottom = 2131427572;
        public static final int mz_controller_top = 2131427573;
        public static final int mz_progress = 2131427574;
        public static final int mz_seek = 2131427575;
        public static final int mz_vl = 2131427576;

        static {
            activity_mz_video_player = 2131427391;
        }

        private layout() {
        }
    }

    public static final class string {
        public static final int ctl_clarity = 2131755106;
        public static final int ctl_connect = 2131755107;
        public static final int ctl_current = 2131755108;
        public static final int ctl_flag = 2131755109;
        public static final int ctl_speed = 2131755110;
        public static final int ctl_system_time = 2131755111;
        public static final int ctl_title = 2131755112;
        public static final int ctl_total = 2131755113;

        private string() {
        }
    }

    public static final class style {
        public static final int mz_full_dialog = 2131821588;
        public static final int mz_show_dialog = 2131821589;
        public static final int player = 2131821590;

        private style() {
        }
    }
}
