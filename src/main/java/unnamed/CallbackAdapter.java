/*
 * One callback object serving five unrelated interfaces; each method casts target to the type it
 * expects, so the object passed in must match the interface the adapter is registered under, or
 * the cast fails when the callback fires.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import sky.com.R;
import sky.com.SKYGuideActivity;
import sky.com.SKYLauncherActivity;
import sky.com.sportstats.StatisticsActivityV2;

public final class CallbackAdapter implements Continuation, MessageBanner.ButtonClickCallback, SportsMenuAdapter.SportSelectListener, ResultCallback3, Deferred.DeferredHandler
{
	public final Object target;


	public CallbackAdapter(Object obj)
	{
		this.target = obj;
	}


	/**
	 * Ignores a null tournament. When DialogToastUtil.dialogShowing is set, the stats open as a
	 * child fragment in the detail pane and the hosting activity's titles change; otherwise a
	 * separate statistics activity starts, with the tournament name sent as league as well.
	 */
	public void onTournamentSelected(Tournament tournament)
	{
		SportsStatisticsFragment fragment = (SportsStatisticsFragment) target;
		if (tournament != null) {
			String id = tournament.id;
			String name = tournament.name;
			Intent i;
			if (DialogToastUtil.dialogShowing) {
				TournamentStatsFragment f = new TournamentStatsFragment();

				Bundle args = new Bundle();
				args.putString("tournamentId", id);
				args.putString("tournamentName", name);
				f.setArguments(args);

				FragmentManager fmgr = fragment.getChildFragmentManager();
				androidx.fragment.app.FragmentTransaction frag = fmgr.beginTransaction();
				frag.replace(R.id.detail, f, null);
				frag.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				frag.commit();
				SKYGuideActivity mainActivity = (SKYGuideActivity) fragment.getActivity();
				mainActivity.setTitles(name, "");
			}
			else {
				i = new Intent(fragment.getActivity(), StatisticsActivityV2.class);
				i.putExtra("type", "event");
				i.putExtra("tournamentId", id);
				i.putExtra("tournamentName", name);
				i.putExtra("league", name);
				i.putExtra("section", "");
				fragment.startActivity(i);
			}
		}
	}


	@Override
	public void onButtonClick(MessageBanner banner, int which)
	{
		RecordingsListFragment fragment = (RecordingsListFragment) target;
		// Button 1 toggles selection mode, redraws the list and menu, then queues a
		// BookingSyncTask on the sequential executor; every button hides the banner.
		if (which == 1) {
			RecordingsAdapter adapter = fragment.adapter;
			adapter.selectionMode = !adapter.selectionMode;
			adapter.refreshList();
			fragment.invalidateMenu();
			RecordingsAdapter adapter2 = fragment.adapter;
			ExecutorHolder2.sequentialExecutor.execute(new BookingSyncTask(adapter2));
		}
		banner.hide();
	}


	@Override
	public Object then(Task request) {
		TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
		if (request.isSuccessful()) {
			taskCompletionSource.setResult(request.getResult());
		} else if (request.getException() != null) {
			taskCompletionSource.setException(request.getException());
		}
		return null;
	}


	@Override
	public void onResult(Object result) {
		Boolean success = (Boolean) result;
		SKYLauncherActivity launchActivity = (SKYLauncherActivity) target;
		// Drops entry 1 from the launcher's pending steps before continuing with
		// proceedToServices.
		launchActivity.pendingSteps.remove(1);
		launchActivity.proceedToServices();
	}


	/** NativeSessionManager's: the native crash component, once available, becomes its delegate. */
	@Override
	public void handle(Provider provider) {
		((NativeSessionManager) target).delegate.set(provider.get());
	}
}
