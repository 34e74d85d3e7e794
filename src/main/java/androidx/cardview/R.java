package androidx.cardview;

public final class R {
    
    private R() {}

    public static final class attr {
        public static final int cardBackgroundColor = 2130772207;
        public static final int cardCornerRadius = 2130772208;
        public static final int cardElevation = 2130772209;
        public static final int cardMaxElevation = 2130772211;
        public static final int cardPreventCornerOverlap = 2130772212;
        public static final int cardUseCompatPadding = 2130772213;
        public static final int cardViewStyle = 2130772214;
        public static final int contentPadding = 2130772357;
        public static final int contentPaddingBottom = 2130772358;
        public static final int contentPaddingLeft = 2130772360;
        public static final int contentPaddingRight = 2130772361;
        public static final int contentPaddingTop = 2130772363;

        private attr() {}
    }

    
    public static final class color {
        public static final int cardview_dark_background = 2131099767;
        public static final int cardview_light_background = 2131099768;
        public static final int cardview_shadow_end_color = 2131099769;
        public static final int cardview_shadow_start_color = 2131099770;

        private color() {}
    }

    
    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131165281;
        public static final int cardview_default_elevation = 2131165282;
        public static final int cardview_default_radius = 2131165283;

        private dimen() {}
    }

    
    public static final class style {
        public static final int Base_CardView = 2131951663;
        public static final int CardView = 2131951941;
        public static final int CardView_Dark = 2131951942;
        public static final int CardView_Light = 2131951943;

        private style() {}
    }

    
    public static final class styleable {
        public static final int[] CardView = {
                android.R.attr.minWidth,
                android.R.attr.minHeight,
                R.attr.cardBackgroundColor,
                R.attr.cardCornerRadius,
                R.attr.cardElevation,
                R.attr.cardMaxElevation,
                R.attr.cardPreventCornerOverlap,
                R.attr.cardUseCompatPadding,
                R.attr.contentPadding,
                R.attr.contentPaddingBottom,
                R.attr.contentPaddingLeft,
                R.attr.contentPaddingRight,
                R.attr.contentPaddingTop
        };
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}
    }
}
