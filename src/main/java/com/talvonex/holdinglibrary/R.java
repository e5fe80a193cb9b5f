package com.talvonex.holdinglibrary;

public final class R {
    public static final class attr {
        public static final int hbl_animate_holding_view = 2130772305;
        public static final int hbl_cancel_color = 2130772301;
        public static final int hbl_cancel_icon = 2130772296;
        public static final int hbl_cancel_offset = 2130772304;
        public static final int hbl_color = 2130772300;
        public static final int hbl_direction = 2130772306;
        public static final int hbl_enabled = 2130772293;
        public static final int hbl_holding_view = 2130772299;
        public static final int hbl_icon = 2130772295;
        public static final int hbl_offset_x = 2130772297;
        public static final int hbl_offset_y = 2130772298;
        public static final int hbl_radius = 2130772294;
        public static final int hbl_second_alpha = 2130772303;
        public static final int hbl_second_radius = 2130772302;
    }

    public static final class id {
        public static final int end = 2131755084;
        public static final int start = 2131755089;
    }

    public static final class styleable {
        public static final int HoldingButtonLayout_hbl_animate_holding_view = 12;
        public static final int HoldingButtonLayout_hbl_cancel_color = 8;
        public static final int HoldingButtonLayout_hbl_cancel_icon = 3;
        public static final int HoldingButtonLayout_hbl_cancel_offset = 11;
        public static final int HoldingButtonLayout_hbl_color = 7;
        public static final int HoldingButtonLayout_hbl_direction = 13;
        public static final int HoldingButtonLayout_hbl_enabled = 0;
        public static final int HoldingButtonLayout_hbl_holding_view = 6;
        public static final int HoldingButtonLayout_hbl_icon = 2;
        public static final int HoldingButtonLayout_hbl_offset_x = 4;
        public static final int HoldingButtonLayout_hbl_offset_y = 5;
        public static final int HoldingButtonLayout_hbl_radius = 1;
        public static final int HoldingButtonLayout_hbl_second_alpha = 10;
        public static final int HoldingButtonLayout_hbl_second_radius = 9;
        public static final int[] HoldingButtonLayout = {2130772293, 2130772294, 2130772295, 2130772296, 2130772297, 2130772298, 2130772299, 2130772300, 2130772301, 2130772302, 2130772303, 2130772304, 2130772305, 2130772306};
    }
}
