/*
 * Stand-in part of the Zentera crontab framework (not available): one entry of the crontab
 * schedule read by CrontabManager.
 */
package it.zentera.crontab.config;

import it.zentera.crontab.utility.EventTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * A scheduled process: its class, its arguments and its times. The times are either a list of
 * times of day (key "times", "HH:mm[:ss]" separated by commas) or a window with a period (keys
 * "from", "to", "every" in minutes): every "every" minutes from "from" to "to", each day.
 */
public class CrontabProcess {

	private String name;
	private String className;
	private String[] args;
	private List times = new ArrayList();
	private ActivationInterval interval;
	private int everyMinutes;

	/**
	 * Reads the entry "name" from the schedule: name.class, name.args (arguments separated by '|';
	 * absent or blank gives the single blank argument " " that the processes expect when they get
	 * no parameter), name.times or name.from/name.to/name.every.
	 */
	public CrontabProcess(String name, Properties p) {
		this.name = name;
		className = p.getProperty(name + ".class", "").trim();
		if (className.length() == 0)
			throw new IllegalArgumentException("Processo " + name + ": classe mancante");
		String a = p.getProperty(name + ".args");
		if (a == null || a.trim().length() == 0)
			args = new String[] { " " };
		else
			args = a.trim().split("\\|", -1);
		String t = p.getProperty(name + ".times");
		if (t != null && t.trim().length() > 0) {
			String[] tt = t.split(",");
			for (int i = 0; i < tt.length; i++)
				times.add(EventTime.parse(tt[i]));
		} else {
			String from = p.getProperty(name + ".from");
			String to = p.getProperty(name + ".to");
			String every = p.getProperty(name + ".every");
			if (from == null || every == null)
				throw new IllegalArgumentException("Processo " + name + ": indicare times oppure from/to/every");
			interval = new ActivationInterval(EventTime.parse(from), EventTime.parse(to == null ? "23:59:59" : to));
			everyMinutes = Integer.parseInt(every.trim());
			if (everyMinutes <= 0)
				throw new IllegalArgumentException("Processo " + name + ": every deve essere > 0");
		}
	}

	public String getName() {
		return name;
	}

	public String getClassName() {
		return className;
	}

	public String[] getArgs() {
		return args;
	}

	public ActivationInterval getInterval() {
		return interval;
	}

	/** The first run time strictly after "now". */
	public Date getNextRun(Date now) {
		List today = new ArrayList();
		if (interval != null) {
			int s = interval.getFrom().toSeconds();
			int end = interval.getTo().toSeconds();
			for (; s <= end; s += everyMinutes * 60)
				today.add(new Integer(s));
		} else {
			for (int i = 0; i < times.size(); i++)
				today.add(new Integer(((EventTime) times.get(i)).toSeconds()));
		}
		Date best = null;
		for (int day = 0; day <= 1 && best == null; day++) {
			for (int i = 0; i < today.size(); i++) {
				Date d = at(now, day, ((Integer) today.get(i)).intValue());
				if (d.after(now) && (best == null || d.before(best)))
					best = d;
			}
		}
		return best;
	}

	private static Date at(Date base, int addDays, int seconds) {
		Calendar c = Calendar.getInstance();
		c.setTime(base);
		c.add(Calendar.DAY_OF_MONTH, addDays);
		c.set(Calendar.HOUR_OF_DAY, seconds / 3600);
		c.set(Calendar.MINUTE, (seconds / 60) % 60);
		c.set(Calendar.SECOND, seconds % 60);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	public String toString() {
		return name + " [" + className + "]";
	}
}
