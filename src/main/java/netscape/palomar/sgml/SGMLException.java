/*
 * Error type for the SGML parser and tree: each instance carries an integer id from the constants
 * below, optionally with the exception that caused it, and is passed up as a CascadedException.
 * The lookup method turns an id into a message template whose $-prefixed words (such as $filename
 * or $tag) name values that callers attach with addToken. For example, SGMLParser attaches a
 * "filename" token to PARSE_FILE and WRITE_FILE errors.
 */
package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

public class SGMLException extends CascadedException {
	/**
	 * Used when there is no underlying exception to wrap.
	 */
	public SGMLException(int id) {
		super(id);
	}

	/**
	 * The common form: the parser and elements catch any Exception and rethrow it wrapped under
	 * one of these ids.
	 */
	public SGMLException(int id, Exception e) {
		super(id, e);
	}

	/*
	 * create a lookup table for the ids
	 */
	protected String lookup(int id) {
		// Unknown ids fall to the default case, so an id of 199 yields "identifer 199 not in
		// lookup table!" rather than an exception.
		switch (id) {
		case INITIALIZE_PARSER:
			return "Failure while initializing the parse tables";
		case PARSE_FILE:
			// SGMLParser fills $filename with the real file name, or with "STREAM" when parsing
			// from an InputStream.
			return "Failure while parsing file $filename";
		case WRITE_FILE:
			return "Failure while writing out file $filename";
		case GENERATE_TOKEN:
			// generateTag sets the "tag" token to null when getTagType fails before the type is
			// known.
			return "Failure while trying to generate object for tag type $tag";
		case GENERATE_TEXT:
			return "Parser can not create SGMLText class.";
		case GET_LINE_FROM_STREAM:
			return "Parser unable to read a line from the input stream, line $line";
		case READ_COMMENT:
			return "Parser unable to read a comment tag from the input stream, line $line";
		case NOT_TAG:
			return "Request to read Tag when Text is expected next";
		case READ_TAG:
			return "Parser unable to read a tag from the input stream, line $line";
		case NOT_TEXT:
			return "Request to read Text when Tag is expected next";
		case READ_TEXT:
			return "Parser unable to read text run from the input stream, line $line";
		case PARSE_TIL_END_TAG:
			return "Parser unable to find approriate end tag for $tag";
		case PARSER_CLOSE:
			return "Failure while trying to close SGML parser";
		case COMMON_ANCESTOR:
			return "Unable to find ancestor in common between $tag1 and $tag2, which" + " usually indicates that they are not part of the same tree.";
		case PAGE_ELEMENT_WRITE:
			// SGMLElementImpl.writeYourself raises this for any failure while writing its raw
			// value or any of its children.
			return "Error while attempting to write out page.";
		case RECON_LINE_IMAGE:
			return "Unable to reconstruct the line image from the attributes";
		case GET_ATTRIBUTE:
			return "Unable to retrieve the attribute $attr from tag $tag";
		case SET_ATTRIBUTE:
			return "Unable to set the attribute $attr from tag $tag";
		case PARSING_ATTRIBUTES:
			return "Failure parsing attributes out of line image for tag $tag.";
		case INIT_ATTRIBUTE:
			return "Unable to initialize attribute $attr value on tag $tag";
		case UNQUOTE:
			return "failure unquoting a value for an attribute";
		case NOT_INITIALIZED:
			return "Parse Failure, $item is not initialized correctly";
		case PARSE_CHILDREN:
			return "Failure while parsing the children of $tag";
		case INSERT_TOKEN_TYPE:
			return "Illegal to add child $tag to parent $parent";
		case INSERT_CONTEXT:
			return "Context will not allow parent $parent to have child $child";
		case TAG_WRITE:
			return "Unable to write out SGML tag element";
		case BEEN_CLONED:
			return "failure while performing deep";
		case FINISH_PROCESSING:
			return "Error finishing processing of $tag tag on line $line, column $col";
			
		default:
			return "identifer " + id + " not in lookup table!";
		}
	}

	/**
	 * The ids run without gaps from 200 to 227. A new id needs both a constant here and a case in
	 * lookup, or it gets the default message.
	 */
	public static final int INITIALIZE_PARSER = 200;
	public static final int PARSE_FILE = 201;
	public static final int WRITE_FILE = 202;
	public static final int GENERATE_TOKEN = 203;
	public static final int GENERATE_TEXT = 204;
	public static final int GET_LINE_FROM_STREAM = 205;
	public static final int READ_COMMENT = 206;
	public static final int NOT_TAG = 207;
	public static final int READ_TAG = 208;
	public static final int NOT_TEXT = 209;
	public static final int READ_TEXT = 210;
	public static final int PARSE_TIL_END_TAG = 211;
	public static final int PARSER_CLOSE = 212;
	public static final int COMMON_ANCESTOR = 213;
	public static final int PAGE_ELEMENT_WRITE = 214;
	public static final int RECON_LINE_IMAGE = 215;
	public static final int GET_ATTRIBUTE = 216;
	public static final int SET_ATTRIBUTE = 217;
	public static final int PARSING_ATTRIBUTES = 218;
	public static final int INIT_ATTRIBUTE = 219;
	public static final int UNQUOTE = 220;
	public static final int NOT_INITIALIZED = 221;
	public static final int PARSE_CHILDREN = 222;
	public static final int INSERT_TOKEN_TYPE = 223;
	public static final int INSERT_CONTEXT = 224;
	public static final int TAG_WRITE = 225;
	public static final int BEEN_CLONED = 226;
	public static final int FINISH_PROCESSING = 227;
	
	

}
