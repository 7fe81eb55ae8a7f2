package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Map;

import sky.com.App;
import sky.com.R;
import sky.com.database.AppDatabase;
import sky.com.epg.EPGView;

/**
 * The type of target depends on the constructor used, and kind picks the branch in onResult. A
 * method called on an instance whose target has another type fails its cast.
 */
public final class SessionConfigHolder implements ResultCallback2, Provider, SessionConfig, Continuation, UploadListener, ValueResolver {
	public static volatile SessionConfigHolder instance;
	public static final Object lock;
	public static final DefaultComponentRegistry defaultInfoFactory;
	public final int kind;
	public Object target;

	public SessionConfigHolder(int kind) {
		this.kind = kind;
	}

	static {
		lock = new Object();
		defaultInfoFactory = new DefaultComponentRegistry();
	}

	public static SessionConfigHolder getInstance() {
		SessionConfigHolder holder = SessionConfigHolder.instance;
		if(holder == null) {
			synchronized(SessionConfigHolder.lock) {
				holder = SessionConfigHolder.instance;
				if(holder == null) {
					holder = new SessionConfigHolder(0);
					holder.target = AppDatabase.getInstance(App.instance).getContentDao();
					// Published only after target is set, so other threads never see the shared
					// holder without its target.
					SessionConfigHolder.instance = holder;
				}
			}
		}
		return holder;
	}

	@Override  // unnamed.SessionConfig
	public Boolean isSessionsEnabled() {
		Bundle metaData = (Bundle)this.target;
		// An absent key yields null rather than false, so callers can tell an unset value from a
		// disabled one.
		return metaData.containsKey("firebase_sessions_enabled") ? metaData.getBoolean("firebase_sessions_enabled") : null;
	}

	@Override  // unnamed.SessionConfig
	public Double getSamplingRate() {
		Bundle metaData = (Bundle)this.target;
		return metaData.containsKey("firebase_sessions_sampling_rate") ? metaData.getDouble("firebase_sessions_sampling_rate") : null;
	}

	@Override  // unnamed.ResultCallback2
	public RecognitionResult parseDictationResults() {
		byte[] resultsAudioData = (byte[])this.target;
		Logger3.info(this, "Unpacking XML dictation results.");
		try {
			// NLSML is tried first and plain XML second. A null result or an empty item list
			// counts as failure for either parser.
			XmlParser nlsmlParser = new NlsmlParser(resultsAudioData);
			nlsmlParser.parse();
			if(nlsmlParser.result != null && nlsmlParser.result.items.size() > 0) {
				return nlsmlParser.result;
			}

			Logger3.info(this, "Could not parse NLSML dictation results: " + nlsmlParser.error + ". Trying to parse XML results.");
			XmlParser xmlParser = new XmlParser(resultsAudioData);
			xmlParser.parse();
			if(xmlParser.result == null || xmlParser.result.items.size() <= 0) {
				String errorMessage = "Could not parse XML neither NLSML dictation results. Error from XML Parser: " + xmlParser.error + ". Error from NLSML Parser: " + nlsmlParser.error;
				AudioLog.error(this, errorMessage);
				// When both parsers fail, the message carries both parsers' errors.
				throw new IllegalArgumentException(errorMessage);
			}

			return xmlParser.result;
		}
		catch(IOException e) {
			Logger3.error(this, "Received IOException while parsing XML/NLSML.");
			throw new IllegalArgumentException("Received IOException while parsing XML/NLSML.", e);
		}
	}

	@Override  // unnamed.ValueResolver
	public Object resolveValue(ValueSource unused) {
		return UnitResult.INSTANCE;
	}

