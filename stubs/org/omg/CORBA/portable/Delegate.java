// Stand-in for org.omg.CORBA.portable.Delegate of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: what the
// references to one servant share: it runs their requests on the servant, in this process.
package org.omg.CORBA.portable;

public class Delegate {
    private final Skeleton _servant;

    public Delegate(Skeleton servant) {
        _servant = servant;
    }

    public Skeleton servant() {
        return _servant;
    }

    boolean is_a(String repositoryId) {
        String[] ids = _servant._ids();
        for (int i = 0; i < ids.length; i++)
            if (ids[i].equals(repositoryId))
                return true;
        return false;
    }

    OutputStream request(String operation) {
        OutputStream request = new OutputStream();
        request._operation = operation;
        return request;
    }

    /** looks the operation up by name and has the servant execute it */
    InputStream invoke(OutputStream request) {
        MethodPointer[] methods = _servant._methods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].name.equals(request._operation)) {
                OutputStream reply = new OutputStream();
                _servant._execute(methods[i], request.create_input_stream(), reply);
                return reply.create_input_stream();
            }
        }
        throw new org.omg.CORBA.MARSHAL();
    }
}
