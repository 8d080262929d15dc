/*
 * Stand-in for WebLogic's weblogic.jms.extensions.WLMessageProducer: a JMS producer with a delivery
 * delay. The senders handed out by the host's connection factory (weblogic.ServerJms) implement it;
 * the delay becomes ActiveMQ's AMQ_SCHEDULED_DELAY message property.
 */
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.MessageProducer;

public interface WLMessageProducer extends MessageProducer {

	/** Delay in milliseconds before each message sent by this producer is delivered (0 = none). */
	void setTimeToDeliver(long timeToDeliver) throws JMSException;

	long getTimeToDeliver() throws JMSException;
}
