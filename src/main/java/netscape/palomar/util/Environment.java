package netscape.palomar.util;

/**
 * What the whole program shares, such as the list of warnings.
 */
public class Environment {
	/**
	 * One list for the whole program, shared by every thread that adds warnings.
	 */
	private static WarningList _warningList = new WarningList();

	public static WarningList getWarningList() {
		return _warningList;
	}
}
