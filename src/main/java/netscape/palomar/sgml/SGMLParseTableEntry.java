package netscape.palomar.sgml;

import java.util.Vector;

/**
 * What the parser knows of one tag type: the class it generates, and its content model.
 */
public class SGMLParseTableEntry {
	/**
	 * The vectors start empty; whoever builds the table, as LiteParser does, fills them.
	 */
	public SGMLParseTableEntry(SGMLParser parser, Class generatedClass) {
		this.parser = parser;
		this.generatedClass = generatedClass;
	}

	public SGMLParser parser;
	/**
	 * The class made for each tag of this type.
	 */
	public Class generatedClass;
	/** no content and no closing tag */
	public boolean contentEmpty;
	/** text may stand in the content */
	public boolean textOK;
	/** the tag types the content may hold */
	public Vector contentModel = new Vector();
	/** tag types allowed anywhere below this tag */
	public Vector include = new Vector();
	/** tag types not allowed anywhere below this tag */
	public Vector exclude = new Vector();
}
