/*
 * Serializes a PacketBody into a ProtocolBuffer and back, using a fixed layout. Four mandatory
 * fields (id, type, timestamp, version) come first, then a 6-bit presence mask, then only the
 * optional fields whose bits are set, in bit order. readFields must consume exactly what
 * writeFields produced, so the field order and the bit positions have to change together on both
 * sides.
 */
package protocol.packet;

import java.util.BitSet;

class PacketCodec extends PacketCodecBase  {
	public PacketCodec() {
	}

	@Override
	public void write(ProtocolStream buffer, Packet object) throws ProtocolException {
		writeFields(buffer, ((PacketBody) object));
		
	}

	public void writeFields(ProtocolStream stream, PacketBody object) throws ProtocolException {
		ProtocolBuffer buffer = (ProtocolBuffer) stream;
		 buffer.writeVarint(object.id);
		 // The type goes out as its int value and is read back through PacketType.fromValue.
		 buffer.writeInt(object.type.getValue());
		 buffer.writeVarint(object.timestamp);
		 buffer.writeVarint(object.version);
		//write markBit
		BitSet markBit_writer = new BitSet();
		if(object.hasRequestId()){
			markBit_writer.set(0);
		}
		if(object.hasMessage()){
			markBit_writer.set(1);
		}
		if(object.hasCode()){
			markBit_writer.set(2);
		}
		if(object.hasPayload()){
			markBit_writer.set(3);
		}
		if(object.hasExtra()){
			markBit_writer.set(4);
		}
		if(object.hasTag()){
			markBit_writer.set(5);
		}
		// Example: with only message and tag present, bits 1 and 5 are set, and writeInt(message)
		// then writeInt(tag) follow the mask.
		buffer.writeBitSet(markBit_writer, 6);
		 if(object.hasRequestId()){
		 buffer.writeVarint(object.requestId);
		 }
		 if(object.hasMessage()){
		 buffer.writeInt(object.message);
		 }
		 if(object.hasCode()){
		 buffer.writeVarint(object.code);
		 }
		 if(object.hasPayload()){
		 buffer.writeVarint(object.payload);
		 }
		 if(object.hasExtra()){
		 buffer.writeVarint(object.extra);
		 }
if(object.hasTag()){
	buffer.writeInt(object.tag);
}
	}

	@Override
	public void read(ProtocolStream buffer, Packet object) throws ProtocolException {
	readFields(buffer, (PacketBody)object);
	}
	
	/**
	 * Each field that is read marks itself set; an optional field with a clear bit is not touched,
	 * so it keeps whatever value the object already had.
	 */
	public void readFields(ProtocolStream stream, PacketBody object) throws ProtocolException {
		ProtocolBuffer buffer = (ProtocolBuffer) stream;
		  object.id = buffer.readVarint();
		  object.setIdSet(true);
		  object.type = PacketType.fromValue(buffer.readInt());
		  object.setTypeSet(true);
		  object.timestamp = buffer.readVarint();
		  object.setTimestampSet(true);
		  object.version = buffer.readVarint();
		  object.setVersionSet(true);
		//read markBit
		  BitSet markBit_reader = buffer.readBitSet(6);
		  if(markBit_reader.get(0)){
		  object.requestId = buffer.readVarint();
		  object.setRequestIdSet(true);
		  }
		  if(markBit_reader.get(1)){
		  object.message = buffer.readInt();
		  object.setMessageSet(true);
		  }
		  if(markBit_reader.get(2)){
		  object.code = buffer.readVarint();
		  object.setCodeSet(true);
		  }
		  if(markBit_reader.get(3)){
		  object.payload = buffer.readVarint();
		  object.setPayloadSet(true);
		  }
		  if(markBit_reader.get(4)){
		  object.extra = buffer.readVarint();
		  object.setExtraSet(true);
		  }
		  if(markBit_reader.get(5)){
		  object.tag = buffer.readInt();
		  object.setTagSet(true);
		  }
	}
}
