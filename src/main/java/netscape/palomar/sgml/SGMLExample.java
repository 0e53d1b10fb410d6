package netscape.palomar.sgml;

/**
 * Parses the file named on the command line and writes the tree back to standard output.
 */
public class SGMLExample {
	public static void main(String[] args) throws Exception {
		SGMLParser parser = new SGMLParser();
		// A file name is required; without one, args[0] throws.
		SGMLTag tree = parser.parseFile(args[0]);
		parser.writeStream(System.out, tree);
		System.out.flush();
	}
}
