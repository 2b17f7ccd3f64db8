/*
 * Maps drawable names to fixed int identifiers, one public static final field per name, with no
 * methods and no instance state. Most fields take a literal in their declaration, which makes them
 * compile-time constants that the Java compiler copies into any class that reads them. The other
 * 29 are blank finals that get their value only in the static initializer at the end, so other
 * classes read them from this class at run time, after it has been initialized. Every value is a
 * positive int, and no two fields share one.
 */
package app.resources;

/**
 * Being abstract, the class cannot be created with new. It still has the implicit constructor, so
 * a subclass could be declared and would inherit these fields. Every member is static, so nothing
 * here needs an instance.
 */
public abstract class DrawableIds {
  /**
   * The first run of literals climbs by exactly one per declaration. This field is 2131230733, and
   * abc_vector_test, 78 declarations further on, is 2131230733 + 78 = 2131230811. Because the
   * initializer is a literal, a class that reads this field has 2131230733 built into its own
   * compiled code. Changing the number here has no effect on that class until it is recompiled
   * too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230733;

  public static final int abc_action_bar_item_background_material = 2131230734;

  public static final int abc_btn_borderless_material = 2131230735;

  public static final int abc_btn_check_material = 2131230736;

  public static final int abc_btn_check_material_anim = 2131230737;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_colored_material = 2131230740;

  public static final int abc_btn_default_mtrl_shape = 2131230741;

  public static final int abc_btn_radio_material = 2131230742;

  public static final int abc_btn_radio_material_anim = 2131230743;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;

  public static final int abc_cab_background_internal_bg = 2131230748;

  public static final int abc_cab_background_top_material = 2131230749;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230750;

  public static final int abc_control_background_material = 2131230751;

  public static final int abc_dialog_material_background = 2131230752;

  public static final int abc_edit_text_material = 2131230753;

  public static final int abc_ic_ab_back_material = 2131230754;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;

  public static final int abc_ic_clear_material = 2131230756;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230757;

  public static final int abc_ic_go_search_api_material = 2131230758;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230759;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230760;

  public static final int abc_ic_menu_overflow_material = 2131230761;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230762;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230763;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230764;

  public static final int abc_ic_search_api_material = 2131230765;

  public static final int abc_ic_voice_search_api_material = 2131230766;

  public static final int abc_item_background_holo_dark = 2131230767;

  public static final int abc_item_background_holo_light = 2131230768;

  public static final int abc_list_divider_material = 2131230769;

  public static final int abc_list_divider_mtrl_alpha = 2131230770;

  public static final int abc_list_focused_holo = 2131230771;

  public static final int abc_list_longpressed_holo = 2131230772;

  public static final int abc_list_pressed_holo_dark = 2131230773;

  public static final int abc_list_pressed_holo_light = 2131230774;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

  public static final int abc_list_selector_background_transition_holo_light = 2131230776;

  public static final int abc_list_selector_disabled_holo_dark = 2131230777;

  public static final int abc_list_selector_disabled_holo_light = 2131230778;

  public static final int abc_list_selector_holo_dark = 2131230779;

  public static final int abc_list_selector_holo_light = 2131230780;

  /**
   * The run has no gaps, so for any field in it, the value minus 2131230733 equals the number of
   * declarations above it in the run. Here that gives 2131230781, 48 past the start. The relation
   * holds only for this exact list and breaks as soon as a name is added or removed in the middle.
   */
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

  public static final int abc_popup_background_mtrl_mult = 2131230782;

  public static final int abc_ratingbar_indicator_material = 2131230783;

  public static final int abc_ratingbar_material = 2131230784;

  public static final int abc_ratingbar_small_material = 2131230785;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

  public static final int abc_seekbar_thumb_material = 2131230791;

  public static final int abc_seekbar_tick_mark_material = 2131230792;

  public static final int abc_seekbar_track_material = 2131230793;

  public static final int abc_spinner_mtrl_am_alpha = 2131230794;

  public static final int abc_spinner_textfield_background_material = 2131230795;

  public static final int abc_star_black_48dp = 2131230796;

  public static final int abc_star_half_black_48dp = 2131230797;

  public static final int abc_switch_thumb_material = 2131230798;

  public static final int abc_switch_track_mtrl_alpha = 2131230799;

  public static final int abc_tab_indicator_material = 2131230800;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230801;

  public static final int abc_text_cursor_material = 2131230802;

  public static final int abc_text_select_handle_left_mtrl = 2131230803;

  public static final int abc_text_select_handle_middle_mtrl = 2131230804;

  public static final int abc_text_select_handle_right_mtrl = 2131230805;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230806;

  public static final int abc_textfield_default_mtrl_alpha = 2131230807;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230808;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230809;

