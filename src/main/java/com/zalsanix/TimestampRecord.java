/*
 * Reads one timestamp text from the database with AppState.timestampQuery and parses it into a
 * Calendar. When an earlier time in milliseconds is given, it works out the whole seconds that
 * have passed since that time.
 */
package com.zalsanix;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Hashtable;

public class TimestampRecord {
	String recordText = " ";
	String timeText = " ";
	String[] timeFields;
	String[] dateFields;
	Calendar timestamp;
	long elapsedSeconds;
	long timestampMillis = 0L;
	/**
	 * Stays -1 when a row is found but lastTimestamp is not positive; it is set to 0 when no row
	 * comes back.
	 */
	int elapsedSecondsInt = -1;
	boolean hasRecord = false;

	public TimestampRecord(Connection connection1,
			Hashtable editorsByDialogKeys, Hashtable dialogsByKey, long lastTimestamp) {
		try {
			PreparedStatement preparedStatement1 =

			connection1.prepareStatement(AppState.timestampQuery);

			ResultSet resultSet1 = preparedStatement1.executeQuery();
			new StatementLog(preparedStatement1, resultSet1,
					editorsByDialogKeys, dialogsByKey);
			// If several rows come back, the first column of the last row wins.
			while (resultSet1.next()) {
				recordText = resultSet1.getString(1);
				hasRecord = true;
			}
		} catch (Exception e) {
			System.out.println(e);
		}

		if (hasRecord) {
			// The text is split on colons into a year/month/day part followed by hour, minute and
			// second. The month is passed to Calendar as it is, and Calendar counts months from 0.
			timeFields = recordText.split(":");
			dateFields = timeFields[0].split("/");
			timeText = timeFields[1] + ":" + timeFields[2] + ":"
					+ timeFields[3];
			timestamp = Calendar.getInstance();
			timestamp
					.set(Integer.valueOf(dateFields[0]).intValue(), Integer
							.valueOf(dateFields[1]).intValue(), Integer
							.valueOf(dateFields[2]).intValue(), Integer
							.valueOf(timeFields[1]).intValue(), Integer
							.valueOf(timeFields[2]).intValue(), Integer
							.valueOf(timeFields[3]).intValue());
			timestampMillis = timestamp.getTimeInMillis();
			if (lastTimestamp > 0L) {
				// Integer division truncates: a difference of 90,500 ms gives 90 seconds.
				elapsedSeconds = timestampMillis - lastTimestamp;
				elapsedSeconds /= 1000L;
				lastTimestamp = timestampMillis;
				elapsedSecondsInt = (int) elapsedSeconds;
			}
		} else {
			elapsedSecondsInt = 0;
		}
	}
}
