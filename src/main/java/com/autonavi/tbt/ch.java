/*
 * While owner.k stays true, calls bk.access$5500 with owner.D, 1 and the current time, then sleeps
 * owner.p milliseconds.
 */
package com.autonavi.tbt;

public final class ch
  extends Thread
{
  private bk owner;
  
  ch(bk owner)
  {
    this.owner = owner;
  }
  
  public final void run()
  {
    try
    {
      while (this.owner.k)
      {
        bk.access$5500(this.owner, this.owner.D, 1, System.currentTimeMillis());
        try
        {
          // A failed sleep is swallowed here so the loop goes on; other exceptions end the thread.
          Thread.sleep(this.owner.p);
        }
        catch (Exception e) {}
      }
    }
    catch (Exception e) {}
  }
}
