/*
 * Handles incoming HelloCorba calls on the server side. _methods names each operation with an
 * interface id and a method id. _execute takes such a MethodPointer, reads the arguments from the
 * request stream, calls the matching abstract operation and writes the results to the reply
 * stream. Subclasses such as _example_HelloCorba and _tie_HelloCorba supply the operations. The
 * numbering in _methods and the case labels in the static _execute must stay in step. Each case
 * must read and write values in the same order and with the same types as _st_HelloCorba.
 */
package idl;

public abstract class _sk_HelloCorba extends org.omg.CORBA.portable.Skeleton implements HelloCorba
{
  protected _sk_HelloCorba (String poaName) {super(poaName);} // ctor

  /**
   * The cast to String makes the null select Skeleton's String constructor, so this is the same as
   * passing a null poaName.
   */
  protected _sk_HelloCorba()  {super((String)null);} // default ctor

  /**
   * Returns the shared static array itself. It holds the single repository id, the same value that
   * HelloCorbaHelper.id() returns.
   */
  public String[] _ids() {return __ids;} // _ids

  private static String[] __ids =
  {
    "IDL:idl/HelloCorba:1.0"
  };

  /**
   * A new array is built on each call. Every pointer has interface id 0, which the instance
   * _execute routes here. Its method id equals its position, 0 to 26, and picks the case in the
   * static _execute. Adding or reordering an operation means changing both lists together.
   */
  public org.omg.CORBA.portable.MethodPointer[] _methods()
  {
    return new org.omg.CORBA.portable.MethodPointer[]
    {
      new org.omg.CORBA.portable.MethodPointer("setOneString", 0, 0),
      new org.omg.CORBA.portable.MethodPointer("setTwoStrings", 0, 1),
      new org.omg.CORBA.portable.MethodPointer("setThreeStrings", 0, 2),
      new org.omg.CORBA.portable.MethodPointer("getOneString", 0, 3),
      new org.omg.CORBA.portable.MethodPointer("getTwoStrings", 0, 4),
      new org.omg.CORBA.portable.MethodPointer("getThreeStrings", 0, 5),
      new org.omg.CORBA.portable.MethodPointer("setLong", 0, 6),
      new org.omg.CORBA.portable.MethodPointer("getLong", 0, 7),
      new org.omg.CORBA.portable.MethodPointer("outLong", 0, 8),
      new org.omg.CORBA.portable.MethodPointer("setShort", 0, 9),
      new org.omg.CORBA.portable.MethodPointer("getShort", 0, 10),
      new org.omg.CORBA.portable.MethodPointer("outShort", 0, 11),
      new org.omg.CORBA.portable.MethodPointer("setULong", 0, 12),
      new org.omg.CORBA.portable.MethodPointer("getULong", 0, 13),
      new org.omg.CORBA.portable.MethodPointer("outULong", 0, 14),
      new org.omg.CORBA.portable.MethodPointer("setUShort", 0, 15),
      new org.omg.CORBA.portable.MethodPointer("getUShort", 0, 16),
      new org.omg.CORBA.portable.MethodPointer("outUShort", 0, 17),
      new org.omg.CORBA.portable.MethodPointer("setChar", 0, 18),
      new org.omg.CORBA.portable.MethodPointer("getChar", 0, 19),
      new org.omg.CORBA.portable.MethodPointer("outChar", 0, 20),
      new org.omg.CORBA.portable.MethodPointer("setBoolean", 0, 21),
      new org.omg.CORBA.portable.MethodPointer("getBoolean", 0, 22),
      new org.omg.CORBA.portable.MethodPointer("outBoolean", 0, 23),
      new org.omg.CORBA.portable.MethodPointer("setOctet", 0, 24),
      new org.omg.CORBA.portable.MethodPointer("getOctet", 0, 25),
      new org.omg.CORBA.portable.MethodPointer("outOctet", 0, 26),
    };
  }

  public boolean _execute(org.omg.CORBA.portable.MethodPointer method,
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.OutputStream out)
  {
    // Find out which interface that was called
    switch(method.interface_id)
    {
      // Interface id 0 is the only one this skeleton serves; any other id is rejected with
      // MARSHAL.
      case 0:
        return _execute(this, method.method_id, in, out);
      default:
         throw new org.omg.CORBA.MARSHAL();
    }
  }

