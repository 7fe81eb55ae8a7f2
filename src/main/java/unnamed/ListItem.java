package unnamed;

import android.graphics.drawable.Drawable;

import java.util.List;

import sky.com.model.GuideCache;

public final class ListItem extends PosterAdapter implements SectionList.Section {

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
		List posters = this.posters;
		return posters==null || posters.isEmpty();
	}

	@Override
	public boolean hasExtra() {

		return false;
	}

	@Override
	public String getExtraText() {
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
	public void loadItems(final ResultCallback3 callback) {
		if(needsLoad && !loading) {
			if(GuideCache.programs.isEmpty()) {
				GuideCache.loadPrograms(new ResultCallback3() {
					@Override
					public void onResult(Object result) {
						posters = GuideCache.filterPrograms(null);
						needsLoad = GuideCache.programs.isEmpty();
						loading = false;
						notifyDataChanged();
					}
				});
			}else{
				posters = GuideCache.filterPrograms(null);
				notifyDataChanged();
			}
		}else if(!loading){
			callback.onResult(posters);
		}
		
	}

	@Override
	public void removeObserver(SectionList.Observer observer) {
		
	}

	@Override
	public void addObserver(SectionList.Observer observer) {
		InterpolationMath.attach(this, observer);
	}

	@Override
	public void markNeedsLoad() {
		needsLoad = true;
	}
}
