/*
 * Section of a sectioned list whose items are poster entries taken from the GuideCache program
 * list. load fetches programs when the cache is empty, fills items from GuideCache.filterPrograms,
 * or returns the current items. needsLoad and loading choose the path, and markForReload sets
 * needsLoad again.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

import sky.com.model.GuideCache;

public final class ListItem extends PosterAdapter implements SectionsAdapter.Section {

    public String header;

    
    public String subtitle;
    public boolean needsLoad;
    public boolean loading;
    
    
    public int type;
    
	@Override
	public String getHeader() {
		return header;
	}

	@Override
	public String getSubtitle() {
		return subtitle;
	}

	@Override
	public boolean isLoading() {

        return loading;
    }
	
	@Override
	public boolean isEmpty() {
		// A null list and an empty list both count as empty.
		List posters = this.items;
		return posters==null || posters.isEmpty();
	}

	@Override
	public boolean isEmptyVisible() {

		return false;
	}

	@Override
	public String getEmptyText() {
		return null;
	}


	@Override
	public int getType() {
		return type;
	}

	

	@Override
	public Drawable getIcon() {

		return null;
	}


	@Override
	public void load(final ResultCallback3 callback) {
		if(needsLoad && !loading) {
			// Fetches only when the cache is empty. Otherwise it filters the cached programs at
			// once and leaves needsLoad set, so later calls filter again.
			if(GuideCache.programs.isEmpty()) {
				GuideCache.loadPrograms(new ResultCallback3() {
					@Override
					public void onResult(Object result) {
						items = GuideCache.filterPrograms(null);
						// needsLoad stays true if the fetch left the cache empty, so the next load
						// tries again.
						needsLoad = GuideCache.programs.isEmpty();
						loading = false;
						notifyDataSetChanged();
						callback.onResult(items);
					}
				});
			}else{
				items = GuideCache.filterPrograms(null);
				notifyDataSetChanged();
				callback.onResult(items);
			}
		}else if(!loading){
			callback.onResult(items);
		}
		
	}

	@Override
	public void setListener(SectionsAdapter.Listener observer) {
		
	}

	@Override
	public void registerListener(SectionsAdapter.Listener observer) {
		SectionsAdapter.notifyListener(this, observer);
	}

	@Override
	public void markForReload() {
		needsLoad = true;
	}
}
