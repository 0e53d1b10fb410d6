// Stand-in for org.omg.CORBA.portable.MethodPointer of the CORBA runtime that the idl bindings
// were generated for, which the JDK no longer has and no registry serves with these members: an
// operation of a skeleton: its name, interface and number.
package org.omg.CORBA.portable;

public class MethodPointer {
    public String name;
    public int interface_id;
    public int method_id;

    public MethodPointer(String name, int interface_id, int method_id) {
        this.name = name;
        this.interface_id = interface_id;
        this.method_id = method_id;
    }
}
