// Stand-in for org.omg.CORBA.portable.Streamable of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: a holder
// that reads and writes its value.
package org.omg.CORBA.portable;

public interface Streamable {
    public void _read(InputStream stream);

    public void _write(OutputStream stream);

    public org.omg.CORBA.TypeCode _type();
}