	@Override  // unnamed.UploadListener
	public void onUploadResponse(String data, int responseCode, IOException networkException, byte[] responseData, Map headers) {
		ComponentHost componentHost = (ComponentHost)this.target;
		componentHost.getTaskRunner().drain();
		componentHost.checkConfiguration();
		try {
			if(responseData == null) {
				responseData = new byte[0];
			}

			// pendingIds must have been set when the upload started. It is cleared at once so the
			// same ids are never handled twice.
			Preconditions.checkNotNull(componentHost.pendingIds);
			ArrayList pendingIds = componentHost.pendingIds;
			componentHost.pendingIds = null;
			// Only 200 or 204 with no network exception count as success. Every other result falls
			// through to the retry path.
			if((responseCode == 200 || responseCode == 204) && networkException == null) {
				try {
					componentHost.settings.lastUploadTime.set(componentHost.getClock().currentTimeMillis());
					componentHost.settings.nextRetryTime.set(0);
					componentHost.scheduleUpload();
					componentHost.getLogger().verbose.logCode(responseCode, "Successful upload. Got network response. code, size", responseData.length);
					QueueDatabase queueDatabase = componentHost.queueDb;
					ComponentHost.requireNonNull(queueDatabase);
					// All deletions share one transaction, so a failure on any id keeps every row
					// in the queue.
					queueDatabase.beginTransaction();
					try {
						for(Object pendingId : pendingIds) {
							try {
								QueueDatabase queueDatabase1 = componentHost.queueDb;
								ComponentHost.requireNonNull(queueDatabase1);
								long rowId = (Long)pendingId;
								queueDatabase1.checkOnWorkerThread();
								queueDatabase1.checkInitialized();
								SQLiteDatabase database = queueDatabase1.getWritableDatabase();
								String[] whereArgs = {String.valueOf(rowId)};
								try {
									// Each id must remove exactly one row. Zero rows is treated as
									// a database error.
									if(database.delete("queue", "rowid=?", whereArgs) != 1) {
										throw new SQLiteException("Deleted fewer rows from queue than expected");
									}
								}
								catch(SQLiteException deleteException) {
									EventLogger logger = queueDatabase1.service.logger;
									ServiceContainer.requireNonNull(logger);
									logger.error.log(deleteException, "Failed to delete a bundle in a queue table");
									throw deleteException;
								}
								continue;
							}
							catch(SQLiteException exception) {
								// Bundles that already failed earlier may be gone from the queue
								if(componentHost.failedIds == null || !componentHost.failedIds.contains(pendingId)) {
									throw exception;
								}
								continue;
							}
						}
						QueueDatabase queueDatabase2 = componentHost.queueDb;
						ComponentHost.requireNonNull(queueDatabase2);
						queueDatabase2.setTransactionSuccessful();
					}
					finally {
						QueueDatabase queueDatabase3 = componentHost.queueDb;
						ComponentHost.requireNonNull(queueDatabase3);
						queueDatabase3.endTransaction();
					}
					// Failed ids are forgotten only after the deletions commit.
					componentHost.failedIds = null;
					NetworkState networkState = componentHost.network;
					ComponentHost.requireNonNull(networkState);
					// Uploads again at once while connected and allowed. Otherwise the next upload
					// is left to the scheduler.
					if(networkState.isConnected() && componentHost.canUpload()) {
						componentHost.uploadNow();
					}
					else {
						componentHost.retryDelayMs = -1L;
						componentHost.scheduleUpload();
					}

					componentHost.lastFailureTime = 0L;
					return;
				}
				catch(SQLiteException dbException) {
					componentHost.getLogger().error.log(dbException, "Database error while trying to delete uploaded bundles");
					componentHost.getClock().getClass();
					// A database error records the failure time from elapsedRealtime, which
					// disables upload. The queue is left as it was.
					componentHost.lastFailureTime = SystemClock.elapsedRealtime();
					componentHost.getLogger().verbose.logValue(componentHost.lastFailureTime, "Disable upload, time");
					return;
				}
			}

			componentHost.getLogger().verbose.logCode(responseCode, "Network upload failed. Will retry later. code, error", networkException);
			componentHost.settings.nextRetryTime.set(componentHost.getClock().currentTimeMillis());
			// Only 503 and 0x1AD (decimal 429) also record a backoff time. Other failures record
			// only the retry time.
			if(responseCode == 503 || responseCode == 0x1AD) {
				componentHost.settings.backoffTime.set(componentHost.getClock().currentTimeMillis());
			}

			QueueDatabase queueDb = componentHost.queueDb;
			ComponentHost.requireNonNull(queueDb);
			// Marking the ids failed keeps them queued for a later attempt.
			queueDb.markFailed(pendingIds);
			componentHost.scheduleUpload();
		}
		finally {
			// Runs on every path, including the early returns and thrown exceptions, so the
			// uploading flag never stays set.
			componentHost.uploading = false;
			componentHost.scheduleRetry();
		}
	}

