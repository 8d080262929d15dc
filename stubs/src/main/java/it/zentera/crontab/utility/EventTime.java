/*
 * Stand-in for it.zentera.crontab.utility.EventTime of the Zentera crontab framework (not
 * available): a time of day (hours, minutes, seconds).
 */
package it.zentera.crontab.utility;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * Keeps a time of day checked to hours 0-23 and minutes and seconds 0-59; ordering, equality and
 * hash all use seconds since midnight, so 01:02:03 counts as 3723.
 */
public class EventTime implements Serializable {

	private static final long serialVersionUID = 1L;

	private int hour;
	private int minute;
	private int second;

	/** The time of day of the given date. */
	public EventTime(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
	}

	public EventTime(int hour, int minute, int second) {
		if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59)
			throw new IllegalArgumentException("Orario non valido: " + hour + ":" + minute + ":" + second);
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	/** Parses "HH:mm" or "HH:mm:ss". */
	public static EventTime parse(String text) {
		String[] p = text.trim().split(":");
		if (p.length < 2 || p.length > 3)
			throw new IllegalArgumentException("Orario non valido (HH:mm[:ss]): " + text);
		return new EventTime(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()),
				p.length == 3 ? Integer.parseInt(p[2].trim()) : 0);
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	public int getSecond() {
		return second;
	}

	/** Seconds since midnight. */
	public int toSeconds() {
		return hour * 3600 + minute * 60 + second;
	}

	public boolean after(EventTime other) {
		return toSeconds() > other.toSeconds();
	}

	public boolean before(EventTime other) {
		return toSeconds() < other.toSeconds();
	}

	/** Today at this time of day. */
	public Date getTime() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, second);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public boolean equals(Object o) {
		return (o instanceof EventTime) && ((EventTime) o).toSeconds() == toSeconds();
	}

	public int hashCode() {
		return toSeconds();
	}

	public String toString() {
		return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
	}
}
