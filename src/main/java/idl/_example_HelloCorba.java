package idl;

/**
 * Servant that keeps what it is given: each set stores its values, each get returns what was
 * stored, and each out operation sets its holder to the stored value of its type.
 */
public class _example_HelloCorba extends _sk_HelloCorba
{
  /**
   * The name is passed to the skeleton; the no-argument form passes null.
   */
  public _example_HelloCorba (java.lang.String poaName) // ctor
  {
    super(poaName);
  } // ctor

  public _example_HelloCorba() // ctor
  {
    super();
  } // ctor

  public void setOneString (String s)
  {
    _s1 = s;
  } // setOneString

  public void setTwoStrings (String s1, String s2)
  {
    _s1 = s1;
    _s2 = s2;
  } // setTwoStrings

  public void setThreeStrings (String s1, String s2, String s3)
  {
    _s1 = s1;
    _s2 = s2;
    _s3 = s3;
  } // setThreeStrings

  public String getOneString ()
  {
    return _s1;
  } // getOneString

  /**
   * Returns the first string and sets the holder to the second.
   */
  public String getTwoStrings (org.omg.CORBA.StringHolder s2)
  {
    s2.value = _s2;
    return _s1;
  } // getTwoStrings

  public String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3)
  {
    s2.value = _s2;
    s3.value = _s3;
    return _s1;
  } // getThreeStrings

  public void setLong (int i)
  {
    _long = i;
  } // setLong

  public int getLong ()
  {
    return _long;
  } // getLong

  public void outLong (org.omg.CORBA.IntHolder i)
  {
    i.value = _long;
  } // outLong

  public void setShort (short s)
  {
    _short = s;
  } // setShort

  public short getShort ()
  {
    return _short;
  } // getShort

  public void outShort (org.omg.CORBA.ShortHolder s)
  {
    s.value = _short;
  } // outShort

  public void setULong (int ui)
  {
    _ulong = ui;
  } // setULong

  public int getULong ()
  {
    return _ulong;
  } // getULong

  public void outULong (org.omg.CORBA.IntHolder ui)
  {
    ui.value = _ulong;
  } // outULong

  public void setUShort (short us)
  {
    _ushort = us;
  } // setUShort

  public short getUShort ()
  {
    return _ushort;
  } // getUShort

  public void outUShort (org.omg.CORBA.ShortHolder us)
  {
    us.value = _ushort;
  } // outUShort

  public void setChar (char c)
  {
    _char = c;
  } // setChar

  public char getChar ()
  {
    return _char;
  } // getChar

  public void outChar (org.omg.CORBA.CharHolder c)
  {
    c.value = _char;
  } // outChar

  public void setBoolean (boolean t)
  {
    _boolean = t;
  } // setBoolean

  public boolean getBoolean ()
  {
    return _boolean;
  } // getBoolean

  public void outBoolean (org.omg.CORBA.BooleanHolder t)
  {
    t.value = _boolean;
  } // outBoolean

  public void setOctet (byte b)
  {
    _octet = b;
  } // setOctet

  public byte getOctet ()
  {
    return _octet;
  } // getOctet

  public void outOctet (org.omg.CORBA.ByteHolder b)
  {
    b.value = _octet;
  } // outOctet

  /**
   * The stored values; the strings start empty.
   */
  private String _s1 = "", _s2 = "", _s3 = "";
  private int _long, _ulong;
  private short _short, _ushort;
  private char _char;
  private boolean _boolean;
  private byte _octet;

} // class _example_HelloCorba
