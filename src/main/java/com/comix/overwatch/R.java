package com.comix.overwatch;

public final class R {
    private R() {}

    public static final class attr {
        public static final int hive_animDuration = 2130903279;
        public static final int hive_color = 2130903280;
        public static final int hive_cornerRadius = 2130903281;
        public static final int hive_maxAlpha = 2130903282;
        public static final int hive_rainbow = 2130903283;
        public static final int hive_shrink = 2130903284;

        private attr() {}
    }

    public static final class string {
        public static final int app_name = 2131624009;

        private string() {}
    }

    public static final class styleable {
        public static final int HiveProgressView_hive_animDuration = 0;
        public static final int HiveProgressView_hive_color = 1;
        public static final int HiveProgressView_hive_cornerRadius = 2;
        public static final int HiveProgressView_hive_maxAlpha = 3;
        public static final int HiveProgressView_hive_rainbow = 4;
        public static final int HiveProgressView_hive_shrink = 5;
        public static final int[] HiveProgressView;

        static {
            HiveProgressView = new int[] { 2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284 };
        }

        private styleable() {}
    }

}
