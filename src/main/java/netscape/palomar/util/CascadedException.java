/*
 * Builds readable error messages from an integer id: lookup maps the id to a pattern with $name
 * placeholders, and substituteTokens fills them from tokens added with addToken. If parameters
 * were given, substituteTokens then runs the result through MessageFormat. An exception can hold
 * an earlier one as previous, and toString walks that chain so each level's text is followed by
 * "because:" and the cause's own text. isDueTo follows the same chain to test for an id at any
 * level, and subclasses such as Warning override lookup to supply their own patterns for the same
 * ids. The text is rebuilt on each call, so tokens and params must be set before the message is
 * read.
 */
package netscape.palomar.util;

import java.text.MessageFormat;

public class CascadedException extends Exception {
	// a few generic ids
	public static final int unknownArgument	= 0;		// name is an argument in the method
	public static final int unknownProperty	= 1;		// name is the property
	public static final int unknownMethod	= 2;		// name is the method
	public static final int unknownTrigger	= 3;		// name is the trigger
	public static final int fileNotFound	= 4;		// filename is the name of file
	public static final int cantWriteToFile	= 5;		// filename is the name of file
	public static final int invalidProjectElementLocation	= 6;		// projectElement is the name of project element
	public static final int CANT_LOAD_PALETTE_FILE	= 7;	// filename
	public static final int CANT_SAVE_PALETTE_FILE	= 8;	// filename
	public static final int CLONE_NOT_SUPPORTED	= 9;
	public static final int HTML_PARSER_FAILURE	= 10;
	public static final int HTML_PARSER_NOT_TEXT	= 11;
	public static final int HTML_PARSER_TEXT_FAILURE= 12;
	public static final int HTML_PARSER_NOT_TOKEN	= 13;
	public static final int HTML_PARSER_TOKEN_FAILURE	= 14;
	public static final int HTML_PARSER_TIL_TOKEN_FAILURE	= 15;
	public static final int HTML_PARSER_CLOSE		= 16;
	public static final int HTML_PARSER_WRITE		= 17;	// the addToken is the filename
	public static final int HTML_PARSER_READ		= 18;		// the addToken is the filename
	public static final int CANT_VIEW_OBJECT			= 19;
	public static final int INVALID_ARGUMENT			= 20;
										// $argval, $arg, $methodname
	public static final int NO_PROPERTY_TYPE			= 21;
	public static final int CANT_LOAD_SELECTED_ELEMENT		= 22;
	public static final int CANT_GET_ARCHIVE		= 23;		// name
	public static final int IO_ERROR		= 24;			// $opname and $filename
	public static final int SECURITY_EXCEPTION			= 25;
										// $opname
	public static final int CANT_GET_TWISTER_INSTALL_DIR		= 26;
	public static final int NO_PROJECT_IS_ACTIVE		= 27;
	public static final int NO_PROJECT_ELEMENT_IS_SELECTED		= 28;
	public static final int CANT_INSERT_BEFORE_OR_AFTER_ROOT_ELEMENT	= 29;
	public static final int UNDO_NOT_AVAILABLE		= 30;
	public static final int REDO_NOT_AVAILABLE		= 31;
	public static final int NOTHING_IN_CLIPBOARD_TO_PASTE		= 32;
	public static final int CANT_CUT_THIS_ITEM		= 33;
	public static final int CANT_DELETE_THIS_ITEM		= 34;
	public static final int CANT_PASTE_THAT_TYPE_HERE		= 35;
	public static final int CANT_COPY_THIS_ITEM		= 36;
	public static final int HAS_PARENT		= 37;
	public static final int SET_PARENT		= 38;
	public static final int NOT_MY_CHILD		= 39;
	public static final int PARENT_CLONE		= 40;
	public static final int CHILD_CLONE		= 41;
	public static final int END_OF_TREE		= 42;
	public static final int ADD_FILE_TO_ARCHIVE		= 43;
	public static final int WRITE_LOG		= 44;
	public static final int CANT_VIEW_PAGE			= 45;
	public static final int PAGE_NAME_CONFLICT		= 46;
	public static final int WRAP_GENERIC_EXCEPTION			= 47;
	public static final int GET_BUNDLE		= 48;
	public static final int GET_CLASS_LOADER		= 49;
	public static final int UNDO_QUEUE_EMPTY		= 50;
	
	
	
	private final static boolean DEBUG = false;
	
	/**
	 * The wrapped cause is kept here rather than as Throwable's cause, since every constructor
	 * calls super() with no arguments; toString and isDueTo read it.
	 */
	protected Exception previous;
	protected int errorID;
	/**
	 * Head of a singly linked list of name/value pairs; addToken pushes onto the front, so the
	 * newest token is applied first.
	 */
	CascadedExceptionToken tokenLinkedList;
	
	/**
	 * Arguments for MessageFormat; while this is null, substituteTokens skips formatting entirely.
	 */
	private Object [] _params;
	
	public CascadedException(int id) {
		super();
		errorID = id;
	}
	
	public CascadedException(int id, Exception e) {
		super();
		previous=e;
		errorID = id;

	}

