package protocol.packet;

/**
 * The kind of a PacketBody; it travels as the int of getValue().
 */
public enum PacketType {
	REQUEST(1),
	RESPONSE(2),
	PUSH(3);

	private final int value;

	PacketType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/** Returns the type with this value, or null if there is none. */
	public static PacketType fromValue(int value) {
		for (PacketType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
