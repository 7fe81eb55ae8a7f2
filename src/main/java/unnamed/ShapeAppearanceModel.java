/*
 * Describes the outline of a material shape as four corner treatments, four corner sizes and four
 * edge shapes. The static factories read a shapeAppearance style and an optional overlay from
 * attributes. They resolve each corner's family and size, with per-corner values falling back to
 * shared ones, and return a ShapeAppearanceBuilder. build() turns a builder into a model and
 * toBuilder() goes back. isRoundRect tells whether the shape is rounded corners of one size with
 * plain edges.
 */
package unnamed;

import com.google.android.material.R;
import com.google.android.material.shape.CornerSize;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeAppearanceModel
{
  /**
   * Shared fractional corner size of 0.5.
   */
  public static final FractionalCornerSize HALF_CORNER_SIZE = new FractionalCornerSize(0.5F);
  public CornerSize bottomLeftCornerSize;
  public CursorUtil bottomLeftCorner;
  public CornerSize bottomRightCornerSize;
  public CursorUtil bottomRightCorner;
  public CornerSize topLeftCornerSize;
  public CursorUtil topLeftCorner;
  public CornerSize topRightCornerSize;
  public CursorUtil topRightCorner;
  public BaseShape topEdge;
  public BaseShape bottomEdge;
  public BaseShape rightEdge;
  public BaseShape leftEdge;
  
  public ShapeAppearanceModel()
  {
    // Defaults are rounded treatments with size 0 and plain BaseShape edges; the builder's
    // no-argument constructor uses the same defaults.
    this.topLeftCorner = new RoundedPathDrawable();
    this.topRightCorner = new RoundedPathDrawable();
    this.bottomRightCorner = new RoundedPathDrawable();
    this.bottomLeftCorner = new RoundedPathDrawable();
    this.topLeftCornerSize = new CornerSizeFactory(0.0F);
    this.topRightCornerSize = new CornerSizeFactory(0.0F);
    this.bottomRightCornerSize = new CornerSizeFactory(0.0F);
    this.bottomLeftCornerSize = new CornerSizeFactory(0.0F);
    this.topEdge = new BaseShape();
    this.rightEdge = new BaseShape();
    this.bottomEdge = new BaseShape();
    this.leftEdge = new BaseShape();
  }
  
  /**
   * Leaves every field null; build() uses it and assigns all twelve fields right after.
   */
  public ShapeAppearanceModel(int paramInt) {}
  
  public static CornerSize getCornerSize(TypedArray paramTypedArray, int paramInt, CornerSize paramCornerSize)
  {
    TypedValue localTypedValue = paramTypedArray.peekValue(paramInt);
    if (localTypedValue == null) {
      // A missing attribute keeps the fallback, which lets callers chain defaults.
      return paramCornerSize;
    }
    paramInt = localTypedValue.type;
    // Type 5 is TypedValue.TYPE_DIMENSION, resolved to whole pixels for the current display; e.g.
    // 8dp at density 2 gives 16.
    if (paramInt == 5) {
      return new CornerSizeFactory(TypedValue.complexToDimensionPixelSize(localTypedValue.data, paramTypedArray.getResources().getDisplayMetrics()));
    }
    // Type 6 is TYPE_FRACTION; getFraction with base 1 keeps the raw fraction, so 50% becomes 0.5.
    // Any other type, such as a plain integer, falls back to the default.
    if (paramInt == 6) {
      return new FractionalCornerSize(localTypedValue.getFraction(1.0F, 1.0F));
    }
    return paramCornerSize;
  }
  
  public static ShapeAppearanceBuilder fromAttributes(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2)
  {
    // Sizes the style leaves out default to 0.
    return fromAttributesWithDefault(paramContext, paramAttributeSet, paramInt1, paramInt2, new CornerSizeFactory(0));
  }
  
  public static ShapeAppearanceBuilder fromAttributesWithDefault(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2, CornerSize paramCornerSize)
  {
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.MaterialShape, paramInt1, paramInt2);
    paramInt1 = localTypedArray.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
    paramInt2 = localTypedArray.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
    // Only the two style ids are needed, so the array is recycled before the styles themselves are
    // read.
    localTypedArray.recycle();
    return fromStyle(paramContext, paramInt1, paramInt2, paramCornerSize);
  }
  
  public static ShapeAppearanceBuilder fromStyle(Context paramContext, int paramInt1, int paramInt2, CornerSize paramCornerSize)
  {
    // With an overlay, the base style becomes the theme and the overlay is the style read, so
    // overlay values win and omitted attributes resolve through the base. Example: base cornerSize
    // 4dp with overlay cornerSizeTopLeft 8dp gives 8dp top-left and 4dp elsewhere.
    if (paramInt2 != 0)
    {
      Context localContext = new ContextThemeWrapper(paramContext, paramInt1);
      paramInt1 = paramInt2;
      paramContext = localContext;
    }
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramInt1, R.styleable.ShapeAppearance);
    ShapeAppearanceBuilder localBuilder;
    try
    {
      int i = localTypedArray.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
      // Each corner's family falls back to cornerFamily, which itself defaults to 0.
      int j = localTypedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, i);
      int k = localTypedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, i);
      int m = localTypedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, i);
      int n = localTypedArray.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, i);
      CornerSize localCornerSize1 = getCornerSize(localTypedArray, R.styleable.ShapeAppearance_cornerSize, paramCornerSize);
      // Each corner's size falls back to cornerSize, which falls back to the caller's default.
      CornerSize localCornerSize2 = getCornerSize(localTypedArray, R.styleable.ShapeAppearance_cornerSizeTopLeft, localCornerSize1);
      CornerSize localCornerSize3 = getCornerSize(localTypedArray, R.styleable.ShapeAppearance_cornerSizeTopRight, localCornerSize1);
      CornerSize localCornerSize4 = getCornerSize(localTypedArray, R.styleable.ShapeAppearance_cornerSizeBottomRight, localCornerSize1);
      CornerSize localCornerSize5 = getCornerSize(localTypedArray, R.styleable.ShapeAppearance_cornerSizeBottomLeft, localCornerSize1);
      localBuilder = new ShapeAppearanceBuilder();
      // Each corner's size from the style replaces the default size of its corner treatment
      localBuilder.topLeftCorner = TextHelper.createCornerTreatment(j);
      // -1 means the treatment carries no size of its own.
      float f1 = ShapeAppearanceBuilder.getCornerSizeValue(localBuilder.topLeftCorner);
      if (f1 != -1.0F) {
        localBuilder.topLeftCornerSize = new CornerSizeFactory(f1);
      }
      localBuilder.topLeftCornerSize = localCornerSize2;
      localBuilder.topRightCorner = TextHelper.createCornerTreatment(k);
      float f2 = ShapeAppearanceBuilder.getCornerSizeValue(localBuilder.topRightCorner);
      if (f2 != -1.0F) {
        localBuilder.topRightCornerSize = new CornerSizeFactory(f2);
      }
      localBuilder.topRightCornerSize = localCornerSize3;
      localBuilder.bottomRightCorner = TextHelper.createCornerTreatment(m);
      float f3 = ShapeAppearanceBuilder.getCornerSizeValue(localBuilder.bottomRightCorner);
      if (f3 != -1.0F) {
        localBuilder.bottomRightCornerSize = new CornerSizeFactory(f3);
      }
      localBuilder.bottomRightCornerSize = localCornerSize4;
      localBuilder.bottomLeftCorner = TextHelper.createCornerTreatment(n);
      float f4 = ShapeAppearanceBuilder.getCornerSizeValue(localBuilder.bottomLeftCorner);
      if (f4 != -1.0F) {
        localBuilder.bottomLeftCornerSize = new CornerSizeFactory(f4);
      }
      localBuilder.bottomLeftCornerSize = localCornerSize5;
    }
    finally
    {
      // Recycled even when reading throws, so the TypedArray always goes back to the system.
      localTypedArray.recycle();
    }
    return localBuilder;
  }
  
  public final boolean isRoundRect(RectF paramRectF)
  {
    // Edges must be exactly BaseShape; a subclass fails this getClass comparison.
    boolean bool3 = this.leftEdge.getClass().equals(BaseShape.class);
    boolean bool1 = false;
    int i;
    if ((bool3) && (this.rightEdge.getClass().equals(BaseShape.class)) && (this.topEdge.getClass().equals(BaseShape.class)) && (this.bottomEdge.getClass().equals(BaseShape.class))) {
      i = 1;
    } else {
      i = 0;
    }
    // Sizes are resolved against the given bounds before comparing, so the answer holds for these
    // bounds only.
    float f = this.topLeftCornerSize.getCornerSize(paramRectF);
    boolean bool2;
    if ((this.topRightCornerSize.getCornerSize(paramRectF) == f) && (this.bottomLeftCornerSize.getCornerSize(paramRectF) == f) && (this.bottomRightCornerSize.getCornerSize(paramRectF) == f)) {
      bool2 = true;
    } else {
      bool2 = false;
    }
    // Corners are tested with instanceof, so subclasses of RoundedPathDrawable still count as
    // rounded.
    if (((this.topRightCorner instanceof RoundedPathDrawable)) && ((this.topLeftCorner instanceof RoundedPathDrawable)) && ((this.bottomRightCorner instanceof RoundedPathDrawable)) && ((this.bottomLeftCorner instanceof RoundedPathDrawable))) {
      bool1 = true;
    }
    // All three tests must hold: plain edges, one common size and rounded corners.
    return (i != 0) && (bool2) && (bool1);
  }
  
  public final ShapeAppearanceBuilder toBuilder()
  {
    // Every field is overwritten below with this model's objects, so treatments, sizes and edges
    // are shared by reference, not copied.
    ShapeAppearanceBuilder localBuilder = new ShapeAppearanceBuilder(0);
    localBuilder.topLeftCorner = new RoundedPathDrawable();
    localBuilder.topRightCorner = new RoundedPathDrawable();
    localBuilder.bottomRightCorner = new RoundedPathDrawable();
    localBuilder.bottomLeftCorner = new RoundedPathDrawable();
    localBuilder.topLeftCornerSize = new CornerSizeFactory(0.0F);
    localBuilder.topRightCornerSize = new CornerSizeFactory(0.0F);
    localBuilder.bottomRightCornerSize = new CornerSizeFactory(0.0F);
    localBuilder.bottomLeftCornerSize = new CornerSizeFactory(0.0F);
    localBuilder.topEdge = new BaseShape();
    localBuilder.rightEdge = new BaseShape();
    localBuilder.bottomEdge = new BaseShape();
    new BaseShape();
    localBuilder.topLeftCorner = this.topLeftCorner;
    localBuilder.topRightCorner = this.topRightCorner;
    localBuilder.bottomRightCorner = this.bottomRightCorner;
    localBuilder.bottomLeftCorner = this.bottomLeftCorner;
    localBuilder.topLeftCornerSize = this.topLeftCornerSize;
    localBuilder.topRightCornerSize = this.topRightCornerSize;
    localBuilder.bottomRightCornerSize = this.bottomRightCornerSize;
    localBuilder.bottomLeftCornerSize = this.bottomLeftCornerSize;
    localBuilder.topEdge = this.topEdge;
    localBuilder.rightEdge = this.rightEdge;
    localBuilder.bottomEdge = this.bottomEdge;
    localBuilder.leftEdge = this.leftEdge;
    return localBuilder;
  }
  
  public static final class ShapeAppearanceBuilder
  {
    /**
     * Mirrors the model's twelve fields so a shape can be changed before build().
     */
    public CursorUtil topLeftCorner;
    public CursorUtil topRightCorner;
    public CursorUtil bottomRightCorner;
    public CursorUtil bottomLeftCorner;
    public CornerSize topLeftCornerSize;
    public CornerSize topRightCornerSize;
    public CornerSize bottomRightCornerSize;
    public CornerSize bottomLeftCornerSize;
    public BaseShape topEdge;
    public BaseShape rightEdge;
    public BaseShape bottomEdge;
    public BaseShape leftEdge;
    
    public ShapeAppearanceBuilder()
    {
      this.topLeftCorner = new RoundedPathDrawable();
      this.topRightCorner = new RoundedPathDrawable();
      this.bottomRightCorner = new RoundedPathDrawable();
      this.bottomLeftCorner = new RoundedPathDrawable();
      this.topLeftCornerSize = new CornerSizeFactory(0.0F);
      this.topRightCornerSize = new CornerSizeFactory(0.0F);
      this.bottomRightCornerSize = new CornerSizeFactory(0.0F);
      this.bottomLeftCornerSize = new CornerSizeFactory(0.0F);
      this.topEdge = new BaseShape();
      this.rightEdge = new BaseShape();
      this.bottomEdge = new BaseShape();
      this.leftEdge = new BaseShape();
    }
    
    /**
     * Leaves all fields null; toBuilder fills them before use.
     */
    public ShapeAppearanceBuilder(int paramInt) {}
    
    public static float getCornerSizeValue(CursorUtil paramCursorUtil)
    {
      // Rounded corners report their radius and cut corners their cut size; anything else gives
      // -1, which fromStyle treats as no size.
      if ((paramCursorUtil instanceof RoundedPathDrawable)) {
        return ((RoundedPathDrawable)paramCursorUtil).cornerRadius;
      }
      if ((paramCursorUtil instanceof CutPathDrawable)) {
        return ((CutPathDrawable)paramCursorUtil).cutSize;
      }
      return -1.0F;
    }
    
    public final ShapeAppearanceModel build()
    {
      // Fields are assigned by reference, so the model shares every object with this builder.
      ShapeAppearanceModel localShapeAppearanceModel = new ShapeAppearanceModel(0);
      localShapeAppearanceModel.topLeftCorner = this.topLeftCorner;
      localShapeAppearanceModel.topRightCorner = this.topRightCorner;
      localShapeAppearanceModel.bottomRightCorner = this.bottomRightCorner;
      localShapeAppearanceModel.bottomLeftCorner = this.bottomLeftCorner;
      localShapeAppearanceModel.topLeftCornerSize = this.topLeftCornerSize;
      localShapeAppearanceModel.topRightCornerSize = this.topRightCornerSize;
      localShapeAppearanceModel.bottomRightCornerSize = this.bottomRightCornerSize;
      localShapeAppearanceModel.bottomLeftCornerSize = this.bottomLeftCornerSize;
      localShapeAppearanceModel.topEdge = this.topEdge;
      localShapeAppearanceModel.rightEdge = this.rightEdge;
      localShapeAppearanceModel.bottomEdge = this.bottomEdge;
      localShapeAppearanceModel.leftEdge = this.leftEdge;
      return localShapeAppearanceModel;
    }
    
    public final void setAllCornerSizes(float paramFloat)
    {
      // Uses the same size type that getCornerSize builds for pixel dimensions, with a separate
      // instance per corner.
      this.topLeftCornerSize = new CornerSizeFactory(paramFloat);
      this.topRightCornerSize = new CornerSizeFactory(paramFloat);
      this.bottomRightCornerSize = new CornerSizeFactory(paramFloat);
      this.bottomLeftCornerSize = new CornerSizeFactory(paramFloat);
    }
  }
}
