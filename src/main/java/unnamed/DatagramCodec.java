/*
 * Converts between packets and objects: decode takes the sender address and packet, encode builds
 * a packet.
 */
package unnamed;

import java.net.DatagramPacket;
import java.net.InetAddress;

public interface DatagramCodec {

    DatagramResponse decode(InetAddress inetAddress, DatagramPacket datagramPacket);

    DatagramPacket encode(AddressRequest addressRequest);
}
