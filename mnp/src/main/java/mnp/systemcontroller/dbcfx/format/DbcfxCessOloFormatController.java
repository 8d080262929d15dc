/*
 * Validates one incoming text record and turns it into either an accepted or a rejected database
 * object. checkAttivazione parses the record, runs its checks and stores the outcome in one of two
 * fields. getFormattedFlowInput and getRejectedFlowInput return those fields, so they are
 * meaningful only after checkAttivazione. The fields are not cleared between calls, so each getter
 * returns whatever the latest call that set it left there.
 */
package mnp.systemcontroller.dbcfx.format;

import mnp.database.hb.dto.homezone.HzDbcfxIn;
import mnp.database.hb.dto.homezone.HzDbcfxScartiIn;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.utility.DateUtils;
import mnp.xml.dao.DbcfxXAO;
import mnp.xml.dao.dbcfx.notifica.NotificaHZFromDBCFX;

public class DbcfxCessOloFormatController extends FormatController implements InputOnLineFormatter {
	
	private HzDbcfxIn hzDbcfxIn;
	private HzDbcfxScartiIn hzDbcfxScartiIn;

	/**
	 * Pattern for the DET field: day, month, year, a space, then 24-hour time with seconds.
	 */
	private final static String detFormat = "dd-MM-yyyy HH:mm:ss";
public DbcfxCessOloFormatController() {
	super();
}
/**
 * Restituisce 1 se il tracciato e' accettato, 0 se e' scartato.
 */
@Override
public int checkAttivazione( String tracciato ) throws Exception {
    
	NotificaHZFromDBCFX notificaHZFromDBCFX = null;
	
	try {
        
		// Parse errors choose the rejection code from the raw text alone: a malformed record gets
		// 56, a NotValidXMLException gets 54; any other exception propagates to the caller.
		notificaHZFromDBCFX = DbcfxXAO.getNotificaFromDBCFX(tracciato);        
        
        // Checks run in this order: validity (54), DET date format (61), operation type equal to 6
        // (60). The first failure wins, so a record that fails several checks carries only the
        // earliest code.
        if (!notificaHZFromDBCFX.isValid()){
			hzDbcfxScartiIn = createHzDbcfxScartiIn( notificaHZFromDBCFX, "54" );
			return 0;
        }
        
        if ( !checkDataisOk(notificaHZFromDBCFX.getDET(), detFormat)){
			hzDbcfxScartiIn = createHzDbcfxScartiIn( notificaHZFromDBCFX, "61" );
			return 0;
        }
        
        if( notificaHZFromDBCFX.getTIPO_OPERAZIONE() != 6 ) {
			hzDbcfxScartiIn = createHzDbcfxScartiIn( notificaHZFromDBCFX, "60" );
			return 0;
        }
        
        hzDbcfxIn = createHzDbcfxIn(notificaHZFromDBCFX);
        
    } catch(MalformedXmlException mex){
        hzDbcfxScartiIn = createHzDbcfxScartiIn(tracciato, "56");
        return 0;
	} catch(NotValidXMLException nvxe){
        hzDbcfxScartiIn = createHzDbcfxScartiIn(tracciato, "54");
        return 0;
    } catch (Exception ex) {
        throw ex;
    }
    
    return 1;
}
@Override
public FlowInput getFormattedFlowInput() throws Exception {
	return hzDbcfxIn;
}
@Override
public FlowInput getRejectedFlowInput() throws Exception {
	return hzDbcfxScartiIn;
}
/**
 * Used when parsing failed, so only the raw record and the code are kept.
 */
private HzDbcfxScartiIn createHzDbcfxScartiIn( String tracciato, String esito ) {

	HzDbcfxScartiIn scartiIn = new HzDbcfxScartiIn();
	scartiIn.setRecordScartato( tracciato );
    scartiIn.setCodiceErrore(esito);
	return scartiIn;
}
private HzDbcfxScartiIn createHzDbcfxScartiIn( NotificaHZFromDBCFX notificaHZFromDBCFX, String esito) throws Exception {

	HzDbcfxScartiIn hzDbcfxScartiIn = new HzDbcfxScartiIn();
	hzDbcfxScartiIn.setDirectoryNumber(notificaHZFromDBCFX.getDIRECTORY_NUMBER());
	hzDbcfxScartiIn.setCodiceErrore(esito);
	hzDbcfxScartiIn.setTipoOperazione(new Long(notificaHZFromDBCFX.getTIPO_OPERAZIONE()));
	// The date is set only when it parses, so records rejected with code 61 carry no DET.
	if (checkDataisOk(notificaHZFromDBCFX.getDET(), detFormat)){
        hzDbcfxScartiIn.setDet(DateUtils.toDate(notificaHZFromDBCFX.getDET(), detFormat));
    }
    
	return hzDbcfxScartiIn;
}
private HzDbcfxIn createHzDbcfxIn(NotificaHZFromDBCFX notificaHZFromDBCFX) throws Exception {
	HzDbcfxIn hzDbcfxIn = new HzDbcfxIn();
	hzDbcfxIn.setTipoOperazione(new Long(notificaHZFromDBCFX.getTIPO_OPERAZIONE()));
	hzDbcfxIn.setDet(DateUtils.toDate(notificaHZFromDBCFX.getDET(), detFormat));
	hzDbcfxIn.setDirectoryNumber(notificaHZFromDBCFX.getDIRECTORY_NUMBER());
	return hzDbcfxIn;
}
}
