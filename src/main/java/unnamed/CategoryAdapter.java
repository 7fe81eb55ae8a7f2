/*
 * Feeds a list or grid with category rows. categories holds schedule ids and getItem looks each id
 * up in GuideCache. getView inflates or reuses a category_item view, fills its title and themed
 * icon, and paints the logo background in one of three ways chosen by App.Features flags.
 * notifyDataSetChanged rebuilds categories from GuideCache.getScheduleIds before telling
 * observers, so refreshes should go through it rather than through edits to the list. categories
 * is never created in this class and must be assigned before the adapter is first queried.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import sky.com.App;
import sky.com.R;
import sky.com.model.GuideCache;

public final class CategoryAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Ordered schedule ids. Adapter position i reads index i here, and the id itself doubles as
     * the item id.
     */
    public ArrayList<Integer> categories;

    public final int getCount() {
        return this.categories.size();
    }

    /**
     * The id at the position is resolved through GuideCache on every call, so rows always show the
     * current cached schedule.
     */
    public final Object getItem(int i) {
        return GuideCache.getSchedule(this.categories.get(i));
    }

    /**
     * The boxed id is unboxed to a long, so row ids match schedule ids rather than positions.
     */
    public final long getItemId(int i) {
        return this.categories.get(i);
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The inflater is built once from the parent's context and reused for every later row.
        if (this.inflater == null) {
            this.inflater = LayoutInflater.from(viewGroup.getContext());
        }
        // A non-null view is a recycled row, so it is refilled rather than inflated again. Passing
        // false to inflate gives the row the parent's layout params without attaching it.
        if (view == null) {
            view = this.inflater.inflate(R.layout.category_item, viewGroup, false);
        }
        CategoryStyle category = (CategoryStyle) getItem(i);
        ((TextView) view.findViewById(R.id.title)).setText(category.title);
        ImageView imageView = (ImageView) view.findViewById(R.id.logo);
        imageView.setImageDrawable(DialogToastUtil.getThemedIcon(category.tabletIcon));
        // Without styled backgrounds the logo gets a plain rounded rectangle filled with the
        // category colour.
        if (!App.Features.styledBackground) {
            float cornerRadius = view.getContext().getResources().getDimension(R.dimen.category_image_cornerRadius);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(category.backgroundColor);
            gradientDrawable.setCornerRadius(cornerRadius);
            imageView.setBackgroundDrawable(gradientDrawable);
        } else {
            if (!App.Features.rippleBackground) {
                imageView.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.category_bg));
                // mutate gives this row's background its own state, so the multiply tint does not
                // carry over to other views that use the category_bg drawable.
                imageView.getBackground().mutate().setColorFilter(category.backgroundColor, PorterDuff.Mode.MULTIPLY);
            } else {
                float cornerRadius2 = view.getContext().getResources().getDimension(R.dimen.category_image_cornerRadius);
                // The first state set matches only when pressed, focused and activated all hold,
                // and the empty second set matches any state. Both map to the same colour, so the
                // ripple is always gray_dark_semi.
                int[] stateOne = {android.R.attr.state_pressed, android.R.attr.state_focused, android.R.attr.state_activated};
                int[] stateTwo = new int[0];
                int[][] states = new int[][]{stateOne, stateTwo};
                int rippleColor = view.getContext().getResources().getColor(R.color.gray_dark_semi);
                int[] stateThree = {rippleColor, rippleColor};
                ColorStateList colorStateList = new ColorStateList(states, stateThree);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(category.backgroundColor);
                gradientDrawable.setCornerRadius(cornerRadius2);
                imageView.setBackgroundDrawable(new RippleDrawable(colorStateList, gradientDrawable, null));
            }
        }
        return view;
    }

    public final void notifyDataSetChanged() {
        this.categories.clear();
        // With the all-category flag on and at least one id cached, id 0 goes first. For cached
        // ids [5, 7] the list becomes [0, 5, 7] and getCount returns 3.
        if (App.Flags.allCategoryEnabled) {
            if (GuideCache.getScheduleIds() != null) {
                if (GuideCache.getScheduleIds().size() > 0) {
                    this.categories.add(0);
                }
            }
        }
        this.categories.addAll(GuideCache.getScheduleIds());
        // Observers are notified only after the list is rebuilt, so the views they request see the
        // new ids.
        super.notifyDataSetChanged();
    }
}
