/*
 * Client-side proxy for a remote HelloCorba. Each operation opens a request with _request, writes
 * its arguments and sends it with _invoke. Gets and out operations then read the reply in the
 * order the skeleton writes it. HelloCorbaHelper.narrow creates these stubs by attaching an
 * existing delegate. A TRANSIENT in any step is caught and handed to _retry, which pauses and
 * calls the same public method again. A per-thread counter limits how deeply those repeated calls
 * nest, so a lasting failure reaches the caller as the last TRANSIENT.
 */
package idl;

public class _st_HelloCorba extends org.omg.CORBA.portable.ObjectImpl implements HelloCorba
{
  /**
   * Returns the same repository id as the skeleton and HelloCorbaHelper.id(); the static array is
   * returned itself.
   */
  public String[] _ids() { return __ids; } // _ids

  private static String[] __ids = {
    "IDL:idl/HelloCorba:1.0"
  };

  // Each operation retries itself when the call fails with TRANSIENT, after a pause, up to
  // _MAX_RETRIES times in a row; then the TRANSIENT goes to the caller.

  private static final int _MAX_RETRIES = 5;
  /**
   * This value is in milliseconds, as Thread.sleep takes it. With _MAX_RETRIES at 5, a call that
   * keeps failing makes 6 attempts and spends about 500 ms in pauses before it gives up.
   */
  private static final long _RETRY_PAUSE = 100;
  /** how many retries the calling thread has running now */
  private static final ThreadLocal<int[]> _retries = ThreadLocal.withInitial(() -> new int[1]);

  /**
   * Returns whatever call returns, and call re-enters the same stub method. The counter is a
   * one-element array per thread, shared by every stub and every operation on that thread, so it
   * counts nesting depth. Trace: attempt 1 fails at count 0, so the count goes to 1 and attempt 2
   * runs. Attempt 6 fails at count 5, the check throws, and each enclosing finally brings the
   * count back to 0.
   */
  private <T> T _retry (org.omg.CORBA.TRANSIENT _exception, java.util.function.Supplier<T> call)
  {
    int[] retries = _retries.get();
    // The limit is checked before the pause, so the final failure is rethrown at once, without
    // another sleep.
    if (retries[0] >= _MAX_RETRIES)
      throw _exception;
    try {
      Thread.sleep(_RETRY_PAUSE);
    } catch (InterruptedException e) {
      // Sets the interrupt flag again, since Thread.sleep clears it when it throws, and gives up
      // with the current TRANSIENT instead of retrying.
      Thread.currentThread().interrupt();
      throw _exception;
    }
    // The count goes up only around the nested call and is undone in finally. It returns to its
    // earlier value whether the retry succeeds or throws, so a new outermost call on this thread
    // starts from 0 again.
    retries[0]++;
    try {
      return call.get();
    } finally {
      retries[0]--;
    }
  } // _retry

  private void _retry (org.omg.CORBA.TRANSIENT _exception, Runnable call)
  {
    // Wraps the void call in a Supplier that returns null, so void operations share the same
    // counting.
    _retry(_exception, () -> { call.run(); return null; });
  } // _retry

  public void setOneString (String s)
  {
// On TRANSIENT the method calls itself again with the same arguments, through _retry.
try {
    // The second argument, true, asks for a reply, so set operations also wait for the server to
    // answer.
    org.omg.CORBA.portable.OutputStream _output = _request("setOneString", true);
    _output.write_string(s);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       // The method returns after the retry. If the retries run out, the TRANSIENT thrown by
       // _retry leaves this catch and reaches the caller.
       _retry(_exception, () -> setOneString(s));
       return;
   } // catch TRANSIENT
  } // setOneString

