package com.quavinex.liuliangbao.app;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int abs__ab_solid_dark_holo=0x7f020000;
        public static final int app_start_bg=0x7f020001;
        public static final int bottom_line=0x7f020002;
        public static final int btn_confirm_nor=0x7f020003;
        public static final int btn_confirm_pressed=0x7f020004;
        public static final int button_back_normal=0x7f020005;
        public static final int button_back_pressed=0x7f020006;
        public static final int dianji_but=0x7f020007;
        public static final int gift_icon=0x7f020008;
        public static final int gift_item_bg=0x7f020009;
        public static final int grft_change=0x7f02000a;
        public static final int grft_change_n=0x7f02000b;
        public static final int grft_change_pressed=0x7f02000c;
        public static final int head_back_but=0x7f02000d;
        public static final int huafei_icon=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon_download=0x7f020010;
        public static final int icon_finger=0x7f020011;
        public static final int icon_flow=0x7f020012;
        public static final int icon_qcoin=0x7f020013;
        public static final int icon_share=0x7f020014;
        public static final int icon_telephone=0x7f020015;
        public static final int left_menu_bg=0x7f020016;
        public static final int left_menu_bg_r=0x7f020017;
        public static final int left_menu_default_head=0x7f020018;
        public static final int left_menu_head_bg=0x7f020019;
        public static final int left_menu_renwu_download=0x7f02001a;
        public static final int left_menu_renwu_fenxiang=0x7f02001b;
        public static final int left_menu_renwu_logout=0x7f02001c;
        public static final int left_menu_renwu_tuijian=0x7f02001d;
        public static final int left_menu_wo_liuliang=0x7f02001e;
        public static final int left_menu_wo_zhucen=0x7f02001f;
        public static final int leftmenu_category_divider=0x7f020020;
        public static final int liuliang_icon=0x7f020021;
        public static final int main_application_hot=0x7f020022;
        public static final int main_background=0x7f020023;
        public static final int main_brief_icon=0x7f020024;
        public static final int main_fenxiang_icon=0x7f020025;
        public static final int main_head_bg=0x7f020026;
        public static final int main_horn_icon=0x7f020027;
        public static final int main_logo=0x7f020028;
        public static final int main_menu_but=0x7f020029;
        public static final int main_menu_normal=0x7f02002a;
        public static final int main_menu_press=0x7f02002b;
        public static final int main_notice_bg=0x7f02002c;
        public static final int main_renwu_icon=0x7f02002d;
        public static final int main_tuijian_icon=0x7f02002e;
        public static final int qb_icon=0x7f02002f;
        public static final int regist_right=0x7f020030;
        public static final int slidding_menu_login_head=0x7f020031;
        public static final int start_banquan=0x7f020032;
        public static final int start_icon=0x7f020033;
        public static final int start_slogan=0x7f020034;
        public static final int tips=0x7f020035;
        public static final int tuijian=0x7f020036;
        public static final int user_center_account_bg=0x7f020037;
        public static final int user_center_pwd_bg=0x7f020038;
        public static final int xianshi=0x7f020039;
        public static final int youhui=0x7f02003a;
    }
    public static final class id {
        public static final int action_settings=0x7f09002a;
        public static final int duihuan=0x7f09000a;
        public static final int gift_grid=0x7f090010;
        public static final int gift_money=0x7f090009;
        public static final int gift_title=0x7f090008;
        public static final int giftd_title=0x7f09000b;
        public static final int leftmenu=0x7f090012;
        public static final int list_menu_icon=0x7f090015;
        public static final int list_menu_name=0x7f090016;
        public static final int login_head_top=0x7f090017;
        public static final int login_regist_but=0x7f09001c;
        public static final int ly=0x7f090014;
        public static final int main_friend_but=0x7f090028;
        public static final int main_head_menu_but=0x7f09001e;
        public static final int main_huafei_but=0x7f090026;
        public static final int main_kuguo=0x7f090023;
        public static final int main_liuliang_but=0x7f090025;
        public static final int main_point=0x7f09001f;
        public static final int main_qqbi_but=0x7f090027;
        public static final int main_share_but=0x7f090029;
        public static final int main_tuijian=0x7f090021;
        public static final int main_waps_but=0x7f090024;
        public static final int main_youhui=0x7f090022;
        public static final int menu_login_but=0x7f090011;
        public static final int reg_password=0x7f09001a;
        public static final int reg_regbut=0x7f09001b;
        public static final int reg_username=0x7f090019;
        public static final int register_back_but=0x7f090018;
        public static final int slide_menu=0x7f09001d;
        public static final int smoney_tv=0x7f09000d;
        public static final int start_copyright=0x7f090002;
        public static final int tiaojian=0x7f09000e;
        public static final int tishi=0x7f09000f;
        public static final int versionname=0x7f090013;
        public static final int waps_back_but=0x7f090000;
        public static final int waps_exchangebao_but=0x7f090006;
        public static final int waps_jf_et=0x7f090005;
        public static final int waps_jf_text=0x7f090003;
        public static final int waps_jfq_but=0x7f090007;
        public static final int waps_notice=0x7f090020;
        public static final int waps_zh_et=0x7f090004;
        public static final int webview=0x7f090001;
        public static final int xmoney_tv=0x7f09000c;
    }
    public static final class layout {
        public static final int about_us=0x7f030000;
        public static final int app_start=0x7f030001;
        public static final int baidu=0x7f030002;
        public static final int friends=0x7f030003;
        public static final int gift_grid_items=0x7f030004;
        public static final int giftd=0x7f030005;
        public static final int giftlist=0x7f030006;
        public static final int kuguo=0x7f030007;
        public static final int layout_menu=0x7f030008;
        public static final int left_menu_list_items=0x7f030009;
        public static final int limei=0x7f03000a;
        public static final int liuliang=0x7f03000b;
        public static final int login=0x7f03000c;
        public static final int main=0x7f03000d;
        public static final int promotional=0x7f03000e;
        public static final int qumi=0x7f03000f;
        public static final int register=0x7f030010;
        public static final int waps=0x7f030011;
        public static final int youmi=0x7f030012;
    }
    public static final class menu {
        public static final int app_start=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int main_waps_but_text=0x7f060003;
        public static final int waps_jfq_but_text=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class anim{
    	
    	public static final int umeng_fb_slide_in_from_left=0x7f040000;
    	public static final int umeng_fb_slide_in_from_right=0x7f040001;
    	public static final int umeng_fb_slide_out_from_left=0x7f040002;
    	public static final int umeng_fb_slide_out_from_right=0x7f040003;
    }
}
