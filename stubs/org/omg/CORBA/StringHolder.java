// Stand-in for org.omg.CORBA.StringHolder of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: carries
// a String out of an operation.
package org.omg.CORBA;

public final class StringHolder {
    public String value;
}
