// Stand-in for org.omg.CORBA.TypeCode of the CORBA runtime that the idl bindings were generated
// for, which the JDK no longer has and no registry serves with these members: the type of a
// value, known by its repository id.
package org.omg.CORBA;

public class TypeCode {
    private final String _id;

    TypeCode(String id, String name) {
        _id = id;
    }

    /**
     * Compares repository ids only; CORBA compares whole type codes.
     */
    public boolean equal(TypeCode other) {
        return other != null && _id.equals(other._id);
    }
}
