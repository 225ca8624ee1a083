/*
 * Keeps animation resource ids in public static int fields so other code can read them by name.
 * Fields A to F, J and K copy values from R.anim, while G, H, I, L and M hold fixed integer
 * literals. No field is final, so any caller can reassign one at runtime, and every read sees the
 * current value rather than one fixed at compile time.
 */
package com.cynerix.android;

public abstract class AttrIds {

    public static int attrIdA = R.anim.res_7f01000e;

    public static int attrIdB = R.anim.res_7f01000f;

    public static int attrIdC = R.anim.res_7f010010;

    public static int attrIdD = R.anim.res_7f010012;

    public static int attrIdE = R.anim.res_7f010014;

    public static int attrIdF = R.anim.res_7f010015;

    /**
     * A literal rather than an R reference, so it keeps this value even if the resource ids in R
     * change.
     */
    public static int attrIdG = 0x7f01002f;

    public static int attrIdH = 0x7f01003c;

    public static int attrIdI = 0x7f01003d;

    public static int attrIdJ = R.anim.res_7f01004f;

    public static int attrIdK = R.anim.res_7f010050;

    public static int attrIdL = 0x7f010054;

    public static int attrIdM = 0x7f010055;

    // Named ids the code reads, pointing at the resources of the same name.
    public static int desc_collapse = R.anim.desc_collapse;
    public static int desc_expand = R.anim.desc_expand;
    public static int desc_slide_in = R.anim.desc_slide_in;
    public static int desc_slide_out = R.anim.desc_slide_out;
    public static int e = R.anim.e;
    public static int enterAnim = R.anim.enter_anim;
    /**
     * Holds the same R.anim.enter_anim value as enterAnim, but the two are separate fields, so
     * reassigning one leaves the other unchanged; exit_anim and exitAnim below are paired the same
     * way.
     */
    public static int enter_anim = R.anim.enter_anim;
    public static int exitAnim = R.anim.exit_anim;
    public static int exit_anim = R.anim.exit_anim;
    public static int f = R.anim.f;
    public static int loginEnterAnim = R.anim.login_enter_anim;
    public static int loginExitAnim = R.anim.login_exit_anim;
    public static int pageEnterAnim = R.anim.page_enter_anim;
    public static int pageExitAnim = R.anim.page_exit_anim;
    public static int returnEnterAnim = R.anim.return_enter_anim;
    public static int returnExitAnim = R.anim.return_exit_anim;
    public static int tab_back_enter = R.anim.tab_back_enter;
    public static int tab_back_exit = R.anim.tab_back_exit;
    public static int tab_forward_enter = R.anim.tab_forward_enter;
    public static int tab_forward_exit = R.anim.tab_forward_exit;
    public static int transitionEnter = R.anim.transition_enter;
    public static int transitionExit = R.anim.transition_exit;
}
