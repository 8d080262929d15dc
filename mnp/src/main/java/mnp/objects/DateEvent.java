/*
 * Pairs an event id with a growing list of dates, which can be added directly or parsed from text
 * with a caller-given format through DateUtils.toDate. The class is serializable with default
 * field serialization.
 */
package mnp.objects;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

import mnp.utility.DateUtils;

public class DateEvent implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int eventID;
	/**
	 * Created empty in the constructor and never replaced, so both setInputDate overloads append
	 * to it.
	 */
	private Vector inputDate;

	

	public DateEvent()
	{
		super();
		inputDate = new Vector();
	}

	public void setEventID(int eventID)
	{
		this.eventID = eventID;
	}

	/**
	 * Appends rather than replaces: two calls leave two entries, in call order.
	 */
	public void setInputDate(Date inputDate)
	{
		this.inputDate.add(inputDate);
	}

	/**
	 * If parsing throws, the exception reaches the caller and nothing is added to the list.
	 */
	public void setInputDate(String inputDate, String format) throws Exception
	{
		this.inputDate.add(DateUtils.toDate(inputDate, format));
	}


    private void writeObject(ObjectOutputStream oos) throws IOException 
    {
        oos.defaultWriteObject();
    }
    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException 
    {
        ois.defaultReadObject();
    }

	public int getEventID()
	{
		return eventID;
	}

	/**
	 * Returns the live Vector, so changes made by the caller alter this event's dates.
	 */
	public Vector getInputDate()
	{
		return inputDate;
	}
}
