/*
 * Maps system identifiers to the singleton controller of each external system, always through that
 * controller's getInstance. Two numeric schemes exist: getController reads the provider code of a
 * NotificationMessage, getSystemController takes a separate code, and the two schemes disagree on
 * several values. The string lookups choose a consumer or home zone handler by subsystem, sending
 * system, system id or user type. Depending on the method, an unknown key either throws
 * UnknownControllerException or gives null, so callers must handle both outcomes.
 */
package mnp.systemcontroller;

import mnp.exception.controller.UnknownControllerException;
import mnp.objects.NotificationMessage;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.cess.CessazioneDonorController;
import mnp.systemcontroller.circe.CirceController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbcgo.DbcGoController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.fenp.FenpController;
import mnp.systemcontroller.ftp.FtpController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.homezone.HomeZoneServiceIF;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mss.MSSController;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.systemcontroller.pitagora.PitagoraController;
import mnp.systemcontroller.reportdbcikena.ReportDbciKenaController;
import mnp.systemcontroller.sdp.SdpController;
import mnp.systemcontroller.serviceexposure.ServiceExposureController;
import mnp.systemcontroller.simba.SimbaController;
import mnp.systemcontroller.sistemiconsumer.SistemaConsumerIF;
import mnp.systemcontroller.xml.XMLController;

public class ControllerFactory {
 
    
  /*
   * Ritorna il controller specificato
   */
  public static SystemControllerIF getController(NotificationMessage messaggio)
      throws UnknownControllerException, Exception {
    
    // Codes here differ from those in getSystemController: 5 gives CCRMWEBCOOPController here but
    // CCRMController there, and 20 gives DBCFXController here but DBSSController there. Any code
    // not listed throws.
    switch (messaggio.getSystemProvider()) {
        
      case 4:
      	return CCRMController.getInstance();
      case 5:
        return CCRMWEBCOOPController.getInstance();
      case 10:
      	return PitagoraController.getInstance();
      case 11:
      	return MvnoController.getInstance();
      case 12:
      	return SimbaController.getInstance();
      case 20:
        return DBCFXController.getInstance();
		case 22:
		  return BITController.getInstance();  
      case 30:
      	return CessazioneDonorController.getInstance();
      case 31:
      	return FenpController.getInstance();
      case 40:
        return MSCController.getInstance();
      case 60:
        return MSPController.getInstance();
      case 61:
        return MSPCoopController.getInstance();
      case 70:
	   		return XMLController.getInstance();
      case 80:
        return MSSController.getInstance();
      case 90:
        return GispController.getInstance();
			case 91:
				return GinoController.getInstance();
			case 92:
				return ServiceExposureController.getInstance();
			case 93:
				return SdpController.getInstance();        
			case 99:
				return ReportDbciKenaController.getInstance();
			case 100:
					return DbcGoController.getInstance();
			case 200:
				return DBSSController.getInstance();
      default:
        throw new UnknownControllerException("Controller Sconosciuto");
    }
  }

  public static SistemaConsumerIF getControllerFromSubsys(String subSystem) throws Exception {
    SistemaConsumerIF sistCons = null;
    // CRMC_FE is matched ignoring case, but SIMBA and CRMA match only in upper case. Anything
    // unmatched returns null, and a null subSystem throws NullPointerException.
    if(subSystem.equalsIgnoreCase("CRMC_FE") ||
      subSystem.equals("SIMBA") || 
	  subSystem.equals("CRMA")) {//ricevo dal MSP
      sistCons = MSPController.getInstance();
    }
    else {
      if(subSystem.equalsIgnoreCase("CRMCCOOP")) {//ricevo dal MSP
        sistCons = MSPCoopController.getInstance();
      }
      else {
        if(subSystem.equalsIgnoreCase("MSC")) {
          sistCons = MSCController.getInstance();
        }
      }
    }
    return sistCons;
  }
  
  //	***************Fine Sezione MNP


//  ***************Sezione HZ

  public static SistemaConsumerIF getControllerFromSistemaMitt(String sistemaMitt) throws Exception {
    // Calling equals on the constant means a null sistemaMitt returns null instead of throwing.
    // MSP and MSP_EXT both lead to MSPController, and unknown names also give null.
    SistemaConsumerIF sc = null;
    if("MSC".equals(sistemaMitt))
    	sc=MSCController.getInstance();
    else
    	if("MSP".equals(sistemaMitt) ||
				"MSP_EXT".equals(sistemaMitt)	)
        	sc=MSPController.getInstance();
        else
        	if("MSPCOOP".equals(sistemaMitt))
	    	    sc=MSPCoopController.getInstance();
    return sc;
  }
  