	/**
	 * The params array is stored as given, not copied, so later changes to its elements show up in
	 * the message.
	 */
	public CascadedException(int id, Exception e, Object [] params) {
		super();
		previous=e;
		errorID = id;
		_params = params;

	}

	public int getErrorID() {
		return errorID;
	}


	public Exception getPrevious() {
		return previous;
	}

	/**
	 * place the name and value for a token to be used by substitutiom
	 */
	public void addToken(String name, String value) {
		// Pushing onto the head means adding the same name twice keeps both entries: the later one
		// is applied first and fills the first occurrence of $name, and the older one fills a
		// second occurrence or is appended as a name = value line.
		tokenLinkedList = new CascadedExceptionToken(name,value,tokenLinkedList);
	}

	public void addParams(Object [] params) {
		// Replaces any array given to the constructor or to an earlier call.
		_params = params;
	}

	/**
	 * return a message string for a single level of error
	 *    a subclass should override lookup() (or this) for its id ranges
	 */
	public String singleLevelString() {
		StringBuffer s = new StringBuffer();
		// Gives only this level's text; toString adds the previous chain.
		s.append(getTextForId(errorID));
		return s.toString();
	}

	public String getMessage() {
		// Because this returns toString, getMessage already includes the whole because chain and
		// is never null for this class.
		return toString();
	}

	/**
	 * to override, subclass or override singleLevelString
	 */
	public String toString() {
		StringBuffer s = new StringBuffer();
		s.append(singleLevelString());
		if (previous != null) {
			s.append("\n     because:\n");
			s.append(previous.toString());
			// A cause whose getMessage is null gets a marker so the gap is visible; a
			// CascadedException cause never triggers it, since its getMessage returns toString.
			if (previous.getMessage() == null)
				s.append(": <null message>");
		}
		return s.toString();
	}

	/**
	 * returns the text (including substitutions) for the id
	 * the subclass may want to call super.substituteTokens(super.lookup(id))
	 */
	protected String getTextForId(int id) {
		// Because lookup is overridable, a subclass's patterns still go through the same
		// substitution.
		String s = lookup(id);
		return substituteTokens(s);
	}

	/**
	 * do the replacements
	 */
	protected String substituteTokens(String message) {
		String returnString = new String(message);
		// Example: for IO_ERROR the pattern is "Error $opname file $filename"; after
		// addToken("opname","reading") and addToken("filename","a.txt"), the loop fills filename
		// first and then opname, giving "Error reading file a.txt".
		for (CascadedExceptionToken t=tokenLinkedList;t!=null;t=t.nextToken) {
			String token = new StringBuffer("$").append(t.name).toString();
			// indexOf is a plain substring search, so only the first occurrence is replaced, and a
			// name that is a prefix of a longer placeholder, such as classname inside $classname1,
			// matches within it.
			int startOfToken = returnString.indexOf(token);
			if (startOfToken == -1) {
				// A token with no placeholder in the pattern is not lost: it is appended on a new
				// line as name = value, so a msg token "load" adds "msg = load".
				returnString = new StringBuffer(returnString).append("\n").append(t.name).append(" = ").append(t.value).toString();
			} else {
				// do the horrible string surgery
				String firstHalf = returnString.substring(0,startOfToken);
				int endOfToken = startOfToken + token.length();
				String secondHalf;
				// A placeholder that ends the message leaves an empty tail.
				if (endOfToken >= returnString.length())
					secondHalf = "";
				else
					secondHalf = returnString.substring(endOfToken);
				returnString = new StringBuffer(firstHalf).append(t.value).append(secondHalf).toString();
			}
		}
		
		// Formatting happens after token splicing, and none of this class's lookup patterns
		// contain braces, so here only token values or a subclass pattern can carry {n}
		// placeholders for _params to fill.
		if (_params != null) {
			// Token values go through MessageFormat too. Single quotes are doubled first so they
			// print as written; an unmatched brace makes format() throw IllegalArgumentException.
			returnString = MessageFormat.format(returnString.replace("'", "''"),_params);
		}
		
		return returnString;
	}

	/**
	 * true if this or any previous exception in the chain has the id
	 */
	public boolean isDueTo(int id) {
		// Checks this level first and then recurses into previous; the walk stops at the first
		// cause that is not a CascadedException, so ids on exceptions wrapped below a plain
		// exception are not seen.
		if (getErrorID()==id) return true;
		Exception previous = getPrevious();
		if (previous == null) return false;
		if (!(previous instanceof CascadedException)) return false;
		return ((CascadedException)previous).isDueTo(id);

	}