  public static final int abc_textfield_search_material = 2131230810;

  /**
   * This is the last value of the unbroken first run. No field in this class holds 2131230812 or
   * 2131230813, so the numbers are not dense across the class. Stepping from the lowest value to
   * the highest does not hit a field of this class at every number.
   */
  public static final int abc_vector_test = 2131230811;

  /**
   * This is a blank final: it has no initializer here, so it is not a constant variable. The
   * static block sets it to 2131230814, which falls between abc_vector_test and anim. A read of
   * DrawableIds.afm compiles to a run-time field access that triggers initialization of this
   * class, and it cannot appear as a switch case label, while DrawableIds.anim can.
   */
  public static final int afm;

  /**
   * The literal values resume one above afm's 2131230814. The numeric sequence continues across
   * the boundary between constant and blank-final fields, even though the two kinds get their
   * values at different times.
   */
  public static final int anim = 2131230815;

  public static final int avd_hide_password = 2131230816;

  public static final int avd_show_password = 2131230817;

  public static final int background_blue = 2131230818;

  /**
   * The value jumps here from background_blue's 2131230818 to 2131230846. The 27 numbers
   * 2131230819 to 2131230845 are held by no field of this class.
   */
  public static final int btn_checkbox_checked_mtrl = 2131230846;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230847;

  public static final int btn_checkbox_unchecked_mtrl = 2131230848;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230849;

  /**
   * This skips 2131230850 and 2131230851, which no field here holds. The four btn_radio_ fields
   * then take 2131230852 to 2131230855.
   */
  public static final int btn_radio_off_mtrl = 2131230852;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230853;

  public static final int btn_radio_on_mtrl = 2131230854;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230855;

  /**
   * Two more numbers are skipped: btn_radio_on_to_off_mtrl_animation is 2131230855 and this field
   * is 2131230858, with nothing here holding 2131230856 or 2131230857.
   */
  public static final int button_blue_upgrade = 2131230858;

  public static final int button_blue_upgrade_intro = 2131230859;

  public static final int button_border = 2131230860;

  public static final int button_send_feedback = 2131230861;

  /**
   * This blank final is set to 2131230862 in the static block, one above button_send_feedback. It
   * has the same run-time read and the same ban on use as a case label as afm.
   */
  public static final int call_for_help;

  /**
   * The literals resume at 2131230865; 2131230863 and 2131230864 belong to no field in this class.
   */
  public static final int card_edge = 2131230865;

  public static final int check_box_selector = 2131230866;

  public static final int checked = 2131230867;

  /**
   * This blank final is assigned 2131230868, directly after checked's 2131230867, and is the last
   * value before the country_ run.
   */
  public static final int circle_bg_white;

  /**
   * This starts a gap-free run of 311 country_ fields from 2131230889 to 2131231199: the last is
   * 310 declarations below this one, and 2131230889 + 310 = 2131231199. Fields with a second
   * suffix sit inside the run in name order and push everything after them along. For example,
   * country_gb is 2131230970, its four country_gb_ fields take 2131230971 to 2131230974, and
   * country_gd follows at 2131230975.
   */
  public static final int country_ac = 2131230889;

  public static final int country_ad = 2131230890;

  public static final int country_ae = 2131230891;

  public static final int country_af = 2131230892;

  public static final int country_ag = 2131230893;

  public static final int country_ai = 2131230894;

  public static final int country_al = 2131230895;

  public static final int country_am = 2131230896;

  public static final int country_ao = 2131230897;

  public static final int country_aq = 2131230898;

  public static final int country_ar = 2131230899;

  public static final int country_as = 2131230900;

  public static final int country_at = 2131230901;

  public static final int country_au = 2131230902;

  public static final int country_aw = 2131230903;

  public static final int country_ax = 2131230904;

  public static final int country_az = 2131230905;

  public static final int country_ba = 2131230906;

  public static final int country_bb = 2131230907;

  public static final int country_bd = 2131230908;

  public static final int country_be = 2131230909;

  public static final int country_bf = 2131230910;

  public static final int country_bg = 2131230911;

  public static final int country_bh = 2131230912;

  public static final int country_bi = 2131230913;

  public static final int country_bj = 2131230914;

  public static final int country_bl = 2131230915;

  public static final int country_bm = 2131230916;

  public static final int country_bn = 2131230917;

  public static final int country_bo = 2131230918;

  public static final int country_bq = 2131230919;

  public static final int country_br = 2131230920;

  public static final int country_bs = 2131230921;

  public static final int country_bt = 2131230922;

  public static final int country_bv = 2131230923;

  public static final int country_bw = 2131230924;

  public static final int country_by = 2131230925;

  public static final int country_bz = 2131230926;

  public static final int country_ca = 2131230927;

