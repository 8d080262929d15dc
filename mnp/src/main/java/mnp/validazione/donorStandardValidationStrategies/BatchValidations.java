/*
 * Single-step contract for a batch validation job, whose failures surface as exceptions from
 * execute.
 */
package mnp.validazione.donorStandardValidationStrategies;

public interface BatchValidations {
	public void execute() throws Exception;
}
