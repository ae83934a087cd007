package protocol.packet;

/**
 * Base of the generated codecs; each subclass writes and reads the fields of one Packet type.
 */
public abstract class PacketCodecBase implements Codec {
}