  public static final int country_cc = 2131230928;

  public static final int country_cd = 2131230929;

  public static final int country_cf = 2131230930;

  public static final int country_cg = 2131230931;

  public static final int country_ch = 2131230932;

  public static final int country_ci = 2131230933;

  public static final int country_ck = 2131230934;

  public static final int country_cl = 2131230935;

  public static final int country_cm = 2131230936;

  public static final int country_cn = 2131230937;

  public static final int country_co = 2131230938;

  public static final int country_cp = 2131230939;

  public static final int country_cr = 2131230940;

  public static final int country_cu = 2131230941;

  public static final int country_cv = 2131230942;

  public static final int country_cw = 2131230943;

  public static final int country_cx = 2131230944;

  public static final int country_cy = 2131230945;

  public static final int country_cz = 2131230946;

  public static final int country_de = 2131230947;

  public static final int country_dg = 2131230948;

  public static final int country_dj = 2131230949;

  public static final int country_dk = 2131230950;

  public static final int country_dm = 2131230951;

  public static final int country_do = 2131230952;

  public static final int country_dz = 2131230953;

  public static final int country_ea = 2131230954;

  public static final int country_ec = 2131230955;

  public static final int country_ee = 2131230956;

  public static final int country_eg = 2131230957;

  public static final int country_eh = 2131230958;

  public static final int country_er = 2131230959;

  public static final int country_es = 2131230960;

  public static final int country_et = 2131230961;

  public static final int country_eu = 2131230962;

  public static final int country_fi = 2131230963;

  public static final int country_fj = 2131230964;

  public static final int country_fk = 2131230965;

  public static final int country_fm = 2131230966;

  public static final int country_fo = 2131230967;

  public static final int country_fr = 2131230968;

  public static final int country_ga = 2131230969;

  public static final int country_gb = 2131230970;

  public static final int country_gb_eng = 2131230971;

  public static final int country_gb_nir = 2131230972;

  public static final int country_gb_sct = 2131230973;

  public static final int country_gb_wls = 2131230974;

  public static final int country_gd = 2131230975;

  public static final int country_ge = 2131230976;

  public static final int country_gf = 2131230977;

  public static final int country_gg = 2131230978;

  public static final int country_gh = 2131230979;

  public static final int country_gi = 2131230980;

  public static final int country_gl = 2131230981;

  public static final int country_gm = 2131230982;

  public static final int country_gn = 2131230983;

  public static final int country_gp = 2131230984;

  public static final int country_gq = 2131230985;

  public static final int country_gr = 2131230986;

  public static final int country_gs = 2131230987;

  public static final int country_gt = 2131230988;

  public static final int country_gu = 2131230989;

  public static final int country_gw = 2131230990;

  public static final int country_gy = 2131230991;

  public static final int country_hk = 2131230992;

  public static final int country_hm = 2131230993;

  public static final int country_hn = 2131230994;

  public static final int country_hr = 2131230995;

  public static final int country_ht = 2131230996;

  public static final int country_hu = 2131230997;

  public static final int country_ic = 2131230998;

  public static final int country_id = 2131230999;

  public static final int country_ie = 2131231000;

  public static final int country_il = 2131231001;

  public static final int country_im = 2131231002;

  public static final int country_in = 2131231003;

  public static final int country_io = 2131231004;

  public static final int country_iq = 2131231005;

  public static final int country_ir = 2131231006;

  public static final int country_is = 2131231007;

  public static final int country_it = 2131231008;

  public static final int country_je = 2131231009;

  public static final int country_jm = 2131231010;

  public static final int country_jo = 2131231011;

  public static final int country_jp = 2131231012;

  public static final int country_ke = 2131231013;

  public static final int country_kg = 2131231014;

  public static final int country_kh = 2131231015;

  public static final int country_ki = 2131231016;

  public static final int country_km = 2131231017;

  public static final int country_kn = 2131231018;

  public static final int country_kp = 2131231019;

  public static final int country_kr = 2131231020;

  public static final int country_kw = 2131231021;

  public static final int country_ky = 2131231022;

  public static final int country_kz = 2131231023;

  public static final int country_la = 2131231024;

  public static final int country_lb = 2131231025;

  public static final int country_lc = 2131231026;

  public static final int country_li = 2131231027;

  public static final int country_lk = 2131231028;

  public static final int country_lr = 2131231029;

  public static final int country_ls = 2131231030;

  public static final int country_lt = 2131231031;

  public static final int country_lu = 2131231032;

  public static final int country_lv = 2131231033;

  public static final int country_ly = 2131231034;

  public static final int country_ma = 2131231035;

  public static final int country_mc = 2131231036;

  public static final int country_md = 2131231037;

  public static final int country_me = 2131231038;

  public static final int country_mf = 2131231039;

