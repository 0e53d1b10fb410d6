// Stand-in for org.omg.CORBA.Any of the CORBA runtime that the idl bindings were generated for,
// which the JDK no longer has and no registry serves with these members: a value of any type,
// kept as its type and its marshalled bytes.
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class Any {
    private TypeCode _type;
    private byte[] _value = new byte[0];

    public TypeCode type() {
        return _type;
    }

    public OutputStream create_output_stream() {
        return new OutputStream();
    }

    /** a stream over the value */
    public InputStream create_input_stream() {
        return new InputStream(_value);
    }

    /** takes what is left in the stream as the value, of the given type */
    public void read_value(InputStream stream, TypeCode type) {
        // Takes all the bytes left as the value, unlike CORBA, which reads one value of that type.
        _type = type;
        _value = stream.remaining();
    }
}
