// Stand-in for netscape.application.Target of the netscape.application UI framework, which no
// registry serves: what a control sends its command to.
package netscape.application;

public interface Target {
    public void performCommand(String command, Object data);
}
