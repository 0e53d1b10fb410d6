/*
 * Turns the exception message scheme into time-stamped warnings: its own lookup gives warning
 * patterns for ids 0 and 1 and a generic fallback. toString, getOneLiner and getMainContext each
 * build text from that pattern with tokens filled in. Warnings are built and stored on a list, as
 * printException does.
 */
package netscape.palomar.util;

import java.util.Date;

public class Warning extends CascadedException {	
	
	static final int LISTENER_EXCEPTION = 1;
	
	public Warning(int id,Exception e) {
		super(id,e);
	}
	
	/**
	 * Set during construction, after super(...) returns, whichever constructor runs, so it records
	 * when the warning was created rather than when it is shown.
	 */
	private Date _timeStamp = new Date();
	
	public Warning(int id) {
		super(id);
	}
	
	/** the warning text, its time stamp and any caught exception */
	public String toString() {
		// Unlike the parent, the cause is labelled "exception caught", and no marker is added for
		// a null cause message.
		StringBuffer res = new StringBuffer("Warning: ");
		res.append(getTextForId(errorID));
		res.append("\n");
		res.append(_timeStamp.toString());
		if (previous != null) {
			res.append("\n    exception caught:\n");
			res.append(previous.toString());			
		}
		return res.toString();
	}
	
	public String getOneLiner() {
		return new StringBuffer(_timeStamp.toString()).append(": ").append(getTextForId(errorID)).toString();
	}
	public String getTimeStamp() {
		return _timeStamp.toString();
	}
	public String getMainContext() {
		return getTextForId(errorID);
	}

	protected String lookup(int id) {
		switch (id) {
			case 0					:return "Unspecified Warning ($msg)";
			case LISTENER_EXCEPTION :return "Exception thrown from a listener to the $support interface on $holder.";
			default:
				// Example: id 5 with addToken("msg","x") gives "Warning 5 (x)"; without that
				// token, $msg stays in the text.
				return new StringBuffer("Warning ").append(id).append(" ($msg)").toString();
		}
	}
}
