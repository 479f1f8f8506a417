package com.lannovio.gilrs.japanese;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adUnitId=0x7f010001;
    }
    public static final class drawable {
        public static final int btn_next=0x7f020000;
        public static final int btn_pre=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int black=0x7f020004;
        public static final int white=0x7f020003;
        public static final int blue=0x7f020005;
        public static final int yellow=0x7f020006;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class id {
        public static final int BANNER=0x7f040000;
        public static final int IAB_MRECT=0x7f040001;
        public static final int IAB_BANNER=0x7f040002;
        public static final int IAB_LEADERBOARD=0x7f040003;
        public static final int myLayoutIMG=0x7f040004;
        public static final int myImageView=0x7f040005;
        public static final int webview=0x7f040006;
        public static final int myProgressBar=0x7f040007;
        public static final int myLayout=0x7f040008;
        public static final int previous=0x7f040009;
        public static final int myTextView=0x7f04000a;
        public static final int next=0x7f04000b;
        public static final int iLayout=0x7f04000c;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int str_context1=0x7f050001;
        public static final int str_context2=0x7f050002;
        public static final int str_context3=0x7f050003;
        public static final int str_update=0x7f050004;
        public static final int str_fail_list=0x7f050005;
        public static final int str_save_path=0x7f050006;
        public static final int str_success_wallpaper=0x7f050007;
        public static final int str_isSD=0x7f050008;
        public static final int str_no_internet=0x7f050009;
        public static final int str_ok=0x7f05000a;
        public static final int str_exit=0x7f05000b;
        public static final int str_cancel=0x7f05000c;
        public static final int str_exitornot=0x7f05000d;
        public static final int str_cs_hint=0x7f05000e;
        public static final int str_noSave=0x7f05000f;
        public static final int str_isSave=0x7f050010;
    }
    public static final class styleable {
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001
        };
        public static final int com_google_ads_AdView_adSize = 0;
        public static final int com_google_ads_AdView_adUnitId = 1;
    }
}
