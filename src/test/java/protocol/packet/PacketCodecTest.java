/*
 * Plain JUnit tests of PacketCodec and ProtocolBuffer. A body is written as fixed header fields
 * (id, type, timestamp, version), then a presence mask, then only the optional values whose set
 * flags are on. Reading fills the flagged fields and sets their flags. The tests round-trip bodies
 * through the codec from PacketCodecFactory, check exact bytes, check that reading leaves
 * unflagged target fields alone, expect ClassCastException for packets of another class, and check
 * varint sizes and failures.
 */
package protocol.packet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class PacketCodecTest {

	/**
	 * Header values the tests share; every optional field is left unflagged.
	 */
	private static PacketBody header() {
		PacketBody body = new PacketBody();
		body.id = 5;
		body.type = PacketType.RESPONSE;
		body.timestamp = 1700000000000L;
		body.version = 3;
		return body;
	}

	/**
	 * Writes the body with a codec from the factory and returns the buffer's bytes.
	 */
	private static byte[] encode(PacketBody body) throws ProtocolException {
		ProtocolBuffer buffer = new ProtocolBuffer();
		new PacketCodecFactory().create().write(buffer, body);
		return buffer.toByteArray();
	}

	@Test
	public void roundTripKeepsSetFieldsAndLeavesUnsetOnesUnset() throws ProtocolException {
		PacketBody body = header();
		body.requestId = 300;
		body.setRequestIdSet(true);
		// The negative values -1 and -7 check that signed optional fields come back intact.
		body.payload = -1;
		body.setPayloadSet(true);
		body.tag = -7;
		body.setTagSet(true);
		body.message = 99; // not flagged: must not travel

		PacketBody read = new PacketBody();
		new PacketCodecFactory().create().read(new ProtocolBuffer(encode(body)), read);

		assertEquals(5, read.id);
		assertEquals(PacketType.RESPONSE, read.type);
		assertEquals(1700000000000L, read.timestamp);
		assertEquals(3, read.version);
		assertTrue(read.hasRequestId());
		assertEquals(300, read.requestId);
		assertTrue(read.hasPayload());
		assertEquals(-1, read.payload);
		assertTrue(read.hasTag());
		assertEquals(-7, read.tag);
		assertFalse(read.hasMessage());
		// The unflagged message keeps its default of 0 on the reading side, and code and extra,
		// never set, stay absent.
		assertEquals(0, read.message);
		assertFalse(read.hasCode());
		assertFalse(read.hasExtra());
	}

	@Test
	public void presenceMaskFollowsHeaderAndOnlyFlaggedValuesFollowIt() throws ProtocolException {
		PacketBody body = header();
		body.id = 1;
		body.timestamp = 2;
		body.code = 4;
		body.setCodeSet(true);
		body.tag = 0x01020304;
		body.setTagSet(true);
		// id, type (4 bytes), timestamp, version, mask with bits 2 and 5, code varint, tag int
		assertArrayEquals(new byte[] {1, 0, 0, 0, 2, 2, 3, 0x24, 4, 1, 2, 3, 4}, encode(body));

		// With both flags cleared, the header bytes are unchanged, the mask drops to 0 and no
		// value bytes follow.
		body.setCodeSet(false);
		body.setTagSet(false);
		assertArrayEquals(new byte[] {1, 0, 0, 0, 2, 2, 3, 0}, encode(body));
	}

	@Test
	public void clearMaskBitLeavesTheTargetFieldAsItWas() throws ProtocolException {
		// The target starts with message flagged as 42; the encoded header has an all-clear mask,
		// so read must leave both the flag and the value as they were.
		PacketBody read = new PacketBody();
		read.message = 42;
		read.setMessageSet(true);
		new PacketCodec().read(new ProtocolBuffer(encode(header())), read);
		assertTrue(read.hasMessage());
		assertEquals(42, read.message);
	}

	@Test
	public void packetThatIsNotAPacketBodyFailsWithClassCastException() throws ProtocolException {
		// A bare Packet subclass that is not a PacketBody; both write and read must fail with
		// ClassCastException rather than accept it.
		Packet other = new Packet() {
		};
		try {
			new PacketCodec().write(new ProtocolBuffer(), other);
			fail("write accepted a Packet that is not a PacketBody");
		} catch (ClassCastException expected) {
		}
		try {
			new PacketCodec().read(new ProtocolBuffer(encode(header())), other);
			fail("read accepted a Packet that is not a PacketBody");
		} catch (ClassCastException expected) {
		}
	}

	@Test
	public void varintEdges() throws ProtocolException {
		// Each byte carries 7 value bits, so 127 fits in one byte, 128 and 16383 in two, 16384 in
		// three, and the 63 bits of Long.MAX_VALUE in nine; negative values use all 64 bits and
		// need ten.
		long[] values = {0, 127, 128, 16383, 16384, Long.MAX_VALUE, -1, Long.MIN_VALUE};
		int[] sizes = {1, 1, 2, 2, 3, 9, 10, 10};
		for (int i = 0; i < values.length; i++) {
			ProtocolBuffer buffer = new ProtocolBuffer();
			buffer.writeVarint(values[i]);
			byte[] bytes = buffer.toByteArray();
			assertEquals("size of " + values[i], sizes[i], bytes.length);
			assertEquals(values[i], new ProtocolBuffer(bytes).readVarint());
		}
		ProtocolBuffer buffer = new ProtocolBuffer();
		buffer.writeVarint(128);
		// 128 is written as low seven bits 0 with the continuation bit set, followed by 1.
		assertArrayEquals(new byte[] {(byte) 0x80, 1}, buffer.toByteArray());
	}

	@Test
	public void truncatedOrOverlongVarintFails() {
		// Eleven bytes that all set the continuation bit run past the ten a 64-bit value can use,
		// while a single continuation byte and an empty array end before the varint does; each
		// case must raise ProtocolException.
		byte[] overlong = new byte[11];
		Arrays.fill(overlong, (byte) 0x80);
		for (byte[] bytes : new byte[][] {{(byte) 0x80}, {}, overlong}) {
			try {
				new ProtocolBuffer(bytes).readVarint();
				fail("read a varint from " + bytes.length + " bytes");
			} catch (ProtocolException expected) {
			}
		}
	}
}