  public void setTwoStrings (String s1, String s2)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setTwoStrings", true);
    _output.write_string(s1);
    _output.write_string(s2);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setTwoStrings(s1, s2));
       return;
   } // catch TRANSIENT
  } // setTwoStrings

  public void setThreeStrings (String s1, String s2, String s3)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setThreeStrings", true);
    _output.write_string(s1);
    _output.write_string(s2);
    _output.write_string(s3);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setThreeStrings(s1, s2, s3));
       return;
   } // catch TRANSIENT
  } // setThreeStrings

  public String getOneString ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getOneString", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    return (String) _input.read_string();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       // The retried call's result becomes this call's result.
       return  _retry(_exception, () -> getOneString());
   } // catch TRANSIENT
  } // getOneString

  public String getTwoStrings (org.omg.CORBA.StringHolder s2)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getTwoStrings", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    // The result is read before the holder value because the skeleton writes the return value
    // first.
    String _result = (String) _input.read_string();
    s2.value = (String) _input.read_string();
    return _result;
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       // The same holder goes to the retry, so the attempt that succeeds sets its value.
       return  _retry(_exception, () -> getTwoStrings(s2));
   } // catch TRANSIENT
  } // getTwoStrings

  public String getThreeStrings (org.omg.CORBA.StringHolder s2, org.omg.CORBA.StringHolder s3)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getThreeStrings", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    String _result = (String) _input.read_string();
    s2.value = (String) _input.read_string();
    s3.value = (String) _input.read_string();
    return _result;
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getThreeStrings(s2, s3));
   } // catch TRANSIENT
  } // getThreeStrings

  public void setLong (int i)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setLong", true);
    _output.write_long(i);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setLong(i));
       return;
   } // catch TRANSIENT
  } // setLong

  public int getLong ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getLong", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    return (int) _input.read_long();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getLong());
   } // catch TRANSIENT
  } // getLong

  public void outLong (org.omg.CORBA.IntHolder i)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outLong", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    // The holder is set only after _invoke has returned a reply.
    i.value = (int) _input.read_long();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> outLong(i));
       return;
   } // catch TRANSIENT
  } // outLong

  public void setShort (short s)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setShort", true);
    _output.write_short(s);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setShort(s));
       return;
   } // catch TRANSIENT
  } // setShort

  public short getShort ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getShort", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    return (short) _input.read_short();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getShort());
   } // catch TRANSIENT
  } // getShort

  public void outShort (org.omg.CORBA.ShortHolder s)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outShort", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    s.value = (short) _input.read_short();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> outShort(s));
       return;
   } // catch TRANSIENT
  } // outShort

  public void setULong (int ui)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setULong", true);
     // write_ulong treats the int's bits as unsigned, so -1 passed here is the ulong 4294967295.
     _output.write_ulong (ui);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setULong(ui));
       return;
   } // catch TRANSIENT
  } // setULong

  public int getULong ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getULong", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    // A ulong above 2147483647 comes back negative; 4294967295 reads as -1.
    return (int) _input.read_ulong();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getULong());
   } // catch TRANSIENT
  } // getULong

  public void outULong (org.omg.CORBA.IntHolder ui)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outULong", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    ui.value = (int) _input.read_ulong();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> outULong(ui));
       return;
   } // catch TRANSIENT
  } // outULong

  public void setUShort (short us)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setUShort", true);
     _output.write_ushort (us);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setUShort(us));
       return;
   } // catch TRANSIENT
  } // setUShort

  public short getUShort ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getUShort", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    // A ushort of 65535 comes back as -1 in the signed short.
    return (short) _input.read_ushort();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getUShort());
   } // catch TRANSIENT
  } // getUShort

  public void outUShort (org.omg.CORBA.ShortHolder us)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outUShort", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    us.value = (short) _input.read_ushort();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> outUShort(us));
       return;
   } // catch TRANSIENT
  } // outUShort

  public void setChar (char c)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setChar", true);
    _output.write_char(c);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setChar(c));
       return;
   } // catch TRANSIENT
  } // setChar

  public char getChar ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getChar", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    return (char) _input.read_char();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getChar());
   } // catch TRANSIENT
  } // getChar

  public void outChar (org.omg.CORBA.CharHolder c)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outChar", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    c.value = (char) _input.read_char();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> outChar(c));
       return;
   } // catch TRANSIENT
  } // outChar

  public void setBoolean (boolean t)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setBoolean", true);
     _output.write_boolean (t);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setBoolean(t));
       return;
   } // catch TRANSIENT
  } // setBoolean

  public boolean getBoolean ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getBoolean", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    return (boolean) _input.read_boolean();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getBoolean());
   } // catch TRANSIENT
  } // getBoolean

  public void outBoolean (org.omg.CORBA.BooleanHolder t)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outBoolean", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    t.value = (boolean) _input.read_boolean();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> outBoolean(t));
       return;
   } // catch TRANSIENT
  } // outBoolean

  public void setOctet (byte b)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("setOctet", true);
     _output.write_octet (b);
    _invoke(_output, null);
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       _retry(_exception, () -> setOctet(b));
       return;
   } // catch TRANSIENT
  } // setOctet

  public byte getOctet ()
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("getOctet", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    return (byte) _input.read_octet();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       return  _retry(_exception, () -> getOctet());
   } // catch TRANSIENT
  } // getOctet

  public void outOctet (org.omg.CORBA.ByteHolder b)
  {
try {
    org.omg.CORBA.portable.OutputStream _output = _request("outOctet", true);
    org.omg.CORBA.portable.InputStream _input = _invoke(_output, null);
    b.value = (byte) _input.read_octet();
    } // try
  catch (org.omg.CORBA.TRANSIENT _exception) {
       // The same holder goes to the retry, and its value is set only by the attempt that gets a
       // reply.
       _retry(_exception, () -> outOctet(b));
       return;
   } // catch TRANSIENT
  } // outOctet

} // class _st_HelloCorba
