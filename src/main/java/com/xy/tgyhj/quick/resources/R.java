package com.xy.tgyhj.quick.resources;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int app_icon = 0x7F060057;
        public static final int notify_icon_small = 0x7F06006B;

        private drawable() {
        }
    }

    public static final class xml {
        public static final int sdk_provider_paths = 0x7F0F0000;

        private xml() {
        }
    }
}