  // Dispatches a call on the HelloCorba interface by method id
  public static boolean _execute(HelloCorba _target, int _method_id,
    org.omg.CORBA.portable.InputStream in,
    org.omg.CORBA.portable.OutputStream out)
  {
    // Every case returns false once its results are written. An id outside 0 to 26 ends in
    // MARSHAL. _target is a parameter, so this dispatch runs on whatever HelloCorba it is given,
    // not only on this object.
    switch (_method_id) // IDL operations
    {
    case 0: // setOneString
      {
      _target.setOneString(in.read_string());
      return false;
      } // setOneString
    case 1: // setTwoStrings
      {
      // Java evaluates arguments left to right, so the first string read becomes s1 and the second
      // becomes s2, the order in which the stub writes them.
      _target.setTwoStrings(in.read_string(),in.read_string());
      return false;
      } // setTwoStrings
    case 2: // setThreeStrings
      {
      _target.setThreeStrings(in.read_string(),in.read_string(),in.read_string());
      return false;
      } // setThreeStrings
    case 3: // getOneString
      {
      out.write_string(_target.getOneString());
      return false;
      } // getOneString
    case 4: // getTwoStrings
      {
      // A fresh holder collects the out value. The return value is written first and the holder
      // value after it, which is the order the stub reads them back.
      org.omg.CORBA.StringHolder _arg0 = new org.omg.CORBA.StringHolder();
      out.write_string(_target.getTwoStrings(_arg0));
      out.write_string(_arg0.value);
      return false;
      } // getTwoStrings
    case 5: // getThreeStrings
      {
      // Same order with two holders: the result, then s2, then s3.
      org.omg.CORBA.StringHolder _arg0 = new org.omg.CORBA.StringHolder();
      org.omg.CORBA.StringHolder _arg1 = new org.omg.CORBA.StringHolder();
      out.write_string(_target.getThreeStrings(_arg0,_arg1));
      out.write_string(_arg0.value);
      out.write_string(_arg1.value);
      return false;
      } // getThreeStrings
    case 6: // setLong
      {
      _target.setLong(in.read_long());
      return false;
      } // setLong
    case 7: // getLong
      {
      out.write_long(_target.getLong());
      return false;
      } // getLong
    case 8: // outLong
      {
      // Out operations read nothing from the request. The servant fills a new holder, and that
      // holder's value is the only reply data.
      org.omg.CORBA.IntHolder _arg0 = new org.omg.CORBA.IntHolder();
      _target.outLong(_arg0);
      out.write_long(_arg0.value);
      return false;
      } // outLong
    case 9: // setShort
      {
      _target.setShort(in.read_short());
      return false;
      } // setShort
    case 10: // getShort
      {
      out.write_short(_target.getShort());
      return false;
      } // getShort
    case 11: // outShort
      {
      org.omg.CORBA.ShortHolder _arg0 = new org.omg.CORBA.ShortHolder();
      _target.outShort(_arg0);
      out.write_short(_arg0.value);
      return false;
      } // outShort
    case 12: // setULong
      {
      // ulong values travel with read_ulong and write_ulong, matching the stub, and their 32 bits
      // land in a signed int unchanged.
      _target.setULong(in.read_ulong());
      return false;
      } // setULong
    case 13: // getULong
      {
      out.write_ulong(_target.getULong());
      return false;
      } // getULong
    case 14: // outULong
      {
      org.omg.CORBA.IntHolder _arg0 = new org.omg.CORBA.IntHolder();
      _target.outULong(_arg0);
      out.write_ulong(_arg0.value);
      return false;
      } // outULong
    case 15: // setUShort
      {
      // ushort values likewise keep their 16 bits in a signed short, so 65535 reaches the servant
      // as -1.
      _target.setUShort(in.read_ushort());
      return false;
      } // setUShort
    case 16: // getUShort
      {
      out.write_ushort(_target.getUShort());
      return false;
      } // getUShort
    case 17: // outUShort
      {
      org.omg.CORBA.ShortHolder _arg0 = new org.omg.CORBA.ShortHolder();
      _target.outUShort(_arg0);
      out.write_ushort(_arg0.value);
      return false;
      } // outUShort
    case 18: // setChar
      {
      _target.setChar(in.read_char());
      return false;
      } // setChar
    case 19: // getChar
      {
      out.write_char(_target.getChar());
      return false;
      } // getChar
    case 20: // outChar
      {
      org.omg.CORBA.CharHolder _arg0 = new org.omg.CORBA.CharHolder();
      _target.outChar(_arg0);
      out.write_char(_arg0.value);
      return false;
      } // outChar
    case 21: // setBoolean
      {
      _target.setBoolean(in.read_boolean());
      return false;
      } // setBoolean
    case 22: // getBoolean
      {
      out.write_boolean(_target.getBoolean());
      return false;
      } // getBoolean
    case 23: // outBoolean
      {
      org.omg.CORBA.BooleanHolder _arg0 = new org.omg.CORBA.BooleanHolder();
      _target.outBoolean(_arg0);
      out.write_boolean(_arg0.value);
      return false;
      } // outBoolean
    case 24: // setOctet
      {
      _target.setOctet(in.read_octet());
      return false;
      } // setOctet
    case 25: // getOctet
      {
      out.write_octet(_target.getOctet());
      return false;
      } // getOctet
    case 26: // outOctet
      {
      org.omg.CORBA.ByteHolder _arg0 = new org.omg.CORBA.ByteHolder();
      _target.outOctet(_arg0);
      out.write_octet(_arg0.value);
      return false;
      } // outOctet
    default:
      // Reached for a method id that has no case above, for example 27.
      throw new org.omg.CORBA.MARSHAL();
    } // switch method

  } // _execute

  // Implement the functional methods in the application

  public abstract void setOneString (String s);
  public abstract void setTwoStrings (String s1, String s2);
  public abstract void setThreeStrings (String s1, String s2, String s3);
  public abstract String getOneString ();
  public abstract String getTwoStrings (org.omg.CORBA.StringHolder s2);
  public abstract String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3);
  public abstract void setLong (int i);
  public abstract int getLong ();
  public abstract void outLong (org.omg.CORBA.IntHolder i);
  public abstract void setShort (short s);
  public abstract short getShort ();
  public abstract void outShort (org.omg.CORBA.ShortHolder s);
  public abstract void setULong (int ui);
  public abstract int getULong ();
  public abstract void outULong (org.omg.CORBA.IntHolder ui);
  public abstract void setUShort (short us);
  public abstract short getUShort ();
  public abstract void outUShort (org.omg.CORBA.ShortHolder us);
  public abstract void setChar (char c);
  public abstract char getChar ();
  public abstract void outChar (org.omg.CORBA.CharHolder c);
  public abstract void setBoolean (boolean t);
  public abstract boolean getBoolean ();
  public abstract void outBoolean (org.omg.CORBA.BooleanHolder t);
  public abstract void setOctet (byte b);
  public abstract byte getOctet ();
  public abstract void outOctet (org.omg.CORBA.ByteHolder b);
} // class _sk_HelloCorba
