package com.ch999.lib.tools.fastsend;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int anim_device_search_rotate = 2130968594;

        private anim() {
        }
    }

    public static final class attr {
        public static final int center_color = 2130772218;
        public static final int center_radius = 2130772220;
        public static final int max_radius = 2130773059;
        public static final int wave_duration = 2130773936;
        public static final int wave_interval_time = 2130773937;
        public static final int wave_width = 2130773938;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131099701;
        public static final int c_999999 = 2131099745;
        public static final int c_bg_f5f5f5_day_night = 2131099750;
        public static final int es_w = 2131100004;
        public static final int tools_font_dark = 2131100836;
        public static final int transparent = 2131100847;
        public static final int white = 2131100884;

        private color() {
        }
    }

    public static final class dimen {
        public static final int es_font14 = 2131165609;
        public static final int es_font16 = 2131165611;
        public static final int tools_sp18 = 2131166391;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int bg_button_red_gradient = 2131230951;
        public static final int bg_device_chat_blue_tag_left = 2131231023;
        public static final int bg_device_chat_blue_tag_right = 2131231024;
        public static final int bg_device_chat_file_mask = 2131231025;
        public static final int bg_device_chat_size_tag = 2131231026;
        public static final int bg_device_file_circle_progress = 2131231027;
        public static final int bg_device_file_circle_progress_mask = 2131231028;
        public static final int bg_device_file_progress = 2131231029;
        public static final int bg_device_file_red = 2131231030;
        public static final int bg_device_search_anim = 2131231031;
        public static final int bg_gray_corner_border = 2131231086;
        public static final int bg_gray_corner_border1 = 2131231087;
        public static final int bg_red_gradient = 2131231274;
        public static final int corner_bg_white = 2131231562;
        public static final int ic_device_connected = 2131231803;
        public static final int ic_device_file_received_selector = 2131231804;
        public static final int ic_device_new_msg = 2131231805;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom_wrapper = 2131362139;
        public static final int btnCheck = 2131362175;
        public static final int btnDelete = 2131362178;
        public static final int btnFile = 2131362181;
        public static final int btnImg = 2131362182;
        public static final int btnReceived = 2131362186;
        public static final int btnSearch = 2131362188;
        public static final int btnVideo = 2131362191;
        public static final int btnWhiteList = 2131362192;
        public static final int btn_cancel = 2131362208;
        public static final int btn_ok = 2131362274;
        public static final int clContent = 2131362499;
        public static final int fakeStatusBar = 2131363042;
        public static final int fileAvatar = 2131363051;
        public static final int fileAvatar1 = 2131363052;
        public static final int fileAvatar2 = 2131363053;
        public static final int fileAvatar3 = 2131363054;
        public static final int fileAvatar4 = 2131363055;
        public static final int flContainer = 2131363087;
        public static final int flTitle = 2131363090;
        public static final int ivBack = 2131363567;
        public static final int ivChecked = 2131363572;
        public static final int ivDeviceAvatar = 2131363580;
        public static final int ivDeviceSearch = 2131363581;
        public static final int ivDeviceSearchAnim = 2131363582;
        public static final int ivDeviceStatus = 2131363583;
        public static final int ivFileAvatar = 2131363588;
        public static final int ivFileState = 2131363589;
        public static final int layoutTarget1 = 2131364082;
        public static final int layoutTarget2 = 2131364083;
        public static final int layoutTarget3 = 2131364084;
        public static final int layoutTarget4 = 2131364085;
        public static final int layoutTarget5 = 2131364086;
        public static final int layoutTarget6 = 2131364087;
        public static final int layoutTarget7 = 2131364088;
        public static final int layout_btn = 2131364099;
        public static final int line = 2131364203;
        public static final int llButtons = 2131364288;
        public static final int llChecked = 2131364293;
        public static final int llDelete = 2131364302;
        public static final int llEmpty = 2131364307;
        public static final int llFileAvatar = 2131364308;
        public static final int llState = 2131364342;
        public static final int progressBar = 2131365218;
        public static final int radarView = 2131365283;
        public static final int recyclerView = 2131365360;
        public static final int space = 2131365797;
        public static final int swipelayout = 2131366003;
        public static final int tip_info = 2131366175;
        public static final int tvChecked = 2131366296;
        public static final int tvDeviceInfo = 2131366324;
        public static final int tvDeviceIp = 2131366325;
        public static final int tvDeviceName = 2131366326;
        public static final int tvDisconnectedTips = 2131366327;
        public static final int tvEmptyTips = 2131366344;
        public static final int tvFileCount = 2131366348;
        public static final int tvFileName = 2131366349;
        public static final int tvFileSize = 2131366350;
        public static final int tvFileType = 2131366351;
        public static final int tvNearByTips = 2131366375;
        public static final int tvSearchTips = 2131366415;
        public static final int tvSenderName = 2131366418;
        public static final int tvState = 2131366423;
        public static final int tvTime = 2131366431;
        public static final int tvTips = 2131366432;
        public static final int tvTitle = 2131366433;
        public static final int tv_title = 2131367349;
        public static final int viewTitleBg = 2131367542;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_device_chat = 2131558483;
        public static final int activity_device_received_list = 2131558486;
        public static final int activity_device_white_list = 2131558487;
        public static final int activity_search_device = 2131558581;
        public static final int dialog_device_msg_confirm = 2131558710;
        public static final int fragment_device_chat_file_list = 2131558826;
        public static final int item_device_chat = 2131559096;
        public static final int item_device_chat_file = 2131559097;
        public static final int item_device_chat_multi = 2131559098;
        public static final int item_device_chat_time = 2131559099;
        public static final int item_device_file_avatar = 2131559100;
        public static final int item_device_received_file = 2131559102;
        public static final int item_device_white_list = 2131559103;
        public static final int item_searched_device = 2131559451;
        public static final int layout_device_empty_view = 2131559591;
        public static final int layout_radar_view = 2131559636;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int bg_device_search = 2131689501;
        public static final int ic_check_red = 2131689815;
        public static final int ic_device_chat_file = 2131689843;
        public static final int ic_device_chat_file_failed = 2131689844;
        public static final int ic_device_chat_img = 2131689845;
        public static final int ic_device_chat_video = 2131689846;
        public static final int ic_device_empty_white_list = 2131689847;
        public static final int ic_device_file_received_checked = 2131689848;
        public static final int ic_device_receive_list = 2131689849;
        public static final int ic_device_user = 2131689850;
        public static final int ic_device_white_list = 2131689851;
        public static final int icon_check_false_cart = 2131690226;
        public static final int kefu_white = 2131690618;
        public static final int tools_ic_back = 2131690831;
        public static final int user = 2131690896;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int text_device_file_transfer_tips = 2131887592;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme_Main_ForceDark = 2131951641;
        public static final int DialogTransparent = 2131951951;
        public static final int custom_picture_WeChat_style = 2131952924;

        private style() {
        }
    }

    public static final class styleable {
        public static final int RadarView_center_color = 0;
        public static final int RadarView_center_radius = 1;
        public static final int RadarView_max_radius = 2;
        public static final int RadarView_wave_duration = 3;
        public static final int RadarView_wave_interval_time = 4;
        public static final int RadarView_wave_width = 5;
        public static final int[] RadarView = {R.attr.center_color, R.attr.center_radius, R.attr.max_radius, R.attr.wave_duration, R.attr.wave_interval_time, R.attr.wave_width};

        private styleable() {
        }
    }
}
