package netscape.palomar.sgml;

import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import netscape.palomar.util.CascadedException;
import netscape.palomar.util.Tree;

public class SGMLTagImpl extends SGMLElementImpl implements SGMLTag {

    protected String _tagType;
    protected Hashtable _attributes;
    protected  Vector _attrOrder;
    protected SGMLParseTableEntry _pte;
    protected Vector _excludeList;
    protected Vector _includeList;
    protected Exception _parseWarning;

    /**
     * Constructor for SGMLTagImpl
     */
    public SGMLTagImpl() {
    }

    /**
     * Return Parser associated with this SGMLTagImpl.
     */
    public SGMLParser getParser() {
	return _pte.parser;
    }

    /**
     * You can set the raw value but the attributes won't be 
     * parsed until the moment they're needed
     * Called occasionally during parsing when we don't
     * have a ParseTableEntry handy.
     */
    public void setRawValue(String newValue)  {
	_rawValue = newValue;
	_tagType = SGMLParser.getTagType(newValue);
    }  

    /**
     * Call this first when creating an element
     * for parsing. You can use it to set the 
     * tag entry. This avoids problems with reading/
     * processing tags before the parse table reference
     * is set correctly.
     */
    public void preParseSetup(String newValue, SGMLParseTableEntry pte)  {
	_rawValue = newValue;
	_tagType = SGMLParser.getTagType(newValue);
	_pte = pte;
    }  

    /**
     * gets the value of the tag
     */
    public String getTagType()  {
	if (_tagType == null)
	    return ("UNKNOWN");
	else
	    return (_tagType);
    }

    /**
     * gets the "raw" tag line as read from the file.
     * Reconstruct from parts if it appears we've created
     * a unique tag by changing the attributes.
     */
    public String getRawValue() {
	if (_rawValue == null)
	    reconstructLineImage();
	return (_rawValue);
    }

