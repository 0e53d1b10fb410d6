// Stand-in for org.omg.CORBA.CharHolder of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: carries
// a char out of an operation.
package org.omg.CORBA;

public final class CharHolder {
    public char value;
}
