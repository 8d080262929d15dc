package mnp.systemcontroller.dbcgo;

import java.rmi.RemoteException;
import java.util.Date;

import mnp.exception.dbcgo.DbcGoFormatDTOException;
import mnp.objects.dbcgo.DbcGoData;
import mnp.objects.dbcgo.DbcGoUpdateDco;
import mnp.objects.dbcgo.MovimentazioneRecipient;

/**
 * Controller for recipient movements and cut-over dates. Every method is remote and can fail with
 * RemoteException; methods that take dates or DTOs can also throw DbcGoFormatDTOException.
 */
public interface DbcGoControllerIF
{
	/**
	 * Besides remote failures, it can throw DbcGoFormatDTOException for the DbcGoData passed in.
	 */
	void acqRequest(DbcGoData dctData)	throws DbcGoFormatDTOException, RemoteException ;

	MovimentazioneRecipient[] getMovimentazioneRecipient()
			throws RemoteException;

	/**
	 * Overload of the updateMovimentazioneRecipient declared at the end of this interface, with an
	 * extra utenza argument; both variants return a Date.
	 */
	public Date updateMovimentazioneRecipient(
			String utenza, int tipoMovimentazione, int stato, Date dataCutOver  ) throws RemoteException, DbcGoFormatDTOException;

	/**
	 * Estrae la prima data promessa di utilizzo recipient, e lo stato a Done
	 * (non potranno piu' essere modificate)
	 * @return
	 * @throws RemoteException
	 */
	int getDataUtilizzoRecipient() 
	    throws RemoteException;

    /**
     * 
     * Estrae la prima data promessa di utilizzo recipient piu'  infLimite+1 giorni,
     * (deve darsi la data di mo_mnp_data_promessa compresa fra l'interallo)
     * @param infLimite
     * @return
     * @throws RemoteException
     */
    int getNewDataUtilizzoRecipient(Date infLimite) 
    	throws RemoteException;
    
	/**
	 * Estrae la prima data promessa di utilizzo recipient, e lo stato a Done 
	 * (non potranno piu' essere modificate)
	 * In piu' verifica anche che esistano solo operatori donating con campo dataUtilizzoRecipient valorizzato
	 * (dopo l'upload dell'ultima gara)
	 * @return
	 * @throws RemoteException
	 */
	int getDataUtilizzoDonor()
			throws RemoteException;

	  /**
	   * Scarica l'indirizzo fisico in congiunzione di setting della CutOverPrjHoc
	   * @param dco
	   * @return
	   * @throws DbcGoFormatDTOException
	   * @throws RemoteException
	   */
	public DbcGoUpdateDco updateDataCutOverPrjHoc(DbcGoUpdateDco dco)	throws RemoteException, DbcGoFormatDTOException ;

	/**
	 * Aggiorna gli operatori recipient con la data di cutOver passata
	 */
	public Date updateMovimentazioneRecipient(

			int tipoMovimentazione, int stato, Date dataCutOver) throws RemoteException, DbcGoFormatDTOException;
}
