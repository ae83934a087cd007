/*
 * Holds one packet's field values along with a bitmask recording which fields are marked present.
 * Each field has a fixed bit index, the has* checks read that bit and the set*Set methods write
 * it. The value and its flag are stored separately, so callers must update both together.
 */
package protocol.packet;

/**
 * The packet PacketCodec writes: id, type, timestamp and version always, then the optional fields
 * requestId, message, code, payload, extra and tag, each only when its has* flag is set.
 * A field's flag is set with set*Set(true) after assigning the field.
 */
public class PacketBody implements Packet {
	/**
	 * Bit indexes within isSetFlags; the ten fields use bits 0 to 9 of the int.
	 */
	private static final int ID = 0;
	private static final int TYPE = 1;
	private static final int TIMESTAMP = 2;
	private static final int VERSION = 3;
	private static final int REQUEST_ID = 4;
	private static final int MESSAGE = 5;
	private static final int CODE = 6;
	private static final int PAYLOAD = 7;
	private static final int EXTRA = 8;
	private static final int TAG = 9;

	public long id;
	public PacketType type;
	public long timestamp;
	public long version;
	public long requestId;
	public int message;
	public long code;
	public long payload;
	public long extra;
	public int tag;

	/**
	 * Bit n is 1 when the field with index n is marked set; a new body starts with no bits set.
	 */
	private int isSetFlags;

	private boolean isSet(int field) {
		// Shift binds tighter than &, so this tests the single bit for the field. For example,
		// flags 0b10000 with REQUEST_ID 4 gives true.
		return (isSetFlags & 1 << field) != 0;
	}

	private void setIsSet(int field, boolean value) {
		// Sets or clears one bit and leaves the others alone. Setting MESSAGE (5) on 0b10000 gives
		// 0b110000, and clearing it again gives 0b10000.
		isSetFlags = value ? isSetFlags | 1 << field : isSetFlags & ~(1 << field);
	}

	public boolean hasRequestId() {
		return isSet(REQUEST_ID);
	}

	public boolean hasMessage() {
		return isSet(MESSAGE);
	}

	public boolean hasCode() {
		return isSet(CODE);
	}

	public boolean hasPayload() {
		return isSet(PAYLOAD);
	}

	public boolean hasExtra() {
		return isSet(EXTRA);
	}

	public boolean hasTag() {
		return isSet(TAG);
	}

	public void setIdSet(boolean value) {
		setIsSet(ID, value);
	}

	public void setTypeSet(boolean value) {
		setIsSet(TYPE, value);
	}

	public void setTimestampSet(boolean value) {
		setIsSet(TIMESTAMP, value);
	}

	public void setVersionSet(boolean value) {
		setIsSet(VERSION, value);
	}

	public void setRequestIdSet(boolean value) {
		setIsSet(REQUEST_ID, value);
	}

	public void setMessageSet(boolean value) {
		setIsSet(MESSAGE, value);
	}

	public void setCodeSet(boolean value) {
		setIsSet(CODE, value);
	}

	public void setPayloadSet(boolean value) {
		setIsSet(PAYLOAD, value);
	}

	public void setExtraSet(boolean value) {
		setIsSet(EXTRA, value);
	}

	public void setTagSet(boolean value) {
		setIsSet(TAG, value);
	}
}
