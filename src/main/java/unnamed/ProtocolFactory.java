package unnamed;

import org.fourthline.cling.protocol.ProtocolCreationException;

public interface ProtocolFactory {

	SendProtocol createSendProtocol(DatagramResponse msg)
			throws ProtocolCreationException;

	HeaderSupportProtocol createHeaderSupport(HeaderValue msg);

	ReceiveProtocol createReceiveProtocol(StreamRequest ctx)
			throws ProtocolCreationException;
}
