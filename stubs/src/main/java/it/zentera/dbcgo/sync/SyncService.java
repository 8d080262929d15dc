/*
 * Stand-in for the EJB 2 remote interface of the DBCGO session bean SyncService: the notifications
 * DbcGoHandler sends to the DBCGO system. SyncServiceStub is the local implementation.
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

import java.rmi.RemoteException;
import java.util.List;

import javax.ejb.EJBObject;

/**
 * Declares twelve notify methods, each taking one DTO or, in notifyCatastaleUpdate, a List, and
 * each declaring SyncServiceException besides the RemoteException of EJB 2 remote calls.
 */
public interface SyncService extends EJBObject {

	public void notifyDonorReq(DonorReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyDonorVirtReq(DonorVirtReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientReq(RecipientReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientVirtReq(RecipientVirtReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientVirtM2MReq(RecipientVirtM2MReqDto dto) throws SyncServiceException, RemoteException;

	public void notifyPortingReq(PortingReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyDonorTCReq(DonorTCReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyDonorVirtTCReq(DonorVirtTCReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientTCReq(RecipientTCReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientVirtTCReq(RecipientVirtTCReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyRecipientVirtM2MTCReq(RecipientVirtM2MTcReqDTO dto) throws SyncServiceException, RemoteException;

	public void notifyCatastaleUpdate(List listDto) throws SyncServiceException, RemoteException;

}
