/*
 * Checks the HTML-lite parser, which reads ISO-8859-1 bytes into a tree of SGML tags and writes
 * that tree back out. Most assertions compare a compact string of the child tag types of one node.
 * The tests cover server-style tables, end tags closed by the content model, empty elements, named
 * character references and script content kept raw.
 */
package netscape.palomar.htmllite;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import netscape.palomar.sgml.SGMLElement;
import netscape.palomar.sgml.SGMLTag;
import netscape.palomar.sgml.SGMLText;
import netscape.palomar.util.Tree;

import org.junit.Test;

public class LiteParserTest {
	static SGMLTag parse(String page) throws Exception {
		// ISO-8859-1 maps each char to one byte, matching the decoding in write, so the text
		// round-trips exactly.
		return LiteParser.getParser().parseStream(new ByteArrayInputStream(page.getBytes("ISO-8859-1")));
	}

	static String write(SGMLTag tree) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		LiteParser.getParser().writeStream(out, tree);
		return out.toString("ISO-8859-1");
	}

	/** the tag types of the children, text as "#" */
	static String types(Tree t) {
		// For a body holding text, a table and text the result is "# TABLE #", and any end tags
		// kept as children show up as "/X" entries.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < t.numChildren(); i++)
			sb.append(t.childAt(i) instanceof SGMLText ? "#" : ((SGMLElement) t.childAt(i)).getTagType()).append(' ');
		return sb.toString().trim();
	}

	static String text(Tree cell) throws Exception {
		// The first child is assumed to be text, so the cast fails for a cell that starts with a
		// tag.
		return ((SGMLText) cell.childAt(0)).getUnicode();
	}

	@Test
	public void aServerPageParsesIntoTablesRowsAndCells() throws Exception {
		SGMLTag top = parse("<HTML><BODY>\n<TABLE>\n<TR><TH>NAME</TH><TH>PRICE</TH></TR>\n"
				+ "<TR><TD>Tea</TD><TD>3</TD></TR>\n</TABLE>\n<TABLE>\n<TR><TD>NAME</TD><TD>string</TD></TR>\n"
				+ "<TR><TD>PRICE</TD><TD>number</TD></TR>\n</TABLE>\n</BODY></HTML>\n");
		// top's first child is HTML and its first child is BODY, and the newlines between the
		// tables become the "#" text children.
		Tree body = top.childAt(0).childAt(0);
		assertEquals("# TABLE # TABLE #", types(body));
		Tree table = body.childAt(1);
		assertEquals("TR TR", types(table));
		assertEquals("TH TH", types(table.childAt(0)));
		assertEquals("PRICE", text(table.childAt(0).childAt(1)));
		assertEquals("Tea", text(table.childAt(1).childAt(0)));
		// Child 3 of the body is the second table, and its row 1, cell 1 holds "number".
		assertEquals("number", text(body.childAt(3).childAt(1).childAt(1)));
	}

	@Test
	public void leftOutEndTagsAreClosedByTheContentModel() throws Exception {
		// The end tags of TD, TR, P and LI are left out here, so each must be closed when a
		// sibling or an enclosing end tag appears.
		SGMLTag top = parse("<BODY><TABLE><TR><TD>a<TD><B>b<TR><TD>c</TABLE>"
				+ "<P>one <BLINK>x</BLINK><!-- note --><P>two<UL><LI>i<LI>j</UL></BODY>");
		Tree body = top.childAt(0);
		assertEquals("TABLE P P UL", types(body));
		Tree table = body.childAt(0);
		assertEquals("TR TR", types(table));
		assertEquals("TD TD", types(table.childAt(0)));
		// The B opened in the second cell is closed along with that cell, so the next TR is not
		// nested inside it.
		assertEquals("B", types(table.childAt(0).childAt(1)));
		assertEquals("TD", types(table.childAt(1)));
		// BLINK is outside the content model, so its end tag stays a separate child, and the
		// comment is kept as a "!--" node.
		assertEquals("# BLINK # /BLINK !--", types(body.childAt(1)));
		assertEquals("LI LI", types(body.childAt(3)));
		// Writing adds the inferred end tags, with a newline before /TR, /TABLE and /UL.
		assertEquals("<BODY><TABLE><TR><TD>a</TD><TD><B>b</B></TD>\n</TR><TR><TD>c</TD>\n</TR>\n</TABLE>"
				+ "<P>one <BLINK>x</BLINK><!-- note --></P><P>two</P><UL><LI>i</LI><LI>j</LI>\n</UL></BODY>", write(top));
	}

	@Test
	public void emptyElementsHoldNothing() throws Exception {
		SGMLTag top = parse("<P>a<BR>b<IMG SRC=x.gif>c</P>");
		assertEquals("# BR # IMG #", types(top.childAt(0)));
		// The IMG at index 3 holds no children, so the following text "c" becomes its sibling.
		assertEquals(0, top.childAt(0).childAt(3).numChildren());
		// Empty elements get no end tag on output, and the unquoted attribute is written as it was
		// read.
		assertEquals("<P>a<BR>b<IMG SRC=x.gif>c</P>", write(top));
	}

	@Test
	public void namedCharactersAreReadAndWritten() throws Exception {
		SGMLTag top = parse("<TABLE><TR><TD>&lt;a&gt; &amp; &#65; &eacute;</TD></TR></TABLE>");
		SGMLText text = (SGMLText) top.childAt(0).childAt(0).childAt(0).childAt(0);
		// &#65; becomes "A" and &eacute; becomes U+00E9.
		assertEquals("<a> & A \u00e9", text.getUnicode());
		// Escaping goes back to named forms where one is known, while "A" stays literal.
		assertEquals("&lt;a&gt; &amp; A &eacute;", LiteParser.getParser().escapeText(text.getUnicode()));
	}

	@Test
	public void scriptContentIsKeptRaw() throws Exception {
		SGMLTag top = parse("<HEAD><SCRIPT>if (a < b) c = '<P>';</SCRIPT><TITLE>t</TITLE></HEAD>");
		Tree script = top.childAt(0).childAt(0);
		assertEquals("#", types(script));
		// Inside SCRIPT, '<' and "<P>" are not read as tags, and the raw value keeps them
		// unchanged.
		assertEquals("if (a < b) c = '<P>';", ((SGMLText) script.childAt(0)).getRawValue());
		// TITLE is a sibling of SCRIPT, so the script ended at its own end tag.
		assertEquals("SCRIPT TITLE", types(top.childAt(0)));
	}
}
