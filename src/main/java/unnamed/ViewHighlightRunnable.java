package unnamed;

import android.os.Handler;
import android.view.View;

public final class ViewHighlightRunnable implements Runnable {

  public ViewHighlightRunnable(ListPage.LoadListener outer) {
    this.target = outer;
  }

  @Override
  public final void run() {
    ListPage.LoadListener listener = target;
    // childHighlighted limits this to one run: child 1 is selected, then RunnableTask2 is posted
    // after 300 ms.
    if(listener.outer.listView != null && listener.outer.listView.getChildAt(1) != null && !listener.outer.childHighlighted) {
      listener.outer.childHighlighted = true;
      View child = listener.outer.listView.getChildAt(1);
      child.setSelected(true);
      new Handler().postDelayed(new RunnableTask2(child, 0), 300);
    }
  }

  public final ListPage.LoadListener target;
}
