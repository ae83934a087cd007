/*
 * Hands out a new PacketCodec on each create call.
 */
package protocol.packet;

class PacketCodecFactory implements CodecFactory {

	@Override
	public Codec create() {
		return createCodec();
		
	}
	
	public PacketCodec createCodec(){
		return new PacketCodec();
	}

}
