/*
 * Holds integer identifiers for dimension entries as public static final int fields. Every value
 * has the high half 0x7f07 and a low half that rises with declaration order. Most fields get their
 * value where they are declared and are compile-time constants. A dozen are blank finals that the
 * static block at the end assigns, so they hold their values only once the class has been
 * initialized. Nothing here changes a field after initialization; callers only read them.
 */
package app.res;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, though every member is static and none needs an instance.
 */
public final class DimensionIds {
  /**
   * Each ID splits into two halves: for 0x7f070294 the high 16 bits are 0x7f07 and the low 16 bits
   * are 0x0294, which is 660. The next field takes 0x0295, so adjacent names within a run differ
   * by one.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070294;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;
  public static final int abc_action_bar_default_height_material = 0x7f070296;
  public static final int abc_action_bar_default_padding_end_material = 0x7f070297;
  public static final int abc_action_bar_default_padding_start_material = 0x7f070298;
  public static final int abc_action_bar_elevation_material = 0x7f070299;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;

  /**
   * This blank final gets 0x7f07029d from the static block, which fits between 0x7f07029c above
   * and 0x7f07029f below. Java requires exactly one assignment in a static initializer, so
   * dropping or duplicating that assignment fails compilation.
   */
  public static final int abc_action_bar_stacked_max_height;

  /**
   * Gets 0x7f07029e in the static block, filling the last slot before 0x7f07029f so the values
   * from 0x7f070294 to 0x7f0702a0 run unbroken.
   */
  public static final int abc_action_bar_stacked_tab_max_width;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;
  public static final int abc_action_button_min_height_material = 0x7f0702a1;
  public static final int abc_action_button_min_width_material = 0x7f0702a2;
  public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;
  public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;
  public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;
  public static final int abc_button_inset_horizontal_material = 0x7f0702a6;
  public static final int abc_button_inset_vertical_material = 0x7f0702a7;
  public static final int abc_button_padding_horizontal_material = 0x7f0702a8;
  public static final int abc_button_padding_vertical_material = 0x7f0702a9;

  /**
   * This field and abc_config_prefDialogWidth get 0x7f0702aa and 0x7f0702ab at class init. These
   * are the two values between abc_button_padding_vertical_material at 0x7f0702a9 and
   * abc_control_corner_material at 0x7f0702ac.
   */
  public static final int abc_cascading_menus_min_smallest_width;

  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 0x7f0702ac;
  public static final int abc_control_inset_material = 0x7f0702ad;
  public static final int abc_control_padding_material = 0x7f0702ae;
  public static final int abc_dialog_corner_radius_material = 0x7f0702af;
  public static final int abc_dialog_fixed_height_major = 0x7f0702b0;
  public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;
  public static final int abc_dialog_fixed_width_major = 0x7f0702b2;
  public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;
  public static final int abc_dialog_min_width_major = 0x7f0702b6;
  public static final int abc_dialog_min_width_minor = 0x7f0702b7;
  public static final int abc_dialog_padding_material = 0x7f0702b8;
  public static final int abc_dialog_padding_top_material = 0x7f0702b9;
  public static final int abc_dialog_title_divider_material = 0x7f0702ba;
  public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;
  public static final int abc_disabled_alpha_material_light = 0x7f0702bc;

  /**
   * This field is not a constant variable, so reading it from another class triggers
   * initialization of this class and reads the stored value at run time. The constant fields, by
   * contrast, are copied into calling classes when those compile and stay fixed there until the
   * callers are recompiled.
   */
  public static final int abc_dropdownitem_icon_width;

  public static final int abc_dropdownitem_text_padding_left;
  public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;
  public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;
  public static final int abc_edit_text_inset_top_material = 0x7f0702c2;
  public static final int abc_floating_window_z = 0x7f0702c3;
  public static final int abc_list_item_height_large_material = 0x7f0702c4;
  public static final int abc_list_item_height_material = 0x7f0702c5;
  public static final int abc_list_item_height_small_material = 0x7f0702c6;
  public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;
  public static final int abc_panel_menu_list_width = 0x7f0702c8;
  public static final int abc_progress_bar_height_material = 0x7f0702c9;

  /**
   * A non-constant field like this one cannot serve as a switch case label or as an annotation
   * element value; only fields initialized in place can.
   */
  public static final int abc_search_view_preferred_height;

  public static final int abc_search_view_preferred_width;

