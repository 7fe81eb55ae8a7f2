/*
 * Orders MatchStat items by the position of their name in the given list; equal names compare as
 * 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public final class IndexComparator implements Comparator {
   public final ArrayList order;

   public IndexComparator(ArrayList order) {
      this.order = order;
   }

   @Override
   public final int compare(Object first, Object second) {
      MatchStat firstStat = (MatchStat)first;
      MatchStat secondStat = (MatchStat)second;
      String firstName = firstStat.name;
      String secondName = secondStat.name;
      int result;
      if (firstName.equals(secondName)) {
         result = 0;
      } else {
         // For example, with the order [a, b, c], comparing c to a gives 2 - 0 = 2, so c sorts
         // after a. A name missing from the list gets index -1 and sorts before every listed name.
         result = this.order.indexOf(firstStat.name) - this.order.indexOf(secondStat.name);
      }

      return result;
   }
}
