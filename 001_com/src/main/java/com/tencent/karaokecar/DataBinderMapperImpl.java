/*
 * Maps this package's layout resources to their data binding classes and back. getDataBinder turns
 * an R.layout id into a local number from 1 to 91 through INTERNAL_LAYOUT_ID_LOOKUP, then reads
 * the root view's tag and builds the binding class whose exact tag string matches. It handles
 * local ids 1–50 in its own switch and passes 51–91 to internalGetViewDataBinding1. getLayoutId
 * goes the other way, from a tag string to an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString turns a BR id into a variable name through InnerBrLookup. All three tables
 * are static and filled by static initializers, and no method writes to them afterwards.
 */
package com.tencent.karaokecar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.databinding.CommonLoadingStateBindingImpl;
import com.tencent.karaokecar.databinding.DialogPrivinixPublishBindingImpl;
import com.tencent.karaokecar.databinding.DialogPrivinixScoreBindingImpl;
import com.tencent.karaokecar.databinding.DialogPrivinixScoreE245BindingImpl;
import com.tencent.karaokecar.databinding.DialogLayoutBuyMicBindingImpl;
import com.tencent.karaokecar.databinding.DialogLayoutBuyVipBindingImpl;
import com.tencent.karaokecar.databinding.DialogLoadingFailBindingImpl;
import com.tencent.karaokecar.databinding.DialogLoadingFailBindingLandImpl;
import com.tencent.karaokecar.databinding.DialogLoginBindingImpl;
import com.tencent.karaokecar.databinding.DialogLoginBindingLandImpl;
import com.tencent.karaokecar.databinding.DialogPlayedListBindingImpl;
import com.tencent.karaokecar.databinding.DialogPlayedListE245BindingImpl;
import com.tencent.karaokecar.databinding.DialogPlayingListBindingImpl;
import com.tencent.karaokecar.databinding.DialogPlayingListE245BindingImpl;
import com.tencent.karaokecar.databinding.DialogPlayingListMainBindingImpl;
import com.tencent.karaokecar.databinding.DialogPlayingListMainE245BindingImpl;
import com.tencent.karaokecar.databinding.DialogProtocolBindingImpl;
import com.tencent.karaokecar.databinding.FragmentCategoryListBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongBannerBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongBannerE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongHotSingerBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongHotSingerE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongHotSongBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongHotThemeBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongHotThemeBindingLandImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongLanguageBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongRecommendSongBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongRecommendTopicBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongRecordBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongTopListBindingImpl;
import com.tencent.karaokecar.databinding.FragmentChooseSongTopListBindingLandImpl;
import com.tencent.karaokecar.databinding.FragmentCollectionE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentCoverSingBindingImpl;
import com.tencent.karaokecar.databinding.FragmentPrivinixRecordE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentMainRecommendBindingImpl;
import com.tencent.karaokecar.databinding.FragmentMainRecommendE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentMainSearchBindingImpl;
import com.tencent.karaokecar.databinding.FragmentMainSearchE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentMemberCenterBindingImpl;
import com.tencent.karaokecar.databinding.FragmentMemberCenterE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentMineBindingImpl;
import com.tencent.karaokecar.databinding.FragmentMineE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentProductListBindingImpl;
import com.tencent.karaokecar.databinding.FragmentProductListE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentQMusicBindingImpl;
import com.tencent.karaokecar.databinding.FragmentRecommendSongBindingImpl;
import com.tencent.karaokecar.databinding.FragmentRecommendTopicBindingImpl;
import com.tencent.karaokecar.databinding.FragmentSettingBindingImpl;
import com.tencent.karaokecar.databinding.FragmentSettingE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentSingerDetailBindingImpl;
import com.tencent.karaokecar.databinding.FragmentSingerDetailE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentSingerSelectionBindingImpl;
import com.tencent.karaokecar.databinding.FragmentSingerSelectionE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentThemeDetailBindingImpl;
import com.tencent.karaokecar.databinding.FragmentThemeDetailE245BindingImpl;
import com.tencent.karaokecar.databinding.FragmentThemeListBindingImpl;
import com.tencent.karaokecar.databinding.FragmentThemeListE245BindingImpl;
import com.tencent.karaokecar.databinding.ItemCategoryListBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongCategoryBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongHotSingerBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongHotSingerBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongHotSongBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongHotThemeBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongHotThemeBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongLanguageBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongRecommendSongBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongRecordBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongThemeBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongTopListBindingImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongTopListBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemChooseSongTopListE245BindingImpl;
import com.tencent.karaokecar.databinding.ItemMineProductBindingImpl;
import com.tencent.karaokecar.databinding.ItemPlayedListBindingImpl;
import com.tencent.karaokecar.databinding.ItemPlayedListE245BindingImpl;
import com.tencent.karaokecar.databinding.ItemPlayingListBindingImpl;
import com.tencent.karaokecar.databinding.ItemPlayingListE245BindingImpl;
import com.tencent.karaokecar.databinding.ItemProductListBindingImpl;
import com.tencent.karaokecar.databinding.ItemProductListBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemRecordBindingImpl;
import com.tencent.karaokecar.databinding.ItemRvRecommendSongBindingImpl;
import com.tencent.karaokecar.databinding.ItemRvRecommendTopicBindingImpl;
import com.tencent.karaokecar.databinding.ItemRvThemeDetailBindingImpl;
import com.tencent.karaokecar.databinding.ItemRvThemeListBindingImpl;
import com.tencent.karaokecar.databinding.ItemRvThemeListBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemSearchSingerBindingImpl;
import com.tencent.karaokecar.databinding.ItemSearchSingerBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemShowSingerBindingImpl;
import com.tencent.karaokecar.databinding.ItemSongBindingImpl;
import com.tencent.karaokecar.databinding.ItemSpellSearchHistoryBindingImpl;
import com.tencent.karaokecar.databinding.ItemSpellSearchHistoryBindingLandImpl;
import com.tencent.karaokecar.databinding.ItemVpSearchBindingImpl;
import com.tencent.karaokecar.databinding.ItemVpThemeDetailBindingImpl;
import com.tencent.karaokecar.databinding.ItemVpThemeListBindingImpl;
import com.tencent.karaokecar.databinding.LayoutPrivinixMainBindingImpl;
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245BindingImpl;
import com.tencent.karaokecar.databinding.LayoutMinibarBindingImpl;
import com.tencent.karaokecar.databinding.SearchSingerItemBindingImpl;
import com.tencent.karaokecar.databinding.SearchSongItemBindingImpl;
import com.tencent.karaokecar.databinding.SearchSongItemBindingLandImpl;
import com.tencent.karaokecar.databinding.ViewLoadLayoutBindingImpl;
import com.tencent.karaokecar.databinding.ViewLoadLayoutBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, whose methods the data binding runtime calls to turn
 * layout ids and tags into binding objects. The class has no instance fields, so every instance
 * gives the same answers, all drawn from the static tables and the arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get answers 0 for a missing key and
   * getDataBinder treats 0 as an unknown layout. A layout numbered 0 could never be told apart
   * from a miss.
   */
  private static final int LAYOUT_COMMONLOADINGSTATE = 1;

  /**
   * The constant's name does not spell its resource. The put in the static block pairs local id 2
   * with R.layout.dialog_privinix_publish, and that pairing, not the name, decides which case a
   * view reaches.
   */
  private static final int LAYOUT_DIALOGKSONGPUBLISH = 2;

  private static final int LAYOUT_DIALOGKSONGSCORE = 3;

  /**
   * Names ending in E245 get their own local id and case because the _e245 layout is a separate
   * R.layout resource from the plain one. Here dialog_privinix_score_e245 is distinct from
   * dialog_privinix_score and is not a folder variant of it.
   */
  private static final int LAYOUT_DIALOGKSONGSCOREE245 = 4;

  private static final int LAYOUT_DIALOGLAYOUTBUYMIC = 5;

  private static final int LAYOUT_DIALOGLAYOUTBUYVIP = 6;

  /**
   * One local id covers both folder versions of dialog_loading_fail, since both share one R.layout
   * id; the switch case then tells them apart by tag.
   */
  private static final int LAYOUT_DIALOGLOADINGFAIL = 7;

  private static final int LAYOUT_DIALOGLOGIN = 8;

  private static final int LAYOUT_DIALOGPLAYEDLIST = 9;

  private static final int LAYOUT_DIALOGPLAYEDLISTE245 = 10;

  private static final int LAYOUT_DIALOGPLAYINGLIST = 11;

  private static final int LAYOUT_DIALOGPLAYINGLISTE245 = 12;

  private static final int LAYOUT_DIALOGPLAYINGLISTMAIN = 13;

  private static final int LAYOUT_DIALOGPLAYINGLISTMAINE245 = 14;

  private static final int LAYOUT_DIALOGPROTOCOL = 15;

  private static final int LAYOUT_FRAGMENTCATEGORYLIST = 16;

  private static final int LAYOUT_FRAGMENTCHOOSESONG = 17;

  private static final int LAYOUT_FRAGMENTCHOOSESONGBANNER = 18;

  private static final int LAYOUT_FRAGMENTCHOOSESONGBANNERE245 = 19;

  private static final int LAYOUT_FRAGMENTCHOOSESONGCATEGORY = 20;

  private static final int LAYOUT_FRAGMENTCHOOSESONGE245 = 21;

  private static final int LAYOUT_FRAGMENTCHOOSESONGHOTSINGER = 22;

  private static final int LAYOUT_FRAGMENTCHOOSESONGHOTSINGERE245 = 23;

  private static final int LAYOUT_FRAGMENTCHOOSESONGHOTSONG = 24;

  private static final int LAYOUT_FRAGMENTCHOOSESONGHOTTHEME = 25;

  private static final int LAYOUT_FRAGMENTCHOOSESONGLANGUAGE = 26;

  private static final int LAYOUT_FRAGMENTCHOOSESONGRECOMMENDSONG = 27;

  private static final int LAYOUT_FRAGMENTCHOOSESONGRECOMMENDTOPIC = 28;

  private static final int LAYOUT_FRAGMENTCHOOSESONGRECORD = 29;

  private static final int LAYOUT_FRAGMENTCHOOSESONGTOPLIST = 30;

  private static final int LAYOUT_FRAGMENTCOLLECTIONE245 = 31;

  private static final int LAYOUT_FRAGMENTCOVERSING = 32;

  /**
   * The static block gives local id 33 to fragment_privinix_record_e245, whatever the constant's
   * name says. Its case tests that layout's tag and builds FragmentPrivinixRecordE245BindingImpl.
   */
  private static final int LAYOUT_FRAGMENTKSONGRECORDE245 = 33;

  private static final int LAYOUT_FRAGMENTMAINRECOMMEND = 34;

  private static final int LAYOUT_FRAGMENTMAINRECOMMENDE245 = 35;

  private static final int LAYOUT_FRAGMENTMAINSEARCH = 36;

  private static final int LAYOUT_FRAGMENTMAINSEARCHE245 = 37;

  private static final int LAYOUT_FRAGMENTMEMBERCENTER = 38;

  private static final int LAYOUT_FRAGMENTMEMBERCENTERE245 = 39;

  private static final int LAYOUT_FRAGMENTMINE = 40;

  private static final int LAYOUT_FRAGMENTMINEE245 = 41;

  private static final int LAYOUT_FRAGMENTPRODUCTLIST = 42;

  private static final int LAYOUT_FRAGMENTPRODUCTLISTE245 = 43;

  private static final int LAYOUT_FRAGMENTQMUSIC = 44;

  private static final int LAYOUT_FRAGMENTRECOMMENDSONG = 45;

  private static final int LAYOUT_FRAGMENTRECOMMENDTOPIC = 46;

  private static final int LAYOUT_FRAGMENTSETTING = 47;

  private static final int LAYOUT_FRAGMENTSETTINGE245 = 48;

  private static final int LAYOUT_FRAGMENTSINGERDETAIL = 49;

  /**
   * 50 is the last id whose case sits in getDataBinder's own switch. Inserting a layout before it
   * renumbers every later constant and moves one layout across the 50/51 split, so that layout's
   * case would then have to move to the other method.
   */
  private static final int LAYOUT_FRAGMENTSINGERDETAILE245 = 50;

  /**
   * First id handled by internalGetViewDataBinding1: (51 - 1) / 50 = 1 in getDataBinder's range
   * test.
   */
  private static final int LAYOUT_FRAGMENTSINGERSELECTION = 51;

  private static final int LAYOUT_FRAGMENTSINGERSELECTIONE245 = 52;

  private static final int LAYOUT_FRAGMENTTHEMEDETAIL = 53;

  private static final int LAYOUT_FRAGMENTTHEMEDETAILE245 = 54;

  private static final int LAYOUT_FRAGMENTTHEMELIST = 55;

  private static final int LAYOUT_FRAGMENTTHEMELISTE245 = 56;

  private static final int LAYOUT_ITEMCATEGORYLIST = 57;

  private static final int LAYOUT_ITEMCHOOSESONGCATEGORY = 58;

  private static final int LAYOUT_ITEMCHOOSESONGHOTSINGER = 59;

  private static final int LAYOUT_ITEMCHOOSESONGHOTSONG = 60;

  private static final int LAYOUT_ITEMCHOOSESONGHOTTHEME = 61;

  private static final int LAYOUT_ITEMCHOOSESONGLANGUAGE = 62;

  private static final int LAYOUT_ITEMCHOOSESONGRECOMMENDSONG = 63;

  private static final int LAYOUT_ITEMCHOOSESONGRECORD = 64;

  private static final int LAYOUT_ITEMCHOOSESONGTHEME = 65;

  private static final int LAYOUT_ITEMCHOOSESONGTOPLIST = 66;

  private static final int LAYOUT_ITEMCHOOSESONGTOPLISTE245 = 67;

  private static final int LAYOUT_ITEMMINEPRODUCT = 68;

  private static final int LAYOUT_ITEMPLAYEDLIST = 69;

  private static final int LAYOUT_ITEMPLAYEDLISTE245 = 70;

  private static final int LAYOUT_ITEMPLAYINGLIST = 71;

  private static final int LAYOUT_ITEMPLAYINGLISTE245 = 72;

  private static final int LAYOUT_ITEMPRODUCTLIST = 73;

  private static final int LAYOUT_ITEMRECORD = 74;

  private static final int LAYOUT_ITEMRVRECOMMENDSONG = 75;

  private static final int LAYOUT_ITEMRVRECOMMENDTOPIC = 76;

  private static final int LAYOUT_ITEMRVTHEMEDETAIL = 77;

  private static final int LAYOUT_ITEMRVTHEMELIST = 78;

  private static final int LAYOUT_ITEMSEARCHSINGER = 79;

  private static final int LAYOUT_ITEMSHOWSINGER = 80;

  private static final int LAYOUT_ITEMSONG = 81;

  private static final int LAYOUT_ITEMSPELLSEARCHHISTORY = 82;

  private static final int LAYOUT_ITEMVPSEARCH = 83;

  private static final int LAYOUT_ITEMVPTHEMEDETAIL = 84;

  private static final int LAYOUT_ITEMVPTHEMELIST = 85;

  /**
   * The static block pairs local id 86 with R.layout.layout_privinix_main. The constant's name
   * plays no part in the lookup.
   */
  private static final int LAYOUT_LAYOUTKSONGMAIN = 86;

  private static final int LAYOUT_LAYOUTKSONGMAINE245 = 87;

  private static final int LAYOUT_LAYOUTMINIBAR = 88;

  private static final int LAYOUT_SEARCHSINGERITEM = 89;

  private static final int LAYOUT_SEARCHSONGITEM = 90;

  /**
   * 91 is the highest local id and equals the count of layouts, the same figure given as the
   * initial capacity of INTERNAL_LAYOUT_ID_LOOKUP. Since (91 - 1) / 50 = 1, it still falls in the
   * second method's range.
   */
  private static final int LAYOUT_VIEWLOADLAYOUT = 91;

  /**
   * Maps each R.layout resource id to one of the local ids above. SparseIntArray stores int keys
   * without boxing and answers 0 on a miss, which is why the local ids start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(91);

  static {
    // The 91 puts use 91 distinct R.layout keys and each local id from 1 to 91 exactly once, so no
    // put overwrites another. A second put with a key already present would silently replace the
    // earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.common_loading_state, LAYOUT_COMMONLOADINGSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_privinix_publish, LAYOUT_DIALOGKSONGPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_privinix_score, LAYOUT_DIALOGKSONGSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_privinix_score_e245, LAYOUT_DIALOGKSONGSCOREE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_layout_buy_mic, LAYOUT_DIALOGLAYOUTBUYMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_layout_buy_vip, LAYOUT_DIALOGLAYOUTBUYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_loading_fail, LAYOUT_DIALOGLOADINGFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_played_list, LAYOUT_DIALOGPLAYEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_played_list_e245, LAYOUT_DIALOGPLAYEDLISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_playing_list, LAYOUT_DIALOGPLAYINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_playing_list_e245, LAYOUT_DIALOGPLAYINGLISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_playing_list_main, LAYOUT_DIALOGPLAYINGLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_playing_list_main_e245, LAYOUT_DIALOGPLAYINGLISTMAINE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.dialog_protocol, LAYOUT_DIALOGPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_category_list, LAYOUT_FRAGMENTCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song, LAYOUT_FRAGMENTCHOOSESONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_banner, LAYOUT_FRAGMENTCHOOSESONGBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_banner_e245, LAYOUT_FRAGMENTCHOOSESONGBANNERE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_category, LAYOUT_FRAGMENTCHOOSESONGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_e245, LAYOUT_FRAGMENTCHOOSESONGE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_hot_singer, LAYOUT_FRAGMENTCHOOSESONGHOTSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_hot_singer_e245, LAYOUT_FRAGMENTCHOOSESONGHOTSINGERE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_hot_song, LAYOUT_FRAGMENTCHOOSESONGHOTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_hot_theme, LAYOUT_FRAGMENTCHOOSESONGHOTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_language, LAYOUT_FRAGMENTCHOOSESONGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_recommend_song, LAYOUT_FRAGMENTCHOOSESONGRECOMMENDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_recommend_topic, LAYOUT_FRAGMENTCHOOSESONGRECOMMENDTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_record, LAYOUT_FRAGMENTCHOOSESONGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_choose_song_top_list, LAYOUT_FRAGMENTCHOOSESONGTOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_collection_e245, LAYOUT_FRAGMENTCOLLECTIONE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_cover_sing, LAYOUT_FRAGMENTCOVERSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_privinix_record_e245, LAYOUT_FRAGMENTKSONGRECORDE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_main_recommend, LAYOUT_FRAGMENTMAINRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_main_recommend_e245, LAYOUT_FRAGMENTMAINRECOMMENDE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_main_search, LAYOUT_FRAGMENTMAINSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_main_search_e245, LAYOUT_FRAGMENTMAINSEARCHE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_member_center, LAYOUT_FRAGMENTMEMBERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_member_center_e245, LAYOUT_FRAGMENTMEMBERCENTERE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_mine_e245, LAYOUT_FRAGMENTMINEE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_product_list, LAYOUT_FRAGMENTPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_product_list_e245, LAYOUT_FRAGMENTPRODUCTLISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_q_music, LAYOUT_FRAGMENTQMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_recommend_song, LAYOUT_FRAGMENTRECOMMENDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_recommend_topic, LAYOUT_FRAGMENTRECOMMENDTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_setting_e245, LAYOUT_FRAGMENTSETTINGE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_singer_detail, LAYOUT_FRAGMENTSINGERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_singer_detail_e245, LAYOUT_FRAGMENTSINGERDETAILE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_singer_selection, LAYOUT_FRAGMENTSINGERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_singer_selection_e245, LAYOUT_FRAGMENTSINGERSELECTIONE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_theme_detail, LAYOUT_FRAGMENTTHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_theme_detail_e245, LAYOUT_FRAGMENTTHEMEDETAILE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_theme_list, LAYOUT_FRAGMENTTHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.fragment_theme_list_e245, LAYOUT_FRAGMENTTHEMELISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_category_list, LAYOUT_ITEMCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_category, LAYOUT_ITEMCHOOSESONGCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_hot_singer, LAYOUT_ITEMCHOOSESONGHOTSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_hot_song, LAYOUT_ITEMCHOOSESONGHOTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_hot_theme, LAYOUT_ITEMCHOOSESONGHOTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_language, LAYOUT_ITEMCHOOSESONGLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_recommend_song, LAYOUT_ITEMCHOOSESONGRECOMMENDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_record, LAYOUT_ITEMCHOOSESONGRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_theme, LAYOUT_ITEMCHOOSESONGTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_top_list, LAYOUT_ITEMCHOOSESONGTOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_choose_song_top_list_e245, LAYOUT_ITEMCHOOSESONGTOPLISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_mine_product, LAYOUT_ITEMMINEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_played_list, LAYOUT_ITEMPLAYEDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_played_list_e245, LAYOUT_ITEMPLAYEDLISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_playing_list, LAYOUT_ITEMPLAYINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_playing_list_e245, LAYOUT_ITEMPLAYINGLISTE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_product_list, LAYOUT_ITEMPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_record, LAYOUT_ITEMRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_rv_recommend_song, LAYOUT_ITEMRVRECOMMENDSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_rv_recommend_topic, LAYOUT_ITEMRVRECOMMENDTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_rv_theme_detail, LAYOUT_ITEMRVTHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_rv_theme_list, LAYOUT_ITEMRVTHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_search_singer, LAYOUT_ITEMSEARCHSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_show_singer, LAYOUT_ITEMSHOWSINGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_song, LAYOUT_ITEMSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_spell_search_history, LAYOUT_ITEMSPELLSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_vp_search, LAYOUT_ITEMVPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_vp_theme_detail, LAYOUT_ITEMVPTHEMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.item_vp_theme_list, LAYOUT_ITEMVPTHEMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.layout_privinix_main, LAYOUT_LAYOUTKSONGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.layout_privinix_main_e245, LAYOUT_LAYOUTKSONGMAINE245);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.layout_minibar, LAYOUT_LAYOUTMINIBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.search_singer_item, LAYOUT_SEARCHSINGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.search_song_item, LAYOUT_SEARCHSONGITEM);
    // A layout absent from this block yields 0 in getDataBinder and therefore a null binding, even
    // when InnerLayoutIdLookup knows its tag and getLayoutId returns its id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tencent.karaokecar.R.layout.view_load_layout, LAYOUT_VIEWLOADLAYOUT);
  }

  /**
   * Lists the other mappers this one depends on: only the base-adapters mapper from the androidx
   * data binding library, so ids it knows are served alongside this package's. A new list and a
   * new mapper object are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because that library class has the same simple name, DataBinderMapperImpl,
    // as this class; an unqualified name here would refer to this class itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout inflated with a single root view. layoutId must be an R.layout
   * id present in INTERNAL_LAYOUT_ID_LOOKUP, and the view's tag must equal one of that layout's
   * tag strings. An unknown id gives null, a null tag throws RuntimeException, and an unmatched
   * tag throws IllegalArgumentException naming the tag it received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.dialog_login gives 8 (LAYOUT_DIALOGLOGIN), while a resource id from
    // outside the table gives the SparseIntArray default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table pass this test. For any other id the tag is never read and the
    // method ends at the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag gets its own exception here, before any case runs. A non-null tag that
      // matches nothing reaches the IllegalArgumentException of its case instead.
      if(tag == null) {
        // Thrown as a plain RuntimeException, unlike the per-case IllegalArgumentException, so a
        // caller catching only IllegalArgumentException will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Holds the cases for local ids 1 to 50. Each case returns a binding or throws, so only ids
      // of 51 and above leave the switch normally.
      switch(localizedLayoutId) {
        // The comparison calls equals on the string literal, so a tag that is not a String simply
        // fails to match instead of raising ClassCastException. This layout accepts only its
        // 'layout-land/' tag, and that tag builds the plain CommonLoadingStateBindingImpl class.
        case  LAYOUT_COMMONLOADINGSTATE: {
          if ("layout-land/common_loading_state_0".equals(tag)) {
            return new CommonLoadingStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_loading_state is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKSONGPUBLISH: {
          if ("layout-land/dialog_privinix_publish_0".equals(tag)) {
            return new DialogPrivinixPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privinix_publish is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKSONGSCORE: {
          if ("layout-land/dialog_privinix_score_0".equals(tag)) {
            return new DialogPrivinixScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privinix_score is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGKSONGSCOREE245: {
          if ("layout-land/dialog_privinix_score_e245_0".equals(tag)) {
            return new DialogPrivinixScoreE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privinix_score_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTBUYMIC: {
          if ("layout-land/dialog_layout_buy_mic_0".equals(tag)) {
            return new DialogLayoutBuyMicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_buy_mic is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLAYOUTBUYVIP: {
          if ("layout-land/dialog_layout_buy_vip_0".equals(tag)) {
            return new DialogLayoutBuyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_layout_buy_vip is invalid. Received: " + tag);
        }
        // dialog_loading_fail has two tags: 'layout/' builds DialogLoadingFailBindingImpl and
        // 'layout-land/' builds DialogLoadingFailBindingLandImpl. Both arrive with the same
        // R.layout id, so the tag alone picks the class. 'layout-land' is the Android resource
        // folder qualifier for landscape orientation.
        case  LAYOUT_DIALOGLOADINGFAIL: {
          if ("layout/dialog_loading_fail_0".equals(tag)) {
            return new DialogLoadingFailBindingImpl(component, view);
          }
          if ("layout-land/dialog_loading_fail_0".equals(tag)) {
            return new DialogLoadingFailBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading_fail is invalid. Received: " + tag);
        }
        // Same two-tag split as dialog_loading_fail, but tested landscape first. The order has no
        // effect because the two strings differ and at most one can equal the tag.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout-land/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingLandImpl(component, view);
          }
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYEDLIST: {
          if ("layout-land/dialog_played_list_0".equals(tag)) {
            return new DialogPlayedListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_played_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYEDLISTE245: {
          if ("layout-land/dialog_played_list_e245_0".equals(tag)) {
            return new DialogPlayedListE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_played_list_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYINGLIST: {
          if ("layout-land/dialog_playing_list_0".equals(tag)) {
            return new DialogPlayingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playing_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYINGLISTE245: {
          if ("layout-land/dialog_playing_list_e245_0".equals(tag)) {
            return new DialogPlayingListE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playing_list_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYINGLISTMAIN: {
          if ("layout-land/dialog_playing_list_main_0".equals(tag)) {
            return new DialogPlayingListMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playing_list_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYINGLISTMAINE245: {
          if ("layout-land/dialog_playing_list_main_e245_0".equals(tag)) {
            return new DialogPlayingListMainE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playing_list_main_e245 is invalid. Received: " + tag);
        }
        // dialog_protocol accepts only its 'layout/' tag, so a view tagged
        // 'layout-land/dialog_protocol_0' would throw. getLayoutId would also return 0 for that
        // string, since InnerLayoutIdLookup holds no such key.
        case  LAYOUT_DIALOGPROTOCOL: {
          if ("layout/dialog_protocol_0".equals(tag)) {
            return new DialogProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLIST: {
          if ("layout-land/fragment_category_list_0".equals(tag)) {
            return new FragmentCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_list is invalid. Received: " + tag);
        }
        // Each case accepts exactly the tags listed for its layout in InnerLayoutIdLookup.
        // fragment_choose_song takes only 'layout/', whereas fragment_choose_song_e245 (local id
        // 21) takes only 'layout-land/'.
        case  LAYOUT_FRAGMENTCHOOSESONG: {
          if ("layout/fragment_choose_song_0".equals(tag)) {
            return new FragmentChooseSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGBANNER: {
          if ("layout/fragment_choose_song_banner_0".equals(tag)) {
            return new FragmentChooseSongBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGBANNERE245: {
          if ("layout-land/fragment_choose_song_banner_e245_0".equals(tag)) {
            return new FragmentChooseSongBannerE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_banner_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGCATEGORY: {
          if ("layout-land/fragment_choose_song_category_0".equals(tag)) {
            return new FragmentChooseSongCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_category is invalid. Received: " + tag);
        }
        // In both switches, every layout whose name ends in _e245 accepts only a 'layout-land/'
        // tag and builds a single E245BindingImpl class.
        case  LAYOUT_FRAGMENTCHOOSESONGE245: {
          if ("layout-land/fragment_choose_song_e245_0".equals(tag)) {
            return new FragmentChooseSongE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGHOTSINGER: {
          if ("layout/fragment_choose_song_hot_singer_0".equals(tag)) {
            return new FragmentChooseSongHotSingerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_hot_singer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGHOTSINGERE245: {
          if ("layout-land/fragment_choose_song_hot_singer_e245_0".equals(tag)) {
            return new FragmentChooseSongHotSingerE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_hot_singer_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGHOTSONG: {
          if ("layout-land/fragment_choose_song_hot_song_0".equals(tag)) {
            return new FragmentChooseSongHotSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_hot_song is invalid. Received: " + tag);
        }
        // The landscape tag builds FragmentChooseSongHotThemeBindingLandImpl and the default tag
        // builds FragmentChooseSongHotThemeBindingImpl. Matching is exact, so a tag that differs
        // only in its folder prefix or its trailing _0 still throws.
        case  LAYOUT_FRAGMENTCHOOSESONGHOTTHEME: {
          if ("layout-land/fragment_choose_song_hot_theme_0".equals(tag)) {
            return new FragmentChooseSongHotThemeBindingLandImpl(component, view);
          }
          if ("layout/fragment_choose_song_hot_theme_0".equals(tag)) {
            return new FragmentChooseSongHotThemeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_hot_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGLANGUAGE: {
          if ("layout-land/fragment_choose_song_language_0".equals(tag)) {
            return new FragmentChooseSongLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGRECOMMENDSONG: {
          if ("layout/fragment_choose_song_recommend_song_0".equals(tag)) {
            return new FragmentChooseSongRecommendSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_recommend_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGRECOMMENDTOPIC: {
          if ("layout/fragment_choose_song_recommend_topic_0".equals(tag)) {
            return new FragmentChooseSongRecommendTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_recommend_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHOOSESONGRECORD: {
          if ("layout/fragment_choose_song_record_0".equals(tag)) {
            return new FragmentChooseSongRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_record is invalid. Received: " + tag);
        }
        // Adding a third tag for this layout would need another equals test here and a matching
        // put in InnerLayoutIdLookup. Without the put, getLayoutId would answer 0 for the new tag
        // even though this case accepts it.
        case  LAYOUT_FRAGMENTCHOOSESONGTOPLIST: {
          if ("layout-land/fragment_choose_song_top_list_0".equals(tag)) {
            return new FragmentChooseSongTopListBindingLandImpl(component, view);
          }
          if ("layout/fragment_choose_song_top_list_0".equals(tag)) {
            return new FragmentChooseSongTopListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_song_top_list is invalid. Received: " + tag);
        }
        // fragment_collection_e245 has no plain counterpart in this table; only its _e245 form is
        // mapped.
        case  LAYOUT_FRAGMENTCOLLECTIONE245: {
          if ("layout-land/fragment_collection_e245_0".equals(tag)) {
            return new FragmentCollectionE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOVERSING: {
          if ("layout/fragment_cover_sing_0".equals(tag)) {
            return new FragmentCoverSingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cover_sing is invalid. Received: " + tag);
        }
        // Case for fragment_privinix_record_e245 under the constant
        // LAYOUT_FRAGMENTKSONGRECORDE245. The tag and the error message use the resource name.
        case  LAYOUT_FRAGMENTKSONGRECORDE245: {
          if ("layout-land/fragment_privinix_record_e245_0".equals(tag)) {
            return new FragmentPrivinixRecordE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privinix_record_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINRECOMMEND: {
          if ("layout-land/fragment_main_recommend_0".equals(tag)) {
            return new FragmentMainRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINRECOMMENDE245: {
          if ("layout-land/fragment_main_recommend_e245_0".equals(tag)) {
            return new FragmentMainRecommendE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_recommend_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSEARCH: {
          if ("layout-land/fragment_main_search_0".equals(tag)) {
            return new FragmentMainSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINSEARCHE245: {
          if ("layout-land/fragment_main_search_e245_0".equals(tag)) {
            return new FragmentMainSearchE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_search_e245 is invalid. Received: " + tag);
        }
        // fragment_member_center and its _e245 counterpart (local id 39) accept different folders:
        // 'layout/' here, 'layout-land/' there.
        case  LAYOUT_FRAGMENTMEMBERCENTER: {
          if ("layout/fragment_member_center_0".equals(tag)) {
            return new FragmentMemberCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_center is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEMBERCENTERE245: {
          if ("layout-land/fragment_member_center_e245_0".equals(tag)) {
            return new FragmentMemberCenterE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_member_center_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINEE245: {
          if ("layout-land/fragment_mine_e245_0".equals(tag)) {
            return new FragmentMineE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLIST: {
          if ("layout/fragment_product_list_0".equals(tag)) {
            return new FragmentProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTLISTE245: {
          if ("layout-land/fragment_product_list_e245_0".equals(tag)) {
            return new FragmentProductListE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_list_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQMUSIC: {
          if ("layout-land/fragment_q_music_0".equals(tag)) {
            return new FragmentQMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_q_music is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDSONG: {
          if ("layout/fragment_recommend_song_0".equals(tag)) {
            return new FragmentRecommendSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECOMMENDTOPIC: {
          if ("layout/fragment_recommend_topic_0".equals(tag)) {
            return new FragmentRecommendTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recommend_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGE245: {
          if ("layout-land/fragment_setting_e245_0".equals(tag)) {
            return new FragmentSettingE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting_e245 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGERDETAIL: {
          if ("layout-land/fragment_singer_detail_0".equals(tag)) {
            return new FragmentSingerDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_singer_detail is invalid. Received: " + tag);
        }
        // Last case in this switch, local id 50. fragment_singer_selection (51) and the layouts
        // after it are dispatched after the switch.
        case  LAYOUT_FRAGMENTSINGERDETAILE245: {
          if ("layout-land/fragment_singer_detail_e245_0".equals(tag)) {
            return new FragmentSingerDetailE245BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_singer_detail_e245 is invalid. Received: " + tag);
        }
      }
      // Layout ids 51..100 are handled by the second lookup method.
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Example: local id 88 (LAYOUT_LAYOUTMINIBAR) gives (88 - 1) / 50 = 87 / 50 = 1 with
        // integer division, so the call is made. The tag already read and null-checked above is
        // passed on rather than read again.
        return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for a layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP. Every local id from 1 to 91
    // ends in a return or a throw in one of the two switches before this line.
    return null;
  }

  /**
   * Inverse of the tag check: turns a root-view tag into its R.layout id, or 0 when the tag is
   * null or unknown. Both tags of a two-folder layout give the same answer; for example,
   * 'layout/dialog_login_0' and 'layout-land/dialog_login_0' both give R.layout.dialog_login.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The whole string is the key, folder prefix and _0 suffix included, so 'dialog_login_0' alone
    // gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Values are boxed Integers, so a miss comes back as null and is turned into 0 here. Unboxing
    // null directly would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Entry point for a layout inflated with several root views. A null or empty array returns null
   * without a lookup. For a known layout id the first view must carry a non-null tag, or a
   * RuntimeException is thrown; past that check the method returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] read below; without it an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Thrown for the multi-root form just as for a single view. It is the only outcome of this
        // method other than null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Second half of the tag dispatch, for local ids 51 to 91. It relies on getDataBinder having
   * already rejected a null tag. If called with null it would not crash, but it would reach a
   * case's IllegalArgumentException reading 'Received: null'.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Holds 41 cases, one for each id from 51 through 91. Like the first switch, each case returns
    // a binding or throws.
    switch(localizedLayoutId) {
      // Local id 51, the first past the split; fragment_singer_selection accepts only its
      // landscape tag.
      case  LAYOUT_FRAGMENTSINGERSELECTION: {
        if ("layout-land/fragment_singer_selection_0".equals(tag)) {
          return new FragmentSingerSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_singer_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSINGERSELECTIONE245: {
        if ("layout-land/fragment_singer_selection_e245_0".equals(tag)) {
          return new FragmentSingerSelectionE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_singer_selection_e245 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMEDETAIL: {
        if ("layout/fragment_theme_detail_0".equals(tag)) {
          return new FragmentThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMEDETAILE245: {
        if ("layout-land/fragment_theme_detail_e245_0".equals(tag)) {
          return new FragmentThemeDetailE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_detail_e245 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMELIST: {
        if ("layout/fragment_theme_list_0".equals(tag)) {
          return new FragmentThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTHEMELISTE245: {
        if ("layout-land/fragment_theme_list_e245_0".equals(tag)) {
          return new FragmentThemeListE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_theme_list_e245 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYLIST: {
        if ("layout-land/item_category_list_0".equals(tag)) {
          return new ItemCategoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGCATEGORY: {
        if ("layout-land/item_choose_song_category_0".equals(tag)) {
          return new ItemChooseSongCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_category is invalid. Received: " + tag);
      }
      // The default tag builds ItemChooseSongHotSingerBindingImpl and the landscape tag builds
      // ItemChooseSongHotSingerBindingLandImpl. Both views reach this case through the single
      // R.layout.item_choose_song_hot_singer id.
      case  LAYOUT_ITEMCHOOSESONGHOTSINGER: {
        if ("layout/item_choose_song_hot_singer_0".equals(tag)) {
          return new ItemChooseSongHotSingerBindingImpl(component, view);
        }
        if ("layout-land/item_choose_song_hot_singer_0".equals(tag)) {
          return new ItemChooseSongHotSingerBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_hot_singer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGHOTSONG: {
        if ("layout-land/item_choose_song_hot_song_0".equals(tag)) {
          return new ItemChooseSongHotSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_hot_song is invalid. Received: " + tag);
      }
      // Same two-folder pattern, with the 'layout/' tag tested first. The strings are distinct, so
      // either order gives the same result.
      case  LAYOUT_ITEMCHOOSESONGHOTTHEME: {
        if ("layout/item_choose_song_hot_theme_0".equals(tag)) {
          return new ItemChooseSongHotThemeBindingImpl(component, view);
        }
        if ("layout-land/item_choose_song_hot_theme_0".equals(tag)) {
          return new ItemChooseSongHotThemeBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_hot_theme is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGLANGUAGE: {
        if ("layout-land/item_choose_song_language_0".equals(tag)) {
          return new ItemChooseSongLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGRECOMMENDSONG: {
        if ("layout/item_choose_song_recommend_song_0".equals(tag)) {
          return new ItemChooseSongRecommendSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_recommend_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGRECORD: {
        if ("layout/item_choose_song_record_0".equals(tag)) {
          return new ItemChooseSongRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGTHEME: {
        if ("layout/item_choose_song_theme_0".equals(tag)) {
          return new ItemChooseSongThemeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_theme is invalid. Received: " + tag);
      }
      // item_choose_song_top_list has two folder classes, while its _e245 counterpart in the next
      // case has a single landscape-only class.
      case  LAYOUT_ITEMCHOOSESONGTOPLIST: {
        if ("layout-land/item_choose_song_top_list_0".equals(tag)) {
          return new ItemChooseSongTopListBindingLandImpl(component, view);
        }
        if ("layout/item_choose_song_top_list_0".equals(tag)) {
          return new ItemChooseSongTopListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_top_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHOOSESONGTOPLISTE245: {
        if ("layout-land/item_choose_song_top_list_e245_0".equals(tag)) {
          return new ItemChooseSongTopListE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_choose_song_top_list_e245 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEPRODUCT: {
        if ("layout/item_mine_product_0".equals(tag)) {
          return new ItemMineProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYEDLIST: {
        if ("layout/item_played_list_0".equals(tag)) {
          return new ItemPlayedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_played_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYEDLISTE245: {
        if ("layout-land/item_played_list_e245_0".equals(tag)) {
          return new ItemPlayedListE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_played_list_e245 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYINGLIST: {
        if ("layout/item_playing_list_0".equals(tag)) {
          return new ItemPlayingListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playing_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYINGLISTE245: {
        if ("layout-land/item_playing_list_e245_0".equals(tag)) {
          return new ItemPlayingListE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_playing_list_e245 is invalid. Received: " + tag);
      }
      // The landscape tag builds ItemProductListBindingLandImpl and the default tag builds
      // ItemProductListBindingImpl. The class follows the folder named in the tag; the method
      // never consults the device's current configuration.
      case  LAYOUT_ITEMPRODUCTLIST: {
        if ("layout-land/item_product_list_0".equals(tag)) {
          return new ItemProductListBindingLandImpl(component, view);
        }
        if ("layout/item_product_list_0".equals(tag)) {
          return new ItemProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECORD: {
        if ("layout-land/item_record_0".equals(tag)) {
          return new ItemRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRVRECOMMENDSONG: {
        if ("layout/item_rv_recommend_song_0".equals(tag)) {
          return new ItemRvRecommendSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_recommend_song is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRVRECOMMENDTOPIC: {
        if ("layout/item_rv_recommend_topic_0".equals(tag)) {
          return new ItemRvRecommendTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_recommend_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRVTHEMEDETAIL: {
        if ("layout/item_rv_theme_detail_0".equals(tag)) {
          return new ItemRvThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_theme_detail is invalid. Received: " + tag);
      }
      // item_rv_theme_list has two folder classes, while the separate item_vp_theme_list layout
      // (85) accepts only a 'layout/' tag.
      case  LAYOUT_ITEMRVTHEMELIST: {
        if ("layout-land/item_rv_theme_list_0".equals(tag)) {
          return new ItemRvThemeListBindingLandImpl(component, view);
        }
        if ("layout/item_rv_theme_list_0".equals(tag)) {
          return new ItemRvThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rv_theme_list is invalid. Received: " + tag);
      }
      // item_search_singer has two folder classes, while the separate search_singer_item layout
      // (89) accepts only 'layout/'.
      case  LAYOUT_ITEMSEARCHSINGER: {
        if ("layout-land/item_search_singer_0".equals(tag)) {
          return new ItemSearchSingerBindingLandImpl(component, view);
        }
        if ("layout/item_search_singer_0".equals(tag)) {
          return new ItemSearchSingerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_singer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOWSINGER: {
        if ("layout/item_show_singer_0".equals(tag)) {
          return new ItemShowSingerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_show_singer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSONG: {
        if ("layout-land/item_song_0".equals(tag)) {
          return new ItemSongBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_song is invalid. Received: " + tag);
      }
      // Two tags are accepted here. Any other string falls through to the throw, even the tag of
      // another layout such as item_vp_search that is valid for its own case.
      case  LAYOUT_ITEMSPELLSEARCHHISTORY: {
        if ("layout/item_spell_search_history_0".equals(tag)) {
          return new ItemSpellSearchHistoryBindingImpl(component, view);
        }
        if ("layout-land/item_spell_search_history_0".equals(tag)) {
          return new ItemSpellSearchHistoryBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_spell_search_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPSEARCH: {
        if ("layout/item_vp_search_0".equals(tag)) {
          return new ItemVpSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPTHEMEDETAIL: {
        if ("layout/item_vp_theme_detail_0".equals(tag)) {
          return new ItemVpThemeDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_theme_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVPTHEMELIST: {
        if ("layout/item_vp_theme_list_0".equals(tag)) {
          return new ItemVpThemeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vp_theme_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTKSONGMAIN: {
        if ("layout-land/layout_privinix_main_0".equals(tag)) {
          return new LayoutPrivinixMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privinix_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTKSONGMAINE245: {
        if ("layout-land/layout_privinix_main_e245_0".equals(tag)) {
          return new LayoutPrivinixMainE245BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_privinix_main_e245 is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMINIBAR: {
        if ("layout-land/layout_minibar_0".equals(tag)) {
          return new LayoutMinibarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_minibar is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHSINGERITEM: {
        if ("layout/search_singer_item_0".equals(tag)) {
          return new SearchSingerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_singer_item is invalid. Received: " + tag);
      }
      // search_song_item has two folder classes, with the default tag tested first.
      case  LAYOUT_SEARCHSONGITEM: {
        if ("layout/search_song_item_0".equals(tag)) {
          return new SearchSongItemBindingImpl(component, view);
        }
        if ("layout-land/search_song_item_0".equals(tag)) {
          return new SearchSongItemBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_song_item is invalid. Received: " + tag);
      }
      // Last case, local id 91, with two folder classes; the landscape tag builds
      // ViewLoadLayoutBindingLandImpl.
      case  LAYOUT_VIEWLOADLAYOUT: {
        if ("layout-land/view_load_layout_0".equals(tag)) {
          return new ViewLoadLayoutBindingLandImpl(component, view);
        }
        if ("layout/view_load_layout_0".equals(tag)) {
          return new ViewLoadLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_load_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id from 92 to 100, which the table never holds since its values
    // stop at 91.
    return null;
  }

  /**
   * Turns a BR id into its variable name through InnerBrLookup. Ids 0 to 43 have names, and any
   * other id returns null, which is SparseArray.get's answer for a missing key. Example: 34 gives
   * 'viewModel' and 44 gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Nested holder so that the table is built on first use. Java initializes this class, and runs
   * its static block, when sKeys is first read, that is, on the first convertBrIdToString call
   * rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 44 equals the number of puts below, ids 0 through 43 with no gaps or repeats.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(44);

    static {
      // Id 0, '_all', is the name the data binding library uses for a change to every bound
      // property.
      sKeys.put(0, "_all");
      // Names are case-sensitive. "IsMine", "PriviNixRecord" and "ViewModel" are separate ids from
      // "priviNixRecord" (14) and "viewModel" (34). After id 0 the names are in ascending code-point
      // order, so upper-case names come before lower-case ones; for the same reason
      // "vmPriviNixRecord" (37) comes before "vmPrivinix" (38).
      sKeys.put(1, "IsMine");
      sKeys.put(2, "ItemClassList");
      sKeys.put(3, "PriviNixRecord");
      sKeys.put(4, "Ugc");
      sKeys.put(5, "ViewModel");
      sKeys.put(6, "holder");
      sKeys.put(7, "initLoading");
      sKeys.put(8, "isEditMode");
      sKeys.put(9, "isPlayingList");
      sKeys.put(10, "isRecord");
      sKeys.put(11, "isShowCollection");
      sKeys.put(12, "isSinging");
      sKeys.put(13, "isSong");
      sKeys.put(14, "priviNixRecord");
      sKeys.put(15, "lastItemShowBottomLine");
      sKeys.put(16, "loadingState");
      sKeys.put(17, "pageKey");
      sKeys.put(18, "playedSongNum");
      sKeys.put(19, "playingSongNum");
      sKeys.put(20, "position");
      sKeys.put(21, "showTop");
      sKeys.put(22, "singer");
      sKeys.put(23, "singerInfo");
      sKeys.put(24, "singerSong");
      sKeys.put(25, "song");
      sKeys.put(26, "songInfo");
      sKeys.put(27, "songNum");
      sKeys.put(28, "songPlaying");
      sKeys.put(29, "songTitle");
      sKeys.put(30, "theme");
      sKeys.put(31, "url");
      sKeys.put(32, "userAction");
      sKeys.put(33, "userInfo");
      sKeys.put(34, "viewModel");
      sKeys.put(35, "vmHot");
      sKeys.put(36, "vmInput");
      sKeys.put(37, "vmPriviNixRecord");
      sKeys.put(38, "vmPrivinix");
      sKeys.put(39, "vmMemberCenter");
      sKeys.put(40, "vmMiniBar");
      sKeys.put(41, "vmPlayList");
      sKeys.put(42, "vmSearch");
      // Highest id. A new name needs an id not used above, since a put at an existing key replaces
      // the earlier name.
      sKeys.put(43, "vmSinger");
    }
  }

  /**
   * Tag-to-R.layout table read only by getLayoutId; like InnerBrLookup it is filled on first use.
   * It holds one key per accepted tag, so a layout with two folders appears twice with the same
   * value.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 104 = 91 layouts plus 13 that also accept a second folder tag, the same as the number of
     * puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(104);

    static {
      // Keys must match, character for character, the tags compared in the two switches. A tag
      // listed here but not there would map to a layout id yet be rejected when the binding is
      // built.
      sKeys.put("layout-land/common_loading_state_0", com.tencent.karaokecar.R.layout.common_loading_state);
      sKeys.put("layout-land/dialog_privinix_publish_0", com.tencent.karaokecar.R.layout.dialog_privinix_publish);
      sKeys.put("layout-land/dialog_privinix_score_0", com.tencent.karaokecar.R.layout.dialog_privinix_score);
      sKeys.put("layout-land/dialog_privinix_score_e245_0", com.tencent.karaokecar.R.layout.dialog_privinix_score_e245);
      sKeys.put("layout-land/dialog_layout_buy_mic_0", com.tencent.karaokecar.R.layout.dialog_layout_buy_mic);
      sKeys.put("layout-land/dialog_layout_buy_vip_0", com.tencent.karaokecar.R.layout.dialog_layout_buy_vip);
      // Two keys, one value: both dialog_loading_fail tags give the same R.layout id, so
      // getLayoutId cannot tell the folders apart; only the tag test in getDataBinder does.
      sKeys.put("layout/dialog_loading_fail_0", com.tencent.karaokecar.R.layout.dialog_loading_fail);
      sKeys.put("layout-land/dialog_loading_fail_0", com.tencent.karaokecar.R.layout.dialog_loading_fail);
      sKeys.put("layout-land/dialog_login_0", com.tencent.karaokecar.R.layout.dialog_login);
      sKeys.put("layout/dialog_login_0", com.tencent.karaokecar.R.layout.dialog_login);
      sKeys.put("layout-land/dialog_played_list_0", com.tencent.karaokecar.R.layout.dialog_played_list);
      sKeys.put("layout-land/dialog_played_list_e245_0", com.tencent.karaokecar.R.layout.dialog_played_list_e245);
      sKeys.put("layout-land/dialog_playing_list_0", com.tencent.karaokecar.R.layout.dialog_playing_list);
      sKeys.put("layout-land/dialog_playing_list_e245_0", com.tencent.karaokecar.R.layout.dialog_playing_list_e245);
      sKeys.put("layout-land/dialog_playing_list_main_0", com.tencent.karaokecar.R.layout.dialog_playing_list_main);
      sKeys.put("layout-land/dialog_playing_list_main_e245_0", com.tencent.karaokecar.R.layout.dialog_playing_list_main_e245);
      sKeys.put("layout/dialog_protocol_0", com.tencent.karaokecar.R.layout.dialog_protocol);
      sKeys.put("layout-land/fragment_category_list_0", com.tencent.karaokecar.R.layout.fragment_category_list);
      sKeys.put("layout/fragment_choose_song_0", com.tencent.karaokecar.R.layout.fragment_choose_song);
      sKeys.put("layout/fragment_choose_song_banner_0", com.tencent.karaokecar.R.layout.fragment_choose_song_banner);
      sKeys.put("layout-land/fragment_choose_song_banner_e245_0", com.tencent.karaokecar.R.layout.fragment_choose_song_banner_e245);
      sKeys.put("layout-land/fragment_choose_song_category_0", com.tencent.karaokecar.R.layout.fragment_choose_song_category);
      sKeys.put("layout-land/fragment_choose_song_e245_0", com.tencent.karaokecar.R.layout.fragment_choose_song_e245);
      sKeys.put("layout/fragment_choose_song_hot_singer_0", com.tencent.karaokecar.R.layout.fragment_choose_song_hot_singer);
      sKeys.put("layout-land/fragment_choose_song_hot_singer_e245_0", com.tencent.karaokecar.R.layout.fragment_choose_song_hot_singer_e245);
      sKeys.put("layout-land/fragment_choose_song_hot_song_0", com.tencent.karaokecar.R.layout.fragment_choose_song_hot_song);
      sKeys.put("layout-land/fragment_choose_song_hot_theme_0", com.tencent.karaokecar.R.layout.fragment_choose_song_hot_theme);
      sKeys.put("layout/fragment_choose_song_hot_theme_0", com.tencent.karaokecar.R.layout.fragment_choose_song_hot_theme);
      sKeys.put("layout-land/fragment_choose_song_language_0", com.tencent.karaokecar.R.layout.fragment_choose_song_language);
      sKeys.put("layout/fragment_choose_song_recommend_song_0", com.tencent.karaokecar.R.layout.fragment_choose_song_recommend_song);
      sKeys.put("layout/fragment_choose_song_recommend_topic_0", com.tencent.karaokecar.R.layout.fragment_choose_song_recommend_topic);
      sKeys.put("layout/fragment_choose_song_record_0", com.tencent.karaokecar.R.layout.fragment_choose_song_record);
      sKeys.put("layout-land/fragment_choose_song_top_list_0", com.tencent.karaokecar.R.layout.fragment_choose_song_top_list);
      sKeys.put("layout/fragment_choose_song_top_list_0", com.tencent.karaokecar.R.layout.fragment_choose_song_top_list);
      sKeys.put("layout-land/fragment_collection_e245_0", com.tencent.karaokecar.R.layout.fragment_collection_e245);
      sKeys.put("layout/fragment_cover_sing_0", com.tencent.karaokecar.R.layout.fragment_cover_sing);
      sKeys.put("layout-land/fragment_privinix_record_e245_0", com.tencent.karaokecar.R.layout.fragment_privinix_record_e245);
      sKeys.put("layout-land/fragment_main_recommend_0", com.tencent.karaokecar.R.layout.fragment_main_recommend);
      sKeys.put("layout-land/fragment_main_recommend_e245_0", com.tencent.karaokecar.R.layout.fragment_main_recommend_e245);
      sKeys.put("layout-land/fragment_main_search_0", com.tencent.karaokecar.R.layout.fragment_main_search);
      sKeys.put("layout-land/fragment_main_search_e245_0", com.tencent.karaokecar.R.layout.fragment_main_search_e245);
      sKeys.put("layout/fragment_member_center_0", com.tencent.karaokecar.R.layout.fragment_member_center);
      sKeys.put("layout-land/fragment_member_center_e245_0", com.tencent.karaokecar.R.layout.fragment_member_center_e245);
      sKeys.put("layout/fragment_mine_0", com.tencent.karaokecar.R.layout.fragment_mine);
      sKeys.put("layout-land/fragment_mine_e245_0", com.tencent.karaokecar.R.layout.fragment_mine_e245);
      sKeys.put("layout/fragment_product_list_0", com.tencent.karaokecar.R.layout.fragment_product_list);
      sKeys.put("layout-land/fragment_product_list_e245_0", com.tencent.karaokecar.R.layout.fragment_product_list_e245);
      sKeys.put("layout-land/fragment_q_music_0", com.tencent.karaokecar.R.layout.fragment_q_music);
      sKeys.put("layout/fragment_recommend_song_0", com.tencent.karaokecar.R.layout.fragment_recommend_song);
      sKeys.put("layout/fragment_recommend_topic_0", com.tencent.karaokecar.R.layout.fragment_recommend_topic);
      sKeys.put("layout/fragment_setting_0", com.tencent.karaokecar.R.layout.fragment_setting);
      sKeys.put("layout-land/fragment_setting_e245_0", com.tencent.karaokecar.R.layout.fragment_setting_e245);
      sKeys.put("layout-land/fragment_singer_detail_0", com.tencent.karaokecar.R.layout.fragment_singer_detail);
      sKeys.put("layout-land/fragment_singer_detail_e245_0", com.tencent.karaokecar.R.layout.fragment_singer_detail_e245);
      sKeys.put("layout-land/fragment_singer_selection_0", com.tencent.karaokecar.R.layout.fragment_singer_selection);
      sKeys.put("layout-land/fragment_singer_selection_e245_0", com.tencent.karaokecar.R.layout.fragment_singer_selection_e245);
      sKeys.put("layout/fragment_theme_detail_0", com.tencent.karaokecar.R.layout.fragment_theme_detail);
      sKeys.put("layout-land/fragment_theme_detail_e245_0", com.tencent.karaokecar.R.layout.fragment_theme_detail_e245);
      sKeys.put("layout/fragment_theme_list_0", com.tencent.karaokecar.R.layout.fragment_theme_list);
      sKeys.put("layout-land/fragment_theme_list_e245_0", com.tencent.karaokecar.R.layout.fragment_theme_list_e245);
      sKeys.put("layout-land/item_category_list_0", com.tencent.karaokecar.R.layout.item_category_list);
      sKeys.put("layout-land/item_choose_song_category_0", com.tencent.karaokecar.R.layout.item_choose_song_category);
      sKeys.put("layout/item_choose_song_hot_singer_0", com.tencent.karaokecar.R.layout.item_choose_song_hot_singer);
      sKeys.put("layout-land/item_choose_song_hot_singer_0", com.tencent.karaokecar.R.layout.item_choose_song_hot_singer);
      sKeys.put("layout-land/item_choose_song_hot_song_0", com.tencent.karaokecar.R.layout.item_choose_song_hot_song);
      sKeys.put("layout/item_choose_song_hot_theme_0", com.tencent.karaokecar.R.layout.item_choose_song_hot_theme);
      sKeys.put("layout-land/item_choose_song_hot_theme_0", com.tencent.karaokecar.R.layout.item_choose_song_hot_theme);
      sKeys.put("layout-land/item_choose_song_language_0", com.tencent.karaokecar.R.layout.item_choose_song_language);
      sKeys.put("layout/item_choose_song_recommend_song_0", com.tencent.karaokecar.R.layout.item_choose_song_recommend_song);
      sKeys.put("layout/item_choose_song_record_0", com.tencent.karaokecar.R.layout.item_choose_song_record);
      sKeys.put("layout/item_choose_song_theme_0", com.tencent.karaokecar.R.layout.item_choose_song_theme);
      sKeys.put("layout-land/item_choose_song_top_list_0", com.tencent.karaokecar.R.layout.item_choose_song_top_list);
      sKeys.put("layout/item_choose_song_top_list_0", com.tencent.karaokecar.R.layout.item_choose_song_top_list);
      sKeys.put("layout-land/item_choose_song_top_list_e245_0", com.tencent.karaokecar.R.layout.item_choose_song_top_list_e245);
      sKeys.put("layout/item_mine_product_0", com.tencent.karaokecar.R.layout.item_mine_product);
      sKeys.put("layout/item_played_list_0", com.tencent.karaokecar.R.layout.item_played_list);
      sKeys.put("layout-land/item_played_list_e245_0", com.tencent.karaokecar.R.layout.item_played_list_e245);
      sKeys.put("layout/item_playing_list_0", com.tencent.karaokecar.R.layout.item_playing_list);
      sKeys.put("layout-land/item_playing_list_e245_0", com.tencent.karaokecar.R.layout.item_playing_list_e245);
      sKeys.put("layout-land/item_product_list_0", com.tencent.karaokecar.R.layout.item_product_list);
      sKeys.put("layout/item_product_list_0", com.tencent.karaokecar.R.layout.item_product_list);
      sKeys.put("layout-land/item_record_0", com.tencent.karaokecar.R.layout.item_record);
      sKeys.put("layout/item_rv_recommend_song_0", com.tencent.karaokecar.R.layout.item_rv_recommend_song);
      sKeys.put("layout/item_rv_recommend_topic_0", com.tencent.karaokecar.R.layout.item_rv_recommend_topic);
      sKeys.put("layout/item_rv_theme_detail_0", com.tencent.karaokecar.R.layout.item_rv_theme_detail);
      sKeys.put("layout-land/item_rv_theme_list_0", com.tencent.karaokecar.R.layout.item_rv_theme_list);
      sKeys.put("layout/item_rv_theme_list_0", com.tencent.karaokecar.R.layout.item_rv_theme_list);
      sKeys.put("layout-land/item_search_singer_0", com.tencent.karaokecar.R.layout.item_search_singer);
      sKeys.put("layout/item_search_singer_0", com.tencent.karaokecar.R.layout.item_search_singer);
      sKeys.put("layout/item_show_singer_0", com.tencent.karaokecar.R.layout.item_show_singer);
      sKeys.put("layout-land/item_song_0", com.tencent.karaokecar.R.layout.item_song);
      sKeys.put("layout/item_spell_search_history_0", com.tencent.karaokecar.R.layout.item_spell_search_history);
      sKeys.put("layout-land/item_spell_search_history_0", com.tencent.karaokecar.R.layout.item_spell_search_history);
      sKeys.put("layout/item_vp_search_0", com.tencent.karaokecar.R.layout.item_vp_search);
      sKeys.put("layout/item_vp_theme_detail_0", com.tencent.karaokecar.R.layout.item_vp_theme_detail);
      sKeys.put("layout/item_vp_theme_list_0", com.tencent.karaokecar.R.layout.item_vp_theme_list);
      sKeys.put("layout-land/layout_privinix_main_0", com.tencent.karaokecar.R.layout.layout_privinix_main);
      sKeys.put("layout-land/layout_privinix_main_e245_0", com.tencent.karaokecar.R.layout.layout_privinix_main_e245);
      sKeys.put("layout-land/layout_minibar_0", com.tencent.karaokecar.R.layout.layout_minibar);
      sKeys.put("layout/search_singer_item_0", com.tencent.karaokecar.R.layout.search_singer_item);
      sKeys.put("layout/search_song_item_0", com.tencent.karaokecar.R.layout.search_song_item);
      sKeys.put("layout-land/search_song_item_0", com.tencent.karaokecar.R.layout.search_song_item);
      sKeys.put("layout-land/view_load_layout_0", com.tencent.karaokecar.R.layout.view_load_layout);
      // Last of the 104 entries; the two view_load_layout tags, like each pair above, map to one
      // id.
      sKeys.put("layout/view_load_layout_0", com.tencent.karaokecar.R.layout.view_load_layout);
    }
  }
}
