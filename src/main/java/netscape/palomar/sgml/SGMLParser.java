package netscape.palomar.sgml;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Vector;

import netscape.palomar.util.CascadedException;

/**
 * SGMLParser is an object which will read in a text file, detect and parse out any tags, and create a corresponding
 * tree of tags. This parser is designed to parse any version of SGML, (like HTML). The default tag and text types used
 * will recreate the input chunks exactly as read in under any flavor of the the text pipe.
 * <p>
 * This basic parser can be extended to parse for a particular type of SGML (such as HTML) if appropriate data on which
 * tag types and tag types get which parameter types are entered into the parser.
 * </p>
 * <p>
 * Note that we do not construct any of the MetaData information (and for parsing HTML the parse and context tables) in
 * the base class, so we will have no guarantee of what tag types and contexts are valid. Accessors returning parse tasks
 * are provided so that parsing can be treated as a future.
 * </p>
 * 
 */
public class SGMLParser {
	/**
	 * Construct an instance of the parser Initialize the various factory methods used to generate instances of the
	 * various tag types and text.
	 */
	public SGMLParser() throws CascadedException {
		for (int i = 0; i < charEscape.length; i++)
			charEscape[i] = String.valueOf((char) i);
		// By default, unknown tags get the generic tag class, and both text and script use
		// SGMLTextImpl until a setter replaces them. A Class.forName failure becomes
		// INITIALIZE_PARSER.
		try {
			_unknownTagClass = Class.forName("netscape.palomar.sgml.SGMLTagImpl");
			_textClass = Class.forName("netscape.palomar.sgml.SGMLTextImpl");
			_scriptClass = Class.forName("netscape.palomar.sgml.SGMLTextImpl");
			_treeTopClass = Class.forName("netscape.palomar.sgml.SGMLTagTop");
			_commentClass = Class.forName("netscape.palomar.sgml.SGMLComment");
		} catch (Exception ex) {
			throw new SGMLException(SGMLException.INITIALIZE_PARSER, ex);
		}
	}

