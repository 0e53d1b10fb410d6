/*
 * Parses a named file into the root on its own thread, closing the file even when the parse fails.
 */
package netscape.palomar.sgml;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import netscape.palomar.util.CascadedException;

/**
 * Parses a file on its own thread.
 */
public class FileParseTask extends ParseTask {
	public FileParseTask(SGMLParser parser, String filename, SGMLTag root) {
		super(parser, root);
		_filename = filename;
		// Started only after _filename is set, since run reads it on the new thread.
		start();
	}

	protected void parse() throws CascadedException {
		try {
			InputStream is = new BufferedInputStream(new FileInputStream(_filename));
			try {
				_parser.parseStreamF(is, _root);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			SGMLException ce = new SGMLException(SGMLException.PARSE_FILE, e);
			ce.addToken("filename", _filename);
			throw ce;
		}
	}

	private String _filename;
}