  /**
   * Accepts MSC, MSP, BIT, GISP and DBCFX. Unlike getControllerFromSistemaMitt, it rejects MSP_EXT
   * and MSPCOOP, and it throws UnknownControllerException for any other value, including null.
   */
  public static HomeZoneServiceIF getHZControllerFromSistemaMitt(String sistemaMitt) throws Exception {
    HomeZoneServiceIF sc = null;
    if("MSC".equals(sistemaMitt))
    	sc=MSCController.getInstance();
    else
    	if("MSP".equals(sistemaMitt))
      	sc=MSPController.getInstance();
      else
      	if("BIT".equals(sistemaMitt))
      		sc=BITController.getInstance();
      	else
      		if("GISP".equals(sistemaMitt))
        
        		sc = GispController.getInstance();
      
      		else
      			if("DBCFX".equals(sistemaMitt))
          		sc = DBCFXController.getInstance();
      			else
      				throw new UnknownControllerException("Sistema Consumer Sconosciuto");
      
    return sc;
  }
  
  /**
   * Resolves the same five ids to the same controllers as getHZControllerFromSistemaMitt, and
   * throws UnknownControllerException for any other value, including null.
   */
  public static HomeZoneServiceIF getHZControllerByIdSystem(String idSystem) 
  	throws Exception, UnknownControllerException
  {
  	HomeZoneServiceIF sc = null;
  	
  	if("MSC".equals(idSystem)){
  		//MSC
  		sc=MSCController.getInstance();
  	}
  	else{
  		if("MSP".equals(idSystem)){
				//MSP	
				sc=MSPController.getInstance();
  		}
  		else{
  			if("BIT".equals(idSystem)){
					//BIT	
	  			sc=BITController.getInstance();
  			}
  			else{
  				if("GISP".equals(idSystem)){
  					//GISP
  					sc = GispController.getInstance();	
  				}	
  				else{
  					if("DBCFX".equals(idSystem)){
  						//DBCFX
							sc = DBCFXController.getInstance();
  					}
  					else{
  						throw new UnknownControllerException("Sistema Consumer Sconosciuto");	
  					}
  				}
  			}	
  		}	
  	}
  	
  	return sc;
  }

  /**
   * POP selects MSCController and PRP selects MSPController; any other value, including null,
   * throws UnknownControllerException.
   */
  public static SistemaConsumerIF getHZControllerFromTipologiaUtenza(String tipologiaUtenza) throws Exception {
    SistemaConsumerIF sc = null;
    if("POP".equals(tipologiaUtenza))
    	sc=MSCController.getInstance();
    else
    	if("PRP".equals(tipologiaUtenza))
      	sc=MSPController.getInstance();
      	else
      		throw new UnknownControllerException("Sistema Consumer Sconosciuto");
      
    return sc;
  }

	/**
	 * Uses its own numbering, listed out of order: for example, 0 is BITController, 18 is
	 * DBCFXController and 20 is DBSSController. Codes 4, 16 and 17, and any other unlisted value
	 * such as 22, throw. Code 31 gives FenpController, as it does in getController.
	 */
	public static SystemControllerIF getSystemController(int systemControllerProvider) throws UnknownControllerException, Exception {
		switch (systemControllerProvider) {
		case 1:
			// Only this case uses an explicit cast; it throws ClassCastException if the instance
			// is not a SystemControllerIF.
			return (SystemControllerIF) CirceController.getInstance();
		case 2:
			return FtpController.getInstance();
		case 8:
			return MSCController.getInstance();
		case 7:
			return MSPController.getInstance();
		case 6:
			return XMLController.getInstance();
		case 5:
			return CCRMController.getInstance();
		case 3:
			return MSSController.getInstance();
		case 9:
			return DbcGoController.getInstance();
		case 18:
			return DBCFXController.getInstance();
		case 31:
			return FenpController.getInstance();
		case 0:
			return BITController.getInstance();
		case 12:
			return MSPCoopController.getInstance();
		case 11:
			return CCRMWEBCOOPController.getInstance();
		case 13:
			return CessazioneDonorController.getInstance();
		case 14:
			return PitagoraController.getInstance();
		case 15:
			return MvnoController.getInstance();
		case 10:
			return GispController.getInstance();
		case 19:
			return GinoController.getInstance();
	  case 20:
			return DBSSController.getInstance();
		case 21:
			return SdpController.getInstance();
		default:
			throw new UnknownControllerException("Controller Sconosciuto");
		}
  }

}
