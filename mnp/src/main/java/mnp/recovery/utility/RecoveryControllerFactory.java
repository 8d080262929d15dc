package mnp.recovery.utility;

import mnp.exception.controller.UnknownControllerException;
import mnp.recovery.RecoveryIF;
import mnp.systemcontroller.bit.BITController;
import mnp.systemcontroller.ccrm.CCRMController;
import mnp.systemcontroller.ccrm.CCRMWEBCOOPController;
import mnp.systemcontroller.dbcfx.DBCFXController;
import mnp.systemcontroller.dbss.DBSSController;
import mnp.systemcontroller.gino.GinoController;
import mnp.systemcontroller.gisp.GispController;
import mnp.systemcontroller.msc.MSCController;
import mnp.systemcontroller.msp.MSPController;
import mnp.systemcontroller.msp.MSPCoopController;
import mnp.systemcontroller.mvno.MvnoController;
import mnp.systemcontroller.sdp.SdpController;

/** Classe utilizzata per ricavare e nistanziare la classe che implementa l'
 * interfaccia RecoveryIF in funzione del sistema di competenza del messaggio ricevuto.
 *
 *
 */
public class RecoveryControllerFactory
{

	/** Il costruttore e' privato: la classe espone solo metodi statici.
	 */
	private RecoveryControllerFactory()
	{
	}


  /** Il metodo viene utilizzato per andare a  estrarre la classe che implementa le l'
   * interfaccia di recovery in funzione del sistema destinatario del msg ricevuto.
   * Una volta estratta la classe la viene istanziata e restituita al chiamante.
   *
   * @param recoveryType type of the transaction
   * @return Instance that implement the RecoveryIF interface
   * @exception Exception UnknownControllerException
   */
  public static RecoveryIF getRecoveryIFImplFromRecoveryType(int recoveryType) throws Exception
  {
    // Several types share a controller: 4, 19, 21, 22 and 24 all go to BIT, and 5 and 13 both go
    // to CCRM. Each controller is obtained through its getInstance.
    switch (recoveryType){
      case 4:
      case 19:
      case 21:
      case 22:
      case 24:
        return BITController.getInstance();
      case 5:
        return CCRMController.getInstance();
      case 6:
      case 20:
        return MSPController.getInstance();
      case 7:
        return MSCController.getInstance();
      case 8:
      case 14:
      case 15:
      case 18:
      case 39:
      case 40:
      case 42:
      case 43:
        return GispController.getInstance();
      case 9:
        return CCRMWEBCOOPController.getInstance();
      case 10:
      case 23:
        return MSPCoopController.getInstance();
      case 13:
        return CCRMController.getInstance();
      case 16:
      case 17:
      case 26:
      case 27:
        return MvnoController.getInstance();
      case 25:
        return GinoController.getInstance();
      case 28:
        return DBCFXController.getInstance();
      case 41:
        return DBSSController.getInstance();
      case 44:
        return SdpController.getInstance();
      // Any unlisted type, for example 0, 11 or 12, throws UnknownControllerException instead of
      // returning null, so callers never receive a missing controller.
      default:
          throw new UnknownControllerException("RecoveryIFImpl sconosciuto!");
    }
  }

}
