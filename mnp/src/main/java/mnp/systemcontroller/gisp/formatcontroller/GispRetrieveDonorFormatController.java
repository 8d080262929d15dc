/*
 * Builds the outbound retrieve records sent to GISP from request records, and converts one such
 * record to and from its XML text through RetrieveGispXAO. The three list-building overloads each
 * create one MnpGispRetrieveOut for the main MSISDN with type 1. The MnpGestioneRichiesta overload
 * can add one record each for the two additional numbers, with types 2 and 3. Every record built
 * here gets its own new unique id, DaScodare 1 and RespTimeout 0.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import java.util.ArrayList;
import java.util.List;

import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.utility.Func;
import mnp.xml.dao.RetrieveGispXAO;

/**
 * <p>Title: GispRetrieveDonorFormatController</p> This class is used 
 * to translate a request DTO into a list of MnpGispRetrieveOut DTOs
 *
 */
public class GispRetrieveDonorFormatController {


	/**
	 * Returns one to three records in a fixed order: main number, then additional 1, then
	 * additional 2. All of them carry the same request id.
	 */
	public List formatDTO(MnpGestioneRichiesta richiestaDonor) throws Exception {
		ArrayList list = new ArrayList();
		MnpGispRetrieveOut retrieveGisp = new MnpGispRetrieveOut();
		retrieveGisp.setIdRichiesta(richiestaDonor.getIdRichiesta());
		// Drops the first two characters of the number. A null MSISDN or one shorter than two
		// characters throws here, and no list is returned.
		retrieveGisp.setMsisdn(richiestaDonor.getMsisdn().substring(2));
		retrieveGisp.setDaScodare(new Long(1));
		retrieveGisp.setUniqueId(mnp.utility.Func.createUniqueIDNuovaGestione());
		retrieveGisp.setRespTimeout(new Long(0));
		retrieveGisp.setMsisdnType(new Long(1));
		list.add(retrieveGisp);
		// The record for the first additional number is added only when Func.isNull does not flag
		// the field.
		if (!mnp.utility.Func.isNull(richiestaDonor.getAddizionale1())) {
			MnpGispRetrieveOut retrieveGispAdd1 = new MnpGispRetrieveOut();
			retrieveGispAdd1.setIdRichiesta(richiestaDonor.getIdRichiesta());
			retrieveGispAdd1.setMsisdn(richiestaDonor.getAddizionale1().
									   substring(2));
			retrieveGispAdd1.setDaScodare(new Long(1));
			retrieveGispAdd1.setUniqueId(mnp.utility.Func.
										 createUniqueIDNuovaGestione());
			retrieveGispAdd1.setRespTimeout(new Long(0));
			retrieveGispAdd1.setMsisdnType(new Long(2));
			list.add(retrieveGispAdd1);
		}
		// The second additional number is checked on its own and does not depend on the first. A
		// request with only Addizionale2 set gives two records, with types 1 and 3.
		if (!mnp.utility.Func.isNull(richiestaDonor.getAddizionale2())) {
			MnpGispRetrieveOut retrieveGispAdd2 = new MnpGispRetrieveOut();
			retrieveGispAdd2.setIdRichiesta(richiestaDonor.getIdRichiesta());
			retrieveGispAdd2.setMsisdn(richiestaDonor.getAddizionale2().
									   substring(2));
			retrieveGispAdd2.setDaScodare(new Long(1));
			retrieveGispAdd2.setUniqueId(mnp.utility.Func.
										 createUniqueIDNuovaGestione());
			retrieveGispAdd2.setRespTimeout(new Long(0));
			retrieveGispAdd2.setMsisdnType(new Long(3));
			list.add(retrieveGispAdd2);
		}

		return list;
	}
	
	
	
	/**
	 * Parses a GISP XML response into a single retrieve record and leaves the list-building
	 * overloads aside.
	 */
	public MnpGispRetrieveOut formatDTO(String tracciato) throws Exception{
		return RetrieveGispXAO.getRetrieveGispFromXmlResponse(tracciato);		
	}
	
	/**
	 * Serialises one record into the XML text sent to GISP.
	 */
	public String getTracciato(MnpGispRetrieveOut retrieveGisp) throws Exception{
	  return RetrieveGispXAO.getXmlFromRetrieveGisp(retrieveGisp);  
	}
	
	/**
	 * Builds the same single type-1 record as the first part of the MnpGestioneRichiesta overload.
	 * There are no additional numbers here, so the list always has exactly one element.
	 */
	public List formatDTO(MnpGestRichDonorVirt dto) throws Exception {
		ArrayList list = new ArrayList();
		MnpGispRetrieveOut retrieveGisp = null;
		retrieveGisp = new MnpGispRetrieveOut();
		retrieveGisp.setIdRichiesta(dto.getIdRichiesta());
		retrieveGisp.setMsisdn(dto.getMsisdn().substring(2));
		retrieveGisp.setDaScodare(new Long(1));
		retrieveGisp.setUniqueId(mnp.utility.Func.createUniqueIDNuovaGestione());
		retrieveGisp.setRespTimeout(new Long(0));
		retrieveGisp.setMsisdnType(new Long(1));
		list.add(retrieveGisp);
		return list;
		
	}
	
	   /**
	    * Builds the same single type-1 record, here from a MnpGestRichRecVirt request.
	    */
	   public List formatDTO(MnpGestRichRecVirt dto) throws Exception {
	        ArrayList list = new ArrayList();
	        MnpGispRetrieveOut retrieveGisp = null;
	        retrieveGisp = new MnpGispRetrieveOut();
	        retrieveGisp.setIdRichiesta(dto.getIdRichiesta());
	        retrieveGisp.setMsisdn(dto.getMsisdn().substring(2));
	        retrieveGisp.setDaScodare(new Long(1));
	        retrieveGisp.setUniqueId(mnp.utility.Func.createUniqueIDNuovaGestione());
	        retrieveGisp.setRespTimeout(new Long(0));
	        retrieveGisp.setMsisdnType(new Long(1));
	        list.add(retrieveGisp);
	        return list;
	        
	    }
	
	
	
}
