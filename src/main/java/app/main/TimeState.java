/*
 * Holds two public static millisecond timestamps, both 0 until assigned.
 */
package app.main;

public final class TimeState {
	
	public static long lastCheckedMillis;
	
	public static long lastShownMillis;
	
    public static final TimeState INSTANCE = new TimeState();

    private TimeState() {
    }
}