	/**
	 * returns the text/substitution pattern for an id
	 */
	protected String lookup(int id) {
		// The patterns returned here are raw; their $ placeholders are left for substituteTokens
		// to fill.
		switch (id) {
			
			case unknownArgument	:return "unknown argument $name in the method";
			case unknownProperty	:return "unknown property $name";
			case unknownMethod	:return "unknown method $name";
			case unknownTrigger		:return "unknown trigger $name";
			case fileNotFound	:return "file '$filename' does not exist";
			case cantWriteToFile	:return "can't write to file '$filename'";
			case invalidProjectElementLocation	:return "$projectElement's can't be placed there.";
			case CANT_LOAD_PALETTE_FILE		:return "Can't load palette file $filename";
			case CANT_SAVE_PALETTE_FILE		:return "Can't save palette file $filename";
			case CLONE_NOT_SUPPORTED		:return "Clone not supported; must be reimplemented in subclass";
			case HTML_PARSER_FAILURE		:return "Unable to parse the HTML at this level";
			case HTML_PARSER_NOT_TEXT		:return "Attept to read a text block when a token is next";
			case HTML_PARSER_TEXT_FAILURE	:return "Unable to retrieve a text block from HTML stream";
			case HTML_PARSER_NOT_TOKEN		:return "Attept to read a token when a text block is next";
			case HTML_PARSER_TOKEN_FAILURE	:return "Unable to find a valid token";
			case HTML_PARSER_TIL_TOKEN_FAILURE	:return "Unable to find the ending token";
			case HTML_PARSER_CLOSE	:return "Unable to close the HTML parse stream";
			case HTML_PARSER_WRITE	:return "Unable to write HTML to file $filename";
			case HTML_PARSER_READ	:return "Unable to read HTML file $filename";
			case CANT_VIEW_OBJECT	:return "View of type $classname1 cannot view object of type $classname2";
			case INVALID_ARGUMENT	:return "Value \"$argval\" not valid for argument \"$arg\" in method $methodname";
			case NO_PROPERTY_TYPE	:return "Unable to retrieve the class file $classname for property $property";
			case CANT_LOAD_SELECTED_ELEMENT	:return "Unable to import the selected element";
			case CANT_GET_ARCHIVE	:return "Unable to create or open archive $name";
			case IO_ERROR	:return "Error $opname file $filename";
			case SECURITY_EXCEPTION	:return "Security exception trying to $opname";
			case CANT_GET_TWISTER_INSTALL_DIR :
								return "Can't find Twister installation directory, must have class path with 'twister' in it";
			case NO_PROJECT_IS_ACTIVE :
					return "No project is currently active.";
			case NO_PROJECT_ELEMENT_IS_SELECTED :
					return "No project element us currently selected.";
			case CANT_INSERT_BEFORE_OR_AFTER_ROOT_ELEMENT :	return "You can't insert elements before or after the root element.";
			case UNDO_NOT_AVAILABLE :	return "Nothing to undo";
			case REDO_NOT_AVAILABLE :	return "Nothing to redo";
			case NOTHING_IN_CLIPBOARD_TO_PASTE :	return "Nothing in the clipboard to paste.";
			case CANT_CUT_THIS_ITEM :	return "You can't cut this item.";
			case CANT_DELETE_THIS_ITEM :	return "You can't delete this item.";
			case CANT_PASTE_THAT_TYPE_HERE :	return "You can't paste this type of item here.";
			case CANT_COPY_THIS_ITEM :	return "You can't copy this item.";
			case HAS_PARENT :	return "Unable to re-parent, parent already set on $child";
			case SET_PARENT :	return "Failure setting the parent of tag $tag";
			case NOT_MY_CHILD :	return "Attempt to add child $child to parent, but it already has different parent";
			case PARENT_CLONE :	return "Clone failure on Tree element, unable to clone $parent";
			case CHILD_CLONE :	return "Clone failure on Tree element, unable to initialize newly cloned $parent";
			case END_OF_TREE :	return "Invalid call to TreeEnumeration.nextElement() after all elements already fetched";
			case ADD_FILE_TO_ARCHIVE :	return "Can't add file $filename to archive $archname";
			case WRITE_LOG :	return "Unable to write to warning log file $filename";
			case CANT_VIEW_PAGE :	return "Can't view page.";
			case PAGE_NAME_CONFLICT :	return "Page \"$pagename\" already exists";
			case WRAP_GENERIC_EXCEPTION :	return "Exception occurred:";
			case GET_BUNDLE :	return "Failure loading bundle $class";
			case GET_CLASS_LOADER :	return "Unable to create a class loader for the archive $archive";
			case UNDO_QUEUE_EMPTY :	return "Nothing left in the undo queue to Undo";
			default:
				// Unknown ids fall back to the runtime class name and the id, so id 99 on this
				// class gives "netscape.palomar.util.CascadedException[#99]", and a subclass id
				// without a pattern is still identifiable.
				return new StringBuffer(getClass().getName()).append("[#").append(id).append("]").toString();
		}
	}


	/**
	 * wrap any exception in a warning, place location string in token,
	 * and add it to the warning list
	 */
	public static 	void printException(Exception e,String location) {
		// Id 0 in Warning's lookup is "Unspecified Warning ($msg)", so the location fills $msg; a
		// location of "save" reads "Unspecified Warning (save)", and the cause follows it.
		Warning w = new Warning(0,e);
		w.addToken("msg",location);
		// The warning is recorded on the list returned by Environment.getWarningList() instead of
		// being thrown.
		Environment.getWarningList().addWarning(w);
	}

}