  public static final int country_mg = 2131231040;

  public static final int country_mh = 2131231041;

  public static final int country_mk = 2131231042;

  public static final int country_ml = 2131231043;

  public static final int country_mm = 2131231044;

  public static final int country_mn = 2131231045;

  public static final int country_mo = 2131231046;

  public static final int country_mp = 2131231047;

  public static final int country_mq = 2131231048;

  public static final int country_mr = 2131231049;

  public static final int country_ms = 2131231050;

  public static final int country_mt = 2131231051;

  public static final int country_mu = 2131231052;

  public static final int country_mv = 2131231053;

  public static final int country_mw = 2131231054;

  public static final int country_mx = 2131231055;

  public static final int country_my = 2131231056;

  public static final int country_mz = 2131231057;

  public static final int country_na = 2131231058;

  public static final int country_nc = 2131231059;

  public static final int country_ne = 2131231060;

  public static final int country_nf = 2131231061;

  public static final int country_ng = 2131231062;

  public static final int country_ni = 2131231063;

  public static final int country_nl = 2131231064;

  public static final int country_no = 2131231065;

  public static final int country_np = 2131231066;

  public static final int country_nr = 2131231067;

  public static final int country_nu = 2131231068;

  public static final int country_nz = 2131231069;

  public static final int country_om = 2131231070;

  public static final int country_pa = 2131231071;

  public static final int country_pe = 2131231072;

  public static final int country_pf = 2131231073;

  public static final int country_pg = 2131231074;

  public static final int country_ph = 2131231075;

  public static final int country_pk = 2131231076;

  public static final int country_pl = 2131231077;

  public static final int country_pm = 2131231078;

  public static final int country_pn = 2131231079;

  public static final int country_pr = 2131231080;

  public static final int country_ps = 2131231081;

  public static final int country_pt = 2131231082;

  public static final int country_pw = 2131231083;

  public static final int country_py = 2131231084;

  public static final int country_qa = 2131231085;

  public static final int country_re = 2131231086;

  public static final int country_ro = 2131231087;

  public static final int country_rs = 2131231088;

  public static final int country_ru = 2131231089;

  public static final int country_rw = 2131231090;

  public static final int country_sa = 2131231091;

  public static final int country_sb = 2131231092;

  public static final int country_sc = 2131231093;

  public static final int country_sd = 2131231094;

  public static final int country_se = 2131231095;

  public static final int country_sg = 2131231096;

  public static final int country_sh = 2131231097;

  public static final int country_si = 2131231098;

  public static final int country_sj = 2131231099;

  public static final int country_sk = 2131231100;

  public static final int country_sl = 2131231101;

  public static final int country_sm = 2131231102;

  public static final int country_sn = 2131231103;

  public static final int country_so = 2131231104;

  public static final int country_sr = 2131231105;

  public static final int country_ss = 2131231106;

  public static final int country_st = 2131231107;

  public static final int country_sv = 2131231108;

  public static final int country_sx = 2131231109;

  public static final int country_sy = 2131231110;

  public static final int country_sz = 2131231111;

  public static final int country_ta = 2131231112;

  public static final int country_tc = 2131231113;

  public static final int country_td = 2131231114;

  public static final int country_tf = 2131231115;

  public static final int country_tg = 2131231116;

  public static final int country_th = 2131231117;

  public static final int country_tj = 2131231118;

  public static final int country_tk = 2131231119;

  public static final int country_tl = 2131231120;

  public static final int country_tm = 2131231121;

  public static final int country_tn = 2131231122;

  public static final int country_to = 2131231123;

  public static final int country_tr = 2131231124;

  public static final int country_tt = 2131231125;

  public static final int country_tv = 2131231126;

  public static final int country_tw = 2131231127;

  public static final int country_tz = 2131231128;

  public static final int country_ua = 2131231129;

  public static final int country_ug = 2131231130;

  public static final int country_um = 2131231131;

  /**
   * The 50 country_us_ fields that follow take 2131231133 to 2131231182 without a break. As a
   * result, country_uy lands at 2131231183 rather than right after this field's 2131231132.
   */
  public static final int country_us = 2131231132;

  public static final int country_us_ak = 2131231133;

  public static final int country_us_al = 2131231134;

  public static final int country_us_ar = 2131231135;

  public static final int country_us_az = 2131231136;

  public static final int country_us_ca = 2131231137;

  public static final int country_us_co = 2131231138;

  public static final int country_us_ct = 2131231139;

  public static final int country_us_de = 2131231140;

  public static final int country_us_fl = 2131231141;

  public static final int country_us_ga = 2131231142;

  public static final int country_us_hi = 2131231143;

  public static final int country_us_ia = 2131231144;

  public static final int country_us_id = 2131231145;

