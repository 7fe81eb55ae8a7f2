/*
 * Forwards list item clicks to the adapter's programSource, passing the position and the adapter's
 * item at that position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import sky.com.base.list.ProgramListAdapter;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
  public ListItemClickListener(ProgramListAdapter adapterList) {
    this.adapterList = adapterList;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The item is stored in the adapter's tag first, so tag already holds it when
    // programSource.onItemClick runs.
    adapterList.tag = adapterList.getItem(position);
    adapterList.programSource.onItemClick(position, adapterList.tag);
  }

  public final ProgramListAdapter adapterList;
}
