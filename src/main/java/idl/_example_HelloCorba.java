package idl;

/**
 * Starting servant whose methods all do nothing and return null, zero or false; replace the bodies
 * with real behaviour.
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
  } // setOneString

  public void setTwoStrings (String s1, String s2)
  {
  } // setTwoStrings

  public void setThreeStrings (String s1, String s2, String s3)
  {
  } // setThreeStrings

  public String getOneString ()
  {
    return null;
  } // getOneString

  /**
   * Out holders left unset stay null here, and the skeleton then writes that null string into the
   * reply.
   */
  public String getTwoStrings (org.omg.CORBA.StringHolder s2)
  {
    return null;
  } // getTwoStrings

  public String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3)
  {
    return null;
  } // getThreeStrings

  public void setLong (int i)
  {
  } // setLong

  public int getLong ()
  {
    return 0;
  } // getLong

  public void outLong (org.omg.CORBA.IntHolder i)
  {
  } // outLong

  public void setShort (short s)
  {
  } // setShort

  public short getShort ()
  {
    return 0;
  } // getShort

  public void outShort (org.omg.CORBA.ShortHolder s)
  {
  } // outShort

  public void setULong (int ui)
  {
  } // setULong

  public int getULong ()
  {
    return 0;
  } // getULong

  public void outULong (org.omg.CORBA.IntHolder ui)
  {
  } // outULong

  public void setUShort (short us)
  {
  } // setUShort

  public short getUShort ()
  {
    return 0;
  } // getUShort

  public void outUShort (org.omg.CORBA.ShortHolder us)
  {
  } // outUShort

  public void setChar (char c)
  {
  } // setChar

  public char getChar ()
  {
    return 0;
  } // getChar

  public void outChar (org.omg.CORBA.CharHolder c)
  {
  } // outChar

  public void setBoolean (boolean t)
  {
  } // setBoolean

  public boolean getBoolean ()
  {
    return false;
  } // getBoolean

  public void outBoolean (org.omg.CORBA.BooleanHolder t)
  {
  } // outBoolean

  public void setOctet (byte b)
  {
  } // setOctet

  public byte getOctet ()
  {
    return 0;
  } // getOctet

  public void outOctet (org.omg.CORBA.ByteHolder b)
  {
  } // outOctet

} // class _example_HelloCorba
