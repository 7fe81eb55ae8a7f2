/*
 * Static UI helpers: notice views hosted in a stack of container views, throttled toasts, alert
 * and message dialogs with tinting, runtime-permission prompts, theme and drawable lookup, display
 * and network queries, and system-UI toggles. Notices are built by showNotice, usually through the
 * show*Notice wrappers. They are inflated on the UI thread into whichever container is on top of
 * viewStack and removed by tag through dismissNoticeByTag. pushViewGroup and popViewGroup move the
 * non-local notices from one container to the next. The dialog builders end in tintDialog, which
 * colors the title and can decorate the positive button according to flag bits. The static fields
 * are shared state: toastTimes throttles toasts, themedContext is built lazily by
 * applyServiceTheme, and mainHandler is the fallback for posting work when no activity is active.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Stack;

import sky.com.App;
import sky.com.R;
import sky.com.SKYGuideBaseActivity;
import sky.com.base.BaseActivity;
import sky.com.model.GuideCache;
import sky.com.model.SubscriptionAccount;

public final class DialogToastUtil
{
    /**
     * Divisor applied by getScaledDisplaySize; it starts at 1.0, so scaled and raw sizes match
     * until something changes it.
     */
    public static float uiScale;
    /**
     * When true, removeFromParentIfInDialogMode detaches the view it is given; when false that
     * call does nothing.
     */
    public static boolean dialogShowing;
    public static boolean toastShowing;
    public static ContextThemeWrapper themedContext;
    /**
     * Maps a toast's string resource id to the time in milliseconds, stored as a Long, when that
     * toast was last shown; showToast reads and updates it.
     */
    public static final SparseArray toastTimes;
    /**
     * Created in the static initializer, so it is bound to the Looper of the thread that first
     * loads this class; that thread must have a Looper, or the no-argument Handler constructor
     * throws.
     */
    public static final Handler mainHandler;
    /**
     * Stack of notice containers; the top is the only one showNotice and dismissNoticeByTag touch,
     * and an empty stack makes both do nothing.
     */
    public static final Stack viewStack;
    /** Display facts App.onCreate sets. */
    public static float density;
    public static boolean isTablet;
    public static boolean isHighDensity;

        static {
        DialogToastUtil.uiScale = 1.0f;
        toastTimes = new SparseArray();
        mainHandler = new Handler();
        viewStack = new Stack();
    }
    
    // The maximum number of title lines is kept in the container's tag; two by default.
    public static final int getNoticeLines(final View view) {
	    // A null tag or a tag that does not parse as an integer throws here and falls through to
	    // the default.
	    try {
		    return Integer.parseInt(view.getTag().toString());
	    }
	    catch (Exception ex) {}
        return 2;
    }
    
    /**
     * Returns the raw display size in pixels, using getSize when App.platform.supportsDisplaySize
     * is set and the older getWidth/getHeight otherwise. Any failure, including a missing
     * App.instance, yields a 0 by 0 size instead of an exception.
     */
    @SuppressLint("NewApi")
    public static final Size getDisplaySize() {
        try {
            final Display defaultDisplay = ((WindowManager)App.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (App.platform.supportsDisplaySize) {
                final Point point = new Point();
                defaultDisplay.getSize(point);
                return new Size(point.x, point.y);
            }
            return new Size(defaultDisplay.getWidth(), defaultDisplay.getHeight());
        }
        catch (Exception ex) {
            return new Size(0, 0);
        }
    }
    
    /**
     * Same lookup as getDisplaySize, but each side is divided by uiScale and rounded by the float
     * Size constructor. With a 1080 by 1920 display and uiScale 1.5, the result is 720 by 1280. A
     * failure yields 0 by 0.
     */
    @SuppressLint("NewApi")
    public static final Size getScaledDisplaySize() {
        try {
            final Display defaultDisplay = ((WindowManager)App.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            if (App.platform.supportsDisplaySize) {
                final Point point = new Point();
                defaultDisplay.getSize(point);
                final float uiScale = DialogToastUtil.uiScale;
                return new Size(point.x / uiScale, point.y / uiScale);
            }
            return new Size(defaultDisplay.getWidth() / DialogToastUtil.uiScale, defaultDisplay.getHeight() / DialogToastUtil.uiScale);
        }
        catch (Exception ex) {
            return new Size(0, 0);
        }
    }
    
    /**
     * Maps an account's packageCode to a color resource id. A null account or a null or empty code
     * gives sky_base. Plain codes are matched case-sensitively with equals, while the COMBO forms
     * use equalsIgnoreCase, and any code starting with FOX+ counts as the fox-plus pack. The first
     * matching branch wins.
     */
    public static int getPackageColor(final SubscriptionAccount subscriptionAccount) {
        if (subscriptionAccount != null) {
            final String packageCode = subscriptionAccount.packageCode;
            if (packageCode != null && packageCode.length() > 0) {
                int color = 0;
                // The labeled block lets the final branch leave early with pack_other while the
                // earlier branches fall to the single return below.
                Label_0185: {
                    if (packageCode.equals("UNIVERSE") || packageCode.equalsIgnoreCase("COMBO UNIVERSE")) {
                        color = R.color.pack_universe;
                    }
                    else if (packageCode.equals("HBO") || packageCode.equalsIgnoreCase("COMBO HBO MAX SD")) {
                        color = R.color.pack_hbomax;
                    }
                    else if (packageCode.startsWith("FOX+") || packageCode.equals("MOVIE CITY") || packageCode.equalsIgnoreCase("COMBO FOX+ SD")) {
                        color = R.color.pack_foxplus;
                    }
                    else if (packageCode.equals("FUN") || packageCode.equalsIgnoreCase("COMBO FUN")) {
                        color = R.color.pack_fun;
                    }
                    else if (packageCode.equals("BASICO") || packageCode.equalsIgnoreCase("COMBO BASICO")) {
                        color = R.color.pack_basic;
                    }
                    else if (packageCode.equals("ACCESS")) {
                        color = R.color.pack_access;
                    }
                    else if (packageCode.equals("SKY HD BLACK") || packageCode.equalsIgnoreCase("COMBO BLACK")) {
                        color = R.color.pack_hdblack;
                    }
                    else if (packageCode.equals("SKY HD FOX+") || packageCode.equalsIgnoreCase("COMBO FOX+ HD")) {
                        color = R.color.pack_hdfoxplus;
                    }
                    else if (packageCode.equals("SKY HD HBO MAX") || packageCode.equalsIgnoreCase("COMBO HBO MAX HD")) {
                        color = R.color.pack_hdhbomax;
                    }
                    else if (packageCode.equals("SKY HD PLATINUM") || packageCode.equalsIgnoreCase("COMBO PLATINUM")) {
                        color = R.color.pack_hdplatinum;
                    }
                    else {
                        // SKY HD GOLD goes straight to pack_hdgold. Any other code first sets
                        // pack_other and breaks out unless it equals COMBO GOLD in any case, which
                        // falls through and is overwritten with pack_hdgold. So "combo gold" gives
                        // pack_hdgold and an unknown code such as "PREMIUM" gives pack_other.
                        if (!packageCode.equals("SKY HD GOLD")) {
                            color = R.color.pack_other;
                            if (!packageCode.equalsIgnoreCase("COMBO GOLD")) {
                                break Label_0185;
                            }
                        }
                        color = R.color.pack_hdgold;
                    }
                }
                return color;
            }
        }
        return R.color.sky_base;
    }
    
    /**
     * Scales by densityDpi / 160. At densityDpi 480 the factor is 3.0, so 10 dp becomes 30 px. The
     * result is not rounded.
     */
    public static float dpToPx(final float dp, final Context context) {
        return context.getResources().getDisplayMetrics().densityDpi / 160.0f * dp;
    }
    
    /**
     * Inverse of dpToPx: at densityDpi 480, 30 px becomes 10 dp.
     */
    public static float pxToDp(final float px, final Context context) {
        return px / (context.getResources().getDisplayMetrics().densityDpi / 160.0f);
    }
    
    /**
     * Applies the accent color to a shown dialog's title divider and title text, and can prefix an
     * icon to the positive button. Bit 0x4 of flags selects the remove color instead of
     * sky_accent. Bit 0x1 adds the icon only when App.platform.usePreferencesTheme is set. Any
     * failure ends the method silently, so steps after a failing one are skipped.
     */
    public static void tintDialog(final AlertDialog alertDialog, final int flags) {
        try {
            final Resources resources = alertDialog.getContext().getResources();
            // Resolved once and used for both the divider and the title, so the two always share
            // one color.
            final int color = resources.getColor(((flags & 0x4) > 0) ? R.color.remove : R.color.sky_accent);
            // Looked up by name at run time; if the divider or title view is absent, the exception
            // skips the title color and the button icon as well.
            alertDialog.findViewById(resources.getIdentifier("android:id/titleDivider", null, null)).setBackgroundColor(color);
            ((TextView)alertDialog.findViewById(resources.getIdentifier("android:id/alertTitle", null, null))).setTextColor(color);
            // getButton(-1) is the positive button, so the icon only applies to dialogs that set
            // one.
            if (App.platform.usePreferencesTheme && (flags & 0x1) > 0) {
                final TextView textView = alertDialog.getButton(-1);
                final Drawable drawableFromAttr = getDrawableFromAttr(alertDialog.getContext(), R.attr.dialogButtonAcceptIcon);
                drawableFromAttr.setBounds(0, 0, drawableFromAttr.getIntrinsicWidth(), drawableFromAttr.getIntrinsicHeight());
                // Two spaces are prepended and the ImageSpan covers index 0 to 1, so the first
                // space is drawn as the icon and the second separates it from the original label.
                final StringBuilder label = new StringBuilder().append("  ");
                final Object text = textView.getText();
                final SpannableString ss = new SpannableString(label.append(text).toString());
                ss.setSpan(new ImageSpan(drawableFromAttr), 0, 1, 18);
                textView.setText(ss);
            }
        }
        catch (Exception ex) {}
    }
    
    public static boolean supportsPip(final Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().hasSystemFeature("android.software.picture_in_picture");
    }
    
    /**
     * Returns false and hides the view with 8 (View.GONE) when content is null; otherwise shows it
     * with 0 (View.VISIBLE) and returns true. A null view returns false without any change.
     */
    public static boolean setContentOrHide(final View view, final Object content) {
        if (view == null) {
            return false;
        }
        view.setVisibility(content == null ? 8 : 0);
        if (content == null) {
            return false;
        }
        // A Spanned keeps its styling; any other object is shown through toString.
        if (view instanceof TextView) {
            ((TextView)view).setText(content instanceof Spanned ? (Spanned)content : content.toString());
        }
        else if (view instanceof ImageView) {
            // For an ImageView only a Drawable or a Bitmap is applied; other content leaves the
            // image as it was but still makes the view visible.
            if (content instanceof Drawable) {
                ((ImageView)view).setImageDrawable((Drawable)content);
            }
            else if (content instanceof Bitmap) {
                ((ImageView)view).setImageBitmap((Bitmap)content);
            }
        }
        // True means the view was made visible, not that its content changed.
        return true;
    }
    
    // Other files call these helpers under these names.
    public static boolean setViewContent(final View view, final Object content) {
        return setContentOrHide(view, content);
    }

    public static boolean setText(final View view, final Object content) {
        return setContentOrHide(view, content);
    }

    public static boolean setVisibleIf(final View view, final boolean show) {
        return setVisibleOrGone(view, show);
    }

    public static boolean hideView(final View view) {
        return setVisibleOrGone(view, false);
    }

    public static void styleDialog(final AlertDialog alertDialog, final int flags) {
        tintDialog(alertDialog, flags);
    }

    public static void showIconDialog(final FragmentActivity activity, final int titleRes, final int message, final String buttonLabel) {
        showWarningDialog(activity, titleRes, message, buttonLabel);
    }

    public static void showScheduledNotice(final int titleRes, final int iconRes, final String message, final String detail, final String tag) {
        showNoteNotice(titleRes, iconRes, message, detail, tag);
    }

    public static void requestPermission(final int requestCode, final int rationaleRes, final Fragment fragment, final String permission) {
        requestFragmentPermission(requestCode, rationaleRes, fragment, permission);
    }

    /** Under the dialog layout (dialogShowing) the view is taken out. */
    public static void removeFromParentIfInDialogMode(final View view) {
        if (dialogShowing) {
            removeFromParent(view);
        }
    }

    public static Drawable resolveAttribute(final int attr) {
        return getThemedIcon(attr);
    }

    public static String getDeviceModel() {
        return getDeviceName();
    }

    /**
     * Returns whether the view ends up visible after the call, so a null view or show == false
     * gives false.
     */
    public static boolean setVisibleOrGone(final View view, final boolean show) {
        boolean visible = false;
        if (view != null) {
            view.setVisibility(show ? 0 : 8);
            if (view.getVisibility() == View.VISIBLE) {
                visible = true;
            }
        }
        return visible;
    }
    
    public static void toastLong(final int messageRes) {
        showToast(messageRes, 4000L, true);
    }
    
    /**
     * Toast length is long (1) or short (0) as chosen by longDuration. toastLong and toastShort
     * both throttle with 4000 ms.
     */
    public static void showToast(final int messageRes, final long minIntervalMs, final boolean longDuration) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Toasts are throttled per message id: the same text shows again only after minIntervalMs
        // have passed since it was last shown. At 4000 ms, a toast at 10000 ms blocks one at 12000
        // ms and allows one at 14000 ms. The time is stored only when a toast is actually shown.
        if (DialogToastUtil.toastTimes.get(messageRes) == null || currentTimeMillis - (Long)DialogToastUtil.toastTimes.get(messageRes) >= minIntervalMs) {
            Toast.makeText(App.instance, messageRes, longDuration ? 1 : 0).show();
            DialogToastUtil.toastTimes.put(messageRes, currentTimeMillis);
        }
    }
    
    /**
     * Queues the notice onto the UI thread only while viewStack is non-empty, and never uses the
     * handler fallback, so with no active activity the notice is dropped. The lock covers only the
     * queueing; the runnable runs later and reads the stack top at that time.
     */
    public static synchronized void showNotice(final Notice notice, final String tag) {
        ArrayUtils.validateNotice(notice);
        if (!DialogToastUtil.viewStack.isEmpty()) {
            postToUiOrHandler(false, new Runnable() {
                @Override
                public final void run() {
                    ViewGroup viewGroup;
                    View noticeView;
                    // Any failure here, including an empty stack when the runnable runs or a
                    // layout without a title view, drops the notice without trace.
                    try {
                        viewGroup = (ViewGroup)DialogToastUtil.viewStack.peek();
                        ArrayUtils.validateNotice(notice);
                        ArrayUtils.prepareView(viewGroup);
                        noticeView = LayoutInflater.from(viewGroup.getContext()).inflate(notice.layoutId, viewGroup, false);
                        final TextView textView = (TextView)noticeView.findViewById(R.id.title);
                        textView.setText(notice.message);
                        // The title's line limit comes from the container's tag through
                        // getNoticeLines, so the same notice can wrap differently in different
                        // containers.
                        textView.setMaxLines(getNoticeLines(viewGroup));
                    }
                    catch (Exception ex) {
                        return;
                    }
                    try {
                        final int backgroundColor = notice.backgroundColor;
                        // backgroundColor holds a color resource id, and zero or less keeps the
                        // layout's own background. A GradientDrawable is mutated before recoloring
                        // so the change does not reach other views that share the drawable.
                        if (backgroundColor > 0) {
                            final int color = viewGroup.getResources().getColor(backgroundColor);
                            if (noticeView.getBackground() instanceof GradientDrawable) {
                                ((GradientDrawable)noticeView.getBackground()).mutate();
                                ((GradientDrawable)noticeView.getBackground()).setColor(color);
                            }
                            else {
                                noticeView.setBackgroundColor(color);
                            }
                        }
                        final ProgressBar progressBar = (ProgressBar)noticeView.findViewById(R.id.progress);
                        if (progressBar != null) {
                            progressBar.getIndeterminateDrawable().setColorFilter(-7829368, PorterDuff.Mode.MULTIPLY);
                        }
                        final ImageButton imageButton = (ImageButton)noticeView.findViewById(R.id.action);
                        if (imageButton != null) {
                            // Without a listener the action button is removed from the notice, so
                            // only notices built with a detail text show it.
                            if (notice.actionListener != null) {
                                imageButton.setOnClickListener(notice.actionListener);
                            }
                            else {
                                removeFromParent(imageButton);
                            }
                        }
                        final View closeView = noticeView.findViewById(R.id.close);
                        if (closeView != null) {
                            closeView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    dismissNoticeByTag(tag);
                                }
                            });
                        }
                        // A positive duration schedules removal through dismissNoticeByTag after
                        // that many milliseconds; zero keeps the notice until it is closed or
                        // replaced. The removal acts on whichever container is on top when it
                        // fires.
                        final long durationMs = notice.durationMs;
                        if (durationMs > 0L) {
                            noticeView.postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    dismissNoticeByTag(tag);
                                }
                            }, durationMs);
                        }
                        // A notice already shown under the same tag is replaced in place, at the
                        // same child index, so posting again with one tag updates rather than
                        // stacks.
                        final View viewWithTag = viewGroup.findViewWithTag(tag);
                        if (viewWithTag != null) {
                            final int indexOfChild = viewGroup.indexOfChild(viewWithTag);
                            viewGroup.removeViewAt(indexOfChild);
                            viewGroup.addView(noticeView, indexOfChild);
                        }
                        else {
                            viewGroup.addView(noticeView);
                        }
                        // The tag is what dismissNoticeByTag and the next showNotice with the same
                        // tag look for.
                        noticeView.setTag(tag);
                    }
                    catch (Exception ex2) {}
                }
            });
        }
    }
    
    public static void toastShort(final int messageRes) {
        showToast(messageRes, 4000L, false);
    }
    
    /**
     * Builds and shows a custom-layout dialog and returns it, or returns null for a null context
     * or an unsupported content type. With titleRes > 0, a String is rendered as HTML in the text
     * view, while a View or a layout id (Integer) goes into the scroll container. With titleRes <=
     * 0, a View or layout id is the whole layout. Button labels fill negative, positive and
     * neutral in that order.
     */
    @SuppressLint("InflateParams")
    public static AlertDialog showAlertDialog(final Context context, final int titleRes, final int iconRes, final Object content, final int flags, final DialogInterface.OnClickListener onClickListener, final String... buttonLabels) {
        if (context == null) {
            return null;
        }
        // The base theme is used unless App.platform.usePreferencesTheme is set, in which case the
        // preferences theme applies.
        final Context dialogContext = new ContextThemeWrapper(context, ((((flags | 256) != 0) && !App.platform.usePreferencesTheme) ? R.style.base_theme : R.style.preferences_theme));
        final LayoutInflater inflater = LayoutInflater.from(dialogContext);
        View layout;
        // With a title id, the content goes into the shared dialog layout. With titleRes <= 0,
        // content itself is the whole layout.
        if (titleRes > 0) {
            layout = inflater.inflate(R.layout.dialog, (ViewGroup)null);
            final TextView textView = (TextView)layout.findViewById(R.id.title);
            textView.setText(dialogContext.getString(titleRes));
            if (iconRes > 0) {
                // iconRes is a theme attribute resolved to the title's left drawable. The left
                // padding is cleared so the icon sits at the edge.
                textView.setCompoundDrawablesWithIntrinsicBounds(getDrawableFromAttr(dialogContext, iconRes), (Drawable)null, (Drawable)null, (Drawable)null);
                textView.setPadding(0, textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
            }
            // With no buttons, the close view is shown and the title's right margin is cleared;
            // the close view is wired to dismiss after show, once the dialog object exists.
            if (buttonLabels.length <= 0) {
                layout.findViewById(R.id.close).setVisibility(View.VISIBLE);
                ((ViewGroup.MarginLayoutParams)textView.getLayoutParams()).rightMargin = 0;
            }
            if (content instanceof String) {
                ((TextView)layout.findViewById(R.id.text)).setText(Html.fromHtml(content.toString(), new HtmlImageGetter(dialogContext), new HtmlTagHandler()));
            }
            else {
                // Content that is neither String, View nor Integer returns null before any dialog
                // is built.
                if (!(content instanceof View) && !(content instanceof Integer)) {
                    return null;
                }
                final ScrollView scrollView = (ScrollView)layout.findViewById(R.id.view_container);
                View view;
                if (content instanceof Integer) {
                    view = inflater.inflate((int)content, scrollView, false);
                }
                else {
                    view = (View)content;
                }
                scrollView.addView(view);
                scrollView.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.text_container).setVisibility(View.GONE);
            }
        }
        else if (content instanceof View) {
            layout = (View)content;
        }
        else {
            if (!(content instanceof Integer)) {
                return null;
            }
            layout = inflater.inflate((int)content, (ViewGroup)null);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setCancelable(true);
        builder.setView(layout);
        // Labels map by position: a call with "Cancelar", "Aceptar" gets Cancelar as the negative
        // button and Aceptar as the positive one, reported to the listener as which == -1.
        if (buttonLabels.length > 0) {
            builder.setNegativeButton(buttonLabels[0], onClickListener);
        }
        if (buttonLabels.length > 1) {
            builder.setPositiveButton(buttonLabels[1], onClickListener);
        }
        if (buttonLabels.length > 2) {
            builder.setNeutralButton(buttonLabels[2], onClickListener);
        }
        final AlertDialog dialog = builder.show();
        // The close view is looked up in the layout even when titleRes <= 0, so a caller-supplied
        // layout with an R.id.close view also gets the dismiss action.
        if (buttonLabels.length <= 0) {
            final View closeView = layout.findViewById(R.id.close);
            if (closeView != null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        dialog.dismiss();
                    }
                });
            }
        }
        tintDialog(dialog, flags);
        return dialog;
    }
    
    public static void showSimpleDialog(final Context context, final int titleRes, final Object message, final String buttonLabel) {
        showMessageDialog(context, titleRes, message, buttonLabel, null, null, null, 0);
    }
    
    public static void showWarningDialog(final FragmentActivity activity, final int titleRes, final Integer message, final String buttonLabel) {
        showMessageDialog(activity, titleRes, message, buttonLabel, null, null, null, 2);
    }
    
    /**
     * Builds a standard AlertDialog with an optional title and a message given as a View, a string
     * resource id (Integer) or a CharSequence; any other message type must be a CharSequence or
     * the cast throws. Bit 0x2 of flags adds the warning icon. Returns null when context is null
     * or the context is a finishing Activity.
     */
    public static AlertDialog showMessageDialog(final Context context, final int titleRes, final Object message, final String negativeLabel, final String neutralLabel, final String positiveLabel, final DialogInterface.OnClickListener onClickListener, final int flags) {
        AlertDialog dialog = null;
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(true);
            if (titleRes > 0) {
                builder.setTitle(titleRes);
            }
            if (message instanceof View) {
                builder.setView((View)message);
            }
            else if (message instanceof Integer) {
                builder.setMessage((int)message);
            }
            else {
                builder.setMessage((CharSequence)message);
            }
            if ((flags & 0x2) > 0) {
                builder.setIcon(R.drawable.ic_action_warning);
            }
            builder.setNegativeButton(negativeLabel, onClickListener);
            builder.setNeutralButton(neutralLabel, onClickListener);
            builder.setPositiveButton(positiveLabel, onClickListener);
            // Showing a dialog on a finishing activity is skipped, so callers must handle a null
            // return.
            if (!(context instanceof Activity) || !((Activity)context).isFinishing()) {
                dialog = builder.show();
                tintDialog(dialog, flags);
            }
        }
        return dialog;
    }
    
    /**
     * Removes the given container and every container pushed after it from viewStack, then moves
     * its notices to the new top. A container not on the stack, or null, is ignored.
     */
    public static void popViewGroup(final ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (DialogToastUtil.viewStack.contains(viewGroup)) {
                ArrayUtils.prepareView(viewGroup);
                ViewGroup newTop = null;
                // Pops until the given container itself is popped, so containers above it are
                // discarded too.
                while (!DialogToastUtil.viewStack.isEmpty() && !viewGroup.equals(DialogToastUtil.viewStack.pop())) {}
                if (DialogToastUtil.viewStack.size() > 0) {
                    newTop = (ViewGroup)DialogToastUtil.viewStack.peek();
                }
                // With nothing left on the stack the container keeps its notices and the method
                // returns.
                if (newTop == null) {
                    return;
                }
                final int noticeLines = getNoticeLines(newTop);
                // Iterating from the last child and inserting each at index 0 keeps the original
                // order: children A, B, C are added as C, then B before it, then A, giving A, B,
                // C.
                for (int i = viewGroup.getChildCount() - 1; i > -1; --i) {
                    final View child = viewGroup.getChildAt(i);
                    // Every child is detached before its tag is checked; only children whose tag
                    // does not start with ui:localmsg: are added to the new top, and a null tag
                    // counts as not local.
                    removeFromParent(child);
                    child.getTag();
                    boolean isLocal = false;
                    // Local messages stay with the container they were posted to.
                    Label_0117: {
                        try {
                            isLocal = child.getTag().toString().startsWith("ui:localmsg:");
                            break Label_0117;
                        }
                        catch (Exception ex) {
                            isLocal = false;
                        }
                        break Label_0117;
                    }
                    if (!isLocal) {
                        ((TextView)child.findViewById(R.id.title)).setMaxLines(noticeLines);
                        newTop.addView(child, 0);
                    }
                }
                final HashMap tagMap = ArrayUtils.tagMap;
            }
        }
    }
    
    /**
     * Pushes a container that is not already on viewStack, first moving the non-local notices from
     * the previous top into it, so it becomes the host for new notices. A null or already-present
     * container is ignored.
     */
    public static void pushViewGroup(final ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (!DialogToastUtil.viewStack.contains(viewGroup)) {
                ArrayUtils.prepareView(viewGroup);
                ViewGroup oldTop;
                // The new container's own tag sets the title line limit for the notices it
                // receives.
                if (DialogToastUtil.viewStack.size() > 0) {
                    oldTop = (ViewGroup) DialogToastUtil.viewStack.peek();
                }
                else {
                    oldTop = null;
                }
                final int noticeLines = getNoticeLines(viewGroup);
                if (oldTop != null) {
                    // Same reverse walk as in popViewGroup: children are detached, and those
                    // without the ui:localmsg: tag prefix are inserted at index 0, keeping their
                    // order.
                    for (int i = oldTop.getChildCount() - 1; i > -1; --i) {
                        final View child = oldTop.getChildAt(i);
                        removeFromParent(child);
                        child.getTag();
                        boolean isLocal = false;
                        Label_0109: {
                            try {
                                isLocal = child.getTag().toString().startsWith("ui:localmsg:");
                                break Label_0109;
                            }
                            catch (Exception ex) {
                                isLocal = false;
                            }
                            break Label_0109;
                        }
                        if (!isLocal) {
                            ((TextView)child.findViewById(R.id.title)).setMaxLines(noticeLines);
                            viewGroup.addView(child, 0);
                        }
                    }
                }
                // Pushed after the move, so the previous top is still readable during the loop.
                DialogToastUtil.viewStack.push(viewGroup);
                final HashMap tagMap = ArrayUtils.tagMap;
            }
        }
    }
    
    /**
     * Rebuilds themedContext from App.instance using a theme chosen by the stored pref_epg_sky
     * value. Values not listed keep service_1. getThemedIcon calls this lazily when themedContext
     * is still null.
     */
    public static void applyServiceTheme() {
        final SparseArray scheduleById = GuideCache.scheduleById;
        int themeRes = R.style.service_1;
        // Several values share a theme: 8 and the listed odd values from 15 to 45 all select
        // service_2.
        switch (PrefsHelper.getInt("pref_epg_sky")) {
            case 15:
            case 33:
            case 35:
            case 37:
            case 39:
            case 41:
            case 43:
            case 45:
                themeRes = R.style.service_2;
                break;
            case 9:
                themeRes = R.style.service_5;
                break;
            case 8:
                themeRes = R.style.service_2;
                break;
            case 6:
                themeRes = R.style.service_7;
                break;
            case 5:
                themeRes = R.style.service_3;
                break;
            case 3:
                themeRes = R.style.service_4;
                break;
            case 1009:
                themeRes = R.style.service_6;
                break;
        }
        DialogToastUtil.themedContext = new ContextThemeWrapper(App.instance, themeRes);
    }
    
    /**
     * A view without a parent, or a null view, makes the call throw and is silently ignored.
     */
    public static void removeFromParent(final View view) {
        try {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Does nothing when App.platform.supportsMarshmallow is false or the permission is already
     * granted (0). Otherwise it shows the rationale dialog, whose listener gets the request code,
     * or requests the permission directly. fragment.getActivity() must be non-null here.
     */
    public static synchronized void requestFragmentPermission(final int requestCode, final int rationaleRes, final Fragment fragment, final String permission) {
        if (!App.platform.supportsMarshmallow) {
            return;
        }
        if (fragment.getActivity().checkCallingOrSelfPermission(permission) != 0) {
            // Without a host, the rationale check counts as false.
            boolean shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permission);
            if (shouldShowRationale) {
                showAlertDialog(fragment.getActivity(), R.string.permission_dialog_title, R.attr.actionAboutIcon, fragment.getString(rationaleRes), 0, new PermissionResultListener(requestCode, fragment, permission), "Cancelar", "Aceptar");
            }
            else {
                fragment.requestPermissions(new String[] { permission }, requestCode);
            }
        }
    }
    
    /**
     * Activity form of requestFragmentPermission: the rationale dialog requests the permission
     * only when its positive button (-1) is pressed; other buttons leave it unrequested.
     */
    public static synchronized void requestActivityPermission(final Activity activity, final String permission, final int requestCode, final int rationaleRes) {
        if (!App.platform.supportsMarshmallow) {
            return;
        }
        if (activity.checkCallingOrSelfPermission(permission) != 0) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                showAlertDialog(activity, R.string.permission_dialog_title, R.attr.actionAboutIcon, activity.getString(rationaleRes), 0, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        if (which == -1 && App.platform.supportsMarshmallow) {
                            activity.requestPermissions(new String[] { permission }, requestCode);
                        }
                    }
                }, "Cancelar", "Aceptar");
            }
            else {
                activity.requestPermissions(new String[] { permission }, requestCode);
            }
        }
    }

    /**
     * Scans the permissions once, setting denied when any is not granted and rationale when any
     * should show a rationale; the loop stops early once both are set. Nothing happens when all
     * are granted.
     */
    public static synchronized void requestFragmentPermissions(final Fragment fragment, final String[] permissions) {
        if (!App.platform.supportsMarshmallow) {
            return;
        }
        int denied = 0;
        int rationale = 0;
        // The rationale check runs for each permission until one needs it, including permissions
        // already granted.
        for (int i = 0; i < permissions.length; ++i) {
            if (denied == 0 && fragment.getActivity().checkCallingOrSelfPermission(permissions[i]) != 0) {
                denied = -1;
            }
            if (rationale == 0) {
                final String permission = permissions[i];
                boolean shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permission);
                if (shouldShowRationale) {
                    rationale = 1;
                }
            }
            if (rationale != 0 && denied != 0) {
                break;
            }
        }
        // If any permission needs a rationale, a dialog with ItemsDialogListener is shown for the
        // whole set; otherwise all permissions are requested at once.
        if (denied != 0) {
            if (rationale != 0) {
                showAlertDialog(fragment.getActivity(), R.string.permission_dialog_title, R.attr.actionAboutIcon, fragment.getString(R.string.download_requirements_deacivated_help), 0, new ItemsDialogListener(fragment, permissions), "Cancelar", "Aceptar");
            }
            else {
                // The request code here is always 5, so results for this call arrive under code 5.
                fragment.requestPermissions(permissions, 5);
            }
        }
    }
    
    public static synchronized void postToUi(final Runnable runnable) {
        postToUiOrHandler(true, runnable);
    }
    
    /**
     * With an active activity, the runnable goes to that activity's UI thread, which runs it at
     * once when called from there. Without one, it is posted to mainHandler only when
     * fallbackToHandler is true and is otherwise dropped.
     */
    public static synchronized void postToUiOrHandler(final boolean fallbackToHandler, final Runnable runnable) {
        final Activity activeInstance = SKYGuideBaseActivity.activeInstance;
        if (activeInstance != null) {
            activeInstance.runOnUiThread(runnable);
        }
        else if (fallbackToHandler) {
            DialogToastUtil.mainHandler.post(runnable);
        }
    }
    
    /**
     * Error notices use error_view and error_bg and have no auto-dismiss duration, so they stay
     * until closed or replaced under the same tag. A non-null detail adds an action that opens it
     * in a dialog.
     */
    public static synchronized void showErrorNotice(final int titleRes, final int iconRes, final String message, final String detail, final String tag) {
        showNotice(new Notice(message, R.layout.error_view, R.color.error_bg, 0L, detail, titleRes, iconRes), tag);
    }
    
    /**
     * Note notices use note_view and note_bg and remove themselves 23000 ms after being shown.
     */
    public static synchronized void showNoteNotice(final int titleRes, final int iconRes, final String message, final String detail, final String tag) {
        showNotice(new Notice(message, R.layout.note_view, R.color.note_bg, 23000L, detail, titleRes, iconRes), tag);
    }
    
    /**
     * Neutral notices use the progress layout with no action and no timeout; the color passed in
     * is resolved through ArrayUtils.resolveColor with neutral_bg as the fallback.
     */
    public static synchronized void showNeutralNotice(final int color, final String message, final String tag) {
        showNotice(new Notice(message, ArrayUtils.resolveColor(color, R.color.neutral_bg)), tag);
    }
    
    /**
     * Shows the support action bar again and resets the decor view's system UI visibility; the
     * reverse of applyImmersiveUi.
     */
    public static void resetSystemUi(final Activity activity) {
        if (activity instanceof AppCompatActivity) {
            final AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
            if (appCompatActivity.getSupportActionBar() != null) {
                appCompatActivity.getSupportActionBar().show();
            }
        }
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(256);
        }
    }
    
    /**
     * Warning notices use warning_view and warning_bg and, like error notices, have no
     * auto-dismiss duration.
     */
    public static synchronized void showWarningNotice(final int titleRes, final int iconRes, final String message, final String detail, final String tag) {
        showNotice(new Notice(message, R.layout.warning_view, R.color.warning_bg, 0L, detail, titleRes, iconRes), tag);
    }
    
    /**
     * Resolves a theme attribute against themedContext, building it first on demand, so the icon
     * follows the theme chosen from pref_epg_sky.
     */
    public static Drawable getThemedIcon(final int attr) {
        if (DialogToastUtil.themedContext == null) {
            applyServiceTheme();
        }
        return getDrawableFromAttr(DialogToastUtil.themedContext, attr);
    }
    
    /**
     * True on platforms without runtime permissions; otherwise true only when the check returns 0
     * (granted).
     */
    public static synchronized boolean hasPermission(final Context context, final String permission) {
        return !App.platform.supportsMarshmallow || context.checkCallingOrSelfPermission(permission) == 0;
    }
    
    public static Drawable getDrawableFromAttr(final Context context, final int attr) {
        try {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[] { attr });
            final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
            obtainStyledAttributes.recycle();
            if (resourceId > 0) {
                return context.getResources().getDrawable(resourceId);
            }
        }
        catch (Exception ex) {}
        // When the attribute does not resolve or the lookup throws, attr itself is tried as a
        // drawable resource id.
        return context.getResources().getDrawable(attr);
    }
    
    /**
     * When the normalized model already starts with the normalized manufacturer, ignoring case,
     * the normalized model alone is returned to avoid repeating the maker. Otherwise the result is
     * the manufacturer, a space and the raw model, not its normalized form.
     */
    public static String getDeviceName() {
        final String manufacturer = ArrayUtils.normalize(Build.MANUFACTURER);
        final String model = Build.MODEL;
        final String normalizedModel = ArrayUtils.normalize(model);
        // The length check comes first so substring never runs past a model shorter than the
        // manufacturer.
        if (normalizedModel.length() >= manufacturer.length() && normalizedModel.substring(0, manufacturer.length()).equalsIgnoreCase(manufacturer)) {
            return normalizedModel;
        }
        return StringUtil.concatTriple(manufacturer, " ", model);
    }
    
    /**
     * Hides the soft keyboard for this field's window and drops its focus; editText must be
     * non-null.
     */
    public static void hideKeyboard(final EditText editText) {
        ((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }
    
    /**
     * Removes the view carrying this tag from the current top container on the UI thread. It uses
     * no handler fallback, so with no active activity or an empty stack nothing is removed. A tag
     * not found leaves the container as it was.
     */
    public static synchronized void dismissNoticeByTag(final String tag) {
        final HashMap tagMap = ArrayUtils.tagMap;
        if (!DialogToastUtil.viewStack.isEmpty()) {
            postToUiOrHandler(false, new Runnable() {
                @Override
                public final void run() {
                    try {
                        final ViewGroup viewGroup = (ViewGroup)DialogToastUtil.viewStack.peek();
                        ArrayUtils.prepareView(viewGroup);
                        viewGroup.removeView(viewGroup.findViewWithTag(tag));
                    }
                    catch (Exception ex) {}
                }
            });
        }
    }
    
    /**
     * Hides the support action bar and applies one of two fixed system-UI flag sets, chosen by
     * App.platform.supportsImmersive.
     */
    public static void applyImmersiveUi(final Activity activity) {
        if (activity instanceof AppCompatActivity) {
            final AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
            if (appCompatActivity.getSupportActionBar() != null) {
                appCompatActivity.getSupportActionBar().hide();
            }
        }
        if (activity != null) {
            int systemUiVisibility;
            if (App.platform.supportsImmersive) {
                systemUiVisibility = 5894;
            }
            else {
                systemUiVisibility = 1798;
            }
            activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
        }
    }
    
    @SuppressLint({ "InlinedApi" })
    public static synchronized boolean isNetworkConnected(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return (activeNetworkInfo != null && activeNetworkInfo.isConnected()) || connectivityManager.getNetworkInfo(1).isConnected() || connectivityManager.getNetworkInfo(0).isConnected() || connectivityManager.getNetworkInfo(4).isConnected() || connectivityManager.getNetworkInfo(5).isConnected() || connectivityManager.getNetworkInfo(2).isConnected() || connectivityManager.getNetworkInfo(3).isConnected() || connectivityManager.getNetworkInfo(9).isConnected();
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    public static boolean isLandscape() {
        return isLandscapeConfig(App.instance.getResources().getConfiguration());
    }
    
    public static boolean isLandscapeConfig(final Configuration configuration) {
        return configuration.orientation == 2;
    }
    
    public static synchronized boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
    
    /**
     * Returns false below API 26. From API 29 the check is delegated to AppOpsApi29.checkOp, and
     * between 26 and 28 it uses checkOpNoThrow with the fixed package name. Only mode 0 (allowed)
     * counts.
     */
    public static boolean isPipAllowed(final Context context) {
        boolean allowed = false;
        if (Build.VERSION.SDK_INT >= 26) {
            final AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
            if (((Build.VERSION.SDK_INT >= 29) ? AppOpsApi29.checkOp(appOpsManager, android.os.Process.myUid()) : appOpsManager.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), "sky.com")) == 0) {
                allowed = true;
            }
        }
        return allowed;
    }
    
    /**
     * Checks only network type 1; a failed lookup returns false.
     */
    public static synchronized boolean isWifiConnected(final Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            return connectivityManager.getNetworkInfo(1).isConnected();
        }
        catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Immutable description of a notice view: the message, the layout to inflate, a background
     * color resource (zero or less keeps the layout's own), an auto-dismiss delay in ms (zero for
     * none) and an optional action.
     */
    public static final class Notice
    {
        public final String message;
        public final int layoutId;
        public final int backgroundColor;
        public final long durationMs;
        public final View.OnClickListener actionListener;
        
        /**
         * The action listener exists only when detail is non-null. It opens detail as an HTML
         * dialog titled titleRes, with icon iconRes and no buttons, so it shows its close view.
         */
        public Notice(final String message, final int layoutId, final int backgroundColor, final long durationMs, final String detail, final int titleRes, final int iconRes) {
            super();
            this.message = message;
            this.layoutId = layoutId;
            this.backgroundColor = backgroundColor;
            this.durationMs = durationMs;
            this.actionListener = ((detail == null) ? null : new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final BaseActivity activity = BaseActivity.currentActivity;
                    DialogToastUtil.showAlertDialog(activity, titleRes, iconRes, detail, 0, (DialogInterface.OnClickListener)null, new String[0]);
                }
            });
        }
        
        /**
         * Progress-style notice: progress_view layout, no timeout and no action, so it stays until
         * dismissed or replaced by tag.
         */
        public Notice(final String message, final int backgroundColor) {
            super();
            this.message = message;
            this.layoutId = R.layout.progress_view;
            this.backgroundColor = backgroundColor;
            this.durationMs = 0L;
            this.actionListener = null;
        }
    }
    
    /**
     * Width and height in whole pixels; getDisplaySize and getScaledDisplaySize return 0 by 0 on
     * failure.
     */
    public static class Size
    {
        public final int width;
        public final int height;
        
        public Size(final int width, final int height) {
            super();
            this.width = width;
            this.height = height;
        }
        
        /**
         * Rounds each side to the nearest int, so 720.4 becomes 720 and 720.5 becomes 721.
         */
        public Size(final float width, final float height) {
            this(Math.round(width), Math.round(height));
        }
    }
    
    /**
     * Dialog that dismisses itself when a touch lands outside its decor view's hit rectangle, or
     * on any touch once forceDismiss is set.
     */
    public static final class TouchDismissDialog extends Dialog
    {
        /**
         * When true, any touch delivered to onTouchEvent dismisses the dialog, inside or outside.
         */
        public boolean forceDismiss;
        
        public TouchDismissDialog(final Context context, final int themeRes) {
            super(context, themeRes);
        }
        
        /**
         * Inflates the layout with the preferences or base theme, following
         * App.platform.usePreferencesTheme, rather than the dialog's own theme.
         */
        @Override
        public final void setContentView(final int layoutRes) {
            super.setContentView(View.inflate(new ContextThemeWrapper(this.getContext(), (App.platform.usePreferencesTheme ? R.style.preferences_theme : R.style.base_theme)), layoutRes, (ViewGroup)null));
        }
        
        @Override
        public final boolean onTouchEvent(final MotionEvent motionEvent) {
            final Rect hitRect = new Rect();
            this.getWindow().getDecorView().getHitRect(hitRect);
            // Touch coordinates are truncated to ints before the containment test.
            if (!hitRect.contains((int)motionEvent.getX(), (int)motionEvent.getY()) || this.forceDismiss) {
                this.dismiss();
            }
            // The event is still passed on after a dismiss, so the base Dialog handling runs as
            // well.
            return super.onTouchEvent(motionEvent);
        }
    }
}
