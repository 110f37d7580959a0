/*
 * Declares a fixed table of named int constants nested one level inside a final holder class, with
 * no methods, no changing state and no logic. Each member is public, static, final and set from a
 * literal, so each is a Java constant variable. Names run in ASCII order, and the numbers strictly
 * rise with them, so no two members share a value. Runs that share a name prefix sit on
 * consecutive numbers, while the numbering between runs often skips values.
 */
package android;

/**
 * Serves only as an outer scope with nothing of its own but the nested class, and being final it
 * cannot be extended, so callers reach the constants as AppResourceIds.DrawableResourceIds
 * followed by the member name.
 */
public final class AppResourceIds {
    /**
     * Static nested, so no AppResourceIds instance is needed to reach it, and final, so no
     * subclass can add to or shadow its members. It declares 362 constants whose values lie from
     * 2131230727 to 2131231478, a span of 752 numbers; 752 minus 362 leaves 390 numbers in that
     * span that no member here takes. Because every value is distinct, any set of these members
     * can serve as case labels in one switch without a duplicate-label compile error.
     */
    public static final class DrawableResourceIds {
        /**
         * The abc_ run is unbroken: it goes from 2131230727 to 2131230810, and 2131230810 minus
         * 2131230727 plus one is 84, which matches the 84 declarations in the run, so no number
         * inside it is skipped.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131230727 ;
        public static final int abc_action_bar_item_background_material = 2131230728 ;
        public static final int abc_btn_borderless_material = 2131230729 ;
        public static final int abc_btn_check_material = 2131230730 ;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230731 ;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230732 ;
        public static final int abc_btn_colored_material = 2131230733 ;
        public static final int abc_btn_default_mtrl_shape = 2131230734 ;
        public static final int abc_btn_radio_material = 2131230735 ;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736 ;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737 ;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738 ;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739 ;
        public static final int abc_cab_background_internal_bg = 2131230740 ;
        public static final int abc_cab_background_top_material = 2131230741 ;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230742 ;
        public static final int abc_control_background_material = 2131230743 ;
        public static final int abc_dialog_material_background = 2131230744 ;
        public static final int abc_edit_text_material = 2131230745 ;
        public static final int abc_ic_ab_back_material = 2131230746 ;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747 ;
        public static final int abc_ic_clear_material = 2131230748 ;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749 ;
        public static final int abc_ic_go_search_api_material = 2131230750 ;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751 ;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752 ;
        public static final int abc_ic_menu_overflow_material = 2131230753 ;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754 ;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755 ;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230756 ;
        public static final int abc_ic_search_api_material = 2131230757 ;
        public static final int abc_ic_star_black_16dp = 2131230758 ;
        public static final int abc_ic_star_black_36dp = 2131230759 ;
        public static final int abc_ic_star_black_48dp = 2131230760 ;
        public static final int abc_ic_star_half_black_16dp = 2131230761 ;
        public static final int abc_ic_star_half_black_36dp = 2131230762 ;
        public static final int abc_ic_star_half_black_48dp = 2131230763 ;
        public static final int abc_ic_voice_search_api_material = 2131230764 ;
        public static final int abc_item_background_holo_dark = 2131230765 ;
        public static final int abc_item_background_holo_light = 2131230766 ;
        public static final int abc_list_divider_material = 2131230767 ;
        public static final int abc_list_divider_mtrl_alpha = 2131230768 ;
        public static final int abc_list_focused_holo = 2131230769 ;
        public static final int abc_list_longpressed_holo = 2131230770 ;
        public static final int abc_list_pressed_holo_dark = 2131230771 ;
        public static final int abc_list_pressed_holo_light = 2131230772 ;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230773 ;
        public static final int abc_list_selector_background_transition_holo_light = 2131230774 ;
        public static final int abc_list_selector_disabled_holo_dark = 2131230775 ;
        public static final int abc_list_selector_disabled_holo_light = 2131230776 ;
        public static final int abc_list_selector_holo_dark = 2131230777 ;
        public static final int abc_list_selector_holo_light = 2131230778 ;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779 ;
        public static final int abc_popup_background_mtrl_mult = 2131230780 ;
        public static final int abc_ratingbar_indicator_material = 2131230781 ;
        public static final int abc_ratingbar_material = 2131230782 ;
        public static final int abc_ratingbar_small_material = 2131230783 ;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784 ;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785 ;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786 ;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230787 ;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230788 ;
        public static final int abc_seekbar_thumb_material = 2131230789 ;
        public static final int abc_seekbar_tick_mark_material = 2131230790 ;
        public static final int abc_seekbar_track_material = 2131230791 ;
        public static final int abc_spinner_mtrl_am_alpha = 2131230792 ;
        public static final int abc_spinner_textfield_background_material = 2131230793 ;
        public static final int abc_switch_thumb_material = 2131230794 ;
        public static final int abc_switch_track_mtrl_alpha = 2131230795 ;
        public static final int abc_tab_indicator_material = 2131230796 ;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230797 ;
        public static final int abc_text_cursor_material = 2131230798 ;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230799 ;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230800 ;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801 ;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230802 ;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230803 ;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230804 ;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230805 ;
        public static final int abc_textfield_default_mtrl_alpha = 2131230806 ;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807 ;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230808 ;
        public static final int abc_textfield_search_material = 2131230809 ;
        /**
         * Last member of the unbroken abc_ run; the very next value, 2131230811, already belongs
         * to amaro_map, so there is no free number between the two.
         */
        public static final int abc_vector_test = 2131230810 ;
        /**
         * After this member the numbers jump to 2131230815 for baby_0, so 2131230812 through
         * 2131230814 belong to no member declared here, and adding to or subtracting from a value
         * across that boundary lands on a number with no name.
         */
        public static final int amaro_map = 2131230811 ;
        /**
         * This family counts from 0, as gaiguai, guonianzhu2 and guonianzhu do, whereas most other
         * numbered families here start at 1, so the first index differs by family. The baby run is
         * contiguous: baby_0 is 2131230815 and baby_s is 2131230821, seven numbers for seven
         * members.
         */
        public static final int baby_0 = 2131230815 ;
        public static final int baby_1 = 2131230816 ;
        public static final int baby_2 = 2131230817 ;
        public static final int baby_3 = 2131230818 ;
        public static final int baby_4 = 2131230819 ;
        /**
         * Each family's bg and s members sort after its digit-suffixed ones, because digits rank
         * below lowercase letters in ASCII, so wherever they appear they carry higher numbers than
         * every numbered member of the same family.
         */
        public static final int baby_bg = 2131230820 ;
        public static final int baby_s = 2131230821 ;
        /**
         * The brannan_ members carry word suffixes only, with no numbered, bg or s member, and
         * start at 2131230859, 38 past baby_s at 2131230821, so the 37 numbers between the two
         * runs belong to no member here.
         */
        public static final int brannan_blowout = 2131230859 ;
        public static final int brannan_contrast = 2131230860 ;
        public static final int brannan_luma = 2131230861 ;
        public static final int brannan_process = 2131230862 ;
        public static final int brannan_screen = 2131230863 ;
        /**
         * chiji runs 1 to 7 then bg and s, nine contiguous values from 2131230869 to 2131230877,
         * with 2131230864 through 2131230868 skipped after brannan_screen.
         */
        public static final int chiji_1 = 2131230869 ;
        public static final int chiji_2 = 2131230870 ;
        public static final int chiji_3 = 2131230871 ;
        public static final int chiji_4 = 2131230872 ;
        public static final int chiji_5 = 2131230873 ;
        public static final int chiji_6 = 2131230874 ;
        public static final int chiji_7 = 2131230875 ;
        public static final int chiji_bg = 2131230876 ;
        public static final int chiji_s = 2131230877 ;
        /**
         * douniuquan has six numbered members and duorou below has seven; the count of numbered
         * members differs per family, so the highest suffix has to be read from the declarations
         * rather than assumed.
         */
        public static final int douniuquan_1 = 2131230925 ;
        public static final int douniuquan_2 = 2131230926 ;
        public static final int douniuquan_3 = 2131230927 ;
        public static final int douniuquan_4 = 2131230928 ;
        public static final int douniuquan_5 = 2131230929 ;
        public static final int douniuquan_6 = 2131230930 ;
        public static final int douniuquan_bg = 2131230931 ;
        public static final int douniuquan_s = 2131230932 ;
        public static final int duorou_1 = 2131230933 ;
        public static final int duorou_2 = 2131230934 ;
        public static final int duorou_3 = 2131230935 ;
        public static final int duorou_4 = 2131230936 ;
        public static final int duorou_5 = 2131230937 ;
        public static final int duorou_6 = 2131230938 ;
        public static final int duorou_7 = 2131230939 ;
        public static final int duorou_bg = 2131230940 ;
        public static final int duorou_s = 2131230941 ;
        public static final int ershu_1 = 2131230945 ;
        public static final int ershu_2 = 2131230946 ;
        public static final int ershu_3 = 2131230947 ;
        public static final int ershu_4 = 2131230948 ;
        public static final int ershu_5 = 2131230949 ;
        public static final int ershu_bg = 2131230950 ;
        public static final int ershu_s = 2131230951 ;
        /**
         * Stands alone between families at 2131230963, with 2131230952 through 2131230962 skipped
         * after ershu_s.
         */
        public static final int float_photo_broad_text_bg = 2131230963 ;
        /**
         * The numbered members use the prefix gaiguai while the bg and s members below use
         * gaoguai, so no single prefix names the whole group; the values still run contiguously
         * across the change, from gaiguai_0 at 2131230964 to gaoguai_s at 2131230970.
         */
        public static final int gaiguai_0 = 2131230964 ;
        public static final int gaiguai_1 = 2131230965 ;
        public static final int gaiguai_2 = 2131230966 ;
        public static final int gaiguai_3 = 2131230967 ;
        public static final int gaiguai_4 = 2131230968 ;
        public static final int gaoguai_bg = 2131230969 ;
        public static final int gaoguai_s = 2131230970 ;
        public static final int gufeng_1 = 2131230972 ;
        public static final int gufeng_2 = 2131230973 ;
        public static final int gufeng_3 = 2131230974 ;
        public static final int gufeng_4 = 2131230975 ;
        public static final int gufeng_5 = 2131230976 ;
        public static final int gufeng_6 = 2131230977 ;
        public static final int gufeng_7 = 2131230978 ;
        public static final int gufeng_bg = 2131230979 ;
        public static final int gufeng_s = 2131230980 ;
        /**
         * The only member with the guonianzhu1 prefix; no numbered or bg member shares it.
         */
        public static final int guonianzhu1_s = 2131230981 ;
        public static final int guonianzhu2_0 = 2131230982 ;
        public static final int guonianzhu2_1 = 2131230983 ;
        public static final int guonianzhu2_2 = 2131230984 ;
        public static final int guonianzhu2_3 = 2131230985 ;
        public static final int guonianzhu2_bg = 2131230986 ;
        public static final int guonianzhu2_s = 2131230987 ;
        /**
         * guonianzhu3, and guonianzhu4 below, each have a member with no suffix at all, which
         * sorts and numbers just before that family's _1 member, here 2131230988 before
         * 2131230989.
         */
        public static final int guonianzhu3 = 2131230988 ;
        public static final int guonianzhu3_1 = 2131230989 ;
        public static final int guonianzhu3_2 = 2131230990 ;
        public static final int guonianzhu3_3 = 2131230991 ;
        public static final int guonianzhu3_bg = 2131230992 ;
        public static final int guonianzhu3_s = 2131230993 ;
        public static final int guonianzhu4 = 2131230994 ;
        public static final int guonianzhu4_1 = 2131230995 ;
        public static final int guonianzhu4_2 = 2131230996 ;
        public static final int guonianzhu4_3 = 2131230997 ;
        public static final int guonianzhu4_bg = 2131230998 ;
        public static final int guonianzhu4_s = 2131230999 ;
        public static final int guonianzhu5_1 = 2131231000 ;
        public static final int guonianzhu5_2 = 2131231001 ;
        public static final int guonianzhu5_3 = 2131231002 ;
        public static final int guonianzhu5_4 = 2131231003 ;
        public static final int guonianzhu5_5 = 2131231004 ;
        public static final int guonianzhu5_bg = 2131231005 ;
        public static final int guonianzhu5_s = 2131231006 ;
        /**
         * guonianzhu_0 sorts after every guonianzhu name followed by a digit because the
         * underscore, 0x5F in ASCII, ranks above the digits 0x30 to 0x39; this family has 0 to 3
         * and bg but no s member.
         */
        public static final int guonianzhu_0 = 2131231007 ;
        public static final int guonianzhu_1 = 2131231008 ;
        public static final int guonianzhu_2 = 2131231009 ;
        public static final int guonianzhu_3 = 2131231010 ;
        public static final int guonianzhu_bg = 2131231011 ;
        /**
         * Sits apart at 2131231015, with three numbers skipped after guonianzhu_bg at 2131231011.
         */
        public static final int hudson_map = 2131231015 ;
        /**
         * From here the ic_ members are sparse: ic_launcher_background is 2131231063, ic_mark
         * 2131231067 and ic_player_close 2131231088, so neighbours by name are not neighbours by
         * number.
         */
        public static final int ic_launcher_background = 2131231063 ;
        public static final int ic_mark = 2131231067 ;
        /**
         * The four ic_player_ members and the two ic_pre_ members form one contiguous run from
         * 2131231088 to 2131231093.
         */
        public static final int ic_player_close = 2131231088 ;
        public static final int ic_player_edit = 2131231089 ;
        public static final int ic_player_play = 2131231090 ;
        public static final int ic_player_replay = 2131231091 ;
        public static final int ic_pre_pause = 2131231092 ;
        public static final int ic_pre_play = 2131231093 ;
        /**
         * icon sorts after every ic_ name because the letter o ranks above the underscore, and
         * icon_video_txt_bg follows it directly at 2131231155, one past icon.
         */
        public static final int icon = 2131231154 ;
        public static final int icon_video_txt_bg = 2131231155 ;
        public static final int inkwell_map = 2131231166 ;
        public static final int jinli_1 = 2131231167 ;
        public static final int jinli_2 = 2131231168 ;
        public static final int jinli_3 = 2131231169 ;
        public static final int jinli_4 = 2131231170 ;
        public static final int jinli_5 = 2131231171 ;
        public static final int jinli_6 = 2131231172 ;
        public static final int jinli_7 = 2131231173 ;
        public static final int jinli_8 = 2131231174 ;
        public static final int jinli_bg = 2131231175 ;
        public static final int jinli_s = 2131231176 ;
        public static final int jinsong_1 = 2131231177 ;
        public static final int jinsong_2 = 2131231178 ;
        public static final int jinsong_3 = 2131231179 ;
        public static final int jinsong_4 = 2131231180 ;
        public static final int jinsong_5 = 2131231181 ;
        public static final int jinsong_bg = 2131231182 ;
        public static final int jinsong_s = 2131231183 ;
        /**
         * Has no numbered or bg member with its prefix and sits between jinsong_s and jinzhu_1 on
         * consecutive numbers, 2131231183, 2131231184 and 2131231185.
         */
        public static final int jintongyunv_s = 2131231184 ;
        public static final int jinzhu_1 = 2131231185 ;
        public static final int jinzhu_2 = 2131231186 ;
        public static final int jinzhu_3 = 2131231187 ;
        public static final int jinzhu_4 = 2131231188 ;
        public static final int jinzhu_bg = 2131231189 ;
        public static final int jinzhu_s = 2131231190 ;
        public static final int jiqiren_1 = 2131231191 ;
        public static final int jiqiren_2 = 2131231192 ;
        public static final int jiqiren_3 = 2131231193 ;
        public static final int jiqiren_4 = 2131231194 ;
        public static final int jiqiren_5 = 2131231195 ;
        public static final int jiqiren_bg = 2131231196 ;
        public static final int jiqiren_s = 2131231197 ;
        /**
         * jixiezhanshi has eight numbered members plus bg and s, ten values from 2131231198 to
         * 2131231207.
         */
        public static final int jixiezhanshi_1 = 2131231198 ;
        public static final int jixiezhanshi_2 = 2131231199 ;
        public static final int jixiezhanshi_3 = 2131231200 ;
        public static final int jixiezhanshi_4 = 2131231201 ;
        public static final int jixiezhanshi_5 = 2131231202 ;
        public static final int jixiezhanshi_6 = 2131231203 ;
        public static final int jixiezhanshi_7 = 2131231204 ;
        public static final int jixiezhanshi_8 = 2131231205 ;
        public static final int jixiezhanshi_bg = 2131231206 ;
        public static final int jixiezhanshi_s = 2131231207 ;
        public static final int kelvin_map = 2131231209 ;
        public static final int kuailefengnan_1 = 2131231210 ;
        public static final int kuailefengnan_2 = 2131231211 ;
        public static final int kuailefengnan_3 = 2131231212 ;
        public static final int kuailefengnan_4 = 2131231213 ;
        public static final int kuailefengnan_5 = 2131231214 ;
        public static final int kuailefengnan_bg = 2131231215 ;
        public static final int kuailefengnan_s = 2131231216 ;
        /**
         * Carries no family prefix and is 2131231217, directly after kuailefengnan_s; lomo_map
         * below follows after four skipped numbers.
         */
        public static final int line = 2131231217 ;
        public static final int lomo_map = 2131231222 ;
        /**
         * manwei and sanrenchangge have the most numbered members here, nine each. With single
         * digits the text order of suffixes equals their numeric order; a suffix of 10 would sort
         * between _1 and _2 and so take a number between theirs.
         */
        public static final int manwei_1 = 2131231223 ;
        public static final int manwei_2 = 2131231224 ;
        public static final int manwei_3 = 2131231225 ;
        public static final int manwei_4 = 2131231226 ;
        public static final int manwei_5 = 2131231227 ;
        public static final int manwei_6 = 2131231228 ;
        public static final int manwei_7 = 2131231229 ;
        public static final int manwei_8 = 2131231230 ;
        public static final int manwei_9 = 2131231231 ;
        public static final int manwei_bg = 2131231232 ;
        public static final int manwei_s = 2131231233 ;
        /**
         * mao has bg but no s member, as also holds for wuniu, xinnian, xiong and guonianzhu; the
         * highest number in this family is mao_bg at 2131231239.
         */
        public static final int mao_1 = 2131231234 ;
        public static final int mao_2 = 2131231235 ;
        public static final int mao_3 = 2131231236 ;
        public static final int mao_4 = 2131231237 ;
        public static final int mao_5 = 2131231238 ;
        public static final int mao_bg = 2131231239 ;
        public static final int nashville_map = 2131231249 ;
        /**
         * nblowout and nmap carry no underscore family prefix and sit on consecutive numbers,
         * 2131231252 and 2131231253.
         */
        public static final int nblowout = 2131231252 ;
        public static final int nmap = 2131231253 ;
        /**
         * The notification_ run and notify_panel_notification_icon_bg form one contiguous block
         * from 2131231255 to 2131231266; notify_ follows every notification_ name because y ranks
         * above i.
         */
        public static final int notification_action_background = 2131231255 ;
        public static final int notification_bg = 2131231256 ;
        public static final int notification_bg_low = 2131231257 ;
        public static final int notification_bg_low_normal = 2131231258 ;
        public static final int notification_bg_low_pressed = 2131231259 ;
        public static final int notification_bg_normal = 2131231260 ;
        public static final int notification_bg_normal_pressed = 2131231261 ;
        public static final int notification_icon_background = 2131231262 ;
        public static final int notification_template_icon_bg = 2131231263 ;
        public static final int notification_template_icon_low_bg = 2131231264 ;
        public static final int notification_tile_bg = 2131231265 ;
        public static final int notify_panel_notification_icon_bg = 2131231266 ;
        public static final int overlay_map = 2131231268 ;
        public static final int pingtouge_1 = 2131231282 ;
        public static final int pingtouge_2 = 2131231283 ;
        public static final int pingtouge_3 = 2131231284 ;
        public static final int pingtouge_4 = 2131231285 ;
        public static final int pingtouge_5 = 2131231286 ;
        public static final int pingtouge_bg = 2131231287 ;
        public static final int pingtouge_s = 2131231288 ;
        public static final int rise_map = 2131231304 ;
        public static final int sanrenchangge_1 = 2131231305 ;
        public static final int sanrenchangge_2 = 2131231306 ;
        public static final int sanrenchangge_3 = 2131231307 ;
        public static final int sanrenchangge_4 = 2131231308 ;
        public static final int sanrenchangge_5 = 2131231309 ;
        public static final int sanrenchangge_6 = 2131231310 ;
        public static final int sanrenchangge_7 = 2131231311 ;
        public static final int sanrenchangge_8 = 2131231312 ;
        public static final int sanrenchangge_9 = 2131231313 ;
        public static final int sanrenchangge_bg = 2131231314 ;
        /**
         * sanrenchangge is the one family with a member named light, which sorts between bg and s
         * and takes 2131231315, so here s is 2131231316, two past bg rather than one.
         */
        public static final int sanrenchangge_light = 2131231315 ;
        public static final int sanrenchangge_s = 2131231316 ;
        /**
         * Sorts after every sanrenchangge name because b ranks above a in the second letter, and
         * follows sanrenchangge_s directly at 2131231317.
         */
        public static final int sb_player = 2131231317 ;
        /**
         * Sits at 2131231339, 22 past sb_player, so 21 numbers between them belong to no member
         * here.
         */
        public static final int shape_corner_10 = 2131231339 ;
        public static final int sierra_map = 2131231373 ;
        public static final int tooltip_frame_dark = 2131231380 ;
        public static final int tooltip_frame_light = 2131231381 ;
        public static final int tuzi_1 = 2131231382 ;
        public static final int tuzi_2 = 2131231383 ;
        public static final int tuzi_3 = 2131231384 ;
        public static final int tuzi_4 = 2131231385 ;
        public static final int tuzi_bg = 2131231386 ;
        public static final int tuzi_s = 2131231387 ;
        /**
         * valencia_gradient_map precedes valencia_map because g ranks below m, giving 2131231411
         * and 2131231412.
         */
        public static final int valencia_gradient_map = 2131231411 ;
        public static final int valencia_map = 2131231412 ;
        public static final int vc_slider_ico = 2131231413 ;
        public static final int vignette_map = 2131231414 ;
        public static final int waiguoren_1 = 2131231419 ;
        public static final int waiguoren_2 = 2131231420 ;
        public static final int waiguoren_3 = 2131231421 ;
        public static final int waiguoren_4 = 2131231422 ;
        public static final int waiguoren_5 = 2131231423 ;
        public static final int waiguoren_6 = 2131231424 ;
        public static final int waiguoren_bg = 2131231425 ;
        public static final int waiguoren_s = 2131231426 ;
        public static final int waixingren_1 = 2131231427 ;
        public static final int waixingren_2 = 2131231428 ;
        public static final int waixingren_3 = 2131231429 ;
        public static final int waixingren_4 = 2131231430 ;
        public static final int waixingren_bg = 2131231431 ;
        public static final int waixingren_s = 2131231432 ;
        public static final int walden_map = 2131231433 ;
        /**
         * woniu_s and the wuniu members differ in their second letter, so they are separate names;
         * woniu_s at 2131231436 sits one below wuniu_1 at 2131231437, and no wuniu_s is declared.
         */
        public static final int woniu_s = 2131231436 ;
        public static final int wuniu_1 = 2131231437 ;
        public static final int wuniu_2 = 2131231438 ;
        public static final int wuniu_3 = 2131231439 ;
        public static final int wuniu_4 = 2131231440 ;
        public static final int wuniu_bg = 2131231441 ;
        /**
         * Like xiaoxiong_s further down, a lone s member with no numbered or bg member under its
         * prefix.
         */
        public static final int xiaomao_s = 2131231443 ;
        public static final int xiaowawa_1 = 2131231444 ;
        public static final int xiaowawa_2 = 2131231445 ;
        public static final int xiaowawa_3 = 2131231446 ;
        public static final int xiaowawa_4 = 2131231447 ;
        public static final int xiaowawa_5 = 2131231448 ;
        public static final int xiaowawa_6 = 2131231449 ;
        public static final int xiaowawa_7 = 2131231450 ;
        public static final int xiaowawa_bg = 2131231451 ;
        public static final int xiaowawa_s = 2131231452 ;
        public static final int xiaoxiong_s = 2131231453 ;
        public static final int xinnian_1 = 2131231454 ;
        public static final int xinnian_2 = 2131231455 ;
        public static final int xinnian_3 = 2131231456 ;
        public static final int xinnian_4 = 2131231457 ;
        public static final int xinnian_5 = 2131231458 ;
        public static final int xinnian_6 = 2131231459 ;
        public static final int xinnian_7 = 2131231460 ;
        public static final int xinnian_bg = 2131231461 ;
        public static final int xiong_1 = 2131231462 ;
        public static final int xiong_2 = 2131231463 ;
        public static final int xiong_3 = 2131231464 ;
        public static final int xiong_4 = 2131231465 ;
        public static final int xiong_bg = 2131231466 ;
        public static final int xpro_map = 2131231467 ;
        /**
         * zhu is the last family; its seven values, 2131231472 to 2131231478, follow four skipped
         * numbers after xpro_map at 2131231467.
         */
        public static final int zhu_1 = 2131231472 ;
        public static final int zhu_2 = 2131231473 ;
        public static final int zhu_3 = 2131231474 ;
        public static final int zhu_4 = 2131231475 ;
        public static final int zhu_5 = 2131231476 ;
        public static final int zhu_bg = 2131231477 ;
        /**
         * Holds the highest value here, 2131231478. An int tops out at 2147483647, leaving
         * 16252169 of headroom, and a literal above that limit would not compile as an int. Since
         * these are constant variables, a class compiled against them keeps the old literal until
         * it is recompiled, so changing any value here requires rebuilding every class that reads
         * it.
         */
        public static final int zhu_s = 2131231478 ;
    }
}
