/*
 * Stand-in for the DBCGO remote session bean SyncService (the other system's side): each notification
 * is delivered to the local DBCGO system (LocalSystem, folder "dbcgo"), one file per call. Created by
 * SyncServiceHomeStub.create().
 */
package it.zentera.dbcgo.sync;

import it.zentera.dbcgo.sync.dto.DonorReqDTO;
import it.zentera.dbcgo.sync.dto.DonorTCReqDTO;
import it.zentera.dbcgo.sync.dto.DonorVirtReqDTO;
import it.zentera.dbcgo.sync.dto.DonorVirtTCReqDTO;
import it.zentera.dbcgo.sync.dto.PortingReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientTCReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtM2MReqDto;
import it.zentera.dbcgo.sync.dto.RecipientVirtM2MTcReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtReqDTO;
import it.zentera.dbcgo.sync.dto.RecipientVirtTCReqDTO;

import it.zentera.mnp.ws.LocalSystem;

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Each notification goes to a LocalSystem for the folder dbcgo, under its method name with its
 * argument in a one-element array.
 */
public class SyncServiceStub implements SyncService {

	private LocalSystem dbcgo = new LocalSystem("dbcgo");
	private SyncServiceHome home;

	public SyncServiceStub(SyncServiceHome home) {
		this.home = home;
	}

	public void notifyDonorReq(DonorReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyDonorReq", new Object[] { dto });
	}

	public void notifyDonorVirtReq(DonorVirtReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyDonorVirtReq", new Object[] { dto });
	}

	public void notifyRecipientReq(RecipientReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyRecipientReq", new Object[] { dto });
	}

	public void notifyRecipientVirtReq(RecipientVirtReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyRecipientVirtReq", new Object[] { dto });
	}

	public void notifyRecipientVirtM2MReq(RecipientVirtM2MReqDto dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyRecipientVirtM2MReq", new Object[] { dto });
	}

	public void notifyPortingReq(PortingReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyPortingReq", new Object[] { dto });
	}

	public void notifyDonorTCReq(DonorTCReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyDonorTCReq", new Object[] { dto });
	}

	public void notifyDonorVirtTCReq(DonorVirtTCReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyDonorVirtTCReq", new Object[] { dto });
	}

	public void notifyRecipientTCReq(RecipientTCReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyRecipientTCReq", new Object[] { dto });
	}

	public void notifyRecipientVirtTCReq(RecipientVirtTCReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyRecipientVirtTCReq", new Object[] { dto });
	}

	public void notifyRecipientVirtM2MTCReq(RecipientVirtM2MTcReqDTO dto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyRecipientVirtM2MTCReq", new Object[] { dto });
	}

	public void notifyCatastaleUpdate(List listDto) throws SyncServiceException, RemoteException {
		dbcgo.registra("notifyCatastaleUpdate", new Object[] { listDto });
	}

	public EJBHome getEJBHome() {
		return home;
	}

	public Object getPrimaryKey() throws RemoteException {
		throw new RemoteException("SyncService e' un session bean: non ha chiave primaria");
	}

	/**
	 * Empty here, so the stub stays usable after remove, whereas a removed EJB session object
	 * fails later calls with NoSuchObjectException.
	 */
	public void remove() {
	}

	/**
	 * A real EJBObject returns a serializable Handle; this stub always throws instead.
	 */
	public Handle getHandle() throws RemoteException {
		throw new RemoteException("handle non disponibile per SyncService locale");
	}

	public boolean isIdentical(EJBObject obj) {
		return obj == this;
	}

}
