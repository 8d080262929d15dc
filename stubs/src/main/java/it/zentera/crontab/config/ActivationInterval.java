/*
 * Stand-in for it.zentera.crontab.config.ActivationInterval of the Zentera crontab framework (not
 * available): a daily time window [from, to].
 */
package it.zentera.crontab.config;

import it.zentera.crontab.utility.EventTime;

import java.io.Serializable;

public class ActivationInterval implements Serializable {

	private static final long serialVersionUID = 1L;

	private EventTime from;
	private EventTime to;

	public ActivationInterval(EventTime from, EventTime to) {
		this.from = from;
		this.to = to;
	}

	public EventTime getFrom() {
		return from;
	}

	public EventTime getTo() {
		return to;
	}

	/** True when the time lies in the window, ends included. */
	public boolean contains(EventTime t) {
		return !t.before(from) && !t.after(to);
	}

	public String toString() {
		return from + "-" + to;
	}
}
