package androidx.core;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int alpha = 2130903079;
        public static final int font = 2130903260;
        public static final int fontProviderAuthority = 2130903262;
        public static final int fontProviderCerts = 2130903263;
        public static final int fontProviderFetchStrategy = 2130903264;
        public static final int fontProviderFetchTimeout = 2130903265;
        public static final int fontProviderPackage = 2130903266;
        public static final int fontProviderQuery = 2130903267;
        public static final int fontStyle = 2130903268;
        public static final int fontVariationSettings = 2130903269;
        public static final int fontWeight = 2130903270;
        public static final int ttcIndex = 2130903565;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131034252;
        public static final int notification_icon_bg_color = 2131034253;
        public static final int ripple_material_light = 2131034267;
        public static final int secondary_text_default_material_light = 2131034269;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131100488;
        public static final int compat_button_inset_vertical_material = 2131100489;
        public static final int compat_button_padding_horizontal_material = 2131100490;
        public static final int compat_button_padding_vertical_material = 2131100491;
        public static final int compat_control_corner_material = 2131100492;
        public static final int compat_notification_large_icon_max_height = 2131100493;
        public static final int compat_notification_large_icon_max_width = 2131100494;
        public static final int notification_action_icon_size = 2131100612;
        public static final int notification_action_text_size = 2131100613;
        public static final int notification_big_circle_margin = 2131100614;
        public static final int notification_content_margin_start = 2131100615;
        public static final int notification_large_icon_height = 2131100616;
        public static final int notification_large_icon_width = 2131100617;
        public static final int notification_main_column_padding_top = 2131100618;
        public static final int notification_media_narrow_margin = 2131100619;
        public static final int notification_right_icon_size = 2131100620;
        public static final int notification_right_side_padding_top = 2131100621;
        public static final int notification_small_icon_background_padding = 2131100622;
        public static final int notification_small_icon_size_as_large = 2131100623;
        public static final int notification_subtext_size = 2131100624;
        public static final int notification_top_pad = 2131100625;
        public static final int notification_top_pad_large_text = 2131100626;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131165356;
        public static final int notification_bg = 2131165357;
        public static final int notification_bg_low = 2131165358;
        public static final int notification_bg_low_normal = 2131165359;
        public static final int notification_bg_low_pressed = 2131165360;
        public static final int notification_bg_normal = 2131165361;
        public static final int notification_bg_normal_pressed = 2131165362;
        public static final int notification_icon_background = 2131165363;
        public static final int notification_template_icon_bg = 2131165364;
        public static final int notification_template_icon_low_bg = 2131165365;
        public static final int notification_tile_bg = 2131165366;
        public static final int notify_panel_notification_icon_bg = 2131165367;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296273;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296278;
        public static final int action_text = 2131296287;
        public static final int actions = 2131296291;
        public static final int async = 2131296314;
        public static final int blocking = 2131296320;
        public static final int chronometer = 2131296347;
        public static final int forever = 2131296424;
        public static final int icon = 2131296439;
        public static final int icon_group = 2131296443;
        public static final int info = 2131296452;
        public static final int italic = 2131296457;
        public static final int line1 = 2131296463;
        public static final int line3 = 2131296464;
        public static final int normal = 2131296492;
        public static final int notification_background = 2131296493;
        public static final int notification_main_column = 2131296497;
        public static final int notification_main_column_container = 2131296498;
        public static final int right_icon = 2131296543;
        public static final int right_side = 2131296544;
        public static final int tag_transition_group = 2131296637;
        public static final int tag_unhandled_key_event_manager = 2131296638;
        public static final int tag_unhandled_key_listeners = 2131296639;
        public static final int text = 2131296642;
        public static final int text2 = 2131296643;
        public static final int time = 2131296652;
        public static final int title = 2131296656;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361808;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492949;
        public static final int notification_action_tombstone = 2131492950;
        public static final int notification_template_custom_big = 2131492952;
        public static final int notification_template_icon_group = 2131492953;
        public static final int notification_template_part_chronometer = 2131492954;
        public static final int notification_template_part_time = 2131492955;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689706;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755307;
        public static final int TextAppearance_Compat_Notification_Info = 2131755308;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755309;
        public static final int TextAppearance_Compat_Notification_Time = 2131755310;
        public static final int TextAppearance_Compat_Notification_Title = 2131755311;
        public static final int Widget_Compat_NotificationActionContainer = 2131755477;
        public static final int Widget_Compat_NotificationActionText = 2131755478;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] ColorStateListItem;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int[] FontFamily;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int[] FontFamilyFont;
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
        public static final int[] GradientColor;
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem;
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;

        static {
            int[] colorStateListItemAttrs = {16843173, 16843551, 2130903079};
            ColorStateListItem = colorStateListItemAttrs;
            FontFamily = new int[]{2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903267};
            FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903260, 2130903268, 2130903269, 2130903270, 2130903565};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
        }

        private styleable() {
        }
    }
}
