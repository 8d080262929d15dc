/*
 * Builds the outgoing record for one request and converts it into a notification object. Each
 * formatDto overload takes a different request type and copies its id and MSISDN. It formats the
 * cut-over date through DateUtils.toStringDcoDbcFX and sets a one-letter process code. It also
 * sets the recipient operator and routing number by rules of its own. getTracciato then copies
 * those fields into a NotificaFromDbc.
 */
package mnp.systemcontroller.dbcfx.format;

import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.database.AnagOperatori;
import mnp.database.hb.dto.MnpDbcfxDppOut;
import mnp.manager.olo.OloHelper;
import mnp.objects.dao.Olo;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.proxy.ToDbcFx.definition.NotificaFromDbc;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.utility.DateUtils;
import mnp.utility.Func;

public class DbcfxDbPortatiFormatController extends FormatController {
private final static String DATA_NOTIFICA_DBCFX_FORMAT = "dd-MM-yyyy-HH:mm:ss";
public DbcfxDbPortatiFormatController() {
	super();
}
public MnpDbcfxDppOut formatDto( int event, RichiestaDonorBO donorBO, Object param ) throws Exception {
	MnpDbcfxDppOut dppOut = new MnpDbcfxDppOut();
	
	dppOut.setIdRichiesta( donorBO.getIdRichiesta() );
	dppOut.setMsisdn( donorBO.getDTO().getMsisdn() );
	dppOut.setDco( DateUtils.toStringDcoDbcFX( donorBO.getDTO().getDataCutOverCalc() ) );
	// The process letter is H when getRichiestaadhocaom() returns "1", and D otherwise.
	if ( donorBO.getDTO().getRichiestaadhocaom().equals("1") ) {
		dppOut.setProcesso( "H" );
	} else {
		dppOut.setProcesso( "D" );
	}
	// operatore recipient effettivo, se presente
	String rec = AnagOperatori.getIdAmministrativoByIdOperatoreVirtualeBy( donorBO.getDTO().getCodiceOperatoreRecEff() );
	dppOut.setCodiceOperatoreRecipient( rec != null ? rec : donorBO.getDTO().getCodiceOperatoreRecipient() );
	// The routing number is derived from the plain recipient code, not from the looked-up code
	// chosen above, so the two fields can be based on different codes.
	dppOut.setRgnRecipient( Func.getRoutingNumber(donorBO.getDTO().getCodiceOperatoreRecipient() ) );
	
	return dppOut;
}
public MnpDbcfxDppOut formatDto( int event, RichiestaRecipientBO recBO, Object param ) throws Exception {
	MnpDbcfxDppOut dppOut = new MnpDbcfxDppOut();
	
	dppOut.setIdRichiesta( recBO.getIdRichiesta() );
	dppOut.setMsisdn( recBO.getDTO().getMsisdn() );
	dppOut.setDco( DateUtils.toStringDcoDbcFX( recBO.getDTO().getData_cut_over_aomAsDateDCO() ) );
	if ( recBO.getDTO().isPrjHoc() ) {
		dppOut.setProcesso( "O" );
	} else {
		dppOut.setProcesso( "R" );
	}
	// Same fallback as the donor overload: the lookup result wins when it is non-null, otherwise
	// the request's own recipient code is used.
	String rec = AnagOperatori.getIdAmministrativoByIdOperatoreVirtualeBy( recBO.getDTO().getCodiceOperatoreRecEff() );
	dppOut.setCodiceOperatoreRecipient( rec != null ? rec : recBO.getDTO().getCodice_operatore_recipient() );
	// The routing number is the fixed value 362 for every recipient request, whatever the
	// recipient code.
	dppOut.setRgnRecipient( "362" );
	
	return dppOut;
}
public MnpDbcfxDppOut formatDto( int event, RichiestaPorting richPort ) throws Exception {
	MnpDbcfxDppOut dppOut = new MnpDbcfxDppOut();
	
	dppOut.setIdRichiesta( richPort.getId_richiesta() );
	dppOut.setDco( DateUtils.toStringDcoDbcFX( richPort.getData_cut_overAsDate() ) );
	dppOut.setMsisdn( richPort.getMsisdn() );
	dppOut.setProcesso( "P" );
	
	String rec = AnagOperatori.getIdAmministrativoByIdOperatoreVirtualeBy( richPort.getCodiceOperatoreRecEff() );
	dppOut.setCodiceOperatoreRecipient( rec != null ? rec : richPort.getCodice_operatore_recipient() );
	// A literal match on the plain recipient code selects 362; any other code uses
	// Func.getRoutingNumber.
	if ( "TIMG".equals( richPort.getCodice_operatore_recipient() ) ) {
		dppOut.setRgnRecipient("362");
	} else {
		dppOut.setRgnRecipient( Func.getRoutingNumber( richPort.getCodice_operatore_recipient() ) );
	}
	
	return dppOut;
}

public MnpDbcfxDppOut formatDto( int event, RichiestaCessazione richCess ) throws Exception {
	MnpDbcfxDppOut dppOut = new MnpDbcfxDppOut();
	
	dppOut.setIdRichiesta( richCess.getId_richiesta() );
	dppOut.setMsisdn( richCess.getMsisdn() );
	// The operator lookup uses the MSISDN without its first two characters, e.g. "XY1234567"
	// becomes "1234567". The found operator's description becomes the recipient code, and no
	// lookup of a substitute code is done here.
	Olo olo = OloHelper.getInstance().getFullOloByNumber( richCess.getMsisdn().substring( 2 ) );
	dppOut.setCodiceOperatoreRecipient( olo.getDesc_olo() );
	// Two description literals force 362; every other operator uses its own routing number.
	if ( "TIMG".equals( olo.getDesc_olo() ) ||
		"TIMT".equals( olo.getDesc_olo() ) ) {
		dppOut.setRgnRecipient( "362" );
	} else {
		dppOut.setRgnRecipient( olo.getRouting_number() );
	}
	dppOut.setDco( DateUtils.toStringDcoDbcFX( richCess.getData_cut_overAsDate() ) );
	dppOut.setProcesso( "C" );
	
	return dppOut;
}

public MnpDbcfxDppOut formatDto( int event, RichiestaCessPorting richCessPort ) throws Exception {
	MnpDbcfxDppOut dppOut = new MnpDbcfxDppOut();
	
	dppOut.setIdRichiesta( richCessPort.getId_richiesta() );
	dppOut.setMsisdn( richCessPort.getMsisdn() );
	// Same lookup and routing rules as the cessation overload; only the process letter K differs.
	Olo olo = OloHelper.getInstance().getFullOloByNumber( richCessPort.getMsisdn().substring( 2 ) );
	dppOut.setCodiceOperatoreRecipient( olo.getDesc_olo() );
	if ( "TIMG".equals( olo.getDesc_olo() ) ||
		"TIMT".equals( olo.getDesc_olo() ) ) {
		dppOut.setRgnRecipient( "362" );
	} else {
		dppOut.setRgnRecipient( olo.getRouting_number() );
	}
	dppOut.setDco( DateUtils.toStringDcoDbcFX( richCessPort.getData_cut_overAsDate() ) );
	dppOut.setProcesso( "K" );
	
	return dppOut;
}
public NotificaFromDbc getTracciato( MnpDbcfxDppOut dppOut ) throws Exception {
	NotificaFromDbc notifica = new NotificaFromDbc();
	notifica.setCOD_RECIPIENT( dppOut.getCodiceOperatoreRecipient() );
	// No formatDto overload sets dataNotifica, so this uses whatever the DTO holds at call time.
	// Its pattern puts a hyphen between date and time, unlike the DET input pattern.
	notifica.setDATA_NOTIFICA(DateUtils.toString( dppOut.getDataNotifica(), DATA_NOTIFICA_DBCFX_FORMAT) );
	notifica.setDCO( dppOut.getDco() );
	notifica.setID_RICHIESTA(dppOut.getIdRichiesta() );
	notifica.setMSISDN(dppOut.getMsisdn() );
	notifica.setPROCESSO(dppOut.getProcesso() );
	notifica.setRGN_RECIPIENT(dppOut.getRgnRecipient() );
	
	return notifica;
}
}
