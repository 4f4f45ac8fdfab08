/*
 * Copies telephony updates into fields of its bw owner: the cell location with its arrival time,
 * the in-service flag with the operator numbers, and a signal value. Every callback swallows any
 * exception, which also skips that callback's super call.
 */
package com.autonavi.tbt;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

final class by
  extends PhoneStateListener
{
  private bw owner;
  
  private by(bw owner)
  {
    this.owner = owner;
  }
  
  by(bw owner, byte marker)
  {
    this(owner);
  }
  
  public final void onCellLocationChanged(CellLocation location)
  {
    try
    {
      this.owner.t = System.currentTimeMillis();
      this.owner.x = location;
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
        this.owner.k = true;
        String[] operatorParts = bw.access$5700(this.owner.b);
        // Both parts are parsed as ints; if either parse fails, k has already been set true while
        // o and p keep their old values.
        this.owner.o = Integer.parseInt(operatorParts[0]);
        this.owner.p = Integer.parseInt(operatorParts[1]);
      }
      else
      {
        this.owner.k = false;
      }
      super.onServiceStateChanged(state);
    }
    catch (Exception e) {}
  }
  
  public final void onSignalStrengthsChanged(SignalStrength strength)
  {
    try
    {
      if (this.owner.i)
      {
        this.owner.j = strength.getCdmaDbm();
      }
      else
      {
        this.owner.j = strength.getGsmSignalStrength();
        // 99 means unknown, otherwise convert ASU to dBm
        if (this.owner.j == 99)
        {
          this.owner.j = -1;
        }
        else
        {
          // For example an ASU of 31 becomes 31*2-113 = -51 dBm, and 0 becomes -113.
          this.owner.j = this.owner.j * 2 - 113;
        }
      }
      super.onSignalStrengthsChanged(strength);
    }
    catch (Exception e) {}
  }
}
