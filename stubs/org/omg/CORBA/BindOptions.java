// Stand-in for org.omg.CORBA.BindOptions of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: how to
// bind; this ORB binds in its own process and takes none.
package org.omg.CORBA;

public class BindOptions {
}
