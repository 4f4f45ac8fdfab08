/*
 * Stand-in for the class bw of the AMap navigation SDK (package com.autonavi.tbt), whose jar no
 * registry serves. Only the fields and the accessor that by.java, the cell-state listener, reads
 * and writes.
 */
package com.autonavi.tbt;

import android.telephony.CellLocation;
import android.telephony.TelephonyManager;

class bw {

    /** Time of the last cell location change, in ms. */
    long t;
    /** Last cell location. */
    CellLocation x;
    /** In service. */
    boolean k;
    /** Source of the network operator. */
    TelephonyManager b;
    /** Mobile country code. */
    int o;
    /** Mobile network code. */
    int p;
    /** CDMA network. */
    boolean i;
    /** Signal strength in dBm. */
    int j;

    /**
     * The network operator split into {MCC, MNC}: the first three digits and the rest.
     */
    static String[] access$5700(TelephonyManager manager) {
        String operator = manager == null ? null : manager.getNetworkOperator();
        if (operator == null || operator.length() < 4) {
            return new String[]{"", ""};
        }
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }
}
