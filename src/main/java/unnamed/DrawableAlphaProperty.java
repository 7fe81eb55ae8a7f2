/*
 * Adapts a Drawable's alpha to the Property API as an Integer, so property-driven animation can
 * fade drawables through the shared drawableAlpha instance.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.Property;

import java.util.WeakHashMap;

public final class DrawableAlphaProperty extends Property {
   /**
    * Single shared instance, named drawableAlphaCompat, created in the static block.
    */
   public static final DrawableAlphaProperty drawableAlpha;

   static {
      DrawableAlphaProperty property = new DrawableAlphaProperty(Integer.class, "drawableAlphaCompat");
      new WeakHashMap();
      drawableAlpha = property;
   }

   public DrawableAlphaProperty(Class type, String name) {
      super(type, name);
   }

   @Override
   public final Object get(Object drawable) {
      return ((Drawable) drawable).getAlpha();
   }

   @Override
   public final void set(Object drawable, Object alpha) {
      ((Drawable) drawable).setAlpha(((Integer) alpha).intValue());
   }
}
