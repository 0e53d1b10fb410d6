// Stand-in for org.omg.CORBA.IntHolder of the CORBA runtime that the idl bindings were generated
// for, which the JDK no longer has and no registry serves with these members: carries an int out
// of an operation.
package org.omg.CORBA;

public final class IntHolder {
    public int value;
}
