package com.mbh.timelyview;

public final class R {

    public static final class attr {
        public static final int animation_type = 2130771968;
        public static final int rounded_corner = 2130772031;
        public static final int seperatorsTextSize = 2130772032;
        public static final int stroke_width = 2130772033;
        public static final int text_color = 2130772034;
    }

    public static final class id {
        public static final int material = 2131623987;
        public static final int ttv_hours_left = 2131624420;
        public static final int ttv_hours_right = 2131624421;
        public static final int ttv_minutes_left = 2131624423;
        public static final int ttv_minutes_right = 2131624424;
        public static final int ttv_seconds_left = 2131624426;
        public static final int ttv_seconds_right = 2131624427;
        public static final int tv_seperator1 = 2131624422;
        public static final int tv_seperator2 = 2131624425;
        public static final int zoom = 2131623988;
    }

    public static final class layout {
        public static final int timely_shorttimeview_layout = 2130968696;
        public static final int timely_timeview_layout = 2130968697;
    }

    public static final class string {
        public static final int time_seperator = 2131296382;
    }

    public static final class style {
        public static final int TimelyTimeViewStyle = 2131427626;
    }

    public static final class styleable {
        public static final int[] TimelyTimeView = {2130771968, 2130772031, 2130772032, 2130772033, 2130772034};
        public static final int TimelyTimeView_animation_type = 0;
        public static final int TimelyTimeView_rounded_corner = 1;
        public static final int TimelyTimeView_seperatorsTextSize = 2;
        public static final int TimelyTimeView_stroke_width = 3;
        public static final int TimelyTimeView_text_color = 4;
        public static final int[] TimelyView = {2130772031, 2130772033, 2130772034};
        public static final int TimelyView_rounded_corner = 0;
        public static final int TimelyView_stroke_width = 1;
        public static final int TimelyView_text_color = 2;
    }
}
