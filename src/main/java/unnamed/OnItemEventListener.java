package unnamed;

/**
 * Delivers events on specific list items
 */

public interface OnItemEventListener {

	/**
	 * item and position identify the list entry that raised the event.
	 */
	void onItemEvent(ov2 context, Object item, int position, int eventType, Object eventValue);

}
