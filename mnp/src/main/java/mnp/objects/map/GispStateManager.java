/*
 * Classifies a numeric GISP state as active, in transition or terminal, depending on the process
 * type and the event code. Nine static lists hold the state values for three cases: cessation and
 * activation of the donating virtual line under process "V", and cessation of the virtual
 * recipient under process "W". Each is*State method picks one list from those two codes and
 * answers with a membership test. Any other combination throws an Exception whose message names
 * the process through ProcessMapper. The getters hand out the same list instances that the checks
 * read.
 */
package mnp.objects.map;

import java.util.ArrayList;
import java.util.List;

import mnp.objects.ProcessMapper;

/**
 * Classe che identifica lo stato di Cessazione/Attivazione/Evento_hz
 * */
public class GispStateManager 
{
	//-------------------------------------------------------
	private static List activeCessDvStates = new ArrayList();
	/**
	 * Filled once when the class loads. Membership is tested with contains, which relies on
	 * Long.equals, so a null state is never found and gives false.
	 */
	static 
	{
		activeCessDvStates.add( new Long(1) );
		activeCessDvStates.add( new Long(2) );
		activeCessDvStates.add( new Long(3) );
		activeCessDvStates.add( new Long(4) );
		activeCessDvStates.add( new Long(5) );
		activeCessDvStates.add( new Long(6) );
		activeCessDvStates.add( new Long(13) );
	}
	//-------------------------------------------------------
	private static List transitionCessDvStates = new ArrayList();
	/**
	 * The value 8 is transitional for donating cessation, active for donating activation and
	 * transitional again for recipient cessation. For example, isTransitionState(8, "V", "082") is
	 * true, and so is isActiveState(8, "V", "083").
	 */
	static 
	{
		transitionCessDvStates.add( new Long(8) );
	}
	//-------------------------------------------------------
	private static List endCessDvStates = new ArrayList();
	/**
	 * The value 10 ends a donating cessation, yet it is the transition state of a donating
	 * activation.
	 */
	static 
	{
		endCessDvStates.add( new Long(7) );
		endCessDvStates.add( new Long(11) );
		endCessDvStates.add( new Long(10) );
	}
	//-------------------------------------------------------
	private static List activeAttDvStates = new ArrayList();
	static 
	{
		activeAttDvStates.add( new Long(1) );
		activeAttDvStates.add( new Long(2) );
		activeAttDvStates.add( new Long(3) );
		activeAttDvStates.add( new Long(4) );
		activeAttDvStates.add( new Long(5) );
		activeAttDvStates.add( new Long(6) );
		activeAttDvStates.add( new Long(8) );
		activeAttDvStates.add( new Long(13) );
	}
	//-------------------------------------------------------
	private static List transitionAttDvStates = new ArrayList();
	static 
	{
		transitionAttDvStates.add( new Long(10) );
	}
	//-------------------------------------------------------
	private static List endAttDvStates = new ArrayList();
	static 
	{
		endAttDvStates.add( new Long(7) );
		endAttDvStates.add( new Long(11) );
	}
	//-------------------------------------------------------

	//-------------------------------------------------------
	private static List activeRvStates = new ArrayList();
	/**
	 * Holds the same values as activeCessDvStates in a different order; the order has no effect
	 * because only contains is used.
	 */
	static 
	{
		activeRvStates.add( new Long(1) );
		activeRvStates.add( new Long(2) );
		activeRvStates.add( new Long(4) );
		activeRvStates.add( new Long(5) );
		activeRvStates.add( new Long(6) );
		activeRvStates.add( new Long(3) );
		activeRvStates.add( new Long(13) );
	}
	//-------------------------------------------------------
	private static List transitionRvStates = new ArrayList();
	static 
	{
		transitionRvStates.add( new Long(8) );
	}
	//-------------------------------------------------------
	private static List endRvStates = new ArrayList();
	/**
	 * The value 12 is terminal only here. A state such as 9 is in none of the lists, so all three
	 * checks return false for it under every supported combination.
	 */
	static 
	{
		endRvStates.add( new Long(7) );
		endRvStates.add( new Long(12) );
		endRvStates.add( new Long(10) );
		endRvStates.add( new Long(11) );
	}
	//-------------------------------------------------------
	/**
	 * Controllo se lo stato passato è uno stato attivo per la tipologia di processo passato
	 * @param state
	 * @param processType
	 * @return
	 * @throws Exception
	 */
	public static final boolean isActiveState( Long state, String processType, String eventType) throws Exception
	{
		// processType is dereferenced first, so a null process type throws NullPointerException
		// before any message is built. eventType is matched against the GispMap codes "082" and
		// "083" for "V" and "081" for "W".
		if( processType.equals( "V" ))
		{
			if( eventType.equals( GispMap.CESS_DON_VIRTUALE ))
				return activeCessDvStates.contains( state );
			else if( eventType.equals( GispMap.ATT_DON_VIRTUALE ))
				return activeAttDvStates.contains( state );
			else
				throw new Exception("L'evento " +eventType+" non è supportato dal sistema Gisp nel processo "+ProcessMapper.getProcessoByID( processType ));
		}	
		else if( processType.equals( "W" ))
		{	
			if( eventType.equals( GispMap.CESS_REC_VIRTUALE ))
				return activeRvStates.contains( state );
			else
				throw new Exception("L'evento " +eventType+" non è supportato dal sistema Gisp nel processo "+ProcessMapper.getProcessoByID( processType ));
		}	
		else
			throw new Exception("Il Processo " +ProcessMapper.getProcessoByID( processType )+" non è supportato per il sistema Gisp" );
	}
	
