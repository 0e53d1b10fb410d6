package netscape.palomar.sgml;

/**
 * An entry of the parser's character table: an entity name and the character it stands for.
 */
public class charHolder {
	public charHolder(String name, int value) {
		_value = value;
	}

	public int getValue() {
		return _value;
	}

	private int _value;
}
