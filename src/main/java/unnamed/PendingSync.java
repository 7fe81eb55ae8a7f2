/*
 * Replays locally queued records against the remote API one at a time, marking each success in the
 * content store and reporting which records went through. Both methods synchronize on the class,
 * so only one sync runs at once.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import sky.com.App;

public final class PendingSync {
	public static final int DEFAULT_STATUS = 0;

	/**
	 * Sends the pending records. Returns 1 when all of them were sent, 2 when
	 * only some were, 4 when none were and 3 when there was nothing to send.
	 */
	public synchronized static int syncPending(String identifier, String credentials, ResultCallback3 callback) {
		// Collects the records that were sent; the callback receives this list even after an
		// error.
		ArrayList synchronizedData = new ArrayList();
		ArrayList pendingSyncs = null;
		try {
			ContentDao contentProvider = (ContentDao)SessionConfigHolder.getInstance().target;
			pendingSyncs = contentProvider.listPairs(identifier, credentials);

			HmcApiClient requestClient = new HmcApiClient(App.instance);
			JSONObject payload;
			boolean isRequestSuccessful;

			Iterator itr = pendingSyncs.iterator();
			while (itr.hasNext()) {
				SyncRecord syncRecord = (SyncRecord)itr.next();
				payload = syncRecord.description == null ? null : new JSONObject(syncRecord.description);
				// The record name must be an HttpMethod constant; any other value throws and, like
				// every other error, ends the loop early through the outer catch.
				SpeechAuthClient.HttpMethod httpMethod = SpeechAuthClient.HttpMethod.valueOf(syncRecord.name);

				new HmcApiClient.ApiResponse();
				IOException requestError = null;
				try {
					requestClient.request(httpMethod, payload, syncRecord.remoteUrl, null, false);
				} catch (IOException exception) {
					requestError = exception;
				}
				isRequestSuccessful = !TopicSubscriptions.isFailure(requestError);
				if (isRequestSuccessful) {
					// A sent record is marked in the store before it is counted as synchronized.
					contentProvider.countSince(syncRecord.name, syncRecord.remoteUrl, syncRecord.title, syncRecord.lastModifiedDate);
					synchronizedData.add(syncRecord);
				}
			}
		} catch (Exception exception) {
		} finally {
			if (callback != null)
				callback.onResult(synchronizedData);
		}

		// Example: with 5 pending and 3 sent the result is 2; if listing fails, pendingSyncs stays
		// null and the result is 3.
		if (pendingSyncs != null && !pendingSyncs.isEmpty()) {
			if (pendingSyncs.size() == synchronizedData.size())
				return 1;
			else if (synchronizedData.size() > 0)
				return 2;
			else
				return 4;
		} else {
			return 3;
		}
	}

	/**
	 * Runs the same sync without a callback and discards the status code.
	 */
	public synchronized static void syncNow(String identifier, String credentials) {
		syncPending(identifier, credentials, null);
	}

}
