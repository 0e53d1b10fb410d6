// Stand-in for org.omg.CORBA.portable.Skeleton of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: a
// servant: it lists its operations and executes them.
package org.omg.CORBA.portable;

public abstract class Skeleton extends ObjectImpl {
    private final String _name;

    /** name: the object name that bind finds the servant by (may be null) */
    protected Skeleton(String name) {
        _name = name;
    }

    public String _object_name() {
        return _name;
    }

    public abstract MethodPointer[] _methods();

    /** reads the arguments from in, runs the operation and writes the results to out */
    public abstract boolean _execute(MethodPointer method, InputStream in, OutputStream out);
}
