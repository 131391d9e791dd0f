/*
 * Turns two colon-separated timestamps into labelled Calendar times plus four evenly spaced times
 * between them. The constructor parses the first string as the start and the second as the end. It
 * replaces each seconds value with an entry from the static strings table chosen by its 5-second
 * range and builds a Calendar from the parts. It then steps the end Calendar four times by a fifth
 * of the start-minus-end span, storing each step as HH:mm:ss in counts. The static initializer
 * fills the table before any instance is built.
 */
package com.zalsanix;

import java.util.Calendar;

public class ClockSeries {

	/**
	 * Twelve labels, indexed by the range tables in the constructor; each must parse as an
	 * integer, since the constructor passes the chosen label to Integer.valueOf.
	 */
	final private static String strings[] ;
	
	String startParts[];
	String endParts[];
	long startMillis;
	long endMillis;
	Calendar startCalendar;
	Calendar endCalendar;
	String startLabel;
	String endLabel;
	/**
	 * Filled by the constructor's final loop; on the early-return path it stays four nulls.
	 */
	String counts[]=new String[4];
	
	


	

	public ClockSeries(String string, String string2) {
		String timeSeries[];
		String minutes="00",seconds=" ";
		int secondsIntergerValue;
		int value;
		 
		// A single-space start string leaves every field except counts at its default, null or
		// zero, and ignores string2.
		if (" ".equals(string)) {
			return;
		}
		// Expects at least four fields, such as date:hour:minute:seconds, with the date split on
		// "/" into year, month and day; fewer fields or non-numeric parts throw.
		timeSeries = string.split(":");
		value=Integer.valueOf(timeSeries[3]);
		minutes= timeSeries[2];
		secondsIntergerValue=value;
		// pick the seconds label for the 5-second range the value falls in
		 if (secondsIntergerValue<5) {
		  seconds = strings[1];
		 } else if (secondsIntergerValue<10) {
		  seconds = strings[10];
		 } else if (secondsIntergerValue<15) {
		  seconds = strings[9];
		 } else if (secondsIntergerValue<20) {
		  seconds = strings[2];
		 } else if (secondsIntergerValue<25) {
		  seconds = strings[3];
		 } else if (secondsIntergerValue<30) {
		  seconds = strings[7];
		 } else if (secondsIntergerValue<35) {
		  seconds = strings[8];
		 } else if (secondsIntergerValue<40) {
		  seconds = strings[4];
		 } else if (secondsIntergerValue<45) {
		  seconds = strings[6];
		 } else if (secondsIntergerValue<50) {
		  seconds = strings[5];
		 } else if (secondsIntergerValue<55) {
		  seconds = strings[11];
		 } else if (secondsIntergerValue<60) {
		  seconds = strings[0];
	       // Only the top range moves the minute up by one and pads it to two digits, so minute 07
	       // becomes 08; the minute is not capped at 59.
	       minutes = String.valueOf(Integer.valueOf(timeSeries[2]) + 1);
			 if (Integer.valueOf(timeSeries[2]) + 1<10) {
	         minutes = "0" + String.valueOf(Integer.valueOf(timeSeries[2]) + 1);
			 } 
		 } 
		 startLabel = timeSeries[1] + ":" + minutes + ":" + seconds;
		this.startParts=(timeSeries[0]).split("/");
		startCalendar=Calendar.getInstance();
		startCalendar.set(Integer.valueOf(startParts[0]), Integer.valueOf(startParts[1]),
						Integer.valueOf(startParts[2]), Integer.valueOf(timeSeries[1]),
						Integer.valueOf(minutes), Integer.valueOf(seconds));
		startMillis=(startCalendar.getTimeInMillis());
		timeSeries = string2.split(":");
		value=Integer.valueOf(timeSeries[3]);
		minutes= timeSeries[2];
		secondsIntergerValue=value;		
		
				 
		 // The end mapping uses the same labels shifted one range later than the start mapping and
		 // never adjusts the minute.
		 if (secondsIntergerValue<5) {
		  seconds = strings[0];
		 } else if (secondsIntergerValue<10) {
		  seconds = strings[1];
		 } else if (secondsIntergerValue<15) {
		  seconds = strings[10];
		 } else if (secondsIntergerValue<20) {
		  seconds = strings[9];
		 } else if (secondsIntergerValue<25) {
		  seconds = strings[2];
		 } else if (secondsIntergerValue<30) {
		  seconds = strings[3];
		 } else if (secondsIntergerValue<35) {
		  seconds = strings[7];
		 } else if (secondsIntergerValue<40) {
		  seconds = strings[8];
		 } else if (secondsIntergerValue<45) {
		  seconds = strings[4];
		 } else if (secondsIntergerValue<50) {
		  seconds = strings[6];
		 } else if (secondsIntergerValue<55) {
		  seconds = strings[5];
		 } else if (secondsIntergerValue<60) {
		  seconds = strings[11];
		 } 
		endLabel = timeSeries[1] + ":" + minutes + ":" + seconds;
		this.endParts=(timeSeries[0]).split("/");
		endCalendar=Calendar.getInstance();
		endCalendar.set(Integer.valueOf(endParts[0]), Integer.valueOf(endParts[1]),
						Integer.valueOf(endParts[2]), Integer.valueOf(timeSeries[1]),
						Integer.valueOf(minutes), Integer.valueOf(seconds));
		endMillis=(endCalendar.getTimeInMillis());
		
		// One fifth of the span, read as seconds: a start 10 minutes after the end gives 600000 /
		// 5000 = 120, so the loop adds 120 seconds four times. A start before the end gives a
		// negative step.
		long interval=(startMillis-endMillis)/5000;
		String newhour="",newminute="",newseconds="";
		for (int count=0; count<4; count++) {
			// The additions accumulate on endCalendar, so after the loop it holds end plus four
			// steps, while endMillis keeps the value from before the loop.
			endCalendar.add(Calendar.SECOND, (int) interval);
			newhour=(endCalendar.get(Calendar.HOUR_OF_DAY)<10) ? ( "0" + String.valueOf(endCalendar.get(Calendar.HOUR_OF_DAY))) : 
								String.valueOf(endCalendar.get(Calendar.HOUR_OF_DAY));
			newminute=(endCalendar.get(Calendar.MINUTE)<10) ? ("0" + String.valueOf(endCalendar.get(Calendar.MINUTE))) :
								String.valueOf(endCalendar.get(Calendar.MINUTE));
			newseconds=(endCalendar.get(Calendar.SECOND)<10) ? ("0" + String.valueOf(endCalendar.get(Calendar.SECOND))) : 
								String.valueOf(endCalendar.get(Calendar.SECOND));
	    	counts[count]=newhour + ":" + newminute + ":" + newseconds;
		}
		
	}
	static {
		// The loop counter starts at -1 so the first pass hits the default case and fills index 0.
		// Cases 0 to 9 then fill indices 1 to 10, and case 10 fills index 11 and leaves the loop.
		String STRS[]=new String[12];
		char[] chars;
		char[] str = "`m".toCharArray();
		int i =-1;
		// each entry is XOR-decoded with a rotating five-value key
		STRS_INIT: while (true) {
			chars = str;
			for (int key = 0; key < chars.length; key++) {
				int mask;
				switch (key%5) {
				case 0:
					mask = 80;
					break;
				case 1:
					mask = 93;
					break;
				case 2:
					mask = 17;
					break;
				case 3:
					mask = 95;
					break;
				default:
					mask = 68;
					break;
				}
				// The char array is changed in place before the new String is built from it.
				chars[key] ^= mask;
			}
			String STR= new String(chars).intern();
			switch (i) {
			case 0: STRS[1] = STR; 
				str = "bm".toCharArray(); 
				break;
			case 1: STRS[2] = STR; 
				str = "bh".toCharArray(); 
				break;
			case 2: STRS[3] = STR; 
				str = "dm".toCharArray(); 
				break;
			case 3: STRS[4] = STR; 
				str = "em".toCharArray(); 
				break;
			case 4: STRS[5] = STR; 
				str = "dh".toCharArray(); 
				break;
			case 5: STRS[6] = STR; 
				str = "cm".toCharArray(); 
				break;
			case 6: STRS[7] = STR; 
				str = "ch".toCharArray(); 
				break;
			case 7: STRS[8] = STR; 
				str = "ah".toCharArray(); 
				break;
			case 8: STRS[9] = STR; 
				str = "am".toCharArray(); 
				break;
			case 9: STRS[10] = STR; 
				str = "eh".toCharArray(); 
				break;
			case 10: STRS[11] = STR; 
				break STRS_INIT;
			default: STRS[0] = STR; 
				str = "`h".toCharArray(); 
				break;
			}
			i++;
		}
		strings = STRS;
	}
}
