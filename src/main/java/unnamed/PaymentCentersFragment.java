/*
 * Shows a list of payment centers read from a cached JSON payload and opens a detail fragment for
 * the selected one. onViewCreated binds the list, progress and empty views, attaches an adapter
 * over the shared centers list, then loads the cache entry. The load callback fills that list and
 * refreshes the adapter, and item selection is handled in onItemClick.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import sky.com.model.MenuItemModel;

public class PaymentCentersFragment extends BaseActionFragment implements ContentListener
{
	public PaymentCenterAdapter centersAdapter;
	public final ArrayList centers = new ArrayList();
	public ListView paymentCentersList;
	public View progressView;
	public View emptyView;
	
    public PaymentCentersFragment()
    {
		// The arguments always carry the dialog flag, the title and ui:light false, as built by
		// createArguments.
		setArguments(createArguments());
    }
	
	public static Bundle createArguments()
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean("!dialog", true);
		bundle.putCharSequence("ui:title", "Centros de Pago");
		bundle.putBoolean("ui:light", false);
		
		return bundle;
	}

	@Override
	public final int getLayoutRes()
	{
		return sky.com.R.layout.account_number_payment_centers_fragment;
	}

	@Override
	public final CharSequence getTitleText()
	{
		return "Centros de Pago";
	}
	
	@Override
	public final void onSaveInstanceState(Bundle bundle)
	{
		super.onSaveInstanceState(bundle);
		// Writes the same argument keys into the saved state too, so a restored bundle also
		// carries the dialog flag and title.
		bundle.putAll(createArguments());
	}
	
	@Override
	public final void onViewCreated(View view, Bundle state)
	{
		super.onViewCreated(view, state);
		
		paymentCentersList = (ListView) view.findViewById(sky.com.R.id.payment_centers);
		progressView = view.findViewById(sky.com.R.id.progress);
		emptyView = view.findViewById(sky.com.R.id.empty_list);
		
		int[] centerViewResources = new int[1];
		centerViewResources[0] = sky.com.R.layout.account_number_payment_center_row;

		this.centersAdapter = new PaymentCenterAdapter(centers, false, this, null, this, 0, centerViewResources);
		this.paymentCentersList.setAdapter(this.centersAdapter);
		// Progress starts visible and the empty view hidden until the cache callback decides which
		// to show.
		this.progressView.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		
		MediaCache.load(sky.com.R.id.cache_payment_centers, null, new MediaCache.Callback()
		{
			@Override
			public final void onResult(Object data, boolean loaded)
			{
				PaymentCentersFragment.this.progressView.setVisibility(View.GONE);

				// Null data means nothing was cached, so the empty view is shown. A payload whose
				// menu array is empty leaves both views hidden over an empty list.
				if (data == null)
				{
					PaymentCentersFragment.this.emptyView.setVisibility(View.VISIBLE);
				}
				else
				{
					try
					{
						// Expects a JSON object string holding a "menu" array. Each element
						// becomes a MenuItemModel appended to centers, the list the adapter reads,
						// and any parse or cast failure is swallowed.
						JSONObject parsedData = (JSONObject)(new JSONTokener((String)data)).nextValue();

						JSONArray menuArray = parsedData.getJSONArray("menu");

						for (int i = 0; i < menuArray.length(); ++i)
						{
							JSONObject item = menuArray.getJSONObject(i);
							MenuItemModel menuItem = new MenuItemModel(item);

							centers.add(menuItem);
						}

						centersAdapter.notifyDataSetChanged();
					}
					catch (Exception e)
					{
					}
				}
			}
		});
	}

	@Override
	public final void onItemClick(int position, Object data)
	{
		FragmentActivity activity = getActivity();
		
		try
		{
			Bundle bundle = new Bundle();
			bundle.putBoolean("!dialog", true);
			bundle.putCharSequence("ui:title", null);
			// The selected item must be a MenuItemModel; it travels as a parcelable under
			// "selected_center". Any failure, including a wrong type, is swallowed and nothing
			// opens.
			bundle.putParcelable("selected_center", (MenuItemModel)data);
			BaseActionFragment.showIn(PaymentCenterDetailFragment.class, activity, bundle, 0);
		}
		catch (Exception e)
		{
		}
	}
}
