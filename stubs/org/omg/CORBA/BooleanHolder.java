// Stand-in for org.omg.CORBA.BooleanHolder of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: carries
// a boolean out of an operation.
package org.omg.CORBA;

public final class BooleanHolder {
    public boolean value;
}
