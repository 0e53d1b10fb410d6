package netscape.palomar.sgml;

import java.io.InputStream;

import netscape.palomar.util.CascadedException;

/**
 * Parses an input stream on its own thread (the stream is left open).
 */
public class StreamParseTask extends ParseTask {
	public StreamParseTask(SGMLParser parser, InputStream is, SGMLTag root) {
		super(parser, root);
		_is = is;
		// The parse starts at once. The caller closes the stream, after get() has returned.
		start();
	}

	protected void parse() throws CascadedException {
		_parser.parseStreamF(_is, _root);
	}

	private InputStream _is;
}
