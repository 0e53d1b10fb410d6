// Stand-in for org.omg.CORBA.ORB of the CORBA runtime that the idl bindings were generated for,
// which the JDK no longer has and no registry serves with these members: one ORB in this
// process: it binds references to the servants made ready here.
package org.omg.CORBA;

import java.util.Vector;

import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.Skeleton;

public class ORB {
    private static ORB _orb;
    /** the servants made ready, in order */
    private final Vector _servants = new Vector();

    public static synchronized ORB init() {
        if (_orb == null)
            _orb = new ORB();
        return _orb;
    }

    public BOA BOA_init() {
        return new BOA(this);
    }

    /**
     * a reference to a ready servant with that repository id (and, when one is given, that object
     * name), or null when there is none
     */
    public Object bind(String repositoryId, String objectName, String host, BindOptions options) {
        synchronized (_servants) {
            for (int i = 0; i < _servants.size(); i++) {
                Skeleton servant = (Skeleton) _servants.elementAt(i);
                if (servant._is_a(repositoryId) && (objectName == null || objectName.equals(servant._object_name())))
                    return reference(i);
            }
        }
        return null;
    }

    /**
     * The name is dropped here; a CORBA type code keeps it.
     */
    public TypeCode create_interface_tc(String id, String name) {
        return new TypeCode(id, name);
    }

    void ready(Skeleton servant) {
        servant._set_delegate(new Delegate(servant));
        _servants.addElement(servant);
    }

    /** the number a reference to this object travels as in a stream */
    public int number(Object object) {
        int number = _servants.indexOf(((ObjectImpl) object)._get_delegate().servant());
        if (number < 0)
            throw new MARSHAL();
        return number;
    }

    /** a new reference, not the servant itself, to the servant of this number */
    public Object reference(int number) {
        final Skeleton servant = (Skeleton) _servants.elementAt(number);
        ObjectImpl reference = new ObjectImpl() {
            public String[] _ids() {
                return servant._ids();
            }
        };
        reference._set_delegate(servant._get_delegate());
        return reference;
    }
}
