/*
 * Sends one recording booking for an airing to the receptor on its own thread and reports the
 * outcome. run shows a progress notice, schedules PatienceMessageTask for 30 seconds later, sets
 * its tag to 1 in RecordingManager.pendingRequests, and calls createBooking, setting 2 on success.
 * The result goes to callback on the main looper when one is given, otherwise to a notice. When a
 * network failure happens and App.flags.microphoneEnabled is false, it queues a NetworkWorker and
 * an alarm for the airing's end. The tag is removed after both the success path and the
 * caught-exception path.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.Collections;

import sky.com.App;
import sky.com.R;
import sky.com.model.Airing;
import sky.com.model.Receptor;
import sky.com.utils.BookingCancelNotificationReceiver;
import sky.com.utils.SkyIOException;
import sky.com.utils.workmanager.workers.NetworkWorker;

// Background thread that performs network call
public final class RecordingRequestThread extends Thread {
    public final Airing airing;
    public final Context context;
    public final String key;
    public final boolean keep;
    public final Receptor receptor;

    public final ResultCallback3 callback;

    public RecordingRequestThread(Airing i, Context mActivity, String noticeTag, Receptor receptor, boolean keepProgram, ResultCallback3 callback) {
        airing = i;
        context = mActivity;
        key = noticeTag;
        this.receptor = receptor;
        keep = keepProgram;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final ResultCallback3 mCallback = callback;
        final Airing mAiring = airing;
        final Context mActivity = context;
        final String mNoticeTag = key;
        setPriority(Thread.MIN_PRIORITY);
        HmcApiClient.ApiResponse response = null;
        try {
            String programId = mAiring.getAiringKey();
            // A missing key is turned into an exception, so it goes through the same reporting in
            // the catch block as a failed request.
            if (programId == null)
                throw new Exception("No es posible enviar la solicitud de grabación porque el identificador del evento es inválido.", null);

            // The progress notice uses the request tag, so it can later be dismissed or replaced
            // by tag. The patience task only shows its notice if the state is still 1 after 30
            // seconds.
            DialogToastUtil.showNeutralNotice(0, context.getString(R.string.rb_progress), key);
            PatienceMessageTask task = new PatienceMessageTask(this);
            App.scheduleInSeconds(task, 30L);
            RecordingManager.pendingRequests.put(key, 1); // 1 => ask to be patient

            // receptor must be non-null. An unsuccessful status keeps this response, which the
            // catch block passes on to the callback unless it is replaced there.
            response = new HmcApiClient(App.instance, receptor.ip).createBooking(programId, keep);

            if (!response.response.isSuccessful())
                throw new Exception("Response was not successful. code = " + response.response.statusCode);


            // Setting 2 keeps a pending PatienceMessageTask from showing its notice.
            RecordingManager.pendingRequests.put(key, 2); // 2 => success.
            String notificationMessage = mActivity.getString(R.string.rb_success);
            final RecordingManager.RecordingResult result = new RecordingManager.RecordingResult();
            result.success = true;
            result.message = notificationMessage;
            result.response = response;

            if (mCallback != null) {
                DialogToastUtil.dismissNoticeByTag(mNoticeTag);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null)
                            mCallback.onResult(result);
                    }
                });
            } else {
                int notificationIcon = R.attr.buttonAcceptIcon;
                // With no callback, the outcome is a notice whose detail string is formatted from
                // the program title, the icon attribute id and the message.
                DialogToastUtil.showNoteNotice(R.string.rb_title, R.drawable.ic_action_record, notificationMessage, mActivity.getString(R.string.services_message_detail, mAiring.getProgram().title, notificationIcon, notificationMessage), key);
            }

        } catch (Exception ex) {
            String pushContent;
            boolean enqueued;

            enqueued = false;
            // Checked in this order: a booking that already exists, then a network error that can
            // be queued, then a network error that cannot, then any other failure.
            if (ex.getMessage() != null && ex.getMessage().contains("FORBIDDEN_REASON_RESOURCE_ALREADY_EXIST")) {
                pushContent = "El programa ya fue reservado";
            } else if (!App.flags.microphoneEnabled && TopicSubscriptions.isNetworkError(ex)) {
                pushContent = "El programa se grabará cuando tu receptor se encuentre al alcance en la red";
                enqueued = true;

                // Retry through a worker once the network is back; an alarm at the end of the airing
                // cancels it by the airing's key.
                // The worker waits for an unmetered network (the receptor is on the home Wi-Fi).
                Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED).build();
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(NetworkWorker.class).setConstraints(constraints).addTag(mAiring.getAiringKey()).build();
                WorkManager instance = WorkManager.getInstance(mActivity);
                instance.enqueue(Collections.singletonList(request));

                if (mActivity != null && mAiring != null && mAiring.getAiringKey() != null) {
                    mAiring.getAiringKey();
                    Intent intent = new Intent(context, BookingCancelNotificationReceiver.class);
                    intent.putExtra("airing", mAiring);
                    // The request code comes from the airing key's hash, and FLAG_UPDATE_CURRENT
                    // is set, so a repeat for the same airing updates the existing PendingIntent
                    // instead of adding another.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mAiring.getAiringKey().hashCode(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    // The alarm time is the end of the airing. For example, a start of 20:00 plus
                    // 3,600,000 ms gives 21:00.
                    long cancelTime = mAiring.startTime.getTime() + mAiring.durationMs;
                    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, cancelTime, pendingIntent);
                }
            } else if (TopicSubscriptions.isNetworkError(ex)) {
                pushContent = "Se ha perdido la conexión con el receptor predeterminado";
            } else {
                pushContent = "Ocurrió un error al enviar la solicitud de grabación";
            }


            if (callback != null) {
                DialogToastUtil.dismissNoticeByTag(mNoticeTag);
                // A SkyIOException carries the HMC response in its "hmcResponse" extra. For a
                // network error, a response holding the exception text is built.
                if (ex instanceof SkyIOException) {
                    response = (HmcApiClient.ApiResponse) ((SkyIOException) ex).extras.get("hmcResponse");
                } else if (TopicSubscriptions.isNetworkError(ex)) {
                    response = new HmcApiClient.ApiResponse();
                    response.body = ex.toString();
                }
                final RecordingManager.RecordingResult result = new RecordingManager.RecordingResult();
                // A request queued for retry is reported as a success, with the queued message.
                result.success = enqueued;
                result.message = pushContent;
                result.response = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null)
                            mCallback.onResult(result);
                    }
                });
            } else {
                int notificationIcon = R.attr.buttonErrorIcon;
                String notificationMessage = pushContent;
                DialogToastUtil.showErrorNotice(R.string.rb_title, R.drawable.ic_action_record, notificationMessage, mActivity.getString(R.string.services_message_detail, mAiring.getProgram().title, notificationIcon, notificationMessage), key);
            }
        }
        // Removing the tag lets startRecording accept a new request for the same airing.
        RecordingManager.pendingRequests.remove(key);
    }
}
