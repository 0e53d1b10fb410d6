/*
 * Fills the parser's tag table and character table for HTML. Each TAGS row yields one entry per
 * tag name, giving its emptiness, whether text may appear and its allowed children. Characters
 * come from the four markup escapes and the LATIN1 list, and one instance is shared through
 * getParser.
 */
package netscape.palomar.htmllite;

import java.util.StringTokenizer;

import netscape.palomar.sgml.SGMLParseTableEntry;
import netscape.palomar.sgml.SGMLParser;
import netscape.palomar.sgml.SGMLTagImpl;
import netscape.palomar.util.CascadedException;

/**
 * An SGMLParser that knows the elements of an ordinary HTML page and the named characters of
 * HTML (the Latin-1 set).
 */
public class LiteParser extends SGMLParser {
	private static final String INLINE = "A B I U TT EM STRONG CODE FONT SPAN IMG SUB SUP SMALL BIG BR "
			+ "INPUT SELECT TEXTAREA";
	/**
	 * The leading space keeps INLINE's last name, TEXTAREA, apart from P once the strings are
	 * joined.
	 */
	private static final String FLOW = INLINE + " P H1 H2 H3 H4 H5 H6 PRE DIV BLOCKQUOTE HR UL OL DL "
			+ "TABLE FORM";

	/** each row: the tag types, "empty", "text" (text and tags) or "" (tags only), the content model */
	private static final String[][] TAGS = {
		{ "HTML", "", "HEAD BODY" },
		{ "HEAD", "", "TITLE META LINK STYLE SCRIPT" },
		{ "TITLE OPTION TEXTAREA SCRIPT STYLE", "text", "" },
		{ "META LINK HR BR IMG INPUT", "empty", "" },
		{ "BODY DIV BLOCKQUOTE LI DD FORM TH TD", "text", FLOW },
		{ "P H1 H2 H3 H4 H5 H6 PRE DT CAPTION", "text", INLINE },
		{ "A B I U TT EM STRONG CODE FONT SPAN SUB SUP SMALL BIG", "text", INLINE },
		{ "UL OL", "", "LI" },
		{ "DL", "", "DT DD" },
		{ "SELECT", "", "OPTION" },
		{ "TABLE", "", "CAPTION TR" },
		{ "TR", "", "TH TD" },
	};

	/** the named characters 160 to 255 */
	private static final String LATIN1 = "nbsp iexcl cent pound curren yen brvbar sect uml copy "
			+ "ordf laquo not shy reg macr deg plusmn sup2 sup3 acute micro para middot cedil "
			+ "sup1 ordm raquo frac14 frac12 frac34 iquest Agrave Aacute Acirc Atilde Auml "
			+ "Aring AElig Ccedil Egrave Eacute Ecirc Euml Igrave Iacute Icirc Iuml ETH Ntilde "
			+ "Ograve Oacute Ocirc Otilde Ouml times Oslash Ugrave Uacute Ucirc Uuml Yacute "
			+ "THORN szlig agrave aacute acirc atilde auml aring aelig ccedil egrave eacute "
			+ "ecirc euml igrave iacute icirc iuml eth ntilde ograve oacute ocirc otilde ouml "
			+ "divide oslash ugrave uacute ucirc uuml yacute thorn yuml";

	private static LiteParser _parser;

	/**
	 * the one shared parser
	 */
	public static synchronized LiteParser getParser() throws CascadedException {
		// Made on first use under the class lock; if the constructor throws, _parser stays null
		// and the next call tries again.
		if (_parser == null)
			_parser = new LiteParser();
		return _parser;
	}

	public LiteParser() throws CascadedException {
		super();
		for (int i = 0; i < TAGS.length; i++) {
			StringTokenizer names = new StringTokenizer(TAGS[i][0]);
			while (names.hasMoreTokens()) {
				boolean empty = TAGS[i][1].equals("empty");
				// Empty tags get the plain SGMLTagImpl and the rest get LiteTag, so SCRIPT and
				// STYLE can keep their content raw.
				SGMLParseTableEntry pte = new SGMLParseTableEntry(this, empty ? SGMLTagImpl.class : LiteTag.class);
				pte.contentEmpty = empty;
				pte.textOK = TAGS[i][1].equals("text");
				// The model is tokenized anew for each name, because a StringTokenizer is used up
				// once read.
				StringTokenizer model = new StringTokenizer(TAGS[i][2]);
				while (model.hasMoreTokens())
					pte.contentModel.addElement(model.nextToken());
				parseTable.put(names.nextToken(), pte);
			}
		}
		setChar("amp", '&');
		setChar("lt", '<');
		setChar("gt", '>');
		setChar("quot", '"');
		StringTokenizer names = new StringTokenizer(LATIN1);
		// Codes follow the list order: nbsp gets 160, iexcl 161, cent 162. The loop ends when the
		// names run out.
		for (int value = 160; names.hasMoreTokens(); value++)
			setChar(names.nextToken(), value);
	}
}
