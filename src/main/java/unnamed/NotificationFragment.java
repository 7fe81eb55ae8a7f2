/*
 * Shows one notification in full: its title, its body, an optional underlined link opened in a
 * browser, and a poster image drawn as the layout background. The notification travels as a
 * parcelable under "notif_extra". Whichever of getTitleText or onViewCreated runs first loads it
 * into a field. Each onResume fills the views, marks the notification dismissed, saves it on a
 * background worker, refreshes the active drawer and starts the image load. The load's callback,
 * setImageBackground, swaps the progress spinner for the image or an error message.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import sky.com.R;
import sky.com.SKYGuideBaseActivity;
import sky.com.database.entity.notifications.Notification;

//Notification display fragment, used to show notification content in full

public class NotificationFragment extends BaseActionFragment implements View.OnClickListener {

    /**
     * If a dialog is showing and there is no MainActivity instance, MainActivity is passed to
     * showIn instead, and only when the reference is a Context. Otherwise the fragment itself is
     * shown, hosted by MainActivity.instance when it is present.
     */
    public static void open(Object viewReference, Notification notification) {

        if(DialogToastUtil.dialogShowing && MainActivity.instance == null)
        {
            if(viewReference instanceof Context) {

                Bundle args = new Bundle();

                args.putParcelable("notif_extra", notification);

                showIn(MainActivity.class, viewReference, args, 0);

            }

        } else {

            Bundle args = new Bundle();

            args.putParcelable("notif_extra", notification);

            if(MainActivity.instance != null) {
                showIn(NotificationFragment.class, MainActivity.instance, args, 0);
            } else {
                showIn(NotificationFragment.class, viewReference, args, 0);
            }

        }

    }

    public Notification notification;

    public ImageView imageContent;

    public TextView title, body, moreInfoButton;

    @Override
    public final CharSequence getTitleText() {
        if (notification == null) notification = getArguments().getParcelable("notif_extra");
        return notification.title;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_notice_notification;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Same lazy load as getTitleText. If the arguments hold no notification the field stays
        // null, and onResume then shows the error message.
        if (notification == null) notification = getArguments().getParcelable("notif_extra");

        title = getView().findViewById(R.id.title);
        body = getView().findViewById(R.id.body);
        moreInfoButton = getView().findViewById(R.id.more_info_button);

        imageContent = view.findViewById(R.id.notification_image_content);

        imageContent.setVisibility(View.GONE);

        // Tapping the image toggles the title's container between VISIBLE and INVISIBLE, so the
        // layout keeps its space.
        imageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((ViewGroup) title.getParent()).getVisibility() == View.VISIBLE) {
                    ((ViewGroup) title.getParent()).setVisibility(View.INVISIBLE);
                } else {
                    ((ViewGroup) title.getParent()).setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.more_info_button) {
            try {
                // A blank URL does nothing here, and onResume hides the button in that case. If no
                // activity can handle the link, a long toast is shown instead.
                if (notification.fullContentUrl != null && !notification.fullContentUrl.trim().isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(notification.fullContentUrl));
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), "No se puede abrir la página web, asegúrate de tener un explorador web instalado.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (notification == null) {
            getView().findViewById(R.id.progress).setVisibility(View.GONE);
            ((TextView) getView().findViewById(R.id.download_error_message)).setVisibility(View.VISIBLE);
        } else {

            title.setText(notification.title);
            body.setText(notification.body);

            moreInfoButton.setVisibility(notification.fullContentUrl != null && !notification.fullContentUrl.trim().isEmpty() ? View.VISIBLE : View.GONE);

            SpannableString spanString = new SpannableString("Más información");
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            moreInfoButton.setText(spanString);

            moreInfoButton.setOnClickListener(this);

            // The notification is marked and saved on every resume, not only the first, and the
            // save runs on a worker thread.
            notification.dismissed = true;

            NotificationStore store = NotificationStore.getInstance();
            ExecutorHolder2.worker.execute(new NotificationSaveTask(0, store, notification));

            // Asks the active activity's drawer to refresh, and is skipped when the activity or
            // its drawer state is null.
            if(SKYGuideBaseActivity.activeInstance != null)
            {
                if(SKYGuideBaseActivity.activeInstance.drawerState != null)
                {
                    SKYGuideBaseActivity.activeInstance.drawerState.refreshDrawer();
                }
            }

            final String[] cacheDirNames = MediaCache.cacheDirNames;

            // The image loads only for a non-blank URL that matches the web URL pattern. Otherwise
            // the spinner is hidden and the error text is shown.
            if (notification.imageUrl != null && !notification.imageUrl.trim().isEmpty() && Patterns.WEB_URL.matcher(notification.imageUrl).matches()) {
                getView().findViewById(R.id.progress).setVisibility(View.VISIBLE);
                // setImageBackground receives the result, and the spinner stays visible until
                // then.
                MediaCache.setBitmap(R.id.cache_notification_poster, notification, null, this::setImageBackground);
            }
            else {
                getView().findViewById(R.id.progress).setVisibility(View.GONE);
                ((TextView) getView().findViewById(R.id.download_error_message)).setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * A non-null bitmap becomes the main layout's background, while a null one shows the error
     * text. Either way the spinner is hidden.
     */
    void setImageBackground(Bitmap bitmap) {
        View mainLayoutRoot = getView().findViewById(R.id.main_layout);
        if (bitmap != null) {
            getView().findViewById(R.id.progress).setVisibility(View.GONE);
            mainLayoutRoot.setBackground(new BitmapDrawable(getResources(), bitmap));
        } else {
            ((TextView) getView().findViewById(R.id.download_error_message)).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.progress).setVisibility(View.GONE);
        }
    }

}
