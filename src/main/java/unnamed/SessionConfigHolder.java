/*
 * Wraps one target object whose use is chosen by an integer kind. A lazily created shared instance
 * of kind 0 holds the database's content DAO and returns it from get(). onResult takes a bitmap:
 * kind 2 refreshes an EPG view, and any other kind updates a notification fragment.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.inject.Provider;

import sky.com.App;
import sky.com.R;
import sky.com.database.AppDatabase;
import sky.com.epg.EPGView;

public final class SessionConfigHolder implements ResultCallback3, Provider {
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built holder.
	 */
	public static volatile SessionConfigHolder instance;
	public static final Object lock;
	public final int kind;
	public Object target;

	public SessionConfigHolder(int kind) {
		this.kind = kind;
	}

	static {
		lock = new Object();
	}

	public static SessionConfigHolder getInstance() {
		SessionConfigHolder holder = SessionConfigHolder.instance;
		if(holder == null) {
			synchronized(SessionConfigHolder.lock) {
				// Re-read under the lock so threads racing past the first null check create only
				// one holder.
				holder = SessionConfigHolder.instance;
				if(holder == null) {
					holder = new SessionConfigHolder(0);
					holder.target = AppDatabase.getInstance(App.instance).getContentDao();
					SessionConfigHolder.instance = holder;
				}
			}
		}
		return holder;
	}

	@Override
	public Object get() {
		return this.target;
	}

	@Override
	public void onResult(Object param) {
		switch(this.kind) {
			case 2: {
				// With kind 2, a null bitmap does nothing.
				if(((Bitmap)param) != null) {
					((EPGView) this.target).refresh();
					return;
				}

				break;
			}
			default: {
				Bitmap bitmap = (Bitmap)param;
				NotificationFragment fragment = (NotificationFragment) this.target;
				if(bitmap != null) {
					fragment.imageContent.setImageBitmap(bitmap);
				}
				else {
					((TextView)fragment.getView().findViewById(R.id.download_error_message)).setVisibility(View.VISIBLE);
				}
				// Runs on success and failure alike, so the progress view is always hidden.
				fragment.imageContent.setVisibility(View.VISIBLE);
				fragment.getView().findViewById(R.id.progress).setVisibility(View.GONE);
			}
		}
	}

	public SessionConfigHolder(Object targetInstance, int kind) {
		super();
		this.kind = kind;
		this.target = targetInstance;
	}

	public SessionConfigHolder(AssetFileDescriptor itemValue) {
		this.kind = 11;
		ArgumentChecks.checkArgument(itemValue, itemValue instanceof AssetFileDescriptor, "AssetFileDescriptorOem is expecting android.content.res.AssetFileDescriptor in constructor");
		this.target = itemValue;
	}

	public SessionConfigHolder(ViewGroup viewGroup) {
		this.kind = 10;
		this.target = viewGroup.getOverlay();
	}
}