    /**
     * Recreate the TAG line from the component parts.
     * Used when the line as initially read can no longer
     * be considered complete and correct, most likely because
     * somebody's tweaked an attribute or two. Putting the
     * images in order makes things a little easier than
     * writing random attributes with each saved copy.
     * 
     * See also: writeYourself
     */
    protected void reconstructLineImage() {
	try {
	    StringBuffer newImg = new StringBuffer("<");
	    newImg.append(getTagType());

	    // Since we have the final table of attributes,
	    // we can use it not only to stash attribs in the right
	    // order-- but also draw from to cut down on the risk
	    // of duplicates.
	    
	    String pVal;
	    SGMLAttribute tp;
	    Enumeration e = _attrOrder.elements();
	    while (e.hasMoreElements()) {
		String pName = (String) e.nextElement();
		tp = (SGMLAttribute) _attributes.get(pName);
		// Names in _attrOrder may have no entry or no value, for example presets that were never
		// set; these are left out of the rebuilt line.
		if (tp == null)
		    continue;
		pVal = tp.getRawValue(); 
		if (pVal == null)
		    continue;
		newImg.append(" ");
		newImg.append(pName);
		// A value equal to its name marks a keyword attribute, so only the name is written.
		if (!(pName.equals(pVal))) {
		    newImg.append("=");
		    newImg.append(quote(pVal));
		}
	    }
	    
	    newImg.append(">");
	    // This runs only when _rawValue is null, so a failure here leaves it null and getRawValue
	    // returns null.
	    _rawValue = newImg.toString();	    
	}
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.RECON_LINE_IMAGE, e);
	    pe.addToken("tag", this.getTagType());
	    CascadedException.printException(pe,"SGMLTagImpl");
	}
    }

    /**
     * get attribute object
     */
    public SGMLAttribute getAttribute(String name)
    	throws CascadedException {
	try {
	    if (_attributes == null)
		setUpParamVals();	
            // Keys are stored upper-cased, so lookups ignore case.
            return (SGMLAttribute)_attributes.get(name.toUpperCase());  
	}
	catch (Exception e) {				
	    SGMLException pe = new SGMLException(SGMLException.GET_ATTRIBUTE, e);
	    pe.addToken("attr", name);
	    pe.addToken("tag", this.getTagType());
	    throw pe;
	}
    }

    /**
     * set attribute object
     */
    public void setAttribute(SGMLAttribute attr)
    	throws CascadedException {
	String upperName = attr.getName().toUpperCase();
	try {
	    if (_attributes == null)
		setUpParamVals();	

	    _attributes.put(upperName, attr);   

	    if (!(_attrOrder.contains(upperName)))
		_attrOrder.addElement (upperName);

	    // Since attributes' DATA values are not directly editable
	    // at the element level, trigger refresh of the raw value
	    // next time somebody calls getRawValue().
	    _rawValue = null;
	}	
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.SET_ATTRIBUTE, e);
	    pe.addToken("attr", upperName);
	    pe.addToken("tag", this.getTagType());
	    throw pe;
	}
    }

    /**
     * Set up for loading parms
     */
    public void initializeAttributes()
        throws CascadedException {

	String[] presets = this.getParser().
					getStandardAttributeList(getTagType());
	if (presets == null)
	    return;	    
	String attName;
	char attFlag;
	SGMLAttribute tp;
	for (int i =0; i < presets.length; i++) {
	    // Each preset entry begins with one flag character followed by the attribute name; for
	    // "XSRC", the name is "SRC".
	    attName = presets[i].substring(1);
	    attFlag = presets[i].charAt(0);
	    // This runs inside setUpParamVals, after _attributes and _attrOrder have been created; the
	    // flag is read but not used here.
	    _attrOrder.addElement(attName);
	    tp = createAttribute(attName, null);
	    _attributes.put(attName.toUpperCase(), tp);

	}	    
    }
    
    
    /**
     * After all parms are loaded, but before processing begins,
     * allow subclasses to add machinery/reshuffle or whatever.
     * The default routine is a dummy.
     */
    public void postProcessAttributes()
        throws CascadedException {
    }
    
    /**
     * loads up parameter elements and values
     * Marks the left edge of all values & pulls out a list
     * of available attributes per the master table.
     */
    protected synchronized void setUpParamVals()
        throws CascadedException {
	
	try {
	    
	    // Attributes are parsed lazily and only once; a non-null table means the parse has already
	    // happened.
	    if (_attributes != null)
		return;

	    _attributes = new Hashtable();
	    _attrOrder = new Vector();
	    
	    // Preset attributes are added first, so parsed values overwrite them in place and
	    // _attrOrder keeps the preset order ahead of any extra attributes.
	    initializeAttributes();	    
            String sb = getRawValue();	            
	    
	    // strip off leading/ trailing charracters

	    sb = sb.substring(1, sb.length() - 1); //  regardless of type, strip < and >

	    int i, aStart, aEnd;

	    // A negative result means the tag has no attributes at all, so the loop below never runs.
	    i = findWhiteWithQuotes(sb,0); // with 0, should be a whitespace
	    if (i >= 0)
		i = SGMLParser.spanWhite(sb,i);

	    // try to process each chunk of whitespace/nonwhitespace,
	    // recognizing quotes.

	    while (i > 0) {

		aStart = i;
                // Allow attributes with spaces between the attribute's
                // name or the = sign and the value.
                // Example <a href= target= >, this is not a common occurance,
                // but we should allow this to parse.
		aEnd = this.findWhiteWithQuotes(sb,aStart);
		if (aEnd < 0) {
		    makeAttributeSetting(sb.substring(aStart)); 
		    break;
		}
                // This is needed for parsing the above example
                if (sb.charAt(aEnd-1) == '=') {
                    aEnd = SGMLParser.spanWhite(sb,aEnd);
                    aEnd = findWhiteWithQuotes(sb,aEnd);
                    if (aEnd < 0) {
                        makeAttributeSetting(sb.substring(aStart)); 
                        break;
                    }
                }
		// check if there is whitespace following attribute name or equal sign
		i = SGMLParser.spanWhite(sb,aEnd);
		if (i < 0) {
		    makeAttributeSetting(sb.substring(aStart, aEnd)); 
		    break;
		}
		// Here the '=' is separated from the name by whitespace, as in "HREF = x"; the substring
		// from aStart to the end of the value then holds "HREF = x", and makeAttributeSetting
		// trims the key and value around the '='.
		if (sb.charAt(i) == '=') {
		    // move index to position of next token (attribute's setting)
		    i = SGMLParser.spanWhite(sb,i+1);
		    aEnd = findWhiteWithQuotes(sb,i);
		    if (aEnd < 0) {
			makeAttributeSetting(sb.substring(aStart)); 
			break;
		    }
		    i = SGMLParser.spanWhite(sb,aEnd);
		}
		// A token not followed by '=' is a standalone keyword or a complete name=value pair; in
		// the loop a negative i stops the scan.
		makeAttributeSetting(sb.substring(aStart, aEnd)); 
	    }
	    postProcessAttributes();
	}
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.PARSING_ATTRIBUTES, e);
	    pe.addToken("tag", this.getTagType());
	    throw pe;
	}
    } 

    /**
     * a simple version of findWhite-- accounts for quotes embedded in the
     * line. Anything in quotes, is considered "nonwhite"
     */
    int findWhiteWithQuotes(String s, int start) {
	int i;
	char ch; 
	i = start;
	// A quote character jumps to its matching close, so whitespace inside "a b" does not split a
	// token. An unclosed quote returns -1, which callers treat as "the rest of the string is one
	// token". A negative start, where spanWhite found nothing, also returns -1.
	while (i >= 0 && i < s.length()) {
	    ch = s.charAt(i);
	    if (ch <= ' ')
		return i;
	    if (ch == '\"')
		i = s.indexOf('\"',i+1);
	    else if (ch == '\'')
		i = s.indexOf('\'',i+1);
	    else if (ch == '`')
		i = s.indexOf('`',i+1);

	    if (i < 0)
		return -1;
	    i++;
	}
	return -1;
    }

    /**
     * make attributes settings
     * Given a string of this general type
     *
     *	SRC="ABC",	//  Any number of attributes in one setting.
     *	SRC='DEF',      //  Quote chars could be single-, double- or backwards
     *
     *		OR SRC=value  keyword only   
     */
    void makeAttributeSetting(String part) 
	throws CascadedException {

	String key = null;
	String value;

	try {	    
	    int equalspos;

	    equalspos = part.indexOf('=');	

	    // A bare keyword such as NOWRAP stores its own upper-cased name as its value;
	    // reconstructLineImage writes it back with no "=value".
	    if (equalspos < 0) {
		key = part.toUpperCase();	   
		value = key;
	    }
	    
	    else {
		key = part.substring(0,equalspos).toUpperCase().trim(); 
		value  = unQuote(part.substring(equalspos+1).trim());
	    }   
	    SGMLAttribute tp = (SGMLAttribute)_attributes.get(key);
	    // If tp exists already, overwrite it
	    if (tp == null) {
		tp = createAttribute(key, value);
		_attributes.put(key, tp);
	    }
	    else
		tp.setRawValue(value);

	    if (!(_attrOrder.contains(key)))
		_attrOrder.addElement (key);
	}	
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.INIT_ATTRIBUTE, e);
	    pe.addToken("attr", key);
	    pe.addToken("tag", this.getTagType());
		throw pe;
	}
    }

    /**
     * unQuote
     * strip any type of quotation marks off an
     * attributes value. 
     */
    public static String unQuote(String input)
	throws CascadedException {
	
	try {
	    if (input == null)
		return null;
	    if (input.length() < 2)
		return (input);

	    // A value opened with a backquote stays literal, quotes included, so quote() can write it
	    // back unchanged.
	    if (input.charAt(0) == '`')
		return (input); // Using backwards quotes to make
	                        // strings that always read literally
	    
	    char quoteChar = input.charAt(0);
	    if (quoteChar != '\"' && quoteChar != '\'')
		return (input);
	    int pos;
	    pos = input.indexOf(quoteChar,1);

	    // With no closing quote, only the opening quote is removed; text after a closing quote is
	    // dropped, so "\"ab\"c" gives "ab".
	    if (pos < 0)
		return input.substring(1);
	    else
		return input.substring(1,pos);
	}
	catch (Exception e) {
	    throw new SGMLException(SGMLException.UNQUOTE, e);
	}
    }

    /**
     * quote
     * Add quotes around an atribute's value.
     * Values starting with a backwards quote are returned unchanged.
     */
    public static String quote(String input)
	throws CascadedException {
	
	if (input == null)
	    return null;

	if (input.length() == 0)
	    return("\"\"");

	if (input.charAt(0) == '`')
	    return input;

	// A value holding a double quote goes in single quotes, as it was read.
	char quoteChar = input.indexOf('\"') < 0 ? '\"' : '\'';
	return (new StringBuffer()).append(quoteChar).append(input).append(quoteChar).toString();
    }

    /**
     * Create attribute objects; subclasses may override this
     * to create their own kinds of attributes.
     */
    public SGMLAttribute createAttribute (String key, String rawValue)
	throws CascadedException {
	
	return new SGMLAttributeImpl(key,rawValue,_pte.parser);
    }
    
    /**
     * After the children have been read in and parsed, allow each element
     * to do some more processing.
     * Can be used to scan the child list and rebuild/reraw the minimal tree.
     */
    public void finishProcessing()
    	throws CascadedException {
    }

    /**
     * return parent to grandchild
     */
    public Tree findGrandChildParent(Tree grandChild) {

	// Walk up from the grandchild until we reach this tag
	Tree lower = grandChild;
	Tree upper = grandChild.getParent();	

	// The loop returns the ancestor of grandChild that is a direct child of this tag, or
	// grandChild itself if it is already a direct child; it returns null if this tag is not above
	// it. grandChild must have a parent, because the first check compares it with this.
	do {
	    if (upper == this)
		return lower;
	    lower = upper;
	    upper = lower.getParent();
	}
	while (upper != null);
	
	return null;
    }

    

    /**
     * Opening-tag-first parsing version.
     * The default parses no children; subclasses override it.
     */
    
    public SGMLTag parseChildren(SGMLStream inf, Vector parentExclusion, Vector parentInclusion)
	throws CascadedException {

	return null;
    }

    /**
     * Closing-tag-first parsing version
     * 
     * Reads children until the closing tag of this element,
     * or until a tag turns up that belongs to a parent.
     */
    public SGMLTag parseChildrenStructure(SGMLStream inf, Vector parentExclusion, Vector parentInclusion)
	throws CascadedException {

	if (_pte == null) {
	    SGMLException pe =new SGMLException(SGMLException.NOT_INITIALIZED);
	    pe.addToken("item", "ParseTableEntry");
	    throw pe;
	}

	try {
	    // The exclude list-- when it's needed-- should be everything accumulated
	    // in the parent list, plus everything the current tag wants to block.
	    // Unimplemented also is that we should swipe any =- entry for this current child.

	    int last = _pte.exclude.size();

	    // The parent's vector is cloned before this entry's additions, so the parent's list stays
	    // unchanged; with no additions, the parent's vector is shared.
	    if (last != 0) {
		_excludeList = (Vector)parentExclusion.clone();
		for (int i = 0; i < last; i++)
		    _excludeList.addElement(_pte.exclude.elementAt(i));
	    }
	    else
		_excludeList = parentExclusion;	    

	    // The include list-- when it's needed-- should be everything accumulated
	    // in the parent list, plus everything the current tag wants to allow.
	    last = _pte.include.size();
	    if (last != 0) {
		_includeList = (Vector)parentInclusion.clone();
		for (int i = 0; i < last; i++)
		    _includeList.addElement(_pte.include.elementAt(i));
		}
	    else
		_includeList = parentInclusion;	    

	    // A closing tag's type includes the slash, so "</P>" has type "/P".
	    String stopToken = (new StringBuffer("/")).append(getTagType()).
		toString();

	    // Populate this tag with its children until we hit the tag
	    // that ends the element.

	    SGMLTag tx;
	    String txtype;
	    String sb = null;
	    while (true) {		    
		
		// Get the text-- if any-- between the current tag and the next one.
		sb = inf.readText();

		// A null from readText or readTag means end of input; returning null tells the caller
		// there is no pending tag to handle.
		if (sb == null)
		    return null;

		// Aside from the problem text, anything else here is okay
		if (_pte.textOK && sb.length() > 0) {
		    SGMLText ht = inf.generateText(sb);
		    addChildQuiet(ht);
		}

		// Find out what kind of tag we're dealing with
		
		sb = inf.readTag();
		
		if (sb == null)
		    return null;

                // This previous line can return an empty string
                // if the last tag is an unbracketed less-than, or similar.
                // (We don't know how to deal with it yet, so... skipping.)
		
		if (sb.length() > 0) {	
		    tx = inf.generateTag(sb);		
		}
		else {
		    tx = null;
		}
		
		// Keep picking off tags until we hit the stop token or
		// a tag wants to be on the outside of this generation.		    
		
		while (tx != null) {
		    txtype = tx.getTagType();

		    // Stop token of the current tag?
		    if (txtype.equals(stopToken)) {				
			return null;
		    }					

		    if (!allowedChildType(txtype)) {
			
			boolean parentWillTakeIt = allowedInParent(txtype);
			
			// Child tag is an ending tag of a parent?
			if (txtype.charAt(0) == '/' && parentWillTakeIt)
			    return tx;
			
			// Child tag is some other unknown type of things?
			// If it wants to be ubiquitous, let it from anywhere, otherwise-
			// -- if it can be served as a child of parent, hand it into
			// the lower layers and hope it connects somewhere there.
			// Otherwise, bubble it up.
			
			// Exception: this top-tag is an ending tag. Assume that it's one 
			// we can safely ignore.
			
			if (!(tx.isAllowedAnywhere())) {
			    // Returning the tag passes it up to the nearest ancestor that can take it.
			    if (parentWillTakeIt)
				return tx;
			    if (txtype.charAt(0) == '/')  {
				SGMLParseTableEntry tpte = (SGMLParseTableEntry) inf._parseTables.
				    parseTable.get(txtype.substring(1));
				// A closing tag for a known element that nobody above accepts is dropped, and
				// parsing moves on to the next text and tag.
				if (tpte != null)
				    break;
			    }
			}
		    }

		    appendParsedChild(tx); // allows additional logic!
		    // A child may return a tag it could not place; that tag is then handled here as the
		    // next candidate child.
		    SGMLTag returnedtx = tx.parseChildren(inf, _excludeList, _includeList);
		    try {
			tx.finishProcessing();
		    }
		    catch (Exception ex) {
			SGMLException se = new SGMLException(SGMLException.FINISH_PROCESSING, ex);
			se.addToken("tag", this.getTagType());
			se.addToken("line", Integer.toString(inf.getLineNumber()));
			se.addToken("col", Integer.toString(inf.getColumnNumber()));
			// A failure in finishProcessing is recorded as a warning, so the parse continues.
			inf.registerWarning(se);
		    }
		    tx = returnedtx;
		} // while-- processing a tag
	    } // while-- processing text + tags
	}
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.PARSE_CHILDREN, e);
	    pe.addToken("tag", this.getTagType());
	    throw (pe);
	}	
    }    

    /**
     * Opening-tag-first parsing version
     * Can be redefined for special case scenarios, such
     * as the top element.
     * Inside a stream, the equivilant of a root node
     * (the file) or the next node UP in some structure.
     */
    public SGMLTag parseChildrenTop(SGMLStream inf, Vector parentExclusion, Vector parentInclusion)
	throws CascadedException {

	try {
	    
	    SGMLTag tx;
	    String txtype;
	    String sb = null;
	    _excludeList = parentExclusion;
	    _includeList = parentInclusion;
	    
	    while (true) {
		
		// Get the text-- if any-- between the current tag and the next one.
		sb = inf.readText();

		if (sb == null)
		    return null;

		// Just create the thing
		
		if (sb.length() > 0) {
		    SGMLText ht = inf.generateText(sb);
		    addChildQuiet(ht);
		}
		
		// Find out what kind of tag we're dealing with
		
		sb = inf.readTag();

		if (sb == null)
		    return null;
		
		// This can return an empty string if the last tag is an unbracketed
		// less-than, or similar.
		
		if (sb.length() > 0) {
		    tx = inf.generateTag(sb);
		}
		else
		    tx = null;
		    
		// Keep picking off tags until we hit the stop token or
		// a tag wants to be on the outside of this generation.		    
		
		while (tx != null) {
		    txtype = tx.getTagType();
		    
		    addChildQuiet(tx); 
		
		    // At the top level every tag is added without any content-model check, and the lists
		    // are passed through unchanged.
		    SGMLTag returnedtx = tx.parseChildren(inf, parentExclusion, parentInclusion);

		    try {
			tx.finishProcessing();
		    }
		    catch (Exception ex) {
			SGMLException se = new SGMLException(SGMLException.FINISH_PROCESSING, ex);
			se.addToken("tag", this.getTagType());
			se.addToken("line", Integer.toString(inf.getLineNumber()));
			se.addToken("col", Integer.toString(inf.getColumnNumber()));
			inf.registerWarning(se);
		    }
		    tx = returnedtx;
		}
	    }
	}
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.PARSE_CHILDREN, e);
	    pe.addToken("tag", "Top");

	    throw (pe);
	}	
    }      

    /**
     * Closing-tag-first parsing version.
     * A special parsing method to get all the content of a script
     * (scripts and styles read ALL content as if they were text.)
     */
    public SGMLTag parseChildrenScript(SGMLStream inf, Vector parentExclusion, Vector parentInclusion)
	throws CascadedException {

	if (_pte == null) {
	    SGMLException pe = new SGMLException(SGMLException.NOT_INITIALIZED);
	    pe.addToken("item", "ParseTableEntry");
	    throw pe;
	}
	_excludeList = parentExclusion;
	_includeList = parentInclusion;

	String stopToken = (new StringBuffer("/")).append(getTagType()).
	    toString();

	// Populate this tag with its children until we hit the tag
	// that ends the element.

	SGMLText ht;
	String sb = null;
	// Script content is taken as raw text up to "/TYPE"; the readTag afterwards uses up that
	// closing tag.
	while (inf.textNext()) {
		
	    // Get the text-- if any-- between the script tag and the
	    // next one.
	    sb = inf.getTextTilToken(stopToken);

	    if (sb == null)
		return null;

	    ht = inf.generateScript(sb);
	    addChildQuiet(ht);
	}

	sb = inf.readTag();
	return null;   
    }
    
    
    /**
     * Handler for addChild method during parsing.
     * Defalt for addChildren-- can be additionally
     * overloaded in cases where it is necessary
     */
    public void appendParsedChild(SGMLTag tx)
	throws CascadedException {
	    addChildQuiet(tx);
    }

    /**
     * Query whether this tag can legally contain a child of the given
     * tag type, taking the include and exclude lists into account.
     */
    public boolean allowedChildType(String testTag) {

	boolean allowed = _pte.contentModel.contains(testTag);
	// SERVER and SCRIPT are always accepted as children
	if (!allowed && testTag.length() > 0 && testTag.charAt(0) == 'S')
	    allowed = testTag.equals("SERVER") || testTag.equals("SCRIPT");
	

	// Before parsing sets the lists, only the content model, plus SERVER and SCRIPT, decides.
	if (_includeList == null)
	    return allowed;
	
	if (allowed == false) {
	    allowed = _includeList.contains(testTag);
	    if (allowed == false) {
		// closing tag? can't allow up past ourselves
		if (testTag.length() < 1)
		    return false;
		else if (testTag.charAt(0) == '/') {
		    String stopTag = (new StringBuffer("/")).append(getTagType()).toString();
		    // This tag's own closing tag is always allowed, even when it is outside the content
		    // model.
		    if (stopTag.equals(testTag))
			return true;
		}
		return false;
	    }
	}
	  
	// The exclude list overrides both the content model and the include list.
	return (!(_excludeList.contains(testTag)));
    }

    /**
     * Query whether this tag can legally be cross 
     * contained inside a parent of some sort.
     * Used in recursive parsing.
     */
    public boolean allowedInParent(String testTag) 
    	throws CascadedException {
	Tree parent = this.getParent();
	while (parent != null) {
	    if (parent instanceof SGMLTag)
		if (((SGMLTag)parent).allowedChildType(testTag)) {
		    // A match at the top tag counts as no match, so unplaceable tags are not pushed up to
		    // the document root.
		    if (((SGMLTag)parent).isTopTag())
			return false;
		    else
			return true;
		}	// the top tag doesn't count as a parent
	    parent = parent.getParent();

	}
 	return  false;
    }


    /**
     * Determine if a tree would be an allowable child
     * Checks only it's own settings.
     */
    public void allowableChild(SGMLElement newTree)
	throws CascadedException {

	// An element allowed anywhere skips all checks, including the text and context checks.
	if (newTree.isAllowedAnywhere())
	    return;
	
	// SGMLText is a special case element, so we have to
	// check it differently.
	
	if (newTree instanceof SGMLText) {
	    if (_pte.textOK)
		return;
	    else {
		SGMLException pe = new SGMLException(SGMLException.INSERT_TOKEN_TYPE);
		try {
		    pe.addToken("tag", "'text'");
		    pe.addToken("parent", this.getTagType());
		}
		catch (Exception e) {}
		throw pe;
	    }
	}	
	else {
	    if (allowedChildType(newTree.getTagType()) == false) {
		SGMLException pe = new SGMLException(SGMLException.INSERT_TOKEN_TYPE);
		try {
		    pe.addToken("tag", newTree.getTagType());
		    pe.addToken("parent", this.getTagType());
		}
		catch (Exception e) {}
		throw pe;		
	    }
	    if (newTree instanceof SGMLTag) {
		((SGMLTag)newTree).checkContext(_excludeList, _includeList);
	    }
	    return;
	}	
    }
    

    /**
     * Check whether incoming tree and its descendants would
     * be legal members of this tree and its ancestors,
     * such that the concept of a tag doing an "exclude+" or
     * "include+"-- which is effectively a nested setting--
     * will really be true.
     *
     */
    public void checkContext(Vector parentExclusion, Vector parentInclusion)
	throws CascadedException {

	// THIS IS PROBABLY THE LEAST EFFICIENT WAY TO BOIL THIS
	// We can do better!

	_excludeList = (Vector)parentExclusion.clone();
	// Unlike parsing, these lists are always cloned, so checking a subtree never changes the
	// caller's vectors.
	Enumeration e = _pte.exclude.elements();	
	while (e.hasMoreElements())
	    _excludeList.addElement(e.nextElement());

	_includeList = (Vector)parentInclusion.clone();
	e = _pte.include.elements();	
	while (e.hasMoreElements())
	    _includeList.addElement(e.nextElement());

	SGMLElement testChild;
	
	e = this.getChildren();
	while (e.hasMoreElements()) {
	    testChild = (SGMLElement)e.nextElement();

	    if (testChild instanceof SGMLTag) {
		if (allowedChildType(testChild.getTagType()) == false) {
		    SGMLException pe = new SGMLException(SGMLException.INSERT_CONTEXT);
		    pe.addToken("parent", this.getTagType());
		    pe.addToken("child", testChild.getTagType());
		    throw pe;
		}
		((SGMLTag)testChild).checkContext(_excludeList, _includeList);
	    }
	}
    }

    /**
     * writeYourself
     * Dump result recreating the tag + contents only.
     * NOTE: We deliberately do not write out parent pointers back.
     *
     * NOTE: If user has manually edited the attributes, we can't trust the 
     * original line at all. Force a with-attributes reconstruction.
     *
     * NOTE: In the case of certain tags, we may make additions to the content
     * corresponding to the contents of additional attributes.
     * Therefore, we construct virtual content in addition to the real thing.
     * NOTE: We expect that only character data will be added.
     *
     * NOTE: Angle brackets are not necessarily paired unless we have a setting
     * that says content is allowed for this element (in which case we've got an
     * ending tag!)
     * Check the stored tag entry to see whether we really ought to write an
     * ending bracked.
     */

    public void writeYourself(DataOutputStream dos)
    	throws CascadedException {

	try {
	    dos.writeBytes(this.getRawValue());

	    // Empty-content elements have no children and no closing tag.
	    if (_pte.contentEmpty)
		return;
	    
	    // if contents are textOK, don't add white space
	    boolean addReturns = _pte.textOK ? false : true;
	    int last = numChildren();
	    for (int i =0; i < last; i++) {
		Tree child = childAt(i);		
		if (child instanceof SGMLElement) {
		    ((SGMLElement)child).writeYourself(dos);
		}
	    }
	    
	    this.writeVirtualContent(dos);
	    if (addReturns)
		dos.writeBytes("\n");	    
	    dos.writeBytes("</");
	    dos.writeBytes(this.getTagType());
	    dos.writeBytes(">");
	}
	catch (Exception e) {	    
	    throw new SGMLException(SGMLException.TAG_WRITE, e);
	}
    }

    /**
     * writeVirtualContent
     * Write content which is added-- but isn't based on any content
     * stored in the children slots of this object.
     * The default is that we do nothing.
     */    
    public void writeVirtualContent(DataOutputStream dos)
    	throws CascadedException {
    }

    /**
     * Whether this is the top tag of a document.
     * The default is false.
     */
    public boolean isTopTag() {
	return false;
    }




    /** Useful for cloning objects
     */
    public void beenCloned()
        throws CascadedException {
	
	// Don't worry about cloning lists here-- they're codified items from
	// the master table and won't screw things up if they're shared.

	_excludeList = null;
	_includeList = null;

	// Clone entries in hashtable, so change in duplicated attribute does not 
	// affect original attribute
	
	Hashtable oldAttrs = _attributes;
	
	super.beenCloned();

	try {
	    if (_attributes == null)
		return;

	    // A null _attributes means no parse has happened, and _attrOrder is then also unset, so
	    // the early return above avoids cloning null.
	    _attrOrder = (Vector)_attrOrder.clone();
	
	    _attributes = new Hashtable();
	
	    Enumeration eKeys = oldAttrs.keys();
	    Object oKey;
	
	    while (eKeys.hasMoreElements()) {
		oKey = eKeys.nextElement();
		SGMLAttribute tp = (SGMLAttribute)oldAttrs.get(oKey);
		SGMLAttribute tpclone = createAttribute(tp.getName(),
							tp.getRawValue());
		_attributes.put(oKey,tpclone);
	    }

	}
	catch (Exception e) {
	    SGMLException pe = new SGMLException(SGMLException.BEEN_CLONED, e);
	    pe.addToken("class", this.getTagType());
	    pe.addToken("name", this.getTagType());
	    throw (pe);
	}
    }


    /**
     * Nuke the decks of the important stuff, to make it easier to clear things out.
     */
    public void flush() 
    	throws CascadedException {

	_attributes = null;
	_attrOrder = null;
	_excludeList = null;
	_includeList = null;
        _parseWarning = null;
	
	// Clearing _attributes makes any later attribute access parse the raw line again.
	super.flush();
    }
}