	//-------------------------------------------------------
	/**
	 * Controllo se lo stato passato è uno stato di transazione per la tipologia di processo passato
	 * @param state
	 * @param processType
	 * @return
	 * @throws Exception
	 */
	public static final boolean isTransitionState( Long state, String processType, String eventType) throws Exception
	{
		// Uses the same dispatch as isActiveState but reads the transition lists, each of which
		// holds a single value.
		if( processType.equals( "V" ))
		{
			if( eventType.equals( GispMap.CESS_DON_VIRTUALE ))
				return transitionCessDvStates.contains( state );
			else if( eventType.equals( GispMap.ATT_DON_VIRTUALE ))
				return transitionAttDvStates.contains( state );
			else
				throw new Exception("L'evento " +eventType+" non è supportato dal sistema Gisp nel processo "+ProcessMapper.getProcessoByID( processType ));
		}	
		else if( processType.equals( "W" ))
		{
			if( eventType.equals( GispMap.CESS_REC_VIRTUALE ))
				return transitionRvStates.contains( state );
			else
				throw new Exception("L'evento " +eventType+" non è supportato dal sistema Gisp nel processo "+ProcessMapper.getProcessoByID( processType ));
		}
		else
			throw new Exception("Il Processo " +ProcessMapper.getProcessoByID( processType )+" non è supportato per il sistema Gisp" );
	}

	/**
	 * Controllo se lo stato passato è uno stato terminale per la tipologia di processo passato
	 * @param state
	 * @param processType
	 * @return
	 * @throws Exception
	 */
	public static final boolean isEndState( Long state, String processType, String eventType) throws Exception
	{
		// Uses the same dispatch over the terminal lists. The three lists for each combination
		// share no values, so at most one of the three methods returns true for a given state.
		if( processType.equals( "V" ))
		{
			if( eventType.equals( GispMap.CESS_DON_VIRTUALE ))
				return endCessDvStates.contains( state );
			else if( eventType.equals( GispMap.ATT_DON_VIRTUALE ))
				return endAttDvStates.contains( state );
			else
				throw new Exception("L'evento " +eventType+" non è supportato dal sistema Gisp nel processo "+ProcessMapper.getProcessoByID( processType ));
		}	
		else if( processType.equals( "W" ))
		{	
			if( eventType.equals( GispMap.CESS_REC_VIRTUALE ))
				return endRvStates.contains( state );
			else
				throw new Exception("L'evento " +eventType+" non è supportato dal sistema Gisp nel processo "+ProcessMapper.getProcessoByID( processType ));
		}	
		else
			throw new Exception("Il Processo " +ProcessMapper.getProcessoByID( processType )+" non è supportato per il sistema Gisp" );
	}

	/**
	 * Returns the live static list, not a copy, so adding or removing through it changes what the
	 * is*State methods answer for every caller.
	 */
	public static List getActiveAttDvStates()
	{
		return activeAttDvStates;
	}

	public static List getActiveCessDvStates()
	{
		return activeCessDvStates;
	}

	public static List getActiveRvStates()
	{
		return activeRvStates;
	}

	public static List getEndAttDvStates()
	{
		return endAttDvStates;
	}

	public static List getEndCessDvStates()
	{
		return endCessDvStates;
	}

	public static List getEndRvStates()
	{
		return endRvStates;
	}

	public static List getTransitionAttDvStates()
	{
		return transitionAttDvStates;
	}

	public static List getTransitionCessDvStates()
	{
		return transitionCessDvStates;
	}

	public static List getTransitionRvStates()
	{
		return transitionRvStates;
	}

}
