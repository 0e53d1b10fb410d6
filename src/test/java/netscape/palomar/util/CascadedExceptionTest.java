/*
 * Checks CascadedException: message templates filled from named tokens and positional params,
 * chained causes, isDueTo, and printException, which records a warning on the environment's list
 * and echoes it to standard error.
 */
package netscape.palomar.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

public class CascadedExceptionTest {
	@Test
	public void textsTakeTokensParamsAndTheirCauses() {
		CascadedException e = new CascadedException(CascadedException.unknownProperty);
		e.addToken("name", "{0}.size");
		e.addToken("extra", "here");
		e.addParams(new Object[] { "list" });
		// The params fill {0} inside a token value, and the unused "extra" token is added as a
		// "name = value" line.
		assertEquals("unknown property list.size\nextra = here", e.singleLevelString());

		CascadedException top = new CascadedException(CascadedException.IO_ERROR, e);
		top.addToken("opname", "reading");
		top.addToken("filename", "a.txt");
		// The outer text comes first, then "because:", then the cause's text.
		assertTrue(top.getMessage().startsWith("Error reading file a.txt\n     because:\nunknown property list.size"));
		// An id with no template falls back to the class name and the number.
		assertTrue(new CascadedException(99).getMessage().endsWith("CascadedException[#99]"));
	}

	@Test
	public void isDueToWalksTheChainOfCascadedExceptions() {
		CascadedException inner = new CascadedException(CascadedException.END_OF_TREE, new IOException());
		CascadedException outer = new CascadedException(CascadedException.WRITE_LOG, inner);
		assertTrue(outer.isDueTo(CascadedException.END_OF_TREE));
		assertFalse(outer.isDueTo(CascadedException.HAS_PARENT));
		// isDueTo does not look through a cause that is not a CascadedException.
		assertFalse(new CascadedException(1, new RuntimeException(inner)).isDueTo(CascadedException.END_OF_TREE));
	}

	@Test
	public void printExceptionPutsAWarningOnTheListAndShowsIt() {
		PrintStream err = System.err;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// Standard error is captured here and restored in the finally block, even if
		// printException throws.
		System.setErr(new PrintStream(seen, true));
		try {
			CascadedException.printException(new IOException("disk full"), "saving");
		} finally {
			System.setErr(err);
		}
		WarningList list = Environment.getWarningList();
		Warning w = (Warning) list.lastElement();
		// A plain exception is recorded as an Unspecified Warning with its context in parentheses.
		assertEquals("Unspecified Warning (saving)", w.getMainContext());
		assertTrue(w.toString().contains("disk full"));
		assertTrue(seen.toString().contains(": Unspecified Warning (saving)"));
	}
}
