package netscape.palomar.util;

/**
 * Keeps the warnings of the program, and shows each one to the user as it comes.
 */
public class WarningList extends FastVector {
	/**
	 * Synchronized, so warnings from parse threads are added one at a time.
	 */
	public synchronized void addWarning(Warning w) {
		addElement(w);
		System.err.println(w.getOneLiner());
	}
}
