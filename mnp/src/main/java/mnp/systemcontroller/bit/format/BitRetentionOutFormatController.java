/*
 * Turns a request rejected at intake into a BitValidazioneOut record carrying the given rejection
 * reason and the state "SCARTATA IN PRESA IN CARICO". getBitRetentionOut picks the path from the
 * macro process type: donor requests ("D") reload a prepared record by request id through BitDAO
 * and patch it, and virtual recipient requests ("W") are built field by field from their DTO. Any
 * other type throws UnsupportedProcessException.
 */
package mnp.systemcontroller.bit.format;

import java.text.SimpleDateFormat;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.database.dao.BitDAO;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.exception.UnsupportedProcessException;
import mnp.objects.CausaliRifiutoValidazione;
import mnp.objects.dao.bit.BitValidazioneOut;
import mnp.utility.Resources;

public class BitRetentionOutFormatController 
{	
	/**
	 * The casts assume the request's concrete class matches its type code; for "D" the result can
	 * be null when no stored record exists.
	 */
	public BitValidazioneOut getBitRetentionOut(RequestIF request, String causaleRifiuto) 
		throws Exception
	{
		BitValidazioneOut bitRetentionOut = null;
		
		if ( request.getMacroProcessType().equals("D") ) 
		{
			bitRetentionOut = createRetentionOutDonor((RichiestaDonorBO)request,causaleRifiuto);
		} else if ( request.getMacroProcessType().equals("W") ) 
		{
			bitRetentionOut = createBitRetentionOutRecVirt((RichiestaRecipientVirtualeBO)request,causaleRifiuto);
		} else {
			// Processo non supportato;
			throw new UnsupportedProcessException("Processo non supportato:"+request.getMacroProcessType());
		}
			
		return bitRetentionOut;
	}
	
	/**
	 * The formatters are created on each call, so no SimpleDateFormat instance is shared between
	 * calls or threads.
	 */
	private BitValidazioneOut createBitRetentionOutRecVirt (RichiestaRecipientVirtualeBO richRecVertBO, String causaleRifiuto) 
	{
		SimpleDateFormat sdfDataOra	= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdfData	= new SimpleDateFormat("yyyy-MM-dd");
		
		MnpGestRichRecVirt richRecVirt = richRecVertBO.getDTO();
		
		BitValidazioneOut bitRetention = new BitValidazioneOut();
		bitRetention.setId_richiesta(richRecVirt.getIdRichiesta());
		bitRetention.setTipo_utenza(richRecVirt.getCodicePrePostPagato());
		// The maximum validation date is formatted as a full date-time, while the cut-over below
		// is date-only.
		bitRetention.setData_validazione_max(sdfDataOra.format(richRecVirt.getDataValidazioneMax()));
		bitRetention.setNome_ot(richRecVirt.getNomeOt());
		bitRetention.setCodice_operatore_donating(richRecVirt.getCodiceOperatoreDonating());
		bitRetention.setCodice_fiscale_partita_iva(richRecVirt.getCodiceFiscalePartitaIva());
		// Fields with no counterpart in the virtual recipient DTO are set to empty strings, not
		// left null.
		bitRetention.setCodice_gruppo("");
		bitRetention.setMsisdn(richRecVirt.getMsisdn());
		bitRetention.setAddizionale1("");
		bitRetention.setAddizionale2("");
		bitRetention.setIccid_serial_number(richRecVirt.getIccidRicalcolato());
		bitRetention.setData_cut_over(sdfData.format(richRecVirt.getDataCutOverCalc()));
		bitRetention.setNome(richRecVirt.getNomeCliente());
		bitRetention.setCognome(richRecVirt.getCognomeCliente());
		bitRetention.setRagione_sociale(richRecVirt.getRagioneSociale());
		bitRetention.setTecnologia(richRecVirt.getCodiceAnalogicoDigitale());
		bitRetention.setProgetto_ad_hoc("");
		bitRetention.setSist_comp(richRecVirt.getSistComp());
		// Category and subcategory come from Resources, the same for every record, not from the
		// request.
		bitRetention.setCategoria(Resources.getcategoria());
		bitRetention.setSottocategoria(Resources.getsottocategoria());
		bitRetention.setMarcaggio(richRecVirt.getMarcaggio());
		// The hypothesised rejection code is unboxed with intValue, so a null value throws
		// NullPointerException before the description lookup.
		bitRetention.setIpotesi_rifiuto(CausaliRifiutoValidazione.getDescrizioneCausale(richRecVirt.getIpotesiRifiuto().intValue()));
		bitRetention.setCausale_scarto(causaleRifiuto);
		bitRetention.setStato("SCARTATA IN PRESA IN CARICO");
		

		return bitRetention;
	}
	
	private BitValidazioneOut createRetentionOutDonor (RichiestaDonorBO donorBO, String causaleRifiuto) 
		throws Exception
	{
		
		BitDAO bitDAO = new BitDAO();
		
		MnpGestioneRichiesta richDonr = donorBO.getDTO();
		// Most fields come prepared from the database; only the rejection reason and state are
		// overwritten below.
		BitValidazioneOut bitRetention = bitDAO.loadRichiestaBitOut(richDonr.getIdRichiesta());
		
		// When no record is found, null is returned without any patching.
		if ( bitRetention != null )
		{	
			bitRetention.setCausale_scarto(causaleRifiuto);
			bitRetention.setStato("SCARTATA IN PRESA IN CARICO");
		}
		
		return bitRetention;
	}
	
}
