package protocol.packet;

/**
 * Writes a Packet's fields to a ProtocolStream and reads them back into a Packet.
 */
public interface Codec {

	void write(ProtocolStream buffer, Packet object) throws ProtocolException;

	void read(ProtocolStream buffer, Packet object) throws ProtocolException;
}
