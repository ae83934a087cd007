package protocol.packet;

import java.util.Arrays;
import java.util.BitSet;

/**
 * A byte buffer the codecs write to and read from. Writes append at the end; reads consume from the
 * front, so bytes written can be read back from the same buffer or from a new ProtocolBuffer made
 * of toByteArray().
 * Varints are unsigned base-128 (low 7 bits first, high bit = more bytes follow) of a long, so a
 * negative value takes 10 bytes; ints are 4 bytes big-endian; a bit set of width w takes
 * (w + 7) / 8 bytes, bit i in byte i / 8 at bit position i % 8.
 */
public class ProtocolBuffer extends ProtocolStream {
	private byte[] data;
	private int length;
	private int position;

	public ProtocolBuffer() {
		data = new byte[16];
	}

	public ProtocolBuffer(byte[] bytes) {
		data = bytes.clone();
		length = bytes.length;
	}

	public byte[] toByteArray() {
		return Arrays.copyOf(data, length);
	}

	private void put(int b) {
		if (length == data.length) {
			data = Arrays.copyOf(data, Math.max(16, length * 2));
		}
		data[length++] = (byte) b;
	}

	private int take() throws ProtocolException {
		if (position == length) {
			throw new ProtocolException("end of buffer at byte " + position);
		}
		return data[position++] & 0xFF;
	}

	public void writeVarint(long value) {
		while ((value & ~0x7FL) != 0) {
			put((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		put((int) value);
	}

	public long readVarint() throws ProtocolException {
		long value = 0;
		for (int shift = 0; shift < 64; shift += 7) {
			int b = take();
			value |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
		throw new ProtocolException("varint longer than 10 bytes");
	}

	public void writeInt(int value) {
		put(value >>> 24);
		put(value >>> 16);
		put(value >>> 8);
		put(value);
	}

	public int readInt() throws ProtocolException {
		return take() << 24 | take() << 16 | take() << 8 | take();
	}

	public void writeBitSet(BitSet bits, int width) {
		for (int i = 0; i < width; i += 8) {
			int b = 0;
			for (int j = 0; j < 8 && i + j < width; j++) {
				if (bits.get(i + j)) {
					b |= 1 << j;
				}
			}
			put(b);
		}
	}

	public BitSet readBitSet(int width) throws ProtocolException {
		BitSet bits = new BitSet(width);
		for (int i = 0; i < width; i += 8) {
			int b = take();
			for (int j = 0; j < 8 && i + j < width; j++) {
				if ((b & 1 << j) != 0) {
					bits.set(i + j);
				}
			}
		}
		return bits;
	}
}
