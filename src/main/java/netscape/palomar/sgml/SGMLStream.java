package netscape.palomar.sgml;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import netscape.palomar.util.CascadedException;

/**
 * -----------------------------------------------------------
 * class SGMLStream - the input of a parse
 * -----------------------------------------------------------
 * Splits the input into runs of text and whole tags, and counts lines and columns. Each input
 * byte is one character (ISO-8859-1), as writeYourself writes the low byte of each character back.
 */
public class SGMLStream {
	public SGMLStream(InputStream is, SGMLParser parser) {
		_in = new BufferedInputStream(is);
		_parseTables = parser;
	}

	/**
	 * the text up to the next tag; "" when a tag is next, null at the end of the input
	 */
	public String readText() throws CascadedException {
		try {
			// This first check tells the end of the input (null) from a tag waiting next ("").
			if (!fill(1))
				return null;
			StringBuffer sb = new StringBuffer();
			while (fill(1) && !tagNext())
				sb.append(take());
			return sb.toString();
		} catch (IOException e) {
			throw failure(SGMLException.READ_TEXT, e);
		}
	}

	/**
	 * one whole tag, from "<" to ">" (a comment from "<!--" to "-->"); null at the end of the
	 * input, "" for a tag that the input ends in
	 */
	public String readTag() throws CascadedException {
		boolean comment = false;
		try {
			if (!fill(1))
				return null;
			// Only the four characters ahead decide a comment; an input that ends sooner reads as
			// a plain tag.
			comment = fill(4) && _ahead.substring(0, 4).equals("<!--");
			String end = comment ? "-->" : ">";
			StringBuffer sb = new StringBuffer();
			while (fill(1)) {
				sb.append(take());
				// For a comment, the closing "-->" must come after the opening "<!--", so "<!-->"
				// does not end it. "<!---->", 7 characters, is the shortest comment.
				if (sb.length() >= end.length() + (comment ? 4 : 0) && sb.toString().endsWith(end))
					return sb.toString();
			}
			return "";
		} catch (IOException e) {
			throw failure(comment ? SGMLException.READ_COMMENT : SGMLException.READ_TAG, e);
		}
	}

	/**
	 * whether text, not a tag, comes next
	 */
	public boolean textNext() throws CascadedException {
		try {
			return fill(1) && !tagNext();
		} catch (IOException e) {
			throw failure(SGMLException.GET_LINE_FROM_STREAM, e);
		}
	}

	/**
	 * the raw text up to the tag that starts with stopToken (a script's closing tag, such as
	 * "/SCRIPT", in any case); null at the end of the input
	 */
	public String getTextTilToken(String stopToken) throws CascadedException {
		String token = "<" + stopToken;
		try {
			if (!fill(1))
				return null;
			StringBuffer sb = new StringBuffer();
			while (fill(1)) {
				// When fewer characters are left than the token holds, the rest is all text. The
				// stop tag is left in place for readTag.
				if (fill(token.length()) && _ahead.substring(0, token.length()).equalsIgnoreCase(token))
					break;
				sb.append(take());
			}
			return sb.toString();
		} catch (IOException e) {
			throw failure(SGMLException.READ_TEXT, e);
		}
	}

	public SGMLText generateText(String lineImage) throws CascadedException {
		return _parseTables.generateText(lineImage);
	}

	public SGMLTag generateTag(String lineImage) throws CascadedException {
		return _parseTables.generateTag(lineImage);
	}

	public SGMLText generateScript(String rawValue) throws CascadedException {
		return _parseTables.generateScript(rawValue);
	}

	public int getLineNumber() {
		return _line;
	}

	public int getColumnNumber() {
		return _column;
	}

	/**
	 * a problem that does not stop the parse goes on the warning list
	 */
	public void registerWarning(Exception e) {
		CascadedException.printException(e, "line " + _line + ", column " + _column);
	}

	/** a "<" followed by a name, "/", "!" or "?" starts a tag */
	private boolean tagNext() throws IOException {
		// Callers have already filled one character. A "<" at the end of the input, or before a
		// space as in "a < b", stays text.
		if (_ahead.charAt(0) != '<' || !fill(2))
			return false;
		char ch = _ahead.charAt(1);
		return Character.isLetter(ch) || ch == '/' || ch == '!' || ch == '?';
	}

	/** reads ahead until n characters are waiting; false when the input ends first */
	private boolean fill(int n) throws IOException {
		while (_ahead.length() < n) {
			int b = _in.read();
			if (b < 0)
				return false;
			// Each byte becomes the char of the same value, 0 to 255.
			_ahead.append((char) b);
		}
		return true;
	}

	private char take() {
		char ch = _ahead.charAt(0);
		_ahead.deleteCharAt(0);
		// A newline moves to column 1 of the next line. The counts give the position just after
		// what has been taken.
		if (ch == '\n') {
			_line++;
			_column = 1;
		} else
			_column++;
		return ch;
	}

	private SGMLException failure(int id, Exception e) {
		SGMLException se = new SGMLException(id, e);
		se.addToken("line", Integer.toString(_line));
		return se;
	}

	/** the parser that makes the elements */
	SGMLParser _parseTables;
	private InputStream _in;
	/** characters read but not yet taken */
	private StringBuffer _ahead = new StringBuffer();
	private int _line = 1;
	private int _column = 1;
}
