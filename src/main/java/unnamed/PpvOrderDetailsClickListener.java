/*
 * Shows a details dialog for the pay-per-view order held in the clicked view's tag. It fills the
 * event, channel, start time, purchase time and status fields.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import sky.com.R;
import sky.com.model.PPVOrder;

public final class PpvOrderDetailsClickListener implements View.OnClickListener
{
	public final PpvFragment fragment;

	public PpvOrderDetailsClickListener(PpvFragment ppvFragment)
	{
		this.fragment = ppvFragment;
	}

	@Override
	public void onClick(View view)
	{
		// The tag must hold a PPVOrder; any other type fails the cast.
		PPVOrder orderDetails = (PPVOrder) view.getTag();

		Dialog dialog = DialogToastUtil.showAlertDialog(fragment.getActivity(), R.string.ppv_order_details_title, R.drawable.ic_action_purchase, R.layout.ppv_order_details, 0, null);

		DialogToastUtil.setViewContent(dialog.findViewById(R.id.ppv_order_event), orderDetails.eventId);
		DialogToastUtil.setViewContent(dialog.findViewById(R.id.ppv_order_channel), orderDetails.channelName);

		if (DialogToastUtil.setVisibleIf(dialog.findViewById(R.id.startTime_container), true))
		{
			View startTimeView = dialog.findViewById(R.id.ppv_order_startTime);
			String startTime = null;
			Date eventDate = orderDetails.transmissionDate;
			if (eventDate != null)
			{
				// The Mexico City offset at the current instant, in milliseconds, is divided into
				// whole hours, so -21600000 becomes -6. That hour offset is passed with mode 2 to
				// formatRelativeDate.
				Calendar calendar = DateUtils.localCalendar;
				// Start time is shown in Mexico City time
				String formattedDate = DateUtils.formatRelativeDate(eventDate, 2,
						TimeZone.getTimeZone("America/Mexico_City").getOffset(System.currentTimeMillis()) / 3600000);
				if (formattedDate != null)
				{
					startTime = formattedDate.concat(" (hora del centro)");
				}
			}
			// startTime stays null when the order has no transmission date or formatting returns
			// null. Otherwise it carries the " (hora del centro)" suffix.
			DialogToastUtil.setViewContent(startTimeView, startTime);
		}

		if (DialogToastUtil.setVisibleIf(dialog.findViewById(R.id.purchaseTime_container), true))
		{
			DialogToastUtil.setViewContent(dialog.findViewById(R.id.ppv_order_purchaseTime), orderDetails.getFormattedOrderDate());
		}

		DialogToastUtil.setViewContent(dialog.findViewById(R.id.ppv_order_status), orderDetails.orderStatus);
	}
}