	@Override  // unnamed.SessionConfig
	public SessionTimeout getSessionRestartTimeout() {
		Bundle remote_config = (Bundle)this.target;
		// The meta-data value is read as an int count of seconds before conversion.
		return remote_config.containsKey("firebase_sessions_sessions_restart_timeout") ? new SessionTimeout(CursorUtil.toMillis(remote_config.getInt("firebase_sessions_sessions_restart_timeout"), TimeScale.SECONDS)) : null;
	}

	/**
	 * Corrects the received word in place, highest-degree coefficient first, using
	 * numCorrectableErrors syndromes. It returns with the array untouched when all syndromes are
	 * zero and throws ReedSolomonException when the errors cannot be located.
	 */
	public void correctErrors(int[] correctedBlocks, int numCorrectableErrors) throws ReedSolomonException {
		int allCorrectableErrors = 0;
		if(correctedBlocks.length == 0) {
			throw new IllegalArgumentException();
		}

		// Received word without its leading zero coefficients
		int[] coefficients = correctedBlocks;
		int correctableErrors = correctedBlocks.length;
		// Leading zero coefficients are stripped so the degree is real, e.g. [0, 0, 5, 7] becomes
		// [5, 7]. An all-zero word becomes [0].
		if(correctableErrors > 1 && correctedBlocks[0] == 0) {
			int leadingZeros;
			for(leadingZeros = 1; leadingZeros < correctableErrors && correctedBlocks[leadingZeros] == 0; ++leadingZeros) {
			}

			if(leadingZeros == correctableErrors) {
				coefficients = new int[]{0};
			}
			else {
				coefficients = new int[correctableErrors - leadingZeros];
				System.arraycopy(correctedBlocks, leadingZeros, coefficients, 0, coefficients.length);
			}
		}

		// Syndromes
		int[] errorSyndrome = new int[numCorrectableErrors];
		boolean allZeroSyndrome = true;
		for(int errorIndex = 0; errorIndex < numCorrectableErrors; ++errorIndex) {
			int errorValue = 0;
			int eval = ((GaloisField)this.target).expTable[((GaloisField)this.target).generatorBase + errorIndex];

			// A zero point yields only the constant term, and at 1 every power is 1, so the value
			// is the XOR of all coefficients. Other points use Horner's rule.
			if(eval == 0) {
				errorValue = coefficients[coefficients.length - 1];
			}
			else if(eval == 1) {
				int i = coefficients.length;
				for(int coef = 0; coef < i; ++coef) {
					errorValue ^= coefficients[coef];
				}
			}
			else {
				errorValue = coefficients[0];
				int i = coefficients.length;
				for(int coef = 1; coef < i; ++coef) {
					errorValue = ((GaloisField)this.target).multiply(eval, errorValue) ^ coefficients[coef];
				}
			}
			// Syndromes are stored in reverse so the array reads highest degree first, like the
			// polynomial coefficients.
			errorSyndrome[numCorrectableErrors - 1 - errorIndex] = errorValue;
			if(errorValue != 0) {
				allZeroSyndrome = false;
			}
		}

		if(allZeroSyndrome) {
			return;
		}

		// Extended Euclidean algorithm
		Polynomial polynomialR0 = new Polynomial(((GaloisField)this.target), errorSyndrome);
		// buildPoly(numCorrectableErrors, 1) is x^numCorrectableErrors. The swap makes the
		// division start from the higher-degree polynomial.
		Polynomial polynomialR1 = ((GaloisField)this.target).buildPoly(numCorrectableErrors, 1);
		if(polynomialR1.degree() >= polynomialR0.degree()) {
			Polynomial temp = polynomialR0;
			polynomialR0 = polynomialR1;
			polynomialR1 = temp;
		}

		Polynomial polynomialT0 = ((GaloisField)this.target).zeroPoly;
		Polynomial polynomialT1 = ((GaloisField)this.target).onePoly;
		while(true) {
			Polynomial temp;
			Polynomial r0;
			Polynomial t0;

			Polynomial polynomialT0_copy = polynomialT0;
			r0 = polynomialR0;
			temp = polynomialR1;
			polynomialT0 = polynomialT1;
			polynomialR0 = polynomialR1;
			polynomialR1 = temp;
			t0 = polynomialT0_copy;

			// Stops once the remainder degree falls below half the syndrome count, rounded down.
			// With 10 syndromes, it stops below degree 5.
			if(polynomialR0.degree() < numCorrectableErrors / 2) {
				break;
			}

			if(polynomialR0.isZero()) {
				throw new ReedSolomonException("r_{i-1} was zero");
			}

			polynomialR1 = r0;
			temp = ((GaloisField)this.target).zeroPoly;

			// The inverse of the divisor's leading coefficient lets each long-division step cancel
			// the dividend's top term. The quotient accumulates in temp.
			int dltInverse = ((GaloisField)this.target).inverse(polynomialR0.coefficient(polynomialR0.degree()));
			while(true) {
				if(polynomialR1.degree() >= polynomialR0.degree() && !polynomialR1.isZero()) {
					int degreeDifference = polynomialR1.degree() - polynomialR0.degree();
					int scale = ((GaloisField)this.target).multiply(polynomialR1.coefficient(polynomialR1.degree()), dltInverse);

					temp = temp.add(((GaloisField)this.target).buildPoly(degreeDifference, scale));
					polynomialR1 = polynomialR1.add(polynomialR0.multiplyByMonomial(degreeDifference, scale));
					continue;
				}
				break;
			}
			polynomialT1 = temp.multiply(polynomialT1).add(t0);

			if(polynomialR1.degree() >= polynomialR0.degree()) {
				throw new IllegalStateException("Division algorithm failed to reduce polynomial?");
			}
		}

		// Both results are scaled by the inverse of sigma(0) so the locator's constant term
		// becomes 1.
		int sigmaTildeAtZero = polynomialT1.coefficient(0);
		if(sigmaTildeAtZero == 0) {
			throw new ReedSolomonException("sigmaTilde(0) was zero");
		}

		int inverse = ((GaloisField)this.target).inverse(sigmaTildeAtZero);
		Polynomial error_locator = polynomialT1.scale(inverse);
		Polynomial r1 = polynomialR1.scale(inverse);
		Polynomial[] scalars = new Polynomial[]{error_locator, r1};
		Polynomial error_locator_poly = scalars[0];
		Polynomial evaluator_poly = scalars[1];

		// Roots of the error locator
		int error_locator_degree = error_locator_poly.degree();
		int[] error_locations;
		int i;
		// For a degree-1 locator 1 + c*x the root is c's inverse, so the location is c itself and
		// no search is needed.
		if(error_locator_degree == 1) {
			i = 1;
			error_locations = new int[]{error_locator_poly.coefficient(i)};
		}
		else {
			error_locations = new int[error_locator_degree];
			int root_index = 0;
			i = 1;
			// Every nonzero field element is tried as a root. The error location is the inverse of
			// each root found.
			while(i < ((GaloisField)this.target).size && root_index < error_locator_degree) {
				int eval = error_locator_poly.evaluateAt(i);
				if(eval == 0) {
					error_locations[root_index] = ((GaloisField)this.target).inverse(i);
					++root_index;
				}
				++i;
			}

			// Fewer roots than the locator degree means more errors than the syndromes can
			// correct.
			if(root_index != error_locator_degree) {
				throw new ReedSolomonException("Error locator degree does not match number of roots");
			}
		}

		// Error magnitudes (Forney)
		int n = error_locations.length;
		int[] error_magnitudes = new int[n];
		for(i = 0; i < n; i++) {
			int zinv = ((GaloisField)this.target).inverse(error_locations[i]);
			int c = 1;
			for(int j = 0; j < n; j++) {
				if(i != j) {
					int num = ((GaloisField) this.target).multiply(error_locations[j], zinv);
					// Flipping the low bit is adding 1 in a field of characteristic 2, so each
					// factor is 1 + X_j/X_i.
					c = ((GaloisField)this.target).multiply(c, ((num & 1) == 0) ? (num | 1) : (num & ~1));
				}
			}
			error_magnitudes[i] = ((GaloisField)this.target).multiply(evaluator_poly.evaluateAt(zinv), ((GaloisField)this.target).inverse(c));
			// With a nonzero generator base, Forney's formula needs one more factor of the inverse
			// location.
			if(((GaloisField)this.target).generatorBase != 0) {
				error_magnitudes[i] = ((GaloisField)this.target).multiply(error_magnitudes[i], zinv);
			}
		}

		while(allCorrectableErrors < error_locations.length) {
			int location = error_locations[allCorrectableErrors];
			if(location == 0) {
				throw new IllegalArgumentException();
			}
			// The log of the location counts from the end of the word: log 0 is the last element.
			// A log beyond the length gives a negative index.
			i = correctedBlocks.length - 1 - ((GaloisField)this.target).logTable[location];
			if(i < 0) {
				throw new ReedSolomonException("Bad error location");
			}
			correctedBlocks[i] = correctedBlocks[i] ^ error_magnitudes[allCorrectableErrors];
			allCorrectableErrors++;
		}
	}

