/*
 * Serves HelloCorba calls through an object that only implements HelloCorbaOperations. Request
 * dispatch comes from _sk_HelloCorba. Each operation passes its arguments, holders included,
 * straight to the delegate and returns the delegate's result.
 */
package idl;

public class _tie_HelloCorba extends _sk_HelloCorba
{
  /**
   * Assigned only in the constructors and never replaced. A null delegate is accepted here and
   * fails with NullPointerException when the first operation runs.
   */
  private HelloCorbaOperations _delegate;

  public _tie_HelloCorba (HelloCorbaOperations delegate, String poaName) // ctor
  {
    // poaName goes to the skeleton unchanged, and the delegate is stored after the skeleton's
    // constructor has run.
    super(poaName);
    _delegate = delegate;
  } // ctor

  public _tie_HelloCorba (HelloCorbaOperations delegate)
  {
    // Without a name, the skeleton's default constructor passes a null poaName.
    super();
    _delegate = delegate;
  } // ctor

  public void setOneString (String s)
  {
    _delegate.setOneString(s);
  } // setOneString

  public void setTwoStrings (String s1, String s2)
  {
    _delegate.setTwoStrings(s1, s2);
  } // setTwoStrings

  public void setThreeStrings (String s1, String s2, String s3)
  {
    _delegate.setThreeStrings(s1, s2, s3);
  } // setThreeStrings

  public String getOneString ()
  {
    return _delegate.getOneString();
  } // getOneString

  public String getTwoStrings (org.omg.CORBA.StringHolder s2)
  {
    // The holder is passed through unchanged, so the value the delegate stores in s2 is what the
    // skeleton writes into the reply.
    return _delegate.getTwoStrings(s2);
  } // getTwoStrings

  public String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3)
  {
    return _delegate.getThreeStrings(s2, s3);
  } // getThreeStrings

  public void setLong (int i)
  {
    _delegate.setLong(i);
  } // setLong

  public int getLong ()
  {
    return _delegate.getLong();
  } // getLong

  public void outLong (org.omg.CORBA.IntHolder i)
  {
    _delegate.outLong(i);
  } // outLong

  public void setShort (short s)
  {
    _delegate.setShort(s);
  } // setShort

  public short getShort ()
  {
    return _delegate.getShort();
  } // getShort

  public void outShort (org.omg.CORBA.ShortHolder s)
  {
    _delegate.outShort(s);
  } // outShort

  public void setULong (int ui)
  {
    // Unsigned values pass through as the same signed bits; no conversion happens here.
    _delegate.setULong(ui);
  } // setULong

  public int getULong ()
  {
    return _delegate.getULong();
  } // getULong

  public void outULong (org.omg.CORBA.IntHolder ui)
  {
    _delegate.outULong(ui);
  } // outULong

  public void setUShort (short us)
  {
    _delegate.setUShort(us);
  } // setUShort

  public short getUShort ()
  {
    return _delegate.getUShort();
  } // getUShort

  public void outUShort (org.omg.CORBA.ShortHolder us)
  {
    _delegate.outUShort(us);
  } // outUShort

  public void setChar (char c)
  {
    _delegate.setChar(c);
  } // setChar

  public char getChar ()
  {
    return _delegate.getChar();
  } // getChar

  public void outChar (org.omg.CORBA.CharHolder c)
  {
    _delegate.outChar(c);
  } // outChar

  public void setBoolean (boolean t)
  {
    _delegate.setBoolean(t);
  } // setBoolean

  public boolean getBoolean ()
  {
    return _delegate.getBoolean();
  } // getBoolean

  public void outBoolean (org.omg.CORBA.BooleanHolder t)
  {
    _delegate.outBoolean(t);
  } // outBoolean

  public void setOctet (byte b)
  {
    _delegate.setOctet(b);
  } // setOctet

  public byte getOctet ()
  {
    return _delegate.getOctet();
  } // getOctet

  public void outOctet (org.omg.CORBA.ByteHolder b)
  {
    // The out holder comes from the skeleton, and the delegate must set its value before
    // returning.
    _delegate.outOctet(b);
  } // outOctet

} // class _tie_HelloCorba
