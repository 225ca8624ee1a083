/*
 * Keeps Android resource ids in non-final static int fields: nine fixed literals, then style ids
 * copied from the generated R.style class once, when this class is initialized, so reassigning a
 * field here leaves R.style unchanged.
 */
package com.cynerix.android;

// Resource ids, each field named after its id in hex.
public abstract class ExtraResourceIds
{
  /**
   * Each decimal value equals the hex in its name: 0x7f130000 is 2131951616, and adding 0xb gives
   * 2131951627. All nine share the high half 0x7f13, so they differ only in the low 16 bits.
   */
  public static int res_7f13000b = 2131951627;
  public static int res_7f130122 = 2131951906;
  public static int res_7f13016d = 2131951981;
  public static int res_7f130501 = 2131952897;
  public static int res_7f130502 = 2131952898;
  public static int res_7f130504 = 2131952900;
  public static int res_7f13050a = 2131952906;
  public static int res_7f130512 = 2131952914;
  public static int res_7f130513 = 2131952915;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int BottomDialogAnimation = R.style.BottomDialogAnimation;
    /**
     * Java names are case-sensitive, so DialogStyle, dialogStyle and dialog_style are three
     * separate fields, each bound to its own R.style entry.
     */
    public static int DialogStyle = R.style.DialogStyle;
    public static int PopupAnimation = R.style.PopupAnimation;
    public static int PopupTopAnimation = R.style.PopupTopAnimation;
    public static int customDialog = R.style.customDialog;
    public static int dialogStyle = R.style.dialogStyle;
    public static int dialogTheme = R.style.dialogTheme;
    public static int dialog_style = R.style.dialog_style;
    public static int dialog_theme = R.style.dialog_theme;
    public static int errorDialogStyle = R.style.errorDialogStyle;
    public static int errorDialogTheme = R.style.errorDialogTheme;
    public static int extraResourceIdD = R.style.extraResourceIdD;
    public static int fullScreenDialog = R.style.fullScreenDialog;
    public static int g = R.style.g;
    public static int i = R.style.i;
    public static int messageDialogStyle = R.style.messageDialogStyle;
    public static int permissionDialogTheme = R.style.permissionDialogTheme;
    public static int popupAnimation = R.style.popupAnimation;
    public static int popupBottomAnimation = R.style.popupBottomAnimation;
    public static int popup_animation = R.style.popup_animation;
    public static int popup_bottom_animation = R.style.popup_bottom_animation;
    public static int popup_top_animation = R.style.popup_top_animation;
    public static int popup_window_anim = R.style.popup_window_anim;
    public static int privacy_dialog_style = R.style.privacy_dialog_style;
    /**
     * Like every field here it is not final, so code can overwrite it at run time.
     */
    public static int walletPromptDialogStyle = R.style.walletPromptDialogStyle;
}