	@Override
	public Object get() {
		return this.target;
	}

	public void sendSessionEvent(SessionEvent event) {
		((Transport) ((Provider2) this.target).get()).send("FIREBASE_APPQUALITY_SESSION", new JsonEncoder("json"), new ListenerImpl(this)).send(new EventEnvelope(event, EventPriority.DEFAULT, null), new InterpolationMath(23));
	}

	@Override
	public void onResult(Object param) {
		switch(this.kind) {
			case 2: {
				// A null bitmap leaves the view unchanged.
				if(((Bitmap)param) != null) {
					((EPGView) this.target).refresh();
					return;
				}

				break;
			}
			// Replaces the adapter's whole list and then redraws it.
			case 6: {
				((LiveFragment) this.target).rowAdapter.data = (ArrayList) param;
				((LiveFragment) this.target).rowAdapter.notifyDataSetChanged();
				break;
			}
			default: {
				Bitmap bitmap = (Bitmap)param;
				NotificationFragment fragment = (NotificationFragment) this.target;
				if(bitmap != null) {
					fragment.imageContent.setImageBitmap(bitmap);
				}
				else {
					((TextView)fragment.rootView.findViewById(R.id.download_error_message)).setVisibility(View.VISIBLE);
				}
				// The image view is shown and the progress view hidden whether or not the download
				// succeeded.
				fragment.imageContent.setVisibility(View.VISIBLE);
				fragment.rootView.findViewById(R.id.progress).setVisibility(View.GONE);
			}
		}
	}

