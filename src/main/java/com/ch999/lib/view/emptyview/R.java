package com.ch999.lib.view.emptyview;

public final class R {
   private R() {
   }

   public static final class attr {
      public static final int btnBgResId = 2130772179;
      public static final int btnMarginTop = 2130772180;
      public static final int btnMinWidth = 2130772181;
      public static final int btnPadding = 2130772182;
      public static final int btnTxt = 2130772184;
      public static final int btnTxtColor = 2130772185;
      public static final int btnTxtSize = 2130772186;
      public static final int btnVisible = 2130772187;
      public static final int centerInParent = 2130772217;
      public static final int descTxt = 2130772492;
      public static final int descTxtColor = 2130772493;
      public static final int descTxtMarginTop = 2130772494;
      public static final int descTxtSize = 2130772495;
      public static final int imgResId = 2130772738;
      public static final int imgSize = 2130772739;
      public static final int topEmptyPercent = 2130773869;

      private attr() {
      }
   }

   public static final class color {
      public static final int black = 2131099701;
      public static final int white = 2131100884;

      private color() {
      }
   }

   public static final class dimen {
      public static final int dp100 = 2131165431;
      public static final int dp16 = 2131165437;
      public static final int dp8 = 2131165488;
      public static final int sp14 = 2131166284;

      private dimen() {
      }
   }

   public static final class drawable {
      public static final int bg_empty_view_button = 2131231047;

      private drawable() {
      }
   }

   public static final class id {
      public static final int btn_action = 2131362200;
      public static final int iv_empty = 2131363744;
      public static final int tv_empty_tips = 2131366707;

      private id() {
      }
   }

   public static final class layout {
      public static final int layout_lib_jiuji_empty_view = 2131559614;

      private layout() {
      }
   }

   public static final class mipmap {
      public static final int ic_jiuji_empty_default = 2131689903;

      private mipmap() {
      }
   }

   public static final class styleable {
      public static final int[] JiujiEmptyView = new int[]{2130772179, 2130772180, 2130772181, 2130772182, 2130772184, 2130772185, 2130772186, 2130772187, 2130772217, 2130772492, 2130772493, 2130772494, 2130772495, 2130772738, 2130772739, 2130773869};
      public static final int JiujiEmptyView_btnBgResId = 0;
      public static final int JiujiEmptyView_btnMarginTop = 1;
      public static final int JiujiEmptyView_btnMinWidth = 2;
      public static final int JiujiEmptyView_btnPadding = 3;
      public static final int JiujiEmptyView_btnTxt = 4;
      public static final int JiujiEmptyView_btnTxtColor = 5;
      public static final int JiujiEmptyView_btnTxtSize = 6;
      public static final int JiujiEmptyView_btnVisible = 7;
      public static final int JiujiEmptyView_centerInParent = 8;
      public static final int JiujiEmptyView_descTxt = 9;
      public static final int JiujiEmptyView_descTxtColor = 10;
      public static final int JiujiEmptyView_descTxtMarginTop = 11;
      public static final int JiujiEmptyView_descTxtSize = 12;
      public static final int JiujiEmptyView_imgResId = 13;
      public static final int JiujiEmptyView_imgSize = 14;
      public static final int JiujiEmptyView_topEmptyPercent = 15;

      private styleable() {
      }
   }
}
