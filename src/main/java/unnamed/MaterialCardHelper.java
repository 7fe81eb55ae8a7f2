/*
 * Builds and keeps the drawables for a MaterialCardView: a background shape from the card's
 * attributes, a foreground shape, and a lazily built layer of ripple, foreground and checked icon.
 * setShapeAppearance pushes one appearance into every shape that exists. wrapWithInsets pads a
 * drawable by the card's shadow radius, plus the largest corner inset from getMaxInset when compat
 * padding applies.
 */
package unnamed;

import com.google.android.material.R;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

public final class MaterialCardHelper {

  public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45));

  /**
   * Created only on API 28 and lower; on newer versions it stays null.
   */
  public static final ColorDrawable transparentDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable():null;

  public final dz0 cardBackground, foregroundShape;

  public dz0 backgroundShape;

  public Drawable foregroundContent;

  public Drawable checkedIcon;

  public ColorStateList rippleColor;
  public ColorStateList strokeColor;

  public RippleDrawable rippleDrawable;
  public LayerDrawable checkedLayer;

  public final Rect clipBounds = new Rect();

  public gy1 shapeAppearance;

  public final MaterialCardView card;

  public boolean checked = false;

  public int iconMargin;
  public int iconSize;
  public int iconGravity;
  public int strokeWidth;

  public boolean dirty;


  public ColorStateList backgroundTint;

  public MaterialCardHelper(
      MaterialCardView card, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    this.card = card;

    cardBackground = new dz0(card.getContext(), attrs, defStyleAttr, defStyleRes);

    cardBackground.m(card.getContext());

    cardBackground.s();

    gy1.a shapeBuilder = cardBackground.m.a.f();
    // If there is a card corner radius, set it
    TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, defStyleAttr,
            R.style.CardView);
    // The radius is applied only when the CardView style sets it; otherwise the builder is left as
    // obtained.
    if (attributes.hasValue(R.styleable.CardView_cardCornerRadius)) {
      shapeBuilder.c(
          attributes.getDimension(R.styleable.CardView_cardCornerRadius, 0));
    }
    // foregroundShape must exist before setShapeAppearance runs, or its null check would skip this
    // shape.
    foregroundShape = new dz0();
    setShapeAppearance(shapeBuilder.a());
    attributes.recycle();
  }

  /**
   * Returns the inset a corner of the given kind needs for the given corner size.
   */
  public static float getCornerInset(CursorUtil cornerSize, float shadowRadius) {
    // Example with shadowRadius 10: a RoundedPathDrawable gives 10 × (1 − 0.7071) ≈ 2.93, a
    // HalfCornerSize gives 5, and any other kind gives 0.
    if (cornerSize instanceof RoundedPathDrawable) {
      return (float) (shadowRadius * (1 - COS_45_DEGREES));
    } else if (cornerSize instanceof HalfCornerSize) {
      return shadowRadius / 2;
    }
    return 0;
  }

  public final float getMaxInset() {
    // The largest of the four corner insets wins; the first corner is paired with
    // cardBackground.k(), the other three with their corner values applied to cardBackground.i().
    float maxInset = getCornerInset(shapeAppearance.a_4, cardBackground.k());
    maxInset =
        Math.max(
            maxInset,
            getCornerInset(shapeAppearance.b, cardBackground.m.a.f.a(cardBackground.i())));
    maxInset =
        Math.max(
            maxInset,
            getCornerInset(shapeAppearance.c, cardBackground.m.a.g.a(cardBackground.i())));
    maxInset =
        Math.max(
            maxInset,
            getCornerInset(shapeAppearance.d, cardBackground.m.a.h.a(cardBackground.i())));
    return maxInset;
  }

  public final LayerDrawable createCheckedLayer() {
    // Built once: later changes to rippleColor, checkedIcon or the appearance do not rebuild the
    // ripple or layer, though setShapeAppearance still updates backgroundShape.
    if (rippleDrawable == null) {
      int[] stateSet = fq1.a;
      backgroundShape = new dz0(shapeAppearance);
      rippleDrawable = new RippleDrawable(rippleColor, (Drawable) null, backgroundShape);
    }

    if (checkedLayer == null) {
      checkedLayer =
          new LayerDrawable(new Drawable[] {rippleDrawable, foregroundShape, checkedIcon});
      // Index 2 is checkedIcon, so that layer can be looked up by this id.
      checkedLayer.setId(2, R.id.mtrl_card_checked_layer_id);
    }
    return checkedLayer;
  }

  public final ShapeWithInsets wrapWithInsets(Drawable drawable) {
    final CardView cardView = card;
    int horizontalInset;
    int verticalInset;
    // Example with shadow radius 4 and no compat padding: vertical is ceil(6.0) = 6 and horizontal
    // 4; with a max inset of 2.93 they become 9 and 7.
    if (cardView.m) {
      verticalInset =
          (int) Math.ceil(((ShadowConfig) cardView.q.a).radius * 1.5F + (shouldApplyCompatPadding() ? getMaxInset() : 0.0F));
      horizontalInset =
          (int) Math.ceil(((ShadowConfig) cardView.q.a).radius + (shouldApplyCompatPadding() ? getMaxInset() : 0.0F));
    } else {
      horizontalInset = 0;
      verticalInset = 0;
    }
    return new ShapeWithInsets(drawable, horizontalInset, verticalInset, horizontalInset, verticalInset);
  }

  public final void setShapeAppearance(gy1 shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    cardBackground.b(shapeAppearance);
    cardBackground.H = !cardBackground.n();
    final dz0 foregroundShape = this.foregroundShape;
    if (foregroundShape != null) {
      foregroundShape.b(shapeAppearance);
    }
    // backgroundShape stays null until createCheckedLayer first runs, so only shapes that exist
    // are updated.
    final dz0 backgroundShape = this.backgroundShape;
    if (backgroundShape != null) {
      backgroundShape.b(shapeAppearance);
    }
  }

  public final boolean shouldApplyCompatPadding() {
    final CardView cardView = card;
    // True only when the card's n and m flags and cardBackground.n() all hold.
    return cardView.n
            && cardBackground.n()
            && cardView.m;
  }
}
