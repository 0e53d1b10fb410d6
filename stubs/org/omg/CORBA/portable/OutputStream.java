// Stand-in for org.omg.CORBA.portable.OutputStream of the CORBA runtime that the idl bindings
// were generated for, which the JDK no longer has and no registry serves with these members:
// writes values to a byte buffer; unsigned values go as their bit patterns, a char as one byte,
// a reference as the number of its servant in the ORB.
package org.omg.CORBA.portable;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

public class OutputStream {
    /** the operation a request is for */
    String _operation;
    private final ByteArrayOutputStream _bytes = new ByteArrayOutputStream();
    private final DataOutputStream _out = new DataOutputStream(_bytes);

    public void write_string(String value) {
        try {
            _out.writeUTF(value);
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    public void write_long(int value) {
        try {
            _out.writeInt(value);
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    public void write_ulong(int value) {
        write_long(value);
    }

    public void write_short(short value) {
        try {
            _out.writeShort(value);
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    public void write_ushort(short value) {
        write_short(value);
    }

    public void write_char(char value) {
        // Keeps only the low byte; CORBA throws DATA_CONVERSION for a char above 0xff.
        write_octet((byte) value);
    }

    public void write_boolean(boolean value) {
        write_octet((byte) (value ? 1 : 0));
    }

    public void write_octet(byte value) {
        _bytes.write(value);
    }

    /** a reference to a ready servant of this ORB, or null */
    public void write_Object(org.omg.CORBA.Object value) {
        write_long(value == null ? -1 : ORB.init().number(value));
    }

    /** a stream over what was written */
    public InputStream create_input_stream() {
        return new InputStream(_bytes.toByteArray());
    }
}
