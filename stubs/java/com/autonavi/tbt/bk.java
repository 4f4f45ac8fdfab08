/*
 * Stand-in for the class bk of the AMap navigation SDK (package com.autonavi.tbt), whose jar no
 * registry serves. Only the fields and the accessor that ch.java, the timer thread, uses. Without
 * the navigation engine there is nothing to run on each tick.
 */
package com.autonavi.tbt;

class bk {

    /** The timer keeps running while this is true. */
    boolean k;
    /** What each tick hands on. */
    Object D;
    /** Interval between ticks, in ms. */
    long p;

    /** One tick of the timer: with no engine behind it, it does nothing. */
    static void access$5500(bk owner, Object data, int type, long time) {
    }
}
