package protocol.packet;

/**
 * Thrown when a stream cannot be read as the codec expects (truncated data, an overlong varint).
 */
public class ProtocolException extends Exception {

	public ProtocolException(String message) {
		super(message);
	}
}
