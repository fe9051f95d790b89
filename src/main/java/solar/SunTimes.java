/*
 * Solves the sunrise equation for one instant and position, writing sunrise and sunset as epoch
 * milliseconds and state as 0 or 1 into the instance fields, which each call overwrites.
 */
package solar;

public final class SunTimes {
	public long sunrise;
	public long sunset;
	public int state;
	public static SunTimes instance;

	/** compute sunrise, sunset and state for the given time and position */
	public final void compute(long date, double lat, double lng) {
		// days since 2000-01-01 12:00 UTC
		float D = (date - 946728000000L) / 8.64E07F;
		float M = 0.01720197F * D + 6.24006F;
		double C = Math.sin(M) * 0.03341960161924362 + M;
		double L = Math.sin(M * 3.0F) * 5.236000106378924e-06 + (Math.sin(2.0F * M) * 0.00034906598739326 + C) + 1.796593063 + Math.PI;
		double d = Math.round(D - 0.0009f - (-lng / 360)) + 0.0009f + (-lng / 360);
		double J = d + 0.0053 * Math.sin(M) - 0.0069 * Math.sin(2 * L);
		double sd = Math.asin(Math.sin(L) * Math.sin(0.4092797040939331));
		double latRad = 0.01745329238474369 * lat;
		// cosH is the cosine of the hour angle at which the sun stands 6 degrees below the
		// horizon; the sine term is that altitude in radians.
		double cosH = (Math.sin(-0.10471975803375244) - Math.sin(latRad) * Math.sin(sd)) / (Math.cos(latRad) * Math.cos(sd));

		// A cosH of 1 or more means the sun never rises that far, so state is 1 and both times are
		// -1. A cosH of -1 or less means it never sets, so state is 0.
		if (cosH >= 1) {
			state = 1;
			sunrise = -1;
			sunset = -1;
			return;
		} else if (cosH <= -1) {
			state = 0;
			sunrise = -1;
			sunset = -1;
			return;
		}
		// H is half the day as a fraction of a day. For example, acos(cosH) of pi/2 gives 0.25, so
		// sunrise and sunset fall 6 hours either side of transit J.
		float H = (float) (Math.acos(cosH) / 6.283185307179586);
		sunrise = Math.round((J - H) * 8.64E07) + 946728000000L;
		sunset = Math.round((J + H) * 8.64E07) + 946728000000L;
		// State is 0 (day) only while date lies strictly between sunrise and sunset.
		if (sunrise < date && sunset > date) {
			state = 0;
			return;
		}
		state = 1;
	}
}
