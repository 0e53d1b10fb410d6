package netscape.palomar.sgml;

import netscape.palomar.util.CascadedException;

/**
 * A parse that runs on its own thread into a given root; get() waits for it as for a future.
 */
public abstract class ParseTask extends Thread {
	protected ParseTask(SGMLParser parser, SGMLTag root) {
		_parser = parser;
		_root = root;
	}

	/** reads the input into the root */
	protected abstract void parse() throws CascadedException;

	public void run() {
		try {
			parse();
		} catch (CascadedException e) {
			// Kept so that get() can throw it on the waiting thread.
			_failure = e;
		}
	}

	/**
	 * waits for the parse to end, then hands back the root, or throws what stopped the parse
	 */
	public SGMLTag get() throws CascadedException {
		try {
			// join returns only after run() has ended, and it makes _failure and the root's
			// contents visible here.
			join();
		} catch (InterruptedException e) {
			throw new SGMLException(SGMLException.PARSE_FILE, e);
		}
		if (_failure != null)
			throw _failure;
		return _root;
	}

	protected SGMLParser _parser;
	protected SGMLTag _root;
	private CascadedException _failure;
}
