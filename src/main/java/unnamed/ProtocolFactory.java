/*
 * Creates protocol objects for datagram responses, stream requests, header support and alive
 * notifications; the datagram and stream methods may throw ProtocolCreationException.
 */
package unnamed;

import org.fourthline.cling.protocol.ProtocolCreationException;

public interface ProtocolFactory {

	SendProtocol createSendProtocol(DatagramResponse msg)
			throws ProtocolCreationException;

	HeaderSupportProtocol createHeaderSupport(HeaderValue msg);

	Runnable createAliveNotification(AdvertisedDevice device);

	ReceiveProtocol createReceiveProtocol(StreamRequest ctx)
			throws ProtocolCreationException;
}