	public SessionConfigHolder(Object targetInstance, int kind) {
		super();
		this.kind = kind;
		this.target = targetInstance;
	}

	public SessionConfigHolder(ComponentHost host, String log_tag) {
		super();
		this.kind = 13;
		this.target = host;
	}

	public SessionConfigHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		super();
		this.kind = 1;

		ComponentRegistry descriptorRegistry;
		try {
			// The descriptor factory is looked up by reflection. Any failure, including the class
			// being absent, falls back to the default registry.
			descriptorRegistry = (ComponentRegistry)Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
		}
		catch(Exception exception) {
			descriptorRegistry = SessionConfigHolder.defaultInfoFactory;
		}

		// Generated message info is consulted before the descriptor registry.
		CompositeRegistry messageInfoFactory = new CompositeRegistry(new ComponentRegistry[]{GeneratedMessageInfoFactory.INSTANCE, descriptorRegistry});
		Charset charset = CharsetHolder.UTF8;
		this.target = messageInfoFactory;
	}

	public SessionConfigHolder(AssetFileDescriptor itemValue) {
		this.kind = 11;
		ArgumentChecks.checkArgument(itemValue, itemValue instanceof AssetFileDescriptor, "AssetFileDescriptorOem is expecting android.content.res.AssetFileDescriptor in constructor");
		this.target = itemValue;
	}

	public SessionConfigHolder(Context context) {
		try {
			this.kind = 5;
			Preconditions2.checkNotNull(context, "context");
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// Missing meta-data becomes an empty Bundle, so the getters report every key as absent
			// instead of failing.
			this.target = metaData == null ? Bundle.EMPTY : metaData;
		}
		catch(Throwable t) {
			// Checked exceptions such as a missing package propagate unchanged without being
			// declared.
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T)t;
	}

	public SessionConfigHolder(ViewGroup viewGroup) {
		this.kind = 10;
		this.target = viewGroup.getOverlay();
	}

	@Override
	public void onTaskComplete(RequestContext2 context) {
		Exception exception = context.getError();
		ResultHandler handler = (ResultHandler) this.target;
		if(exception == null) {
			// Without an exception, an unsuccessful task passes its result to onError, and a
			// successful one passes null to onSuccess.
			if(context.isSuccessful()) {
				handler.onSuccess(null);
			}
			else {
				handler.onError(context.getResult());
			}
		}
		else {
			handler.onError(SkyUtils.describe(exception));
		}
	}
}
