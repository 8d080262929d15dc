/*
 * Turns an incoming DCO update XML string into an MnpMvnoUpdateDcoIn record. It chooses the TRCS
 * reader when the text contains UpdateDCODonorMessage and the Castor reader otherwise, then copies
 * four fields.
 */
package mnp.xml.dao.mvno;

import mnp.database.hb.dto.MnpMvnoUpdateDcoIn;
import mnp.utility.XmlUtility;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class MvnoUpdateDcoInXAO {

  
  public static MnpMvnoUpdateDcoIn getDTOFromXml(String tracciato) 
          throws MarshalException, ValidationException {

    MnpMvnoUpdateDcoIn mnpMvnoUpdateDcoIn = new MnpMvnoUpdateDcoIn();
    
    MVNOToDbcUpdateDcoDonor castorUpdateDcoIn = tracciato.contains("UpdateDCODonorMessage") ? MvnoTrcsInXAO.getUpdateDco(tracciato) : (MVNOToDbcUpdateDcoDonor)
      XmlUtility.getCastorXmlObjectFromXmlString(
        MVNOToDbcUpdateDcoDonor.class, tracciato, false
      );
  
    mnpMvnoUpdateDcoIn.setBusinessId(castorUpdateDcoIn.getBUSINESS_ID());
    mnpMvnoUpdateDcoIn.setCodiceGruppo(castorUpdateDcoIn.getCODICE_GRUPPO());
    // The cut-over date is passed through as returned, with no parsing or placeholder, unlike the
    // porting-in mapping.
    mnpMvnoUpdateDcoIn.setDataCutOver(castorUpdateDcoIn.getDATA_CUT_OVER());
    mnpMvnoUpdateDcoIn.setIdRichiestaDbc(castorUpdateDcoIn.getID_RICHIESTA_DBC());

    return mnpMvnoUpdateDcoIn;
  }
}
