// Stand-in for org.omg.CORBA.BOA of the CORBA runtime that the idl bindings were generated for,
// which the JDK no longer has and no registry serves with these members: makes servants
// reachable through the ORB.
package org.omg.CORBA;

public class BOA {
    private final ORB _orb;

    BOA(ORB orb) {
        _orb = orb;
    }

    /** makes the servant (a skeleton) reachable by bind and by references in streams */
    public void obj_is_ready(Object servant) {
        _orb.ready((org.omg.CORBA.portable.Skeleton) servant);
    }
}
