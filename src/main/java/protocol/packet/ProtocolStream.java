package protocol.packet;

/**
 * What a Codec writes to and reads from. The codecs work on ProtocolBuffer, the one kind there is.
 */
public abstract class ProtocolStream {
}
