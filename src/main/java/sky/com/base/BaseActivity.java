/*
 * Base screen that wraps each screen's layout in a vertical themed layout, with a messages holder
 * below it. That layout sits inside a relative overlay that also holds two floating shortcut tabs.
 * One banner view is shared by all these activities through static fields. currentActivity is set
 * in onResume and cleared in onPause. showBanner loads a banner's image and posts a show task and
 * a delayed hide task. Both tasks animate through setBannerVisible. Options-menu selections and
 * menuClickListener both route through handleMenuAction.
 */
package sky.com.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import org.json.JSONObject;

import sky.com.AboutActivity;
import sky.com.App;
import sky.com.R;
import sky.com.SKYGuideActivity;
import sky.com.chat.ChatActivity;
import sky.com.search.SearchActivity;

import unnamed.BannerCloseClickListener;
import unnamed.BannerClickListener;
import unnamed.CacheReader;
import unnamed.ConfigChangeHandler;
import unnamed.DialogToastUtil;
import unnamed.FloatingTabView;
import unnamed.MediaCache;
import unnamed.ModuleConfig;
import unnamed.PreferencesFragment;
import unnamed.PrefsHelper;
import unnamed.ConfigAdapter;
import unnamed.GuideBanner;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * This is the resumed BaseActivity, or null between onPause and the next onResume. The banner
     * tasks do nothing while it is null.
     */
    public static BaseActivity currentActivity;
    /**
     * Banner last accepted by showBanner. showBannerTask reads its type, bitmap and imageFile.
     */
    public static CacheReader currentBanner;
    /**
     * The first onCreate inflates this view once. attachBanner then moves it into whichever
     * activity resumes.
     */
    public static FrameLayout bannerView;
    /**
     * Full banner height in pixels. The shown height is always bannerHeight multiplied by
     * bannerVisibleFraction.
     */
    public static int bannerHeight;
    /**
     * Ranges from 0 (hidden) to 1 (fully shown). As a static float it starts at 0, so the banner
     * starts collapsed.
     */
    public static float bannerVisibleFraction;
    public static final Handler uiHandler = new Handler();
    /**
     * Chooses one of three display modes from currentBanner, then animates the banner in.
     */
    public static final Runnable showBannerTask = new Runnable() {

            @Override
            @SuppressWarnings("deprecation")
			public void run() {
                if (BaseActivity.currentActivity != null && BaseActivity.bannerView != null) {
                    ImageView bannerImage = (ImageView) BaseActivity.bannerView.findViewById(R.id.banner_image);
                    WebView bannerWebView = (WebView) BaseActivity.bannerView.findViewById(R.id.banner_webview);
                    View controlShortcut = BaseActivity.bannerView.findViewById(R.id.control_shortcut_content);
                    // Animated banners are shown in the WebView. The base URL is the cache's "ads"
                    // directory, so the img src resolves to imageFile inside it. The reflective
                    // WebView.onResume call ignores any exception.
                    if (BaseActivity.currentBanner.isAnimated()) {
                        bannerImage.setImageBitmap(null);
						try {
							Method m = Class.forName("android.webkit.WebView").getMethod("onResume", new Class[0]);
							m.invoke(bannerWebView);
						} catch (Exception ex) {
						}
                        bannerWebView.setVisibility(View.VISIBLE);
                        controlShortcut.setVisibility(View.GONE);
                        controlShortcut.setVisibility(View.GONE);
                        bannerWebView.setBackgroundColor(0);
                        bannerWebView.loadDataWithBaseURL("file://" + (MediaCache.isExternalWritable() ? MediaCache.externalCacheDir : MediaCache.cacheDir) + "/ads/", ConfigAdapter.appendAndBuild(new StringBuilder("<body style='margin:0'><img src='"), BaseActivity.currentBanner.imageFile, "' style='height:100%'/></body>"), "text/html", "utf-8", null);
                    } else if (BaseActivity.currentBanner instanceof GuideBanner) {
                        bannerImage.setVisibility(View.GONE);
                        bannerWebView.setVisibility(View.GONE);
                        controlShortcut.setVisibility(View.VISIBLE);
                    } else {
                        // A still banner shows its bitmap, and the hidden WebView is paused
                        // reflectively.
                        bannerImage.setImageBitmap(BaseActivity.currentBanner.bitmap);
                        bannerImage.setVisibility(View.VISIBLE);
                        bannerWebView.setVisibility(View.GONE);
                        controlShortcut.setVisibility(View.GONE);
						try {
							Method m = Class.forName("android.webkit.WebView").getMethod("onPause", new Class[0]);
							m.invoke(bannerWebView);
						} catch (Exception ex) {
						}
                    }
                    BaseActivity.currentActivity.setBannerVisible(true, true);
                }
            }
        };
    /**
     * Animates the banner out again, but only while some BaseActivity is resumed.
     */
    public static final Runnable hideBannerTask = new Runnable() {

            @Override
            public void run() {
                if (BaseActivity.currentActivity != null) {
                    BaseActivity.currentActivity.setBannerVisible(false, true);
                }
            }
        };
    public final FloatingTabView topShortcut = new FloatingTabView(this);
    public final FloatingTabView bottomShortcut = new FloatingTabView(this, 0);
    public ThemedRelativeLayout overlayLayout;
    public ThemedLinearLayout contentLayout;
    public View contentView;
    public LinearLayout messagesHolder;
    /**
     * Lets any view route its click through handleMenuAction by using its view id as a menu id.
     */
    public final View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity.this.handleMenuAction(v.getId());
        }
    };

    /**
     * Throws when no activity is resumed or when the banner's image fails to load. The hide is
     * posted duration + 300 ms later, and 300 ms is the slide length in setBannerVisible. A
     * duration of 5000 therefore posts the hide at 5300 ms.
     */
    public static synchronized void showBanner(CacheReader banner) {
        try {
            synchronized (BaseActivity.class) {
                if (currentActivity == null) {
                    throw new Exception("bannerActivity is null");
                } else if (banner.loadImage(currentActivity.getApplicationContext())) {
                    currentBanner = banner;
                    uiHandler.post(showBannerTask);
                    uiHandler.postDelayed(hideBannerTask, currentBanner.duration + 300L);
                } else {
                    throw new Exception("banner has no content image");
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable propagates unchanged. The
        // declared return type lets callers write "throw".
        throw (T) thrown;
    }

    @SuppressLint("NewApi")
    public void updateOrientation(Configuration config) {
        // Landscape lays the messages out horizontally (0) with vertical dividers, and portrait
        // lays them out vertically (1) with horizontal ones.
        boolean land = DialogToastUtil.isLandscapeConfig(config);
        this.messagesHolder.setOrientation(!land ? 1 : 0);
        if (App.features.supportsDividers) {
            this.messagesHolder.setDividerDrawable(getResources().getDrawable(land ? R.drawable.divider_v_transparent : R.drawable.divider_h_transparent));
        }
    }

    public final void setBannerVisible(boolean visible, boolean animate) {
        if (bannerView != null) {
            if (animate) {
                // The animation is started on contentLayout, but it changes no transform. Each
                // frame it only rewrites bannerView's height through the shared fraction.
                Animation a = new BannerSlideAnimation(visible);
                a.setDuration(300);
                a.setInterpolator(new AccelerateDecelerateInterpolator());
                this.contentLayout.startAnimation(a);
            } else {
                // Without animation, the banner jumps straight to fully shown or to a height of 0.
                bannerVisibleFraction = visible ? 1.0f : 0.0f;
                bannerView.getLayoutParams().height = (int) (((float) bannerHeight) * bannerVisibleFraction);
                bannerView.requestLayout();
            }
            this.contentLayout.invalidate();
        }
    }

    public final void attachBanner(ViewGroup container) {
        if (bannerView != null) {
            // A view may have only one parent, so the banner is removed from the previous
            // activity's layout before it is added here.
            if (bannerView.getParent() != null) {
                ((ViewGroup) bannerView.getParent()).removeView(bannerView);
            }
            int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
            int width = getResources().getDimensionPixelSize(R.dimen.banner_width);
            View bannerContent = bannerView.findViewById(R.id.banner_content);
            // onResume passes contentLayout, so the banner goes below the content and messages
            // holder at its full dimension height. Its content is enlarged only if it is shorter
            // than that height.
            if (container == null || container.equals(this.contentLayout)) {
                this.contentLayout.addView(bannerView);
                bannerHeight = height;
                bannerView.getLayoutParams().height = (int) (((float) bannerHeight) * bannerVisibleFraction);
                if (bannerContent.getLayoutParams().height < height) {
                    bannerContent.getLayoutParams().height = bannerHeight;
                    bannerContent.getLayoutParams().width = width;
                }
                bannerView.requestLayout();
                return;
            }
            // Any other container gets the banner at the container's size, scaled by
            // BannerResizeTask once the container has been laid out.
            container.addView(bannerView);
            container.post(new BannerResizeTask(container, width, height, bannerContent));
        }
    }

    /**
     * Returns false for unknown ids, so onOptionsItemSelected falls back to the superclass. Id 0
     * is handled like the home button.
     */
    public boolean handleMenuAction(int menuItemId) {
        switch (menuItemId) {
            case 0:
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.about:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            case R.id.prefs:
            case R.id.action_settings:
                // Settings open FragmentActivity with extras that name the fragment class to show,
                // the title "Preferencias" and the light theme.
                Bundle args = new Bundle();
                args.putString("fa:fclass", PreferencesFragment.class.getName());
                args.putString("ui:title", "Preferencias");
                args.putBoolean("ui:light", true);
                Intent settingsIntent = new Intent(this, FragmentActivity.class);
                settingsIntent.putExtras(args);
                startActivity(settingsIntent);
                return true;
            case R.id.search:
            case R.id.action_search:
                startActivity(new Intent(this, SearchActivity.class));
                return true;
            case R.id.action_home:
                startActivity(new Intent(this, SKYGuideActivity.class));
                return true;
            case R.id.action_info:
                startActivity(new Intent(this, AboutActivity.class));
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds overlayLayout → contentLayout → [contentView, messagesHolder]. The content has height
     * 0 and weight 1, so it takes the space the messages holder leaves. The holder is pushed to
     * DialogToastUtil here and again in onResume, and popped in finish and onDestroy.
     */
    public final void setupContent(int layoutId, boolean light) {
        this.contentLayout = new ThemedLinearLayout(getBaseContext(), light);
        this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.overlayLayout = new ThemedRelativeLayout(getBaseContext(), light);
        this.overlayLayout.addView(this.contentLayout);
        this.contentView = getLayoutInflater().inflate(layoutId, this.contentLayout, false);
        this.contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.contentLayout.addView(this.contentView, 0);
        this.messagesHolder = (LinearLayout) getLayoutInflater().inflate(R.layout.messages_holder, this.contentLayout, false);
        this.contentLayout.addView(this.messagesHolder, 1);
        DialogToastUtil.pushViewGroup(this.messagesHolder);
        this.topShortcut.createView();
        this.topShortcut.attachToParent(this.overlayLayout);
        // The top tab appears only while chat is enabled, and a click rechecks the flag before
        // opening ChatActivity.
        this.topShortcut.listener = new FloatingTabView.TabListener() {

            @Override
            public boolean shouldShow() {
                return App.flags.chatEnabled;
            }

            @Override
            public void onTabClick() {
                if (App.flags.chatEnabled) {
                    BaseActivity.this.startActivity(new Intent(BaseActivity.this, ChatActivity.class));
                }
            }
        };
        this.bottomShortcut.createView();
        this.bottomShortcut.attachToParent(this.overlayLayout);
        this.bottomShortcut.listener = new FloatingTabView.TabListener() {

            @Override
            public boolean shouldShow() {
                // The WhatsApp flag is recomputed from the stored pref before each visibility
                // check.
                App.updateWhatsAppFlag(PrefsHelper.getInt("pref_epg_sky"));
                return App.flags.hasWhatsApp;
            }

            @Override
            public void onTabClick() {
                JSONObject config = ModuleConfig.getConfiguration(10);
                // The key comes from the pref value. For example, a value of 7 reads "url-7" from
                // module 10's configuration. An empty or missing URL does nothing.
                String appConfigKey = new StringBuilder().append("url-").append(PrefsHelper.getInt("pref_epg_sky")).toString();
                String url = config.optString(appConfigKey, "");
                if (url != null && !url.isEmpty()) {
                    // A view intent opens the URL in an app that handles links, such as a browser.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    try {
                        // If no installed app can open the link, the ActivityNotFoundException is
                        // swallowed and nothing happens.
                        BaseActivity.this.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                    }
                }
            }
        };
        // The superclass method is called because this class's own setContentView overrides
        // rebuild the hierarchy and would recurse.
        super.setContentView(this.overlayLayout);
    }

    public final void setTitles(CharSequence screenName, CharSequence screenDescription) {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(screenName);
        actionBar.setSubtitle(screenDescription);
    }

    @Override
    public final void finish() {
        // When the activity finishes, the messages holder is popped from DialogToastUtil's stack.
        super.finish();
        DialogToastUtil.popViewGroup(this.messagesHolder);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateOrientation(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because bannerView is static, the inflation, click listeners and component callback
        // registration happen only in the first BaseActivity created. The banner starts with a
        // height of 0.
        if (bannerView == null) {
            bannerView = (FrameLayout) getLayoutInflater().inflate(R.layout.control_shortcut_banner, null);
            bannerView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0));
            bannerView.setOnClickListener(new BannerClickListener(this));
            bannerView.findViewById(R.id.banner_close).setOnClickListener(new BannerCloseClickListener());
            bannerHeight = getResources().getDimensionPixelSize(R.dimen.banner_height);
            if (App.features.supportsComponentCallbacks) {
                registerComponentCallbacks(new ConfigChangeHandler());
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogToastUtil.popViewGroup(this.messagesHolder);
        this.topShortcut.cancelHide();
        this.bottomShortcut.cancelHide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return handleMenuAction(item.getItemId()) ? true : super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing currentActivity makes later banner tasks skip this activity. The shortcut tabs
        // are hidden without animation and their pending hides are cancelled.
        currentActivity = null;
        this.topShortcut.hideTab(false);
        this.topShortcut.cancelHide();
        this.bottomShortcut.hideTab(false);
        this.bottomShortcut.cancelHide();
    }

    @Override
    public void onResume() {
        // currentActivity is set before super.onResume. A failing logo update, such as one with no
        // action bar, is ignored.
        currentActivity = this;
        try {
            getSupportActionBar().setLogo(DialogToastUtil.getThemedIcon(R.attr.abLogo));
        } catch (Exception e) {
        }
        super.onResume();
        DialogToastUtil.pushViewGroup(this.messagesHolder);
        // The shared banner is moved into this activity each time it resumes.
        attachBanner(this.contentLayout);
        updateOrientation(getResources().getConfiguration());
        this.topShortcut.updateVisibility();
        this.topShortcut.layoutTab();
        this.bottomShortcut.updateVisibility();
        this.bottomShortcut.layoutTab();
    }

    @Override
    public final void setContentView(int layoutResID) {
        setupContent(layoutResID, false);
    }

    @Override
    public final void setContentView(View view) {
        // Builds the same hierarchy as setupContent with the non-light theme, using the given view
        // directly. The shortcut tabs are attached, but createView is not called and no listeners
        // are set here.
        this.contentLayout = new ThemedLinearLayout(getBaseContext(), false);
        this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.overlayLayout = new ThemedRelativeLayout(getBaseContext(), false);
        this.overlayLayout.addView(this.contentLayout);
        this.contentView = view;
        this.contentView.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1.0f));
        this.contentLayout.addView(this.contentView, 0);
        this.messagesHolder = (LinearLayout) getLayoutInflater().inflate(R.layout.messages_holder, this.contentLayout, false);
        this.contentLayout.addView(this.messagesHolder, 1);
        DialogToastUtil.pushViewGroup(this.messagesHolder);
        this.topShortcut.attachToParent(this.overlayLayout);
        this.bottomShortcut.attachToParent(this.overlayLayout);
        super.setContentView(this.overlayLayout);
    }

    /**
     * The background is picked once, at construction. The alt flag gives the light system color.
     * Otherwise, clean_landscape_tablet is used while DialogToastUtil.dialogShowing is set, and
     * clean_background when it is not.
     */
    public static final class ThemedRelativeLayout extends RelativeLayout {
        public ThemedRelativeLayout(Context context, boolean alt) {
            super(context);
            if (alt) {
                setBackgroundResource(android.R.color.background_light);
            } else if (DialogToastUtil.dialogShowing) {
                setBackgroundResource(R.drawable.clean_landscape_tablet);
            } else {
                setBackgroundResource(R.drawable.clean_background);
            }
        }

        // Always detaches children without animation
        @Override
        public final void removeDetachedView(View child, boolean animate) {
            super.removeDetachedView(child, false);
        }
    }

    /**
     * Vertical layout that picks its background once, at construction. The alt flag gives the
     * light system color. Otherwise it uses clean_landscape_tablet while
     * DialogToastUtil.dialogShowing is set and clean_background when it is not.
     */
    public static final class ThemedLinearLayout extends LinearLayout {
        public ThemedLinearLayout(Context context, boolean alt) {
            super(context);
            setOrientation(LinearLayout.VERTICAL);
            if (alt) {
                setBackgroundResource(android.R.color.background_light);
            } else if (DialogToastUtil.dialogShowing) {
                setBackgroundResource(R.drawable.clean_landscape_tablet);
            } else {
                setBackgroundResource(R.drawable.clean_background);
            }
        }

        // Always detaches children without animation
        @Override
        public final void removeDetachedView(View child, boolean animate) {
            super.removeDetachedView(child, false);
        }
    }
}
