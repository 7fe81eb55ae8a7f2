package unnamed;

/**
 * A UPnP message received as a datagram (what DatagramCodec decodes and a send protocol answers).
 */
public class DatagramResponse {
}
