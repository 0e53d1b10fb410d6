// Stand-in for org.omg.CORBA.portable.ObjectImpl of the CORBA runtime that the idl bindings were
// generated for, which the JDK no longer has and no registry serves with these members: an
// object reference that sends its requests through its delegate.
package org.omg.CORBA.portable;

public abstract class ObjectImpl implements org.omg.CORBA.Object {
    private Delegate _delegate;

    /** the repository ids of the interfaces the object has */
    public abstract String[] _ids();

    public Delegate _get_delegate() {
        return _delegate;
    }

    public void _set_delegate(Delegate delegate) {
        _delegate = delegate;
    }

    public boolean _is_a(String repositoryId) {
        return _delegate.is_a(repositoryId);
    }

    /** a stream to write the arguments of the operation to */
    public OutputStream _request(String operation, boolean responseExpected) {
        // responseExpected is ignored, so a oneway request still runs and replies.
        return _delegate.request(operation);
    }

    /** runs the request written to output and gives a stream over the reply; this ORB takes no reply handler */
    public InputStream _invoke(OutputStream output, java.lang.Object replyHandler) {
        return _delegate.invoke(output);
    }
}
