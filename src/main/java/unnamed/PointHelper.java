package unnamed;

import com.google.android.material.R;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;

import java.util.ArrayList;
import java.util.EnumMap;

/**
 * Both fields are untyped, and their meaning depends on which constructor ran. Each method casts
 * them to what its matching constructor stored, so calling a method meant for another constructor
 * throws ClassCastException.
 */
public final class PointHelper implements Converter {

   public static final int[] GUARD_PATTERN = {1, 1, 2};

   public Object holder;
   public final Object reader;


   public PointHelper(Scope2 scope, String name) {
      this.holder = scope;
      this.reader = name;
   }

   public PointHelper(TextView textView) {
      this.holder = textView;
      this.reader = new EmojiHelper(textView);
   }

   /**
    * Colors and positions pair up by index. positionList needs at least as many elements as
    * colorList, and they must be Integer and Float.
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

   public PointHelper(BitMatrix image) throws NotFoundException {
      this.holder = image;
      this.reader = new BorderRegionDetector(image);
   }

   /**
    * Two colors sit at the ends, positions 0 and 1.
    */
   public PointHelper(int color1, int color2) {
      this.holder = new int[]{color1, color2};
      this.reader = new float[]{0.0f, 1.0f};
   }

   /**
    * Three colors sit at positions 0, 0.5 and 1.
    */
   public PointHelper(int color1, int color2, int color3) {
      this.holder = new int[]{color1, color2, color3};
      this.reader = new float[]{0.0f, 0.5f, 1.0f};
   }

   public PointHelper(ConfigHolder config, AlertDialog dialog) {
      this.reader = config;
      this.holder = dialog;
   }

   public PointHelper(ResumeHost host) {
      // holder stays null for this constructor.
      this.reader = host;
   }

   public PointHelper(Context context) {
      NullChecks.checkNotNull(context);
      Resources resources = context.getResources();
      this.holder = resources;
      this.reader = resources.getResourcePackageName(ResourceIds.common_google_play_services_unknown_issue);
   }

   public PointHelper() {
      this.holder = new ExtensionState();
      this.reader = new EanBaseReader(0);
   }

   /**
    * Each coordinate moves one unit away from (dX, dY). For example, point (5,5) with (10,2) gives
    * (4,6).
    */
   public static Point extendOutward(Point point, float dX, float dY) {
      float x = point.x < dX ? point.x - 1.0f : point.x + 1.0f;
      float y = point.y < dY ? point.y - 1.0f : point.y + 1.0f;
      return new Point(x, y);
   }

   /**
    * This returns the first of k+1 equal steps from start toward end. Start (0,0), end (10,20) and
    * k=4 give (2,4). A k of -1 divides by zero and yields infinite or NaN coordinates.
    */
   public static Point interpolatePoint(Point start, Point end, int k) {
      float dx = (end.x - start.x) / (float)(k + 1);
      float dy = (end.y - start.y) / (float)(k + 1);
      return new Point(start.x + dx, start.y + dy);
   }

   public Result decodeRow(int rowNumber, int rowOffset, BitRow row) throws NotFoundException {
      int[] start = EanUtil.findStartGuard(row, rowOffset, false, GUARD_PATTERN, new int[3]);

      Result result;
      try {
         // Any ReaderException from the main reader falls back to decoding a two-digit extension.
         result = ((EanBaseReader)this.reader).decodeRow(rowNumber, row, start);
      } catch (ReaderException e) {
         // Fall back to reading a two-digit extension
         ExtensionState state = (ExtensionState)this.holder;
         // These buffers are shared across calls, so they are cleared before every attempt.
         StringBuilder builder = (StringBuilder)state.result;
         builder.setLength(0);
         int[] counters = (int[])state.counters;
         counters[0] = 0;
         counters[1] = 0;
         counters[2] = 0;
         counters[3] = 0;
         int rowSize = row.size;
         int i = start[1];
         int value = 0;
         int checkParity = 0;

         // At most two digits are read. If the row ends early, the builder stays short and the
         // check below throws.
         for(; value < 2 && i < rowSize; ++value) {
            int k = EanUtil.decodeDigit(row, counters, i, EanUtil.digitPatterns);
            // k % 10 is the digit value. k of 10 or more marks the other parity set, and 48 is the
            // char code of '0'.
            builder.append((char)(k % 10 + 48));
            int[] pattern = counters;
            int j = counters.length;

            // This advances i past every bar and space of the digit just read.
            for(int indexKMap = 0; indexKMap < j; ++indexKMap) {
               i += pattern[indexKMap];
            }

            if (k >= 10) {
               // The first digit sets bit 1 and the second sets bit 0, so two other-parity digits
               // give 3.
               checkParity |= 1 << 1 - value;
            }

            // Only between the two digits, i skips the separator to the next bar.
            if (value != 1) {
               int nextStart = row.getNextUnset(i);
               nextStart = row.getNextSet(nextStart);
               i = nextStart;
            }
         }

         if (builder.length() != 2) {
            throw NotFoundException.o;
         }

         int check = Integer.parseInt(builder.toString());
         // The two-digit value mod 4 must equal the parity bits. For example, "13" gives 1,
         // meaning only the second digit uses the other parity.
         if (check % 4 != checkParity) {
            throw NotFoundException.o;
         }

         String extensionText = builder.toString();
         String codeString = extensionText;
         EnumMap extensionMetadata;
         if (extensionText.length() != 2) {
            extensionMetadata = null;
         } else {
            extensionMetadata = new EnumMap(ResultMetadataType.class);
            extensionMetadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(codeString));
         }

         // The left point is the middle of the start guard, and the right point is where decoding
         // stopped.
         float left = (float)(start[0] + start[1]) / 2.0F;
         float right = (float)i;
         float y = (float)rowNumber;
         Point[] resultPoints = new Point[]{new Point(left, y), new Point(right, y)};
         Result extensionResult = new Result(codeString, (byte[])null, resultPoints, BarcodeFormat.UPC_EAN_EXTENSION);
         if (extensionMetadata != null) {
            extensionResult.putAllMetadata(extensionMetadata);
         }

         return extensionResult;
      }

