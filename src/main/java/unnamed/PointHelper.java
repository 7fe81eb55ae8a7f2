/*
 * Holds two untyped fields whose meaning depends on the constructor used: a Scope2 with a name for
 * convert, int values with float stops from 0 to 1, or Resources with a package name for
 * getStringByName. Each method casts the fields back, so it works only on an instance built by the
 * matching constructor and throws ClassCastException otherwise.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;

public final class PointHelper implements Converter {

   public Object holder;
   public final Object reader;


   public PointHelper(Scope2 scope, String name) {
      this.holder = scope;
      this.reader = name;
   }

   /**
    * positionList must have at least as many entries as colorList and no nulls, or indexing or
    * unboxing fails.
    */
   public PointHelper(ArrayList colorList, ArrayList positionList) {
      int size = colorList.size();
      this.holder = new int[size];
      this.reader = new float[size];

      for(int i = 0; i < size; ++i) {
         ((int[])this.holder)[i] = ((Integer)colorList.get(i)).intValue();
         ((float[])this.reader)[i] = ((Float)positionList.get(i)).floatValue();
      }

   }

   public PointHelper(int color1, int color2) {
      this.holder = new int[]{color1, color2};
      this.reader = new float[]{0.0f, 1.0f};
   }

   /**
    * Three values get stops 0, 0.5 and 1; two values get 0 and 1.
    */
   public PointHelper(int color1, int color2, int color3) {
      this.holder = new int[]{color1, color2, color3};
      this.reader = new float[]{0.0f, 0.5f, 1.0f};
   }

   public PointHelper(Context context) {
      NullChecks.checkNotNull(context);
      Resources resources = context.getResources();
      this.holder = resources;
      // The package name comes from a Play services string resource, so getStringByName looks
      // names up in that package.
      this.reader = resources.getResourcePackageName(com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
   }

   @Override
   public Scope2 convert(JsValue v) {
      String name = (String)this.reader;
      Scope2 scope = (Scope2)this.holder;
      // Binds the value to the stored name and returns the same scope, so calls can chain.
      scope.setLocal(name, v);
      return (Scope2)this.holder;
   }

   public String getStringByName(String name) {
      String packageName = (String)this.reader;
      Resources resources = (Resources)this.holder;
      int identifier = resources.getIdentifier(name, "string", packageName);
      // getIdentifier returns 0 when no string of that name exists, so a missing name gives null
      // instead of an exception.
      if (identifier == 0) {
         return null;
      }

      return resources.getString(identifier);
   }
}
