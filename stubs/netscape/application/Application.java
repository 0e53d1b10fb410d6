// Stand-in for netscape.application.Application of the netscape.application UI framework, which
// no registry serves: an application over a root view, which its applet gives it.
package netscape.application;

public class Application {
    View _rootView;

    /** a hook for the application to set itself up */
    public void init() {
    }

    /** the root view the applet gave; one of its own when there is no applet */
    public View mainRootView() {
        if (_rootView == null)
            _rootView = new View();
        return _rootView;
    }
}