      return result;
   }

   @Override
   public Scope2 convert(JsValue v) {
      // This binds v in the scope under the stored name and returns that same scope.
      String name = (String)this.reader;
      Scope2 scope = (Scope2)this.holder;
      scope.setLocal(name, v);
      return (Scope2)this.holder;
   }

   public InputFilter[] filter(InputFilter[] filters) {
      return ((EmojiHelper)this.reader).processor.filter(filters);
   }

   public String getStringByName(String name) {
      String packageName = (String)this.reader;
      Resources resources = (Resources)this.holder;
      int identifier = resources.getIdentifier(name, "string", packageName);
      // getIdentifier returns 0 when no string of that name exists in the package.
      if (identifier == 0) {
         return null;
      }

      return resources.getString(identifier);
   }

   public boolean isInBounds(Point p) {
      // x may be 0, but y must be above 0, so points on row 0 count as outside.
      return p.x >= 0.0F && p.x < (float)((BitMatrix)this.holder).width && p.y > 0.0F && p.y < (float)((BitMatrix)this.holder).height;
   }

   public void applyEmojiAttributes(AttributeSet attr, int defStyleAttr) {
      Context context = ((TextView)this.holder).getContext();
      // Emoji support stays enabled unless the attribute is present.
      boolean enabled = true;
      int[] attrs = R.styleable.AppCompatTextView;
      TypedArray array = context.obtainStyledAttributes(attr, attrs, defStyleAttr, 0);

      try {
         int index = R.styleable.AppCompatTextView_emojiCompatEnabled;
         if (array.hasValue(index)) {
            enabled = array.getBoolean(index, true);
         }
      } finally {
         // The TypedArray is recycled in finally, so it is released even if reading throws.
         array.recycle();
      }

      ((EmojiHelper)this.reader).processor.applyEnabled(enabled);
   }

   public void setEmojiEnabled(boolean enabled) {
      ((EmojiHelper)this.reader).processor.setEnabled(enabled);
   }

   // Counts black/white transitions along the line between two points (Bresenham walk)
   public int countTransitions(Point start, Point end) {
      // Casting truncates the coordinates toward zero.
      int x1 = (int)start.x;
      int y1 = (int)start.y;
      int x2 = (int)end.x;
      int y2 = (int)end.y;
      int absDy = Math.abs(y2 - y1);
      int absDx = Math.abs(x2 - x1);
      // For steep lines the axes are swapped, so the loop always steps along the longer axis.
      // Every pixel lookup swaps back.
      boolean steep = absDy > absDx;
      if (steep) {
         int tempX = x1;
         x1 = y1;
         y1 = tempX;
         tempX = x2;
         x2 = y2;
         y2 = tempX;
      }

      int dx = Math.abs(x2 - x1);
      int dy = Math.abs(y2 - y1);
      // Starting the error at -dx/2 makes the minor-axis step fall around the midpoint of each
      // run.
      int error = -dx / 2;
      int yStep = y1 < y2 ? 1 : -1;
      int xStep = x1 < x2 ? 1 : -1;
      int transitions = 0;
      int currentX = x1;
      int currentY = y1;
      BitMatrix image = (BitMatrix)this.holder;

      boolean inBlack = image.get(steep ? currentY : currentX, steep ? currentX : currentY);
      // The pixel at x2 is never sampled, because the loop ends on reaching it.
      for(; currentX != x2; currentX += xStep) {
         boolean isBlack = image.get(steep ? currentY : currentX, steep ? currentX : currentY);
         if (isBlack != inBlack) {
            ++transitions;
            inBlack = isBlack;
         }

         error += dy;
         if (error > 0) {
            // The walk stops once the minor axis has reached its end.
            if (currentY == y2) {
               break;
            }

            currentY += yStep;
            error -= dx;
         }
      }

      return transitions;
   }
}
