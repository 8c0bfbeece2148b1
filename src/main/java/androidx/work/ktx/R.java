package androidx.work.ktx;

public final class R {

    private R() {
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int enable_system_alarm_service_default = 2131034118;
        public static final int enable_system_job_service_default = 2131034119;
        public static final int workmanager_test_configuration = 2131034129;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099867;
        public static final int notification_icon_bg_color = 2131099869;
        public static final int ripple_material_light = 2131099916;
        public static final int secondary_text_default_material_light = 2131099918;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165331;
        public static final int compat_button_inset_vertical_material = 2131165332;
        public static final int compat_button_padding_horizontal_material = 2131165333;
        public static final int compat_button_padding_vertical_material = 2131165334;
        public static final int compat_control_corner_material = 2131165335;
        public static final int notification_action_icon_size = 2131165567;
        public static final int notification_action_text_size = 2131165568;
        public static final int notification_big_circle_margin = 2131165569;
        public static final int notification_content_margin_start = 2131165570;
        public static final int notification_large_icon_height = 2131165571;
        public static final int notification_large_icon_width = 2131165572;
        public static final int notification_main_column_padding_top = 2131165573;
        public static final int notification_media_narrow_margin = 2131165574;
        public static final int notification_right_icon_size = 2131165575;
        public static final int notification_right_side_padding_top = 2131165576;
        public static final int notification_small_icon_background_padding = 2131165577;
        public static final int notification_small_icon_size_as_large = 2131165578;
        public static final int notification_subtext_size = 2131165579;
        public static final int notification_top_pad = 2131165580;
        public static final int notification_top_pad_large_text = 2131165581;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231391;
        public static final int notification_bg = 2131231392;
        public static final int notification_bg_low = 2131231393;
        public static final int notification_bg_low_normal = 2131231394;
        public static final int notification_bg_low_pressed = 2131231395;
        public static final int notification_bg_normal = 2131231396;
        public static final int notification_bg_normal_pressed = 2131231397;
        public static final int notification_icon_background = 2131231398;
        public static final int notification_template_icon_bg = 2131231399;
        public static final int notification_template_icon_low_bg = 2131231400;
        public static final int notification_tile_bg = 2131231401;
        public static final int notify_panel_notification_icon_bg = 2131231402;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361819;
        public static final int action_divider = 2131361823;
        public static final int action_image = 2131361832;
        public static final int action_text = 2131361848;
        public static final int actions = 2131361851;
        public static final int async = 2131361918;
        public static final int blocking = 2131361933;
        public static final int chronometer = 2131362000;
        public static final int forever = 2131362207;
        public static final int icon = 2131362263;
        public static final int icon_group = 2131362264;
        public static final int info = 2131362289;
        public static final int italic = 2131362329;
        public static final int line1 = 2131362352;
        public static final int line3 = 2131362353;
        public static final int normal = 2131362404;
        public static final int notification_background = 2131362408;
        public static final int notification_main_column = 2131362415;
        public static final int notification_main_column_container = 2131362416;
        public static final int right_icon = 2131362539;
        public static final int right_side = 2131362540;
        public static final int text = 2131362695;
        public static final int text2 = 2131362696;
        public static final int time = 2131362720;
        public static final int title = 2131362728;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427356;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558668;
        public static final int notification_action_tombstone = 2131558669;
        public static final int notification_template_custom_big = 2131558677;
        public static final int notification_template_icon_group = 2131558678;
        public static final int notification_template_part_chronometer = 2131558682;
        public static final int notification_template_part_time = 2131558683;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131887078;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131952072;
        public static final int TextAppearance_Compat_Notification_Info = 2131952073;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131952075;
        public static final int TextAppearance_Compat_Notification_Time = 2131952078;
        public static final int TextAppearance_Compat_Notification_Title = 2131952080;
        public static final int Widget_Compat_NotificationActionContainer = 2131952288;
        public static final int Widget_Compat_NotificationActionText = 2131952289;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839};
        public static final int[] FontFamilyFont = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, 2130968831, 2130968840, 2130968841, 2130968842, 2130969223};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    public static final class attr {
        public static final int font = 2130968831;
        public static final int fontProviderAuthority = 2130968834;
        public static final int fontProviderCerts = 2130968835;
        public static final int fontProviderFetchStrategy = 2130968836;
        public static final int fontProviderFetchTimeout = 2130968837;
        public static final int fontProviderPackage = 2130968838;
        public static final int fontProviderQuery = 2130968839;
        public static final int fontStyle = 2130968840;
        public static final int fontWeight = 2130968842;

        private attr() {
        }
    }
}
