/*
 * Turns epoch milliseconds into display strings in the device's default time zone: a clock time
 * that follows the system 24-hour setting, and a weekday-and-date line in the locale from
 * CameraRepository. formatClockTime pads hours and minutes to two digits and uses getAmPmLabel and
 * padTwoDigits for the 12-hour form.
 */
package app.main;

import android.content.Context;

import com.ip_camera_monitor.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class TimeFormatter {
	
	public static final TimeFormatter INSTANCE = new TimeFormatter();

	private TimeFormatter() {
	}
	
	public static final String formatClockTime(long millis, Context context) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minutes = c.get(Calendar.MINUTE);
		TimeFormatter formatter = TimeFormatter.INSTANCE;
		Intrinsics.checkNotNull(context);
		// The label is chosen from the 24-hour value before the hour is reduced below, so 13:07
		// gets the pm label rather than am.
		String amPm = formatter.getAmPmLabel(hour, context);
		String result;
		if (android.text.format.DateFormat.is24HourFormat(context)) {
			if(hour <= 9){
				result = "0" + hour +":"+ formatter.padTwoDigits(minutes);
			}else{
				result = hour +":"+ formatter.padTwoDigits(minutes);
			}	
		} else {
			if (hour > 12){
				// Convert afternoon hours to the 12-hour clock
				hour -= 12;
			}
			// Hour 0 prints as 12, so five past midnight gives "12:05" with the am label; 12 stays
			// 12 with pm, and 13 becomes "01".
			if(hour <= 9){					
				result  = (hour==0 ? "12":"0"+hour) +":"+ formatter.padTwoDigits(minutes) + " " + amPm;
			}else{
				result  = (hour==0 ? 12:hour)+ ":" + formatter.padTwoDigits(minutes) + " " + amPm;
			}
		}
		return result;		
	}	
	
	public final String getAmPmLabel(int hour, Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		String label;
		if (hour >= 12) {
			label = context.getString(R.string.pm);
			Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.pm)");
		} else {
			label = context.getString(R.string.am);
			Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.am)");
		}
		return label;
	}
	
	public final String padTwoDigits(int value) {
        return (value >= 10) ? String.valueOf(value) : "0" + value;
    }
	
	
	
	public static final String formatDateLine(long millis, Context context) {
		CameraRepository repository = CameraRepository.INSTANCE;
		Intrinsics.checkNotNull(context);
		// Both formats are built on each call with the same locale; the result is the short
		// weekday, a comma, the two-digit day, the short month name and the four-digit year.
		DateFormat fmtDayOfWeek = new SimpleDateFormat("E", repository.getLocale(context));
		DateFormat fmtDateMonthAndYear = new SimpleDateFormat("dd MMM yyyy", repository.getLocale(context));
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		return new StringBuilder().append(fmtDayOfWeek.format(c.getTime())).append(", ").append(fmtDateMonthAndYear.format(c.getTime())).toString();
	}
}
