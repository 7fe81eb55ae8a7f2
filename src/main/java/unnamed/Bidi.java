/*
 * Works out the direction of a string by scanning its code points for Java directionality classes,
 * returning 1 for right-to-left, -1 for left-to-right and 0 when nothing decides.
 * firstStrongDirection walks forward from the start and lastStrongDirection walks backward from
 * the end. Both track explicit embedding and override marks with an embedding level, and both read
 * characters through the nested Scanner, which holds the cursor and a lookup table. RTL and LTR
 * are prebuilt instances that differ only in isRtl.
 */
package unnamed;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public final class Bidi {

  /**
   * LRM character as a string
   */
  public static final String LRM_STRING = Character.toString('\u200e');

  /**
   * RLM character as a string
   */
  public static final String RLM_STRING = Character.toString('\u200f');

  /**
   * The default RTL instance
   */
  public static final Bidi RTL = new Bidi(true);

  /**
   * The default LTR instance
   */
  public static final Bidi LTR = new Bidi(false);

  /**
   * Whether using RTL by default
   */
  public final boolean isRtl;

  public final int flags;

  /**
   * The heuristic used to determine the directionality of the text
   */
  public final TextDirectionHeuristicCompat textDirectionHeuristic;

  /**
   * Create a new Bidi instance.
   *
   * @param isRtlContext Whether the context is RTL or not.
   */
  public Bidi(boolean isRtlContext) {
    isRtl = isRtlContext;
    flags = 2;
    // Both instances get a first-strong heuristic with a left-to-right fallback; isRtlContext only
    // sets isRtl.
    textDirectionHeuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
  }

  /**
   * Return first strong direction of text.
   *
   * @param s Text that may be RTL.
   */
  public static int firstStrongDirection(String s) {
    // result stays 0 unless a left-to-right character is met at level 0, and firstNonEmptyLevel
    // takes the level of the first character that is not a mark or boundary neutral, ending the
    // loop once it is nonzero.
    int result = 0;
    int firstNonEmptyLevel = 0;
    int embeddingDirection = 0;
    int embeddingLevel = 0;
    Scanner scanner = new Scanner(s);
    scanner.pos = 0;
    while (scanner.pos < scanner.limit && firstNonEmptyLevel == 0) {
      // step forward over one code point
      CharSequence text = scanner.text;
      byte directionality;
      scanner.current = text.charAt(scanner.pos);
      // A high surrogate is read as a full code point, so pos moves by two; any other char moves
      // pos by one and, below U+0700, is looked up in the cached table.
      if (Character.isHighSurrogate(scanner.current)) {
        int codePointAt = Character.codePointAt(text, scanner.pos);
        scanner.pos += Character.charCount(codePointAt);
        directionality = Character.getDirectionality(codePointAt);
      } else {
        scanner.pos++;
        char current = scanner.current;
        if (current < '\u0700') {
          directionality = Scanner.DIRECTIONALITY[current];
        } else {
          directionality = Character.getDirectionality(current);
        }
      }
      // 0 is left-to-right, 1 and 2 are right-to-left (plain and Arabic), 9 is boundary neutral; a
      // strong character decides at once only at level 0.
      if (directionality != 0) {
        if (!(directionality == 1 || directionality == 2)) {
          if (directionality != 9) {
            // 14 and 15 are LRE and LRO, 16 and 17 are RLE and RLO: each opens a level and records
            // its direction, while 18 (PDF) closes one and clears it, and all of them skip the
            // firstNonEmptyLevel update.
            switch (directionality) {
              case 14:
              case 15:
                embeddingLevel++;
                embeddingDirection = -1;
                continue;
              case 16:
              case 17:
                embeddingLevel++;
                embeddingDirection = 1;
                continue;
              case 18:
                embeddingLevel--;
                embeddingDirection = 0;
                continue;
              default:
                break;
            }
          } else {
            continue;
          }
        } else if (embeddingLevel == 0) {
          return 1;
        }
      } else if (embeddingLevel == 0) {
        result = -1;
        break;
      }
      // Reached for a strong character inside an embedding or for any other class; at level 0 this
      // stores 0 and the scan goes on.
      firstNonEmptyLevel = embeddingLevel;
    }
    if (firstNonEmptyLevel == 0) {
      return result;
    }
    // If the last mark before the content opened an embedding, its direction wins: RLE then 'a'
    // leaves level 1 and direction 1, so 1 is returned.
    if (embeddingDirection != 0) {
      return embeddingDirection;
    }
    // Otherwise a PDF closed the last mark, so walk back from the cursor for the initiator at the
    // content's level; each PDF met raises the level and each other initiator lowers it.
    while (scanner.pos > 0) {
      switch (scanner.previousDirectionality()) {
        case 14:
        case 15:
          if (firstNonEmptyLevel == embeddingLevel) {
            return -1;
          }
          break;
        case 16:
        case 17:
          if (firstNonEmptyLevel == embeddingLevel) {
            return 1;
          }
          break;
        case 18:
          embeddingLevel++;
          continue;
        default:
          continue;
      }
      embeddingLevel--;
    }
    // No initiator matched the content's level.
    return 0;
  }

  /**
   * Return last strong direction of text.
   *
   * @param s Text that may be RTL.
   */
  public static int lastStrongDirection(String s) {
    // The first strong character met at level 0 decides; otherwise lastNonEmptyLevel keeps the
    // level of the last content, and the initiator enclosing it gives the direction, with 0
    // returned if none does.
    int result = 0;
    int lastNonEmptyLevel = 0;
    int embeddingLevel = 0;
    Scanner scanner = new Scanner(s);
    scanner.pos = scanner.limit;
    while (scanner.pos > 0) {
      byte previousDirectionality = scanner.previousDirectionality();
      if (previousDirectionality != 0) {
        if (previousDirectionality == 1 || previousDirectionality == 2) {
          if (embeddingLevel == 0) {
            return 1;
          }
          if (lastNonEmptyLevel == 0) {
            lastNonEmptyLevel = embeddingLevel;
          }
        } else if (previousDirectionality != 9) {
          switch (previousDirectionality) {
            case 14:
            case 15:
              // Walking backward, an initiator closes a level: for 'a' RLE 'b' PDF, the PDF raises
              // the level to 1, 'b' sets lastNonEmptyLevel to 1, and the RLE at level 1 returns 1.
              if (lastNonEmptyLevel == embeddingLevel) {
                return -1;
              }
              embeddingLevel--;
              break;
            case 16:
            case 17:
              if (lastNonEmptyLevel == embeddingLevel) {
                return 1;
              }
              embeddingLevel--;
              break;
            // Walking backward, a PDF opens a level.
            case 18:
              embeddingLevel++;
              break;
            default:
              if (lastNonEmptyLevel == 0) {
                lastNonEmptyLevel = embeddingLevel;
                break;
              } else {
                break;
              }
          }
        }
      } else if (embeddingLevel == 0) {
        return -1;
      } else {
        if (lastNonEmptyLevel == 0) {
          lastNonEmptyLevel = embeddingLevel;
        }
      }
    }
    return result;
  }

  /**
   * Cursor over one string: pos is the next forward index and current is the last char read, and
   * the caller sets pos before scanning.
   */
  public static final class Scanner {
    /**
     * Directionality of every char below U+0700, filled once at class load so those chars skip
     * Character.getDirectionality.
     */
    public static final byte[] DIRECTIONALITY = new byte[1792];

    static {
      for (int i = 0; i < 1792; i++) {
        DIRECTIONALITY[i] = Character.getDirectionality(i);
      }
    }

    public final CharSequence text;
    public final int limit;
    public int pos;
    public char current;

    public Scanner(String paragraph) {
      text = paragraph;
      limit = paragraph.length();
    }

    /**
     * Steps back one code point and returns its directionality; a low surrogate is read together
     * with the char before it, so pos drops by two, and pos must be above 0.
     */
    public final byte previousDirectionality() {
      CharSequence charSequence = text;
      current = charSequence.charAt(pos - 1);
      if (Character.isLowSurrogate(current)) {
        int codePointBefore = Character.codePointBefore(charSequence, pos);
        pos -= Character.charCount(codePointBefore);
        return Character.getDirectionality(codePointBefore);
      }
      pos -= 1;
      if (current < '\u0700') {
        return DIRECTIONALITY[current];
      } else {
        return Character.getDirectionality(current);
      }
    }
  }
}
