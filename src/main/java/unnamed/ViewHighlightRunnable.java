/*
 * Selects the fragment's second list child only once, then after 300 ms posts a RunnableTask2
 * built with that child.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class ViewHighlightRunnable implements Runnable {

  public ViewHighlightRunnable(WorldCupGroupFragment outer) {
    this.target = outer;
  }

  @Override
  public final void run() {
    WorldCupGroupFragment listener = target;
    // When the list is null or has fewer than two children, the flag stays false, so a later run
    // can try again.
    if(listener.listView != null && listener.listView.getChildAt(1) != null && !listener.childHighlighted) {
      listener.childHighlighted = true;
      View child = listener.listView.getChildAt(1);
      child.setSelected(true);
      // new Handler() binds to the calling thread's Looper, so run must execute on a thread that
      // has one.
      new Handler().postDelayed(new RunnableTask2(child, 0), 300);
    }
  }

  public final WorldCupGroupFragment target;
}