  public static final int country_us_il = 2131231146;

  public static final int country_us_in = 2131231147;

  public static final int country_us_ks = 2131231148;

  public static final int country_us_ky = 2131231149;

  public static final int country_us_la = 2131231150;

  public static final int country_us_ma = 2131231151;

  public static final int country_us_md = 2131231152;

  public static final int country_us_me = 2131231153;

  public static final int country_us_mi = 2131231154;

  public static final int country_us_mn = 2131231155;

  public static final int country_us_mo = 2131231156;

  public static final int country_us_ms = 2131231157;

  public static final int country_us_mt = 2131231158;

  public static final int country_us_nc = 2131231159;

  public static final int country_us_nd = 2131231160;

  public static final int country_us_ne = 2131231161;

  public static final int country_us_nh = 2131231162;

  public static final int country_us_nj = 2131231163;

  public static final int country_us_nm = 2131231164;

  public static final int country_us_nv = 2131231165;

  public static final int country_us_ny = 2131231166;

  public static final int country_us_oh = 2131231167;

  public static final int country_us_ok = 2131231168;

  public static final int country_us_or = 2131231169;

  public static final int country_us_pa = 2131231170;

  public static final int country_us_ri = 2131231171;

  public static final int country_us_sc = 2131231172;

  public static final int country_us_sd = 2131231173;

  public static final int country_us_tn = 2131231174;

  public static final int country_us_tx = 2131231175;

  public static final int country_us_ut = 2131231176;

  public static final int country_us_va = 2131231177;

  public static final int country_us_vt = 2131231178;

  public static final int country_us_wa = 2131231179;

  public static final int country_us_wi = 2131231180;

  public static final int country_us_wv = 2131231181;

  public static final int country_us_wy = 2131231182;

  public static final int country_uy = 2131231183;

  public static final int country_uz = 2131231184;

  public static final int country_va = 2131231185;

  public static final int country_vc = 2131231186;

  public static final int country_ve = 2131231187;

  public static final int country_vg = 2131231188;

  public static final int country_vi = 2131231189;

  public static final int country_vn = 2131231190;

  public static final int country_vu = 2131231191;

  public static final int country_wf = 2131231192;

  public static final int country_ws = 2131231193;

  public static final int country_xk = 2131231194;

  public static final int country_ye = 2131231195;

  public static final int country_yt = 2131231196;

  public static final int country_za = 2131231197;

  public static final int country_zm = 2131231198;

  public static final int country_zw = 2131231199;

  /**
   * The count resumes after the country_ run ends at 2131231199, leaving 2131231200 held by no
   * field here.
   */
  public static final int custom_progress_dialog = 2131231201;

  /**
   * The design_ fields run from 2131231203 to 2131231207, and dialog_corner_background continues
   * the count at 2131231208. The blank finals dp and dt then extend it to 2131231210.
   */
  public static final int design_fab_background = 2131231203;

  public static final int design_ic_visibility = 2131231204;

  public static final int design_ic_visibility_off = 2131231205;

  public static final int design_password_eye = 2131231206;

  public static final int design_snackbar_background = 2131231207;

  public static final int dialog_corner_background = 2131231208;

  /**
   * This blank final is set to 2131231209 in the static block, and dt below takes 2131231210. Like
   * every blank final, each must be assigned exactly once in the static block, or the class does
   * not compile.
   */
  public static final int dp;

  public static final int dt;

  /**
   * This starts the exo_ run: 79 fields from 2131231225 to 2131231303 with no gaps. The numbers
   * 2131231211 to 2131231224 belong to no field here. Like the other literal runs, these values
   * are copied into readers at compile time.
   */
  public static final int exo_edit_mode_logo = 2131231225;

  public static final int exo_ic_audiotrack = 2131231226;

  public static final int exo_ic_check = 2131231227;

  public static final int exo_ic_chevron_left = 2131231228;

  public static final int exo_ic_chevron_right = 2131231229;

  public static final int exo_ic_default_album_image = 2131231230;

  public static final int exo_ic_forward = 2131231231;

  public static final int exo_ic_fullscreen_enter = 2131231232;

  public static final int exo_ic_fullscreen_exit = 2131231233;

  public static final int exo_ic_pause_circle_filled = 2131231234;

  public static final int exo_ic_play_circle_filled = 2131231235;

  public static final int exo_ic_rewind = 2131231236;

  public static final int exo_ic_settings = 2131231237;

  public static final int exo_ic_skip_next = 2131231238;

  public static final int exo_ic_skip_previous = 2131231239;

  public static final int exo_ic_speed = 2131231240;

  public static final int exo_ic_subtitle_off = 2131231241;

  public static final int exo_ic_subtitle_on = 2131231242;

