/*
 * Builds a category's display style from one JSON object. The title comes from "T" and the id from
 * "i". An image is chosen from "cl" and a small icon from "i". The background is an opaque colour
 * from hex "bg", and colour ranges are parsed by GuideCache.parseRanges from "cr"; "r" is kept as
 * the region. DialogToastUtil.dialogShowing, read at construction, selects the _tablet drawable
 * variants for the image only.
 */
package unnamed;

import org.json.JSONObject;

import sky.com.R;
import sky.com.model.GuideCache;

final public class CategoryStyle {
    final public String title;
    /**
     * optInt gives 100 when "i" is missing or not a number, and 100 matches no icon case, so
     * iconRes stays R.attr.categoryDef.
     */
    final public int categoryId;
    /**
     * Set from "cl", not from "i"; the two keys pick the image and the icon independently.
     */
    final public int tabletIcon;
    final public int iconRes;
    final public int backgroundColor;
    final public String colorRangeSpec;
    final public String region;
    final public int[][] colorRanges;

    public CategoryStyle(JSONObject json) {
        this.title = json.optString("T");
        this.categoryId = json.optInt("i", 100);
        // A missing "cl" also defaults to 100, which falls to the default branch of the switch.
        int imageCategory = json.optInt("cl", 100);
        int icon = R.attr.categoryDef;
        int image;
        // Values 12 and 22 are tested before the switch. 12 reuses case 2's image, so with
        // dialogShowing false a "cl" of 12 gives cat_entertainment.
        if (imageCategory != 12) {
            if (imageCategory == 22) {
                image = DialogToastUtil.dialogShowing ? R.drawable.cat_world_culture_tablet : R.drawable.cat_world_culture;
            } else {
                switch (imageCategory) {
                    case 1:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_national_tablet : R.drawable.cat_national;
                        break;
                    case 2:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_entertainment_tablet : R.drawable.cat_entertainment;
                        break;
                    case 3:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_children_tablet : R.drawable.cat_children;
                        break;
                    case 4:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_movies_tablet : R.drawable.cat_movies;
                        break;
                    case 5:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_sports_tablet : R.drawable.cat_sports;
                        break;
                    case 6:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_news_tablet : R.drawable.cat_news;
                        break;
                    case 7:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_music_tablet : R.drawable.cat_music;
                        break;
                    case 8:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_premiere_tablet : R.drawable.cat_premiere;
                        break;
                    case 9:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_adults_tablet : R.drawable.cat_adults;
                        break;
                    case 10:
                        image = DialogToastUtil.dialogShowing ? R.drawable.cat_hd_tablet : R.drawable.cat_hd;
                        break;
                    default:
                        // Unknown values store the same attribute id that the icon starts with,
                        // and dialogShowing is not consulted.
                        image = R.attr.categoryDef;
                        break;
                }
            }
        } else {
            image = DialogToastUtil.dialogShowing ? R.drawable.cat_entertainment_tablet : R.drawable.cat_entertainment;
        }
        this.tabletIcon = image;
        // Here 11 shares case 1's icon and 12 shares case 2's, while 22 is tested first; for
        // example an "i" of 11 gives ic_cat_national. Unlisted ids keep R.attr.categoryDef, and no
        // icon depends on dialogShowing.
        if (this.categoryId != 22) {
            switch (this.categoryId) {
                case 1:
                case 11:
                    icon = R.drawable.ic_cat_national;
                    break;
                case 2:
                case 12:
                    icon = R.drawable.ic_cat_entertainment;
                    break;
                case 3:
                    icon = R.drawable.ic_cat_children;
                    break;
                case 4:
                    icon = R.drawable.ic_cat_movies;
                    break;
                case 5:
                    icon = R.drawable.ic_cat_sports;
                    break;
                case 6:
                    icon = R.drawable.ic_cat_news;
                    break;
                case 7:
                    icon = R.drawable.ic_cat_music;
                    break;
                case 8:
                    icon = R.drawable.ic_cat_premiere;
                    break;
                case 9:
                    icon = R.drawable.ic_cat_adults;
                    break;
                case 10:
                    icon = R.drawable.ic_cat_hd;
                    break;
                default:
                    break;
            }
        } else {
            icon = R.drawable.ic_cat_world_culture;
        }
        this.iconRes = icon;
        // bg has to parse as hex; for example, "1a2b3c" and "801a2b3c" give 0xff1a2b3c. Any alpha
        // digits given are overwritten. Non-hex text throws NumberFormatException out of the
        // constructor.
        String background = json.optString("bg");
        float scale = DialogToastUtil.uiScale;
        // The colour is given as hex RGB; force it fully opaque
        this.backgroundColor = (int) Long.parseLong(background, 16) | 0xff000000;
        // Kept as text alongside its parsed form in colorRanges.
        this.colorRangeSpec = json.optString("cr");
        this.region = json.optString("r");
        // Runs after colorRangeSpec is assigned, so it parses the stored "cr" text.
        this.colorRanges = GuideCache.parseRanges(this.colorRangeSpec);
    }
}
