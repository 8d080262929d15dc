/*
 * Decides whether an HZ request may move to a new state. checkTransition reads the request's
 * current state through the DAO, or treats a missing id as "no request yet", then
 * isValidTransition picks one of two static tables by process type and checks that the current
 * state is listed among the allowed predecessors of the target state. Both tables are filled once
 * in the static block and only read afterwards.
 */
package mnp.utility;

import java.util.HashMap;
import java.util.Map;

import mnp.database.dao.StateManagerDAO;

public class HZStateManager 
{
	/**
	 * Each table maps an end state to the array of start states from which it may be reached; raw
	 * types force the int[] cast in isValidTransition.
	 */
	private static Map hzStateMatrix;
	private static Map hzCessOloStateMatrix;
	/**
	 * Marks a request with no stored state; in both tables only end state 1 accepts it.
	 */
	public static final int RICHIESTA_NON_PRESENTE=-1;
	
	private static StateManagerDAO dao= new StateManagerDAO();
	
	// stato finale -> stati di partenza ammessi
	static
	{
		hzStateMatrix=new HashMap();
		hzStateMatrix.put(new Integer(1), new int[] {RICHIESTA_NON_PRESENTE});
		hzStateMatrix.put(new Integer(2), new int[] {1});
		hzStateMatrix.put(new Integer(3), new int[] {2});
		hzStateMatrix.put(new Integer(4), new int[] {2});
		hzStateMatrix.put(new Integer(5), new int[] {3});
		hzStateMatrix.put(new Integer(7), new int[] {5});
		hzStateMatrix.put(new Integer(8), new int[] {5});
		hzStateMatrix.put(new Integer(6), new int[] {3});
		
		hzCessOloStateMatrix=new HashMap();
		hzCessOloStateMatrix.put(new Integer(1), new int[] {RICHIESTA_NON_PRESENTE});//  inizio del processo
		// In the CO table 3 can be reached from 1 or 10, and 10 from 1 or 2, so states 2 and 10
		// can alternate before the process ends.
		hzCessOloStateMatrix.put(new Integer(3), new int[] {1,10});
		hzCessOloStateMatrix.put(new Integer(10), new int[] {1,2});
		hzCessOloStateMatrix.put(new Integer(2), new int[] {10});
		hzCessOloStateMatrix.put(new Integer(4), new int[] {2});
		hzCessOloStateMatrix.put(new Integer(5), new int[] {2,4});
		
	}

	/**
	 * A null idRichiesta skips the database read: checkTransition(null, 1, "C") is true,
	 * checkTransition(null, 2, "C") is false.
	 */
	public static boolean checkTransition(Long idRichiesta, int endState,String processType) throws Exception 
	{
		int startState=RICHIESTA_NON_PRESENTE;
		if (idRichiesta!=null)
		{
			startState=dao.findStateByIdRichiesta(idRichiesta,processType);
		}
		return isValidTransition(startState, endState,processType);
	}
	
	
	private static boolean isContained(int actualState, int[] possibleStates)
	{
		boolean thereIs=false;
		
		
		// An end state absent from the table yields null and so false rather than an exception,
		// e.g. end state 9 for process "C".
		if (possibleStates==null || possibleStates.length==0)
			return thereIs;
		
		
		
		for (int i=0; i<possibleStates.length; i++)
		{
			if (actualState == possibleStates[i])
			{
				thereIs=true;
				break;
			}
		}		
		return thereIs;
	}
	
	private static Object getPossibleStates(Integer endState,String  processType ) throws Exception
	{
		// "C" and "R" share one table; matching is case-sensitive, and any other type, null
		// included, throws.
		if("C".equals(processType) || "R".equals(processType))
		{
			return hzStateMatrix.get(endState);
		}
		else
			if("CO".equals(processType))
			{
				return hzCessOloStateMatrix.get(endState);
			}
			else
			{
				throw new Exception("Processo HZ non gestito: " + processType);
			}
	}
	
	
	
	public static boolean isValidTransition(int startState, int endState,String  processType ) throws Exception	
	{
		int[] possibleStates= (int []) getPossibleStates(new Integer(endState),processType);
		
		return isContained(startState, possibleStates);
	}
	
	
}
