package protocol.packet;

/**
 * Hands out the Codec for one kind of Packet.
 */
public interface CodecFactory {

	Codec create();
}
