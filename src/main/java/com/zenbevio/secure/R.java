package com.zenbevio.secure;

public final class R {

    public static final class drawable {
        public static final int icon = 2131231011;
    }

    public static final class layout {
        public static final int main = 2131427475;
    }

    public static final class string {
        public static final int app_name = 2131558430;
        public static final int hello = 2131558465;
    }
}
