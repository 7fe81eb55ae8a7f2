/*
 * Refreshes the play-by-play content of a LiveFragment held by a StatisticsController. When a
 * refresh is forced, it fetches the data through MediaCache, hands the parsed JSON to a background
 * store task and redraws the fragment. Otherwise it only redraws from what is already loaded.
 */
package unnamed;

import java.lang.ref.Reference;

import org.json.JSONObject;

import sky.com.R;

public final class PlayByPlayLoader
  implements Runnable
{
  public final StatisticsController holder;
  public final Boolean forceLoad;
  
  public PlayByPlayLoader(StatisticsController paramStatisticsController, Boolean paramBoolean)
  {
    this.holder = paramStatisticsController;
    this.forceLoad = paramBoolean;
  }
  
  @Override
  public final void run()
  {
    StatisticsController localStatisticsController = this.holder;
    // forceLoad is unboxed here, so it must not be null.
    boolean load = (localStatisticsController.forceRefresh) || (this.forceLoad.booleanValue());
    LiveFragment localLiveFragment = (LiveFragment)localStatisticsController.fragment;
    // The spinner shows for a load into an empty list, or whenever refreshView.userTriggered is
    // set.
    localLiveFragment.refreshView.setRefreshing(((load) && (localLiveFragment.entries.isEmpty())) || (localLiveFragment.refreshView.userTriggered));
    if (load)
    {
      MediaCache.Callback localCallback = new MediaCache.Callback()
      {
        @Override
        public final void onResult(Object paramAnonymousObject, boolean paramAnonymousBoolean)
        {
          PlayByPlayLoader localPlayByPlayLoader = PlayByPlayLoader.this;
          if (paramAnonymousObject != null) {
            try
            {
              ProgramRepository localRepository = ProgramRepository.getInstance();
              String str = ((LiveFragment)localPlayByPlayLoader.holder.fragment).matchKey;
              // Text that is not JSON throws JSONException, which the empty catch swallows, so no
              // store or redraw happens.
              JSONObject localJSONObject = new JSONObject((String)paramAnonymousObject);
              // The redraw below runs right after the store task is queued, without waiting for
              // it.
              ExecutorHolder2.readerExecutor.execute(new StoreJsonTask(localRepository, str, localJSONObject, true));
              Reference localReference = LiveFragment.instanceRef;
              // When the static reference is null or cleared, only the spinner is reset.
              if ((localReference != null) && (localReference.get() != null)) {
                ((LiveFragment)LiveFragment.instanceRef.get()).updateContent(true);
              }
            }
            catch (Exception localException) {}
          }
          // The refresh indicator is cleared whether or not the data could be used
          ((LiveFragment)localPlayByPlayLoader.holder.fragment).refreshView.finishRefresh(false, false);
        }
      };
      MediaCache.fetch(R.id.cache_sp_statistics_match_playbyplay, localStatisticsController.key, null, null, localCallback, -1L);
      return;
    }
    localLiveFragment.updateContent(false);
  }
}
