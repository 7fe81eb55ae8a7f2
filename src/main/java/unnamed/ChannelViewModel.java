/*
 * AndroidViewModel that takes the schedule DAO from the app-wide AppDatabase instance once, when
 * it is constructed.
 */
package unnamed;

import android.app.Application;

import sky.com.database.AppDatabase;

public final class ChannelViewModel extends androidx.lifecycle.AndroidViewModel {

    public final ChannelDao dao;

    public ChannelViewModel(Application app) {
        super(app);
        this.dao = AppDatabase.getInstance(app).getScheduleDao();
    }
}