  public static final int exo_icon_circular_play = 2131231243;

  public static final int exo_icon_fastforward = 2131231244;

  public static final int exo_icon_fullscreen_enter = 2131231245;

  public static final int exo_icon_fullscreen_exit = 2131231246;

  public static final int exo_icon_next = 2131231247;

  public static final int exo_icon_pause = 2131231248;

  public static final int exo_icon_play = 2131231249;

  public static final int exo_icon_previous = 2131231250;

  public static final int exo_icon_repeat_all = 2131231251;

  public static final int exo_icon_repeat_off = 2131231252;

  public static final int exo_icon_repeat_one = 2131231253;

  public static final int exo_icon_rewind = 2131231254;

  public static final int exo_icon_shuffle_off = 2131231255;

  public static final int exo_icon_shuffle_on = 2131231256;

  public static final int exo_icon_stop = 2131231257;

  public static final int exo_icon_vr = 2131231258;

  /**
   * The legacy, notification and styled groups continue one shared count rather than restarting.
   * So this field is 2131231259, straight after exo_icon_vr at 2131231258.
   */
  public static final int exo_legacy_controls_fastforward = 2131231259;

  public static final int exo_legacy_controls_fullscreen_enter = 2131231260;

  public static final int exo_legacy_controls_fullscreen_exit = 2131231261;

  public static final int exo_legacy_controls_next = 2131231262;

  public static final int exo_legacy_controls_pause = 2131231263;

  public static final int exo_legacy_controls_play = 2131231264;

  public static final int exo_legacy_controls_previous = 2131231265;

  public static final int exo_legacy_controls_repeat_all = 2131231266;

  public static final int exo_legacy_controls_repeat_off = 2131231267;

  public static final int exo_legacy_controls_repeat_one = 2131231268;

  public static final int exo_legacy_controls_rewind = 2131231269;

  public static final int exo_legacy_controls_shuffle_off = 2131231270;

  public static final int exo_legacy_controls_shuffle_on = 2131231271;

  public static final int exo_legacy_controls_vr = 2131231272;

  public static final int exo_notification_fastforward = 2131231273;

  public static final int exo_notification_next = 2131231274;

  public static final int exo_notification_pause = 2131231275;

  public static final int exo_notification_play = 2131231276;

  public static final int exo_notification_previous = 2131231277;

  public static final int exo_notification_rewind = 2131231278;

  public static final int exo_notification_small_icon = 2131231279;

  public static final int exo_notification_stop = 2131231280;

  public static final int exo_rounded_rectangle = 2131231281;

  public static final int exo_styled_controls_audiotrack = 2131231282;

  public static final int exo_styled_controls_check = 2131231283;

  public static final int exo_styled_controls_fastforward = 2131231284;

  public static final int exo_styled_controls_fullscreen_enter = 2131231285;

  public static final int exo_styled_controls_fullscreen_exit = 2131231286;

  public static final int exo_styled_controls_next = 2131231287;

  public static final int exo_styled_controls_overflow_hide = 2131231288;

  public static final int exo_styled_controls_overflow_show = 2131231289;

  public static final int exo_styled_controls_pause = 2131231290;

  public static final int exo_styled_controls_play = 2131231291;

  public static final int exo_styled_controls_previous = 2131231292;

  public static final int exo_styled_controls_repeat_all = 2131231293;

  public static final int exo_styled_controls_repeat_off = 2131231294;

  public static final int exo_styled_controls_repeat_one = 2131231295;

  public static final int exo_styled_controls_rewind = 2131231296;

  public static final int exo_styled_controls_settings = 2131231297;

  public static final int exo_styled_controls_shuffle_off = 2131231298;

  public static final int exo_styled_controls_shuffle_on = 2131231299;

  public static final int exo_styled_controls_speed = 2131231300;

  public static final int exo_styled_controls_subtitle_off = 2131231301;

  public static final int exo_styled_controls_subtitle_on = 2131231302;

  public static final int exo_styled_controls_vr = 2131231303;

  /**
   * This blank final is set to 2131231304, the number right after exo_styled_controls_vr. The
   * static block, not the declaration, fills this slot in the sequence.
   */
  public static final int fmp;

  /**
   * This is the first of the ic_banner_ group, which takes 2131231318 to 2131231330 without a gap.
   * Twelve of its thirteen fields are blank finals assigned in the static block; only
   * ic_banner_ttm has a literal initializer.
   */
  public static final int ic_banner_afm;

  public static final int ic_banner_call_for_help;

  public static final int ic_banner_ip_camera_monitor;

  public static final int ic_banner_ip_phone_camera;

  public static final int ic_banner_medical_reminder;

  public static final int ic_banner_msrp;

  public static final int ic_banner_pc_to_mob_transfer;

