/*
 * Checks the general SGML parser. It reads a page into a flat list of comment, text and tag nodes
 * under a top tag, with end tags as separate siblings, and writes that list back byte for byte.
 * The tests also cover parsing on a task whose get gives the tree, errors raised as SGMLException
 * or CascadedException, attributes read in any case with the tag text rebuilt, and escaping
 * through a character table filled by setChar.
 */
package netscape.palomar.sgml;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import netscape.palomar.util.CascadedException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SGMLParserTest {
	/**
	 * The page mixes a doctype, a comment holding markup, double, single and back quotes, a bare
	 * attribute, an unknown tag, a stray '<' and spaces around '=', and all of it must survive a
	 * round trip.
	 */
	static final String PAGE = "<!DOCTYPE html PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\n"
			+ "<HTML><head><title>A page</title></head>\n"
			+ "<!-- a comment with <b>markup</b> -->\n"
			+ "<body bgcolor=\"#FFFFFF\" text='black' link=`blue` NOWRAP>\n"
			+ "<p>Text, an <blink>unknown</blink> tag &amp; a < b.</p>\n"
			+ "<a href = \"x.html\" >link</a>\n</body></HTML>\n";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static String write(SGMLParser parser, SGMLTag tree) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		parser.writeStream(out, tree);
		return out.toString("ISO-8859-1");
	}

	static SGMLTag parse(SGMLParser parser, String page) throws Exception {
		return parser.parseStream(new ByteArrayInputStream(page.getBytes("ISO-8859-1")));
	}

	@Test
	public void parseFileThenWriteFileGivesTheInputBack() throws Exception {
		File in = folder.newFile("page.html"), out = folder.newFile("out.html");
		Files.write(in.toPath(), PAGE.getBytes("ISO-8859-1"));
		SGMLParser parser = new SGMLParser();
		parser.writeFile(out.getPath(), parser.parseFile(in.getPath()));
		// Parsing and then writing must reproduce the input bytes exactly.
		assertArrayEquals(Files.readAllBytes(in.toPath()), Files.readAllBytes(out.toPath()));
	}

	@Test
	public void theTreeHoldsTextTagsAndComments() throws Exception {
		SGMLTag top = parse(new SGMLParser(), PAGE);
		assertTrue(top.isTopTag());
		assertTrue(top.childAt(0) instanceof SGMLComment);
		assertEquals("!DOCTYPE", ((SGMLElement) top.childAt(0)).getTagType());
		assertTrue(top.childAt(1) instanceof SGMLText);
		assertEquals("HTML", ((SGMLElement) top.childAt(2)).getTagType());
		// Nodes stay flat under the top tag: 0 is the doctype, 1 a newline, 2 HTML, 3 HEAD, 4
		// TITLE, 5 its text, 6 /TITLE and 7 /HEAD.
		assertEquals("/HEAD", ((SGMLElement) top.childAt(7)).getTagType());
		assertEquals("<!-- a comment with <b>markup</b> -->", ((SGMLElement) top.childAt(9)).getRawValue());
		// A tag with nothing between its brackets has an empty type.
		assertEquals("", new SGMLParser().generateTag("<>").getTagType());
	}

	@Test
	public void aFailedParseOrWriteClosesItsFile() throws Exception {
		File in = folder.newFile("page.html"), out = folder.newFile("out.html");
		SGMLParser parser = new SGMLParser();
		// Object is not a tag class, so parseFile is expected to fail, and writing a null tree
		// fails as well.
		parser.setTopClass(Object.class);
		try {
			parser.parseFile(in.getPath());
			fail();
		} catch (SGMLException e) {
		}
		try {
			parser.writeFile(out.getPath(), null);
			fail();
		} catch (SGMLException e) {
		}
		StringBuffer open = new StringBuffer();
		// /proc/self/fd holds one link per descriptor this process has open, and resolving each
		// link shows whether either file is still open.
		for (File fd : new File("/proc/self/fd").listFiles())
			open.append(fd.getCanonicalPath()).append('\n');
		assertFalse(open.toString().contains(in.getCanonicalPath()));
		assertFalse(open.toString().contains(out.getCanonicalPath()));
	}

	@Test
	public void parseFileFutureGivesTheSameTree() throws Exception {
		File in = folder.newFile("page.html");
		Files.write(in.toPath(), PAGE.getBytes("ISO-8859-1"));
		SGMLParser parser = new SGMLParser();
		// The future's get yields a tree that writes back to the same page as a direct parse.
		assertEquals(PAGE, write(parser, parser.parseFileFuture(in.getPath()).get()));
		ParseTask task = parser.parseStreamFuture(new ByteArrayInputStream(PAGE.getBytes("ISO-8859-1")));
		assertEquals(PAGE, write(parser, task.get()));
	}

	@Test
	public void parseFileFutureOnAMissingFileReportsIt() throws Exception {
		String name = new File(folder.getRoot(), "missing.html").getPath();
		try {
			new SGMLParser().parseFileFuture(name).get();
			fail();
		} catch (CascadedException e) {
			// get reports the failure as a CascadedException with id PARSE_FILE and the file name
			// in the message.
			assertEquals(SGMLException.PARSE_FILE, e.getErrorID());
			assertTrue(e.getMessage().contains(name));
		}
	}

	@Test
	public void attributesAreReadInAnyCaseAndTheLineIsRebuilt() throws Exception {
		SGMLParser parser = new SGMLParser();
		// The "amp" entry is needed for setUnicode("red & blue") to escape to "&amp;" below.
		parser.setChar("amp", '&');
		// Child 11 is BODY: 8 is a newline, 9 the comment and 10 another newline.
		SGMLTag body = (SGMLTag) parse(parser, PAGE).childAt(11);
		assertEquals("BODY", body.getTagType());
		assertEquals("#FFFFFF", body.getAttribute("bgColor").getRawValue());
		assertEquals("black", body.getAttribute("TEXT").getUnicode());
		// A back quote does not count as a quote, so the value keeps it.
		assertEquals("`blue`", body.getAttribute("link").getUnicode());
		assertEquals("NOWRAP", body.getAttribute("nowrap").getRawValue());
		body.getAttribute("text").setUnicode("red & blue");
		body.setAttribute(body.createAttribute("width", "10"));
		// The rebuilt tag upper-cases names, double-quotes the new and changed values, and keeps
		// LINK and the bare NOWRAP as they were read.
		assertEquals("<BODY BGCOLOR=\"#FFFFFF\" TEXT=\"red &amp; blue\" LINK=`blue` NOWRAP WIDTH=\"10\">",
				body.getRawValue());
		SGMLTag a = (SGMLTag) parse(parser, "<a href = \"x.html\" >").childAt(0);
		assertEquals("x.html", a.getAttribute("HREF").getUnicode());
		// "href=" with nothing before '>' gives an empty value, with or without spaces around '='.
		assertEquals("", ((SGMLTag) parse(parser, "<a href= >").childAt(0)).getAttribute("HREF").getRawValue());
		assertEquals("", ((SGMLTag) parse(parser, "<a href = >").childAt(0)).getAttribute("HREF").getRawValue());
		SGMLTag img = (SGMLTag) parse(parser, "<img alt='say \"hi\"' src=x>").childAt(0);
		img.setAttribute(img.createAttribute("width", "10"));
		// The unquoted SRC comes back in double quotes, while the single-quoted ALT holding double
		// quotes keeps its single quotes.
		assertEquals("<IMG ALT='say \"hi\"' SRC=\"x\" WIDTH=\"10\">", img.getRawValue());
	}

	@Test
	public void escapingGoesThroughTheCharacterTable() throws Exception {
		SGMLParser parser = new SGMLParser();
		// With no entry for "lt", '<' passes through unchanged, while U+0100 (256) is written as a
		// decimal reference.
		assertEquals("abc<", parser.escapeText("abc<"));
		assertEquals("&#256;", parser.escapeText("\u0100"));
		parser.setChar("lt", '<');
		parser.setChar("eacute", 233);
		assertEquals("a&lt;&eacute;", parser.escapeText("a<\u00e9"));
		// Decimal references and known names are resolved, while the unknown name, the hex form
		// and the bare '&' are all left as they are.
		assertEquals("A<\u00e9 &nope; &#x41; & b", parser.unEscapeText("&#65;&lt;&eacute; &nope; &#x41; & b"));
	}

	@Test
	public void textKeepsItsRawFormAndUnescapesThroughTheParser() throws Exception {
		SGMLParser parser = new SGMLParser();
		parser.setChar("amp", '&');
		// The text keeps its raw form and unescapes through the parser's table, so "&amp;" reads
		// as "&".
		SGMLText text = parser.generateText("a &amp; b");
		assertEquals("a & b", text.getUnicode());
		text.setUnicode("c & d");
		assertEquals("c &amp; d", text.getRawValue());
	}

	@Test
	public void theStreamCountsLinesAndEndsAnOpenTagWithNothing() throws Exception {
		SGMLStream in = new SGMLStream(new ByteArrayInputStream("a\nb<c\n".getBytes()), new SGMLParser());
		// readText stops at '<', so it returns "a\nb".
		assertEquals("a\nb", in.readText());
		assertEquals(2, in.getLineNumber());
		assertEquals(2, in.getColumnNumber());
		// An open tag cut off by the end of input reads as "", and the next readText returns null
		// because the input is used up.
		assertEquals("", in.readTag());
		assertNull(in.readText());
	}
}
