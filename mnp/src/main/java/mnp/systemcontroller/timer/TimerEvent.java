/*
 * Serializable holder pairing an integer event ID with an optional parameter object; values are
 * set only by the constructors and read back through the getters and toString.
 */
package mnp.systemcontroller.timer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class TimerEvent implements Serializable {

	private int eventID;
	
	private Object param;
	
	public static final int DEFAULT_EVENT = 0;
	
	public static final int ROLLBACK_EVENT = 1;
	
	public TimerEvent(int eventID, Object param){
		this.eventID = eventID;
		this.param = param;
	}
	
	/**
	 * Leaves param null, so this matches TimerEvent(DEFAULT_EVENT).
	 */
	public TimerEvent(){
		eventID = 0;
	}
	
	public TimerEvent(int eventID){
		this(eventID, null);
	}
	
	public int getEventID(){
		return this.eventID;
	}
	
	public Object getParam(){
		return this.param;
	}
	
	public String toString(){
		return "Event --> id: " + eventID + ", params: " + param;	
	}

	/**
	 * Both hooks only delegate to default serialization, so param is written as is and must itself
	 * be serializable or writing fails.
	 */
	private void writeObject(ObjectOutputStream oos) throws IOException{
		oos.defaultWriteObject();
	}
	
	private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException{
		ois.defaultReadObject();
	}
}
