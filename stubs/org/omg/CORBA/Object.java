// Stand-in for org.omg.CORBA.Object of the CORBA runtime that the idl bindings were generated
// for, which the JDK no longer has and no registry serves with these members: an object
// reference.
package org.omg.CORBA;

public interface Object {
    /** whether the object has the interface of this repository id */
    public boolean _is_a(String repositoryId);
}
