package protocol.packet;

/**
 * Marks an object a Codec can write and read. PacketCodec handles PacketBody only.
 */
public interface Packet {
}
