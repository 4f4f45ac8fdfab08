package com.autonavi.tbt;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

/**
 * Copies telephony callbacks into fields of the owning bw; every handler swallows exceptions, so
 * nothing is thrown back to the telephony callback.
 */
final class by
  extends PhoneStateListener
{
  private bw a;
  
  private by(bw owner)
  {
    this.a = owner;
  }
  
  by(bw owner, byte marker)
  {
    this(owner);
  }
  
  public final void onCellLocationChanged(CellLocation location)
  {
    try
    {
      this.a.t = System.currentTimeMillis();
      this.a.x = location;
      // Skipped whenever an earlier step throws.
      super.onCellLocationChanged(location);
    }
    catch (Exception e) {}
  }
  
  public final void onServiceStateChanged(ServiceState state)
  {
    try
    {
      // The operator code is read only in service.
      if (state.getState() == ServiceState.STATE_IN_SERVICE)
      {
        this.a.k = true;
        // If either part fails to parse, the catch leaves o and p unchanged while k is already
        // true.
        String[] operatorParts = bw.access$5700(this.a.b);
        this.a.o = Integer.parseInt(operatorParts[0]);
        this.a.p = Integer.parseInt(operatorParts[1]);
      }
      else
      {
        this.a.k = false;
      }
      super.onServiceStateChanged(state);
    }
    catch (Exception e) {}
  }
  
  public final void onSignalStrengthsChanged(SignalStrength strength)
  {
    try
    {
      if (this.a.i)
      {
        this.a.j = strength.getCdmaDbm();
      }
      else
      {
        this.a.j = strength.getGsmSignalStrength();
        // 99 means unknown, otherwise convert ASU to dBm
        if (this.a.j == 99)
        {
          this.a.j = -1;
        }
        else
        {
          // ASU to dBm: 31 gives -51, and 0 gives -113.
          this.a.j = this.a.j * 2 - 113;
        }
      }
      super.onSignalStrengthsChanged(strength);
    }
    catch (Exception e) {}
  }
}
