/*
 * Holds four fixed integer resource identifiers for card view background and shadow colours; two
 * of them are assigned in a static initializer.
 */
package unnamed;

public final class CardViewColors {
   public static final int cardview_dark_background;
   public static final int cardview_light_background;
   public static final int cardview_shadow_end_color = 2131099701;
   public static final int cardview_shadow_start_color = 2131099702;

   static {
      cardview_dark_background = 2131099699;
      cardview_light_background = 2131099700;
   }
}
