package com.allerio.jw3;

public final class R {

    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int Splash = 2131099650;
        public static final int qk_game_style_loading = 2131099651;
    }

    public static final class string {
        public static final int FS_TALKING_DATA_AD_TRACKING_CID = 2131034112;
        public static final int alert_dialog_title = 2131034113;
        public static final int app_name = 2131034114;
        public static final int coco_cid = 2131034115;
        public static final int com_reyun_CKEY = 2131034116;
        public static final int on_back_pressed = 2131034117;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int hostdemo_main = 2130903041;
        public static final int qk_game_view_loading = 2130903042;
        public static final int splash_dialog = 2130903043;
    }

    public static final class id {
        public static final int btn_finish = 2131165190;
        public static final int btn_login = 2131165187;
        public static final int btn_logout = 2131165189;
        public static final int btn_opengame = 2131165191;
        public static final int btn_pay = 2131165188;
        public static final int btn_uploadUserInfo = 2131165185;
        public static final int layout = 2131165193;
        public static final int logoView = 2131165194;
        public static final int qk_img_loading = 2131165192;
        public static final int tipsView = 2131165195;
        public static final int tool_bar = 2131165184;
        public static final int tv_userInfo = 2131165186;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
        public static final int icon = 2130837505;
        public static final int layabox = 2130837506;
        public static final int layabox_quwan = 2130837507;
        public static final int qk_game_load01 = 2130837508;
        public static final int qk_game_load02 = 2130837509;
        public static final int qk_game_load03 = 2130837510;
        public static final int qk_game_load04 = 2130837511;
        public static final int qk_game_load05 = 2130837512;
        public static final int qk_game_load06 = 2130837513;
        public static final int qk_game_load07 = 2130837514;
        public static final int qk_game_load08 = 2130837515;
        public static final int qk_game_loadbg = 2130837516;
        public static final int qk_game_loading = 2130837517;
    }

    public static final class color {
        public static final int colorAccent = 2130968576;
        public static final int colorPrimary = 2130968577;
        public static final int colorPrimaryDark = 2130968578;
    }

    public static final class attr {
    }
}
