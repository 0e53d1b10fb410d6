// Stand-in for org.omg.CORBA.portable.InputStream of the CORBA runtime that the idl bindings
// were generated for, which the JDK no longer has and no registry serves with these members:
// reads values back from a byte buffer, in the order OutputStream wrote them.
package org.omg.CORBA.portable;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

public class InputStream {
    private final DataInputStream _in;

    public InputStream(byte[] bytes) {
        _in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    public String read_string() {
        try {
            return _in.readUTF();
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    public int read_long() {
        try {
            return _in.readInt();
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    public int read_ulong() {
        return read_long();
    }

    public short read_short() {
        try {
            return _in.readShort();
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    public short read_ushort() {
        return read_short();
    }

    public char read_char() {
        return (char) (read_octet() & 0xff);
    }

    public boolean read_boolean() {
        return read_octet() != 0;
    }

    public byte read_octet() {
        try {
            return _in.readByte();
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }

    /** a new reference to the servant that was written, or null */
    public org.omg.CORBA.Object read_Object() {
        int number = read_long();
        return number < 0 ? null : ORB.init().reference(number);
    }

    /** the bytes not read yet */
    public byte[] remaining() {
        try {
            return _in.readAllBytes();
        } catch (IOException e) {
            throw new MARSHAL();
        }
    }
}