  public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;
  public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;
  public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;
  public static final int abc_switch_padding = 0x7f0702cf;
  public static final int abc_text_size_body_1_material = 0x7f0702d0;
  public static final int abc_text_size_body_2_material = 0x7f0702d1;
  public static final int abc_text_size_button_material = 0x7f0702d2;
  public static final int abc_text_size_caption_material = 0x7f0702d3;
  public static final int abc_text_size_display_1_material = 0x7f0702d4;
  public static final int abc_text_size_display_2_material = 0x7f0702d5;
  public static final int abc_text_size_display_3_material = 0x7f0702d6;
  public static final int abc_text_size_display_4_material = 0x7f0702d7;
  public static final int abc_text_size_headline_material = 0x7f0702d8;
  public static final int abc_text_size_large_material = 0x7f0702d9;
  public static final int abc_text_size_medium_material = 0x7f0702da;
  public static final int abc_text_size_menu_header_material = 0x7f0702db;
  public static final int abc_text_size_menu_material = 0x7f0702dc;
  public static final int abc_text_size_small_material = 0x7f0702dd;
  public static final int abc_text_size_subhead_material = 0x7f0702de;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;
  public static final int abc_text_size_title_material = 0x7f0702e0;
  public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;
  /**
   * Numbering jumps here from 0x7f0702e1 to 0x7f0702fb. It jumps again at
   * disabled_alpha_material_dark, highlight_alpha_material_colored, notification_action_icon_size
   * and tooltip_corner_radius, so no ID can be found by adding an offset to one from another name
   * group.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0702fb;
  public static final int compat_button_inset_vertical_material = 0x7f0702fc;
  public static final int compat_button_padding_horizontal_material = 0x7f0702fd;
  public static final int compat_button_padding_vertical_material = 0x7f0702fe;
  public static final int compat_control_corner_material = 0x7f0702ff;
  public static final int compat_notification_large_icon_max_height = 0x7f070300;
  public static final int compat_notification_large_icon_max_width = 0x7f070301;
  public static final int disabled_alpha_material_dark = 0x7f070335;
  public static final int disabled_alpha_material_light = 0x7f070336;
  public static final int highlight_alpha_material_colored = 0x7f07034a;
  public static final int highlight_alpha_material_dark = 0x7f07034b;
  public static final int highlight_alpha_material_light = 0x7f07034c;
  public static final int hint_alpha_material_dark = 0x7f07034d;
  public static final int hint_alpha_material_light = 0x7f07034e;
  public static final int hint_pressed_alpha_material_dark = 0x7f07034f;
  public static final int hint_pressed_alpha_material_light = 0x7f070350;
  public static final int notification_action_icon_size = 0x7f0703fa;
  public static final int notification_action_text_size = 0x7f0703fb;
  public static final int notification_big_circle_margin = 0x7f0703fc;
  public static final int notification_content_margin_start = 0x7f0703fd;
  public static final int notification_large_icon_height = 0x7f0703fe;
  public static final int notification_large_icon_width = 0x7f0703ff;
  public static final int notification_main_column_padding_top = 0x7f070400;
  public static final int notification_media_narrow_margin = 0x7f070401;
  public static final int notification_right_icon_size = 0x7f070402;
  public static final int notification_right_side_padding_top = 0x7f070403;
  public static final int notification_small_icon_background_padding = 0x7f070404;
  public static final int notification_small_icon_size_as_large = 0x7f070405;
  public static final int notification_subtext_size = 0x7f070406;
  public static final int notification_top_pad = 0x7f070407;
  public static final int notification_top_pad_large_text = 0x7f070408;
  public static final int tooltip_corner_radius = 0x7f07041a;
  public static final int tooltip_horizontal_padding = 0x7f07041b;
  public static final int tooltip_margin = 0x7f07041c;

  /**
   * Four tooltip fields are blank finals, filled with 0x7f07041d, 0x7f07041e, 0x7f070420 and
   * 0x7f070421. They interleave with tooltip_vertical_padding, whose in-place value is 0x7f07041f.
   */
  public static final int tooltip_precise_anchor_extra_offset;

  public static final int tooltip_precise_anchor_threshold;

  public static final int tooltip_vertical_padding = 0x7f07041f;

  public static final int tooltip_y_offset_non_touch;

  public static final int tooltip_y_offset_touch;

  // Assigned at class init, so these are not compile-time constants
  static {
    // Each assignment must match its declaration's slot in the sequence. Reusing a value already
    // held by another field would give two names the same ID, and the compiler does not catch
    // that.
    abc_action_bar_stacked_max_height = 0x7f07029d;
    abc_action_bar_stacked_tab_max_width = 0x7f07029e;
    abc_cascading_menus_min_smallest_width = 0x7f0702aa;
    abc_config_prefDialogWidth = 0x7f0702ab;
    abc_dropdownitem_icon_width = 0x7f0702bd;
    abc_dropdownitem_text_padding_left = 0x7f0702be;
    abc_search_view_preferred_height = 0x7f0702ca;
    abc_search_view_preferred_width = 0x7f0702cb;
    tooltip_precise_anchor_extra_offset = 0x7f07041d;
    tooltip_precise_anchor_threshold = 0x7f07041e;
    tooltip_y_offset_non_touch = 0x7f070420;
    tooltip_y_offset_touch = 0x7f070421;
  }
}
