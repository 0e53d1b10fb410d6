/*
 * Converts generic CORBA references to HelloCorba and moves them through streams and Any values.
 * narrow wraps a foreign reference in a new _st_HelloCorba stub, and bind, read and extract all
 * end in narrow. type() and id() give the type code and repository id used in those checks.
 */
package idl;

public abstract class HelloCorbaHelper
{
  private static org.omg.CORBA.TypeCode _type;

  public static HelloCorba narrow(org.omg.CORBA.Object obj)
  {
    return narrow(obj, false);
  } // narrow

  private static HelloCorba narrow(org.omg.CORBA.Object obj, boolean isA)
  {
    if (obj == null)
      return null;
    // Local servants and existing stubs already implement HelloCorba, so they come back as they
    // are.
    if (obj instanceof HelloCorba)
      return (HelloCorba)obj;
    // Only the public narrow checks _is_a; bind and read pass isA as true and skip that check. A
    // mismatch yields null, not an exception.
    if (!isA && !obj._is_a(id()))
      return null;
    // The stub reuses this reference's delegate, so both reach the same target. obj must be an
    // ObjectImpl here, or the cast throws.
    org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate();
    _st_HelloCorba result = new _st_HelloCorba();
    result._set_delegate(delegate);
    return result;
  } // narrow

  public static HelloCorba bind (org.omg.CORBA.ORB orb) {
    return bind(orb, null, null, null);
  } // bind

  public static HelloCorba bind (org.omg.CORBA.ORB orb, String objectName)
  {
    return bind(orb, objectName, null, null);
  } // bind

  public static HelloCorba bind (org.omg.CORBA.ORB orb, String objectName, String host,
	org.omg.CORBA.BindOptions bindOptions)
  {
    return narrow(orb.bind(id(), objectName, host, bindOptions), true);
  } // bind

  public static HelloCorba read (org.omg.CORBA.portable.InputStream stream)
  {
    return narrow(stream.read_Object(), true);
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream stream, HelloCorba value)
  {
    stream.write_Object(value);
  } // write

  public static void insert (org.omg.CORBA.Any any, HelloCorba value)
  {
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
    write(out, value);
    any.read_value(out.create_input_stream(), type());
  } // insert

  public static HelloCorba extract (org.omg.CORBA.Any any)
  {
    // A different type code gives BAD_TYPECODE instead of reading the bytes as a HelloCorba.
    if (!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE();
    return read(any.create_input_stream());
  } // extract

  public static org.omg.CORBA.TypeCode type()
  {
    // Built on first use and then cached in _type.
    if (_type == null)
      _type =  org.omg.CORBA.ORB.init().create_interface_tc(id(), "HelloCorba");
    return _type;
  } // type

  public static String id()
  {
    return "IDL:idl/HelloCorba:1.0";
  } // id

} // class HelloCorbaHelper