  public static final int ic_banner_premium;

  public static final int ic_banner_screen_cast;

  public static final int ic_banner_senior_safety_phone;

  public static final int ic_banner_smp;

  /**
   * This is the only ic_banner_ field that is a compile-time constant. Its 2131231329 is copied
   * into readers and may be a switch case label. Its neighbours ic_banner_smp (2131231328) and
   * ic_banner_vision_enhancer (2131231330) are read at run time and may not be.
   */
  public static final int ic_banner_ttm = 2131231329;

  public static final int ic_banner_vision_enhancer;

  /**
   * The literals resume at 2131231331, right after ic_banner_vision_enhancer. The four
   * ic_baseline_ fields run to 2131231334, after which 2131231335 to 2131231345 belong to no field
   * here.
   */
  public static final int ic_baseline_arrow_back_24 = 2131231331;

  public static final int ic_baseline_arrow_back_50 = 2131231332;

  public static final int ic_baseline_arrow_forward_24 = 2131231333;

  public static final int ic_baseline_arrow_forward_50 = 2131231334;

  public static final int ic_check_green_24dp = 2131231346;

  public static final int ic_check_white_24dp = 2131231347;

  /**
   * The gaps widen here. ic_check_white_24dp is 2131231347, this field is 2131231354,
   * ic_facebook_icon is 2131231364 and ic_keyboard_black_24dp is 2131231368. Names next to each
   * other need not have numbers next to each other.
   */
  public static final int ic_clock_black_24dp = 2131231354;

  public static final int ic_facebook_icon = 2131231364;

  public static final int ic_keyboard_black_24dp = 2131231368;

  /**
   * The ic_mtrl_ fields at 2131231377 to 2131231380 run straight on into the ic_nav_ fields at
   * 2131231381 to 2131231386, with no break between the two groups.
   */
  public static final int ic_mtrl_checked_circle = 2131231377;

  public static final int ic_mtrl_chip_checked_black = 2131231378;

  public static final int ic_mtrl_chip_checked_circle = 2131231379;

  public static final int ic_mtrl_chip_close_circle = 2131231380;

  public static final int ic_nav_about_us = 2131231381;

  public static final int ic_nav_feedback = 2131231382;

  public static final int ic_nav_home = 2131231383;

  public static final int ic_nav_more_apps = 2131231384;

  public static final int ic_nav_share = 2131231385;

  public static final int ic_nav_upgrade = 2131231386;

  public static final int ic_play_tutorial = 2131231396;

  public static final int ic_premium = 2131231397;

  /**
   * This blank final gets 2131231404 from the static block. Together with ic_senior_safety1 at
   * 2131231411, it sits between the literal ic_premium (2131231397) and ic_support_forum
   * (2131231413).
   */
  public static final int ic_remove_white_24dp;

  public static final int ic_senior_safety1;

  public static final int ic_support_forum = 2131231413;

  /**
   * This blank final is set to 2131231429, with ipphonecamera at 2131231430 below it. The next
   * literal, material_cursor_drawable, jumps to 2131231483.
   */
  public static final int ipcamera;

  public static final int ipphonecamera;

  /**
   * The material_ fields form a gap-free literal run of ten values, from 2131231483 to 2131231492.
   */
  public static final int material_cursor_drawable = 2131231483;

  public static final int material_ic_calendar_black_24dp = 2131231484;

  public static final int material_ic_clear_black_24dp = 2131231485;

  public static final int material_ic_edit_black_24dp = 2131231486;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231487;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231488;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231489;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231490;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131231491;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131231492;

  /**
   * This blank final is set to 2131231495. It alternates with its neighbours between the two kinds
   * while the numbers stay consecutive: more_apps_btn_background (2131231496) is a literal, msp
   * (2131231497) a blank final, and mtrl_dialog_background (2131231498) a literal. Whether a field
   * may be a case label cannot be told from its value or its position, only from whether its
   * declaration has an initializer.
   */
  public static final int medical_reminder_06;

  public static final int more_apps_btn_background = 2131231496;

  public static final int msp;

  /**
   * The mtrl_ literals run from 2131231498 to 2131231505. mtrl_tabs_default_indicator then skips
   * to 2131231507, so 2131231506 belongs to no field here.
   */
  public static final int mtrl_dialog_background = 2131231498;

  public static final int mtrl_dropdown_arrow = 2131231499;

  public static final int mtrl_ic_arrow_drop_down = 2131231500;

  public static final int mtrl_ic_arrow_drop_up = 2131231501;

  public static final int mtrl_ic_cancel = 2131231502;

  public static final int mtrl_ic_error = 2131231503;

  public static final int mtrl_navigation_bar_item_background = 2131231504;

  public static final int mtrl_popupmenu_background = 2131231505;

