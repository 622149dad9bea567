package com.galnetra.TKGRI.resources;

public final class R {

    public static final class style {
        public static final int AppTheme = 0x7f07003a;

    }
    public static final class string {
        public static final int app_id = 0x7f050050;
        public static final int exit_ok=0x7f050052;

        public static final int permission_exit_title=0x7f050055;
        public static final int permission_exit=0x7f050054;
        public static final int app_name = 0x7f050051;
    
    }
    
    public static final class integer {
        public static final int google_play_services_version=0x7f0b0004;
    }

    public static final class drawable {
        public static final int push_icon=0x7f020098;
    }
}
