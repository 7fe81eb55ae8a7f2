package sky.com;

import androidx.lifecycle.Observer;

import unnamed.ExecutorHolder2;
import unnamed.LoadTask;
import unnamed.NotificationStore;

public final class TabChangeObserver implements Observer {
    public final SKYGuideBaseActivity.DrawerController controller;

    public TabChangeObserver(SKYGuideActivity.DrawerItems drawerItems) {
        this.controller = drawerItems;
    }

    /**
     * Every change reloads the count from NotificationStore on the shared executor, and
     * ValueUpdateListener receives the result.
     */
    @Override
    public final void onChanged(Object arg0) {
        Integer count = (Integer) arg0;

        // redirect to thread pool
        NotificationStore pManager = NotificationStore.getInstance();
        ValueUpdateListener callback = new ValueUpdateListener(this);
        ExecutorHolder2.executor.execute(new LoadTask(pManager, callback));
    }
}
