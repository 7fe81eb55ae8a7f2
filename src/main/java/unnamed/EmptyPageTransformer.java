/*
 * Supplies a ViewPager.PageTransformer whose transformPage leaves every page view unchanged at any
 * position.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageTransformer implements ViewPager.PageTransformer {
    @Override // androidx.viewpager.widget.ViewPager.PageTransformer
    public final void transformPage(View view, float position) {
    }
}
