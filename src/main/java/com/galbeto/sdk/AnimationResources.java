/*
 * Declares int constants that name animation resources, held in one final class so other code can
 * refer to each animation by a compile-time constant. The values rise by one in declaration order,
 * from 0x7f040000 for the first entry to 0x7f04001b for the last, and no two are equal.
 */
package com.galbeto.sdk;

/**
 * Each constant is static final int, so its value is copied into the calling code when that code
 * is compiled; a changed value here reaches a caller only once the caller is rebuilt.
 */
public final class AnimationResources {
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_grow_fade_in_from_bottom=0x7f040002;
    public static final int abc_popup_enter=0x7f040003;
    public static final int abc_popup_exit=0x7f040004;
    public static final int abc_shrink_fade_out_from_bottom=0x7f040005;
    public static final int abc_slide_in_bottom=0x7f040006;
    public static final int abc_slide_in_top=0x7f040007;
    public static final int abc_slide_out_bottom=0x7f040008;
    public static final int abc_slide_out_top=0x7f040009;
    public static final int anticipate_slide_footer_down=0x7f04000a;
    public static final int anticipate_slide_header_up=0x7f04000b;
    public static final int counter_shake=0x7f04000c;
    public static final int design_fab_in=0x7f04000d;
    public static final int design_fab_out=0x7f04000e;
    public static final int design_snackbar_in=0x7f04000f;
    public static final int design_snackbar_out=0x7f040010;
    public static final int hide_lon_view=0x7f040011;
    public static final int overshoot_slide_footer_up=0x7f040012;
    public static final int overshoot_slide_header_down=0x7f040013;
    public static final int profile_hide_photo_upload_hh=0x7f040014;
    public static final int profile_show_photo_upload_hh=0x7f040015;
    public static final int show_lon_view=0x7f040016;
    public static final int show_search_item=0x7f040017;
    public static final int slide_in_left=0x7f040018;
    public static final int slide_in_top=0x7f040019;
    public static final int slide_out_left=0x7f04001a;
    public static final int slide_out_right=0x7f04001b;
}
