package com.autonavi.tbt;

public final class ch
  extends Thread
{
  private bk a;
  
  ch(bk owner)
  {
    this.a = owner;
  }
  
  /**
   * Repeats until the owner's k is false and sleeps p ms between calls. An interrupt during sleep
   * is ignored and does not end the loop.
   */
  public final void run()
  {
    try
    {
      while (this.a.k)
      {
        bk.access$5500(this.a, this.a.D, 1, System.currentTimeMillis());
        try
        {
          Thread.sleep(this.a.p);
        }
        catch (Exception e) {}
      }
    }
    catch (Exception e) {}
  }
}