  public static final int mtrl_tabs_default_indicator = 2131231507;

  public static final int navigation_empty_icon = 2131231508;

  /**
   * The notification_ fields span 2131231509 to 2131231519, and notify_panel_notification_icon_bg
   * continues at 2131231520: twelve consecutive literals in all.
   */
  public static final int notification_action_background = 2131231509;

  public static final int notification_bg = 2131231510;

  public static final int notification_bg_low = 2131231511;

  public static final int notification_bg_low_normal = 2131231512;

  public static final int notification_bg_low_pressed = 2131231513;

  public static final int notification_bg_normal = 2131231514;

  public static final int notification_bg_normal_pressed = 2131231515;

  public static final int notification_icon_background = 2131231516;

  public static final int notification_template_icon_bg = 2131231517;

  public static final int notification_template_icon_low_bg = 2131231518;

  public static final int notification_tile_bg = 2131231519;

  public static final int notify_panel_notification_icon_bg = 2131231520;

  /**
   * Its literal 2131231521 is followed by the blank final pctomobile at 2131231523, leaving
   * 2131231522 held by no field here.
   */
  public static final int p_p = 2131231521;

  public static final int pctomobile;

  /**
   * This blank final is set to 2131231525, even though the next declaration,
   * progress_bar_rotation, holds the smaller 2131231524. This is the only place in the class where
   * declaration order and numeric order disagree. Code that walks these fields in declaration
   * order cannot assume the values come out sorted.
   */
  public static final int psp;

  public static final int progress_bar_rotation = 2131231524;

  public static final int ripple = 2131231526;

  /**
   * This blank final is set to 2131231527, after ripple's 2131231526. smp below takes 2131231529,
   * skipping 2131231528.
   */
  public static final int screen_cast;

  public static final int smp;

  /**
   * test_level_drawable, the two tooltip_frame_ fields and unchecked hold the consecutive literals
   * 2131231535 to 2131231538, the largest literal values in the class.
   */
  public static final int test_level_drawable = 2131231535;

  public static final int tooltip_frame_dark = 2131231536;

  public static final int tooltip_frame_light = 2131231537;

  public static final int unchecked = 2131231538;

  /**
   * This is the last field declared and, at 2131231548 from the static block, the largest value in
   * the class. The span from abc_ab_share_pack_mtrl_alpha's 2131230733 is 815. Every value lies
   * below Integer.MAX_VALUE (2147483647) and above 0, so none equals 0, the default an int field
   * holds before it is assigned.
   */
  public static final int ve48;

  static {
    // This block runs once, when the class is initialized, after the literal-initialized constants
    // already hold their values. It assigns each of the 29 blank finals exactly once. Java rejects
    // the class if a blank final is left unassigned or assigned twice, so adding a field without
    // an initializer needs a matching line here. Until the block completes, these fields read as
    // 0, which another class could observe only through a circular chain of static initializers.
    afm = 2131230814;
    call_for_help = 2131230862;
    circle_bg_white = 2131230868;
    dp = 2131231209;
    dt = 2131231210;
    fmp = 2131231304;
    // The eleven assignments from here set ic_banner_afm through ic_banner_smp to 2131231318
    // through 2131231328. The next one, ic_banner_vision_enhancer, skips 2131231329 because
    // ic_banner_ttm already holds it as a literal.
    ic_banner_afm = 2131231318;
    ic_banner_call_for_help = 2131231319;
    ic_banner_ip_camera_monitor = 2131231320;
    ic_banner_ip_phone_camera = 2131231321;
    ic_banner_medical_reminder = 2131231322;
    ic_banner_msrp = 2131231323;
    ic_banner_pc_to_mob_transfer = 2131231324;
    ic_banner_premium = 2131231325;
    ic_banner_screen_cast = 2131231326;
    ic_banner_senior_safety_phone = 2131231327;
    ic_banner_smp = 2131231328;
    ic_banner_vision_enhancer = 2131231330;
    // These assignments follow the declaration order of their fields, but the order has no effect
    // on the results. Each line stores a literal and none reads another field, so reordering them
    // changes nothing.
    ic_remove_white_24dp = 2131231404;
    ic_senior_safety1 = 2131231411;
    ipcamera = 2131231429;
    ipphonecamera = 2131231430;
    medical_reminder_06 = 2131231495;
    msp = 2131231497;
    pctomobile = 2131231523;
    // psp gets 2131231525 here, one above the literal progress_bar_rotation that is declared after
    // it.
    psp = 2131231525;
    screen_cast = 2131231527;
    smp = 2131231529;
    // This is the final assignment. ve48's 2131231548 is ten above unchecked's 2131231538, and no
    // field here holds the nine numbers between them.
    ve48 = 2131231548;
  }
}
