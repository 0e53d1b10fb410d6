// Stand-in for netscape.util.Enumeration of the netscape.application UI framework, which no
// registry serves: an enumeration of the stand-in's Vector.
package netscape.util;

public interface Enumeration extends java.util.Enumeration {
}
