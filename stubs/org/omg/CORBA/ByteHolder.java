// Stand-in for org.omg.CORBA.ByteHolder of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: carries
// a byte out of an operation.
package org.omg.CORBA;

public final class ByteHolder {
    public byte value;
}
