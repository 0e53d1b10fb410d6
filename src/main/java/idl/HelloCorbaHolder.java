/*
 * Carries a HelloCorba reference as an out or inout parameter. _read and _write hand the value to
 * HelloCorbaHelper, and value stays null until a constructor or a read sets it.
 */
package idl;

public final class HelloCorbaHolder implements org.omg.CORBA.portable.Streamable
{
  public HelloCorba value;

  public HelloCorbaHolder()
  {
  } // ctor

  public HelloCorbaHolder(HelloCorba value)
  {
    this.value = value;
  } // ctor

  public void _read(org.omg.CORBA.portable.InputStream stream)
  {
    value = HelloCorbaHelper.read(stream);
  } // _read

  public void _write(org.omg.CORBA.portable.OutputStream stream)
  {
    HelloCorbaHelper.write(stream, value);
  } // _write

  public org.omg.CORBA.TypeCode _type()
  {
    return HelloCorbaHelper.type();
  } // _type

} // class HelloCorbaHolder
