/*
 * Stand-in for it.zentera.crontab.processexecutor.ProcessIF of the Zentera crontab framework
 * (not available): the contract of a scheduled batch process.
 */
package it.zentera.crontab.processexecutor;

/**
 * A process run by the crontab: created by class name through its public no-argument constructor,
 * then execute(args) is called. A thrown exception marks the run as failed. When requiredTX() is
 * true the run is wrapped in a JTA UserTransaction.
 */
public interface ProcessIF {

	void execute(String[] args) throws Exception;

	boolean requiredTX();
}