	/**
	 * Generates an asynchronous parse task for reading in an SGML tree from a file
	 * 
	 * @param filename
	 *            the name of the file to open and read into an SGML tree
	 * @return ParseTask an object which can be treated as a future
	 * @throws CascadedException
	 */
	public ParseTask parseFileFuture(String filename) throws CascadedException {
		try {
			// The root is created here and handed to the task along with the file name.
			SGMLTag res = (SGMLTag) _treeTopClass.newInstance();
			return new FileParseTask(this, filename, res);
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.PARSE_FILE, e);
			ce.addToken("filename", filename);
			throw ce;
		}
	}

	/**
	 * Opens and parses the input file.
	 */
	public SGMLTag parseFile(String filename) throws CascadedException {
		try {
			FileInputStream fis = new FileInputStream(filename);
			BufferedInputStream bis = new BufferedInputStream(fis);
			// parseStream leaves the stream open, so it is closed here once parsing ends.
			try {
				return parseStream(bis);
			} finally {
				bis.close();
			}
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.PARSE_FILE, e);
			ce.addToken("filename", filename);
			throw ce;
		}
	}

	/**
	 * Writes out the file given the in-memory Page representation
	 */
	public void writeFile(String filename, SGMLTag content) throws CascadedException {
		try {
			// create output stream
			FileOutputStream fos = new FileOutputStream(filename);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			// Pass the ref of the output stream to the containers writeYourself
			// an instance of DataOutputStream
			try {
				writeStream(bos, content);
			} finally {
				// Closing the buffered stream flushes it. Without this, the tail of the output
				// could be lost.
				bos.close();
			}
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.WRITE_FILE, e);
			ce.addToken("filename", filename);
			throw ce;
		}
	}

	/**
	 * Generates an asynchronous parse task for reading in an SGML tree from a input stream.
	 * 
	 * @param is
	 *            the input stream
	 * @return ParseTask an object which can be treated as a future
	 * @throws CascadedException
	 */
	public ParseTask parseStreamFuture(InputStream is) throws CascadedException {
		try {
			new SGMLStream(is, this);
			SGMLTag res = (SGMLTag) _treeTopClass.newInstance();
			return new StreamParseTask(this, is, res);
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.PARSE_FILE, e);
			ce.addToken("filename", "STREAM");
			throw ce;
		}
	}

	protected void parseStreamF(InputStream is, SGMLTag res) throws CascadedException {
		try {
			SGMLStream inf = new SGMLStream(is, this);
			// The "%UNKNOWN" entry is created on the first parse and reused afterwards.
			// generateTag and getParseTableEntry fall back to it for types not in the table.
			SGMLParseTableEntry phony = (SGMLParseTableEntry) parseTable.get("%UNKNOWN");
			if (phony == null) {
				phony = new SGMLParseTableEntry(this, _unknownTagClass);
				phony.contentEmpty = true;
				parseTable.put("%UNKNOWN", phony);
			}
			// The root gets the synthetic line image "<TOP>" and the unknown-tag entry.
			res.preParseSetup("<TOP>", phony);
			res.parseChildren(inf, new Vector(), new Vector());
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.PARSE_FILE, e);
			ce.addToken("filename", "STREAM");
			throw ce;
		}
	}

	/**
	 * Read in SGML tree from an input stream (the stream is left open).
	 */
	public SGMLTag parseStream(InputStream is) throws CascadedException {
		try {
			SGMLTag res = (SGMLTag) _treeTopClass.newInstance();
			parseStreamF(is, res);
			return res;
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.PARSE_FILE, e);
			ce.addToken("filename", "STREAM");
			throw ce;
		}
	}

	/**
	 * Write an SGML tree out to an OutputStream.
	 */
	public void writeStream(OutputStream os, SGMLTag content) throws CascadedException {
		// make it data out...
		DataOutputStream outData = new DataOutputStream(os);
		// Nothing is flushed here, so callers writing to a buffered stream must flush or close it
		// themselves.
		content.writeYourself(outData);
	}

	/**
	 * Create the correct element for a tag.
	 */
	public SGMLTag generateTag(String lineImage) throws CascadedException {
		// create the correct object for the token type that I have
		String tokenType = null;
		// let the generation implementation handle the parameter parsing...
		try {
			// token type is the text between the first "<" and first white
			// space
			tokenType = getTagType(lineImage);
			// Any type starting with '!' becomes a comment element, whatever follows the '!'.
			if (tokenType.startsWith("!")) {
				SGMLTag newT = (SGMLTag) _commentClass.newInstance();
				newT.preParseSetup(lineImage, (SGMLParseTableEntry) parseTable.get("%UNKNOWN"));
				return newT;
			} else {
				SGMLParseTableEntry pte = (SGMLParseTableEntry) parseTable.get(tokenType);
				// Types missing from the table become generic tags that share the "%UNKNOWN"
				// entry. Lookup uses the uppercase type from getTagType.
				if (pte == null) {
					SGMLTag newT = (SGMLTag) _unknownTagClass.newInstance();
					newT.preParseSetup(lineImage, (SGMLParseTableEntry) parseTable.get("%UNKNOWN"));
					return newT;
				} else {
					SGMLTag newT = (SGMLTag) pte.generatedClass.newInstance();
					newT.preParseSetup(lineImage, pte);
					return newT;
				}
			}
		} catch (Exception e) {
			// tokenType is still null here if getTagType itself failed.
			SGMLException pe = new SGMLException(SGMLException.GENERATE_TOKEN, e);
			pe.addToken("tag", tokenType);
			throw pe;
		}
	}

	/**
	 * Hang on to line data, until I know what I will have to do with it...
	 */
	public SGMLText generateText(String lineImage) throws CascadedException {
		try {
			SGMLText retText = (SGMLText) _textClass.newInstance();
			retText.setParser(this);
			retText.setRawValue(lineImage);
			return retText;
		} catch (Exception e) {
			throw new SGMLException(SGMLException.GENERATE_TEXT, e);
		}
	}

	/**
	 * Hang on to line data, until I know what I will have to do with it...
	 */
	public SGMLText generateScript(String rawValue) throws CascadedException {
		try {
			// Same as generateText except for the class used. The script class defaults to the
			// same class as plain text.
			SGMLText retText = (SGMLText) _scriptClass.newInstance();
			retText.setParser(this);
			retText.setRawValue(rawValue);
			return retText;
		} catch (Exception e) {
			throw new SGMLException(SGMLException.GENERATE_TEXT, e);
		}
	}

	/*
	 * various utility methods (some of which are generally useful)
	 */
	// return the substring from text position until a whitespace character. (for use in getting tag type)
	public static String getTagType(String lineImage) {
		// Scanning starts at index 1 to skip '<'. Images shorter than 3 chars, like "<>", give "".
		// Examples: "<a href=x>" gives "A". "<B>" reaches the end, so the trailing '>' is dropped
		// and the result is "B". "</B>" gives "/B".
		int i = 1, len = lineImage.length();
		if (len < 3)
			return "";
		for (; i < len; i++) {
			char ch = lineImage.charAt(i);
			if (ch <= ' ')
				break;
		}
		// if I'm beyond the string don't return last character
		if (i < len)
			return lineImage.substring(1, i).toUpperCase();
		else
			return lineImage.substring(1, len - 1).toUpperCase();
	}

	// return the index into the string of the first whitespace char found
	public static int findWhite(String s, int start) {
		// Here and in spanWhite, whitespace means any char <= ' ', control characters included.
		// Both return -1 when nothing matches from start onward.
		int last = s.length();
		for (int i = start; i < last; i++) {
			char ch = s.charAt(i);
			if (ch <= ' ')
				return i;
		}
		return -1;
	}

	// return the index of the first non-whitespace char found
	public static int spanWhite(String s, int start) {
		int last = s.length();
		for (int i = start; i < last; i++) {
			char ch = s.charAt(i);
			if (ch > ' ')
				return i;
		}
		return -1;
	}

	/*
	 * methods for converting special characters
	 */
	/**
	 * set a character value in the translation tables (also creates the escape value for the appropriate characters)
	 */
	public void setChar(String escape, int value) {
		// The name-to-value mapping is kept for any value, but only values 0 to 255 get an escape
		// string. If two names share a value, the last one set is used for escaping.
		charHolder hold = new charHolder(escape, value);
		charXlate.put(escape, hold);
		if (((value >= 0) & (value < 256)))
			charEscape[value] = "&" + escape + ";";
	}

	/**
	 * returns the value of a character from the translation charTable
	 */
	public int lookUpChar(String entitiy) {
		// Unknown entity names give -1.
		charHolder hold = (charHolder) charXlate.get(entitiy);
		if (hold == null) {
			return -1;
		} else
			return hold.getValue();
	}

	/**
	 * escape special characters
	 */
	public String escapeChar(char ch) {
		if (ch > 255) {
			return "&#" + ((int) ch) + ";";
		}
		return charEscape[ch];
	}

	/**
	 * escape special characters in a run of text
	 */
	public String escapeText(String input) {
		// null in, null out. Otherwise each character is replaced by its escapeChar result.
		if (input == null)
			return null;
		StringBuffer out = new StringBuffer();
		int len = input.length();
		for (int i = 0; i < len; i++)
			out.append(escapeChar(input.charAt(i)));
		return out.toString();
	}

	/**
	 * unescape special characters in a run of text
	 */
	public String unEscapeText(String input) {
		if (input == null) {
			return null;
		}
		// '\r' is dropped, and "&#65;" becomes 'A'. Only decimal is read, so "&#x41;" fails
		// parseInt and is copied literally. A named entity is replaced only when lookUpChar gives
		// a positive value; otherwise it is copied with its ';'. An '&' with no later ';' is kept
		// as a lone '&'.
		StringBuffer out = new StringBuffer();
		int pos;
		int last = input.length();
		for (pos = 0; pos < last; pos++) {
			char ch = input.charAt(pos);
			// carriage returns are dropped
			switch (ch) {
			case '\r' :
				break;
			case '&' :
				// The entity runs to the first ';' anywhere after the '&'. So "a & b; c" treats "
				// b" as a name and copies "& b;" unchanged.
				int semiPos = input.indexOf(";", pos + 1);
				if (semiPos < 0) {
					out.append('&');
					break;
				}
				// semiPos is greater than pos here, so pos + 1 is always inside the string.
				if (input.charAt(pos + 1) == '#') {
					String num = input.substring(pos + 2, semiPos);
					try {
						int val = Integer.parseInt(num);
						out.append((char) val);
					} catch (NumberFormatException e) {
						out.append(input.substring(pos, semiPos + 1));
					}
				} else {
					String esc = input.substring(pos + 1, semiPos);
					int escVal = lookUpChar(esc);
					if (escVal > 0) {
						out.append((char) escVal);
					} else {
						out.append(input.substring(pos, semiPos + 1));
					}
				}
				// Jumping to the ';' makes the loop's pos++ resume just after the entity.
				pos = semiPos;
				break;
			default :
				out.append(ch);
			}
		}
		return out.toString();
	}

	private String unEscapeText_OLD_OLD_OLD(String input) {
		if (input == null) {
			return null;
		}
		StringBuffer out = new StringBuffer();
		int pos, oldPos = 0;
		pos = input.indexOf("&");
		while (pos >= 0) {
			out.append(input.substring(oldPos, pos));
			int semiPos = input.indexOf(";", pos + 1);
			if (semiPos < 0) {
				out.append(input.substring(pos));
				return out.toString();
			}
			if (input.charAt(pos + 1) == '#') {
				String num = input.substring(pos + 2, semiPos);
				try {
					int val = Integer.parseInt(num);
					out.append((char) val);
				} catch (NumberFormatException e) {
					out.append(input.substring(pos, semiPos + 1));
				}
			} else {
				String esc = input.substring(pos + 1, semiPos);
				int escVal = lookUpChar(esc);
				if (escVal > 0) {
					out.append((char) escVal);
				} else {
					out.append(input.substring(pos, semiPos + 1));
				}
			}
			oldPos = semiPos + 1;
			pos = input.indexOf("&", oldPos);
		}
		out.append(input.substring(oldPos));
		return out.toString();
	}

	/*
	 * methods for changing behavior of parsed elements. Subclasses can define their own (more specific tag classes). If
	 * this is done, new tags can be generated (at least at the 'top' of the line) and their behavior can be changed.
	 * 
	 * Otherwise... subclass the parser entirely.
	 */
	/**
	 * set the tag class for unknown tags
	 */
	public void setUnknownTagClass(Class unknownTagClass) {
		// These setters affect only elements generated after the call. Trees already built keep
		// their classes.
		_unknownTagClass = unknownTagClass;
	}

	/**
	 * set the class for normal text
	 */
	public void setTextClass(Class textClass) {
		_textClass = textClass;
	}

	/**
	 * set the class for script text (which is typically, but nor necessarily as a child of script items)
	 */
	public void setScriptClass(Class scriptClass) {
		_scriptClass = scriptClass;
	}

	/**
	 * set the class for completely new tree top class could be a notebook or something...
	 */
	public void setTopClass(Class topClass) {
		// parseFile, parseStream and both future methods create their root from this class.
		_treeTopClass = topClass;
	}

	/*
	 * somethings which subclasses might want
	 */
	/**
	 * get the base metadata entry for a tag name
	 */
	public SGMLParseTableEntry getParseTableEntry(String tagName) {
		// A null name and names absent from the table both resolve to "%UNKNOWN", which
		// parseStreamF adds on first use if missing.
		if (tagName == null) {
			tagName = "%UNKNOWN";
		}
		SGMLParseTableEntry pte = (SGMLParseTableEntry) parseTable.get(tagName);
		if (pte == null) {
			pte = (SGMLParseTableEntry) parseTable.get("%UNKNOWN");
		}
		return pte;
	}

	/**
	 * get the 'standard' attribute set for a tag
	 */
	public String[] getStandardAttributeList(String tagName) {
		// Returns null for tags with no registered set. Keys are matched exactly, case included.
		return (String[]) paramSets.get(tagName);
	}

	/*
	 * non-public... tables
	 */
	/** escape strings for the characters 0 to 255 */
	protected String[] charEscape = new String[256];
	/**
	 * generateTag looks entries up by the uppercase type from getTagType. The table also holds the
	 * "%UNKNOWN" fallback.
	 */
	protected Hashtable parseTable = new Hashtable(50);
	protected Hashtable paramSets = new Hashtable(50);
	/**
	 * Maps entity names to charHolder entries. Names are case-sensitive Hashtable keys.
	 */
	protected Hashtable charXlate = new Hashtable(350);
	protected Class _unknownTagClass, _textClass, _scriptClass, _treeTopClass, _commentClass;
}
