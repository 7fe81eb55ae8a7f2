/*
 * Shows a message panel anchored to the bottom-right of the current activity, with a title, body,
 * optional close button and rows of buttons over an optional tinted backdrop. Builder collects the
 * text and buttons and builds the views. show either attaches the shared OverlayHost (when none is
 * attached yet) or adds the banner's container to the existing overlay and waits for a layout pass
 * before sliding the panel in. OverlayHost keeps static shared state: one overlay RelativeLayout
 * plus the list of banners. It follows activity resume and pause callbacks to move the overlay
 * into whichever activity is resumed. hide animates the panel out, removes its container, and
 * detaches the host once the overlay has no children left.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import sky.com.R;

/**
 * Registered as a layout listener by show, so onGlobalLayout runs only once messageView has been
 * measured and its height is known.
 */
public final class MessageBanner implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set true when hide starts its animation; OverlayHost reads it on resume to count pending
     * banners and to drop dismissed containers.
     */
    public boolean dismissed;
    public interface ButtonClickCallback {
        void onButtonClick(MessageBanner manager,int index);
    }
    public interface OverlayListener {
    }

    /**
     * At most one instance is reachable at a time, through the static current; the attached flag
     * decides whether show goes through attach or reuses the existing overlay.
     */
    public static final class OverlayHost implements Application.ActivityLifecycleCallbacks{
        /**
         * Banners known to the host; hide removes a banner when its exit animation ends, and
         * onActivityResumed counts the undismissed ones.
         */
        public ArrayList<MessageBanner> overlays;
        public RelativeLayout overlayContainer;
        public Activity currentActivity;
        /**
         * Holds view and activity references statically until detach clears them.
         */
        @SuppressLint("StaticFieldLeak")
        public static OverlayHost current;
        public static boolean attached=false;
        public static void attach(Activity activity,MessageBanner manager,ListenerImpl listener){
            if(!OverlayHost.attached){
                // Each call made while attached is false builds a new host and list, replacing any
                // previous current.
                OverlayHost.current=new OverlayHost();
                OverlayHost.current.overlays=new ArrayList<>();
                OverlayHost.current.overlays.add(manager);
                ViewGroup content=(ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // The first child of android.R.id.content is the layout the activity passed to
                // setContentView; it is null before that.
                ViewGroup root=(ViewGroup)content.getChildAt(0);
                if(root==null){
                    // Content view not inflated yet: wait for it before attaching
                    content.setOnHierarchyChangeListener(new DecorHierarchyListener(activity,manager,listener));
                }else {
                    // attached becomes true only on this branch; the deferred branch leaves it
                    // false, so later show calls still route here.
                    OverlayHost.attached=true;
                    OverlayHost.current.currentActivity=activity;
                    // Registered on the Application, so the host receives resume and pause for
                    // every activity, not only this one.
                    activity.getApplication().registerActivityLifecycleCallbacks(OverlayHost.current);
                    // Built with the application context, because onActivityResumed moves this
                    // container between activities.
                    OverlayHost.current.overlayContainer=new RelativeLayout(OverlayHost.current.currentActivity.getApplicationContext());
                    OverlayHost.current.overlayContainer.setLayoutParams(
                            new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                            )
                    );
                    // For a finishing activity the container is created but never added to any
                    // window.
                    if(!activity.isFinishing()){
                        ViewGroup rootToUse=root;
                        // Wrap the content root in a RelativeLayout so the overlay can stack on top
                        if(!(rootToUse instanceof RelativeLayout)){
                            // A non-RelativeLayout root is replaced as content view by a new
                            // RelativeLayout holding the old root, so the overlay added after it
                            // is drawn above it.
                            rootToUse=new RelativeLayout(activity.getBaseContext());
                            if(root.getParent()!=null){
                                ((ViewGroup)root.getParent()).removeView(root);
                                rootToUse.addView(root);
                                activity.setContentView(rootToUse);
                            }
                        }
                        // Registered before the container is added, so the first layout pass after
                        // adding is observed.
                        OverlayHost.current.overlayContainer.getViewTreeObserver().addOnGlobalLayoutListener(
                                new LayoutAttachListener(listener)
                        );
                        rootToUse.addView(OverlayHost.current.overlayContainer);
                    }
                }
            }
        }
        /**
         * After this, current is null and attached false, so the next show builds a fresh host
         * through attach.
         */
        public static void detach(){
            if(OverlayHost.current!=null){
                if(OverlayHost.current.overlayContainer.getParent()!=null){
                    ((ViewGroup) OverlayHost.current.overlayContainer.getParent()).removeView(OverlayHost.current.overlayContainer);
                }
                OverlayHost.current.overlayContainer=null;
                OverlayHost.current.currentActivity.getApplication().unregisterActivityLifecycleCallbacks(OverlayHost.current);
                OverlayHost.current.currentActivity=null;
                OverlayHost.current=null;
                OverlayHost.attached=false;
            }
        }
        @Override
        public void onActivityCreated(android.app.Activity activity, Bundle bundle) { }
        @Override
        public void onActivityStarted(android.app.Activity activity) { }
        /**
         * Counts banners not yet dismissed; for example, two banners with one dismissed gives 1,
         * so the overlay is moved here, while 0 (or an empty list) detaches the host.
         */
        @Override
        public void onActivityResumed(android.app.Activity activity) {
            currentActivity=activity;
            int pendingManagers=0;
            for(MessageBanner manager:this.overlays){
                if(!manager.dismissed){
                    pendingManagers++;
                }
            }
            if(pendingManagers>0){
                // Move the overlay container into the resumed activity
                if(overlayContainer!=null && currentActivity!=null && !currentActivity.isFinishing()){
                    // A view can have only one parent; addView on a view still attached elsewhere
                    // throws IllegalStateException, so it is removed from the previous activity
                    // first.
                    if(this.overlayContainer.getParent()!=null){
                        ((ViewGroup)this.overlayContainer.getParent()).removeView(this.overlayContainer);
                    }
                    View content=currentActivity.getWindow().getDecorView().findViewById(android.R.id.content);
                    ViewGroup root=(ViewGroup)((ViewGroup)content).getChildAt(0);
                    ViewGroup rootToUse=root;
                    // Same root wrapping as in attach, applied to the newly resumed activity.
                    if(!(rootToUse instanceof RelativeLayout)){
                        rootToUse=new RelativeLayout(currentActivity.getBaseContext());
                        if(root.getParent()!=null){
                            ((ViewGroup)root.getParent()).removeView(root);
                            rootToUse.addView(root);
                            currentActivity.setContentView(rootToUse);
                        }
                    }
                    rootToUse.addView(this.overlayContainer);
                }
                // Containers of banners already marked dismissed are taken out of the overlay.
                for(MessageBanner manager:this.overlays){
                    if(manager.dismissed){
                        this.overlayContainer.removeView(manager.container);
                    }
                }
            }else {
                OverlayHost.detach();
            }
        }
        @Override
        public void onActivityPaused(android.app.Activity activity) {
            // The overlay leaves the paused activity; the banners stay in overlays, and the next
            // resume puts the container back.
            if(this.overlayContainer.getParent()!=null){
                ((ViewGroup)this.overlayContainer.getParent()).removeView(this.overlayContainer);
            }
            currentActivity=null;
        }
        @Override
        public void onActivityStopped(android.app.Activity activity) { }
        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, Bundle bundle) { }
        @Override
        public void onActivityDestroyed(android.app.Activity activity) { }
    }

    public interface HostToken { }

    /**
     * Two buttons with the backdrop visible; since the button list is not empty and no close
     * setting is made, build hides the close button.
     */
    public static void showConfirm(FragmentActivity activity, String title, String message,ButtonClickCallback listener){
        Builder builder=new Builder(activity);;
        builder.title=title;
        builder.body=message;
        builder.hideBackdrop=false;
        builder.addButton("Cancelar");
        builder.addButton("Aceptar");
        builder.listener=listener;
        MessageBanner manager=builder.build();
        manager.show();
    }

    /**
     * One button and no backdrop, so taps outside the panel are not caught by a backdrop view.
     */
    public static void showInfo(Activity activity, String title, String message,ButtonClickCallback listener){
        Builder builder=new Builder(activity);;
        builder.title=title;
        builder.body=message;
        builder.hideBackdrop=true;
        builder.addButton("Aceptar");
        builder.listener=listener;
        MessageBanner manager=builder.build();
        manager.show();
    }

    public Activity activity;
    public ViewGroup messageView;
    public View backdrop;
    public HostToken host;
    public RelativeLayout container;

    public final void hide() {
        // Runs only while the panel is still attached; once onAnimationEnd has removed the
        // container, further calls do nothing.
        if (messageView != null && messageView.getParent() != null) {
            dismissed=true;
            // Slide the message down while fading it and the backdrop out
            final Animation a = new Animation() {
                @Override
                public void applyTransformation(float interpolatedTime, Transformation t) {
                    ((RelativeLayout.LayoutParams) messageView.getLayoutParams())
                            .bottomMargin=
                                    (int)-(messageView.getHeight() * interpolatedTime);
                    messageView.setAlpha(1.0f - interpolatedTime);
                    messageView.requestLayout();
                    backdrop.setAlpha(1.0f - interpolatedTime);
                    backdrop.requestLayout();
                }
                @Override
                public boolean willChangeBounds() {
                    return false;
                }
            };
            // 300 ms; the accelerate interpolator makes the panel speed up as it leaves.
            a.setDuration(300);
            a.setInterpolator(new AccelerateInterpolator());
            a.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) { }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Cleanup order: hide the panel, take the container out of the overlay, drop
                    // the banner from the host's list, and detach the host only when nothing is
                    // left.
                    messageView.setVisibility(View.INVISIBLE);
                    if(container.getParent()!=null){
                        ((ViewGroup)container.getParent()).removeView(container);
                    }
                    // A resume during the animation may have detached the host already
                    if(OverlayHost.current!=null) {
                        OverlayHost.current.overlays.remove(MessageBanner.this);
                    }
                    // host is copied from Builder.host; when set, it is treated as an
                    // ActivityWrapper whose owner is a Fragment, and that fragment's activity is
                    // finished.
                    if(host!=null) {
                        ((androidx.fragment.app.Fragment)((ActivityWrapper)host).owner).getActivity().finish();
                    }
                    // Detach only when no other banner's container is still in the overlay.
                    if(OverlayHost.current!=null && OverlayHost.current.overlayContainer.getChildCount()==0){
                        OverlayHost.detach();
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) { }
            });
            ((View) messageView.getParent()).startAnimation(a);
        }
    }

    /**
     * The first banner, and one shown while the first still waits for the content view, goes
     * through attach. Later ones reuse the existing overlay container.
     */
    public final void show() {
        // attached is false both before any banner exists and while the first attach still waits
        // for the content view.
        if (!OverlayHost.attached) {
            ListenerImpl listener = new ListenerImpl(this);
            listener.banner = this;
            OverlayHost.attach(
                    activity,
                    this,
                    listener
            );
        } else {
            // Listener added before addView, so the layout pass caused by adding the container
            // triggers onGlobalLayout.
            messageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            OverlayHost.current.overlayContainer.addView(container);
            // The container fills the whole overlay, letting the backdrop cover the screen and the
            // panel align to its bottom-right.
            container.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
        }
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once; the margin changes made by the animation cause further
        // layout passes.
        messageView.getViewTreeObserver().removeOnGlobalLayoutListener(MessageBanner.this);
        if (messageView != null && messageView.getParent() != null) {
            // The banner joins the host's list only once its view is attached and laid out.
            OverlayHost.current.overlays.add(this);
            // Start fully below the bottom edge, then slide in
            ((RelativeLayout.LayoutParams) messageView
                    .getLayoutParams())
                    .bottomMargin=
                            -messageView.getHeight();
            Animation a = new ShowAnimation(this);
            // Same 300 ms as hide, but decelerating so the panel slows as it arrives.
            a.setDuration(300);
            a.setInterpolator(new DecelerateInterpolator());
            a.setAnimationListener(new ShowAnimationListener(this));
            ((View) messageView.getParent()).startAnimation(a);
        }
    }

    /**
     * Fields are set directly on the builder before build is called; showConfirm and showInfo show
     * the usage.
     */
    public static final class Builder {
        public final Activity activity;
        public String title;
        public String body;
        /**
         * closeButtonSet makes showClose override the default close-button rule in build.
         */
        public boolean closeButtonSet;
        public boolean showClose;
        public HostToken host;
        public boolean hideBackdrop = false;
        public ButtonClickCallback listener;
        public final ArrayList<ButtonSpec> buttons = new ArrayList<>();
        public static final class ButtonSpec {
            public String label;
            public int iconRes;
        }
        public Builder(Activity activity) {
            this.activity = activity;
        }
        public final void addButton(String label){
            ButtonSpec button=new ButtonSpec();
            button.label=label;
            // Icon id 0 means no left drawable, and build then uses the wider 8 dp left padding.
            button.iconRes=0;
            this.buttons.add(button);
        }
        public final MessageBanner build() {
            MessageBanner banner=new MessageBanner();
            banner.dismissed=false;
            final Activity activity=this.activity;
            final String title=this.title;
            final String body=this.body;
            final ButtonClickCallback listener=this.listener;
            banner.activity=activity;
            banner.container=new RelativeLayout(activity);
            banner.container.setClipToPadding(false);
            // 2 dp padding on left, right and bottom, with clipping of children to the padding
            // turned off.
            int containerPadding=(int)DialogToastUtil.dpToPx(2,activity);
            banner.container.setPadding(containerPadding,0,containerPadding,containerPadding);
            banner.backdrop=new View(activity);
            banner.container.addView(banner.backdrop);
            banner.backdrop.setBackgroundColor(activity.getResources().getColor(R.color.black_transparent));
            banner.backdrop.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    )
            );
            // Negative margins let the backdrop cover the container's padding
            ((RelativeLayout.LayoutParams)banner.backdrop.getLayoutParams()).setMargins(
                    -containerPadding,0,-containerPadding,-containerPadding
            );
            // Inflated without a parent; the following addView gives it RelativeLayout params,
            // which the cast below relies on.
            banner.messageView=(ViewGroup) LayoutInflater.from(activity).inflate(R.layout.message_view, null);
            banner.container.addView(banner.messageView);
            // Kept invisible until the show animation runs, since it is first placed before being
            // moved off-screen.
            banner.messageView.setVisibility(View.INVISIBLE);
            banner.messageView.setElevation(DialogToastUtil.dpToPx(8, activity));
            // Clickable so taps on the panel are consumed there and do not reach the backdrop
            // behind it, which dismisses.
            banner.messageView.setClickable(true);
            banner.messageView.setFocusable(true);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.messageView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            TextView t = banner.messageView.findViewById(R.id.message_title);
            t.setText(title);
            t = banner.messageView.findViewById(R.id.message_body);
            t.setText(body);
            // Without buttons a close button is shown, unless explicitly configured
            boolean enableCloseButton = this.buttons.size()==0;
            if (this.closeButtonSet)
                enableCloseButton=this.showClose;
            // The resolved choice is written back into the builder.
            this.showClose=enableCloseButton;
            DismissClickListener dismissListener=new DismissClickListener(this, banner);
            ((View)banner.backdrop).setOnClickListener(dismissListener);
            banner.container.findViewById(R.id.close_message_button).
                    setVisibility(enableCloseButton ? View.VISIBLE : View.GONE);
            if (enableCloseButton) {
                banner.container.findViewById(R.id.close_message_button).setOnClickListener(dismissListener);
            }
            // GONE removes the tinted layer entirely, so it takes no space and receives no taps.
            banner.backdrop.setVisibility(this.hideBackdrop ? View.GONE : View.VISIBLE);
            ((ViewGroup)banner.messageView.findViewById(R.id.message_buttons_section)).removeAllViews();
            for(int i = 0;i<this.buttons.size();i++){
                // Buttons are laid out in rows of three
                if(i%3==0){
                    LinearLayout section=new LinearLayout(banner.messageView.getContext());
                    section.setOrientation(LinearLayout.HORIZONTAL);
                    section.setGravity(Gravity.CENTER_VERTICAL);
                    ((ViewGroup)banner.messageView.findViewById(R.id.message_buttons_section)).addView(section);
                    section.setLayoutParams(
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                    );
                }
                // Each button is appended to the last row in the section, the one created most
                // recently.
                ButtonSpec button=this.buttons.get(i);
                Context btContext=banner.messageView.getContext();
                Button bt=new Button(btContext);
                bt.setTextColor(btContext.getResources().getColor(R.color.black));
                bt.setBackgroundResource(R.drawable.bg_button_bottom_message);
                bt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                // Left padding is 2 dp when an icon is present and 8 dp otherwise; right padding
                // is always 8 dp.
                bt.setPadding(
                        (int) DialogToastUtil.dpToPx(button.iconRes>0?2:8,btContext),
                        0,
                        (int) DialogToastUtil.dpToPx(8,btContext),
                        0);
                bt.setElevation(DialogToastUtil.dpToPx(2,btContext));
                // Without a callback, the buttons get no click handler.
                if(listener!=null){
                    bt.setOnClickListener(new ButtonActionListener(this,banner,button));
                }
                bt.setText(button.label);
                bt.setCompoundDrawablesWithIntrinsicBounds(button.iconRes,0,0,0);
                ((ViewGroup)((ViewGroup)banner.messageView.findViewById(R.id.message_buttons_section))
                        .getChildAt(((ViewGroup)banner.messageView.findViewById(R.id.message_buttons_section)).getChildCount()-1))
                        .addView(bt);
                ((LinearLayout.LayoutParams)bt.getLayoutParams()).height=
                        (int)DialogToastUtil.dpToPx(32,btContext);
                // Each button is 32 dp tall with a 4 dp margin on every side.
                int margin=(int)DialogToastUtil.dpToPx(4,btContext);
                ((LinearLayout.LayoutParams)bt.getLayoutParams()).setMargins(margin,margin,margin,margin);
            }
            banner.host=this.host;
            return banner;
        }
    }
}
