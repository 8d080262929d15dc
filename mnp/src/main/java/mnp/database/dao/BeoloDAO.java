/*
 * Reads request records from four database views (recipient, donor, porting and cessazione) and
 * turns each row into a request object, formatting dates as strings and deriving a displayed
 * status from the raw stato column through DbcBeoloMapper. There are two kinds of entry point. The
 * load*Request methods open their own connection, query one view by ID_RICHIESTA and return the
 * first mapped object, or null. The public carica* readers take a ResultSet the caller opened and
 * return one page wrapped in a PagingResult with its PageInfo. All paged readers share the
 * rowxPage field and the page helpers inherited from BaseDAO, and page -1 turns paging off.
 */
package mnp.database.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

import mnp.objects.DbcBeoloMapper;
import mnp.objects.PageInfo;
import mnp.objects.dao.beolo.RichiestaCessazioneBeolo;
import mnp.objects.dao.beolo.RichiestaDonorBeolo;
import mnp.objects.dao.beolo.RichiestaPortingBeolo;
import mnp.objects.dao.beolo.RichiestaRecipientBeolo;
import mnp.objects.result.PagingResult;
import mnp.utility.DateUtils;
import mnp.utility.Params;

/**
 * Extends BaseDAO for getConnection, closeAll and the getRow_page_limit and getMaxPage helpers
 * that every paged reader below relies on.
 */
public class BeoloDAO extends BaseDAO {

	/**
	 * Page size read once when this DAO is constructed; each paged reader uses it both to place
	 * the page window and to compute maxPage, and this instance keeps the value it read.
	 */
	int rowxPage = Params.getRow_per_page();

	
	/**
	 * Single-row lookup by request ID; SELECT * lets the mapper read every column by name, so a
	 * column missing from the view surfaces as an SQLException during mapping.
	 */
	private static final String sqlLoad_mnp_view_beolo_recipient =
	"  SELECT * " + 
	" FROM MNP_VIEW_BEOLO_RECIPIENT " + 
	" WHERE ID_RICHIESTA = ? ";
	
	/**
	 * Opens its own connection, runs the lookup and maps all matching rows with paging off, then
	 * returns only the first mapped object, or null when the view has no row for this ID.
	 */
	public RichiestaRecipientBeolo loadRecipientBeoloRequest(String id_richiesta) throws SQLException, Exception {
		Connection c=null;
		PreparedStatement pstmt=null;
		RichiestaRecipientBeolo[] ret=null;
		ResultSet rs=null;
		try {
			c = getConnection();
			pstmt=c.prepareStatement(sqlLoad_mnp_view_beolo_recipient);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaRecipientBeolo(rs);
		} 
		catch (SQLException sqle) {
			// Exceptions pass through unchanged; the finally block still releases the result set,
			// statement and connection before they leave the method.
			throw sqle;
		} 
		catch (Exception e) {
			throw e;
		} 
		finally {
			closeAll(rs, pstmt, c);
		}
		
		// Reached only after closeAll; ret is either null or has at least one element, because the
		// mapper builds an array only from a non-empty list, so ret[0] cannot go out of bounds.
		if (ret!=null)
			return ret[0];
		else
			return null;
	}
	
	
	
	/**
	 * Unpaged wrapper: page -1 makes the paged reader keep every row, and the cast holds because
	 * that reader stores a typed RichiestaRecipientBeolo array, or null, as its result.
	 */
	private RichiestaRecipientBeolo[] caricaRichiestaRecipientBeolo(ResultSet rs) throws SQLException, Exception {
		return (RichiestaRecipientBeolo[])caricaRichiestaRecipientBeolo(rs, -1).getResult();
	}
	
	/**
	 * Walks the caller's result set to its end, counting every row but building objects only for
	 * the requested page; the result set is not closed here, so the caller still owns it.
	 */
	public PagingResult caricaRichiestaRecipientBeolo(ResultSet rs, int page) throws SQLException, Exception
	{

		RichiestaRecipientBeolo[] ret=null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		RichiestaRecipientBeolo o = null;
		Vector listaRec= new Vector();
		
		int row_page_limit = -1;
		int maxPage=0;
		int totRow=0;

		row_page_limit = getRow_page_limit(page, rowxPage);
		// The kept window is the rows after startRow up to row_page_limit: with a limit of 30 and
		// rowxPage of 10, startRow is 20 and rows 21 to 30 are kept.
		int startRow = row_page_limit-rowxPage;

		try
		{

			while (rs.next())
			{
				// Counted before the page test, so skipped rows still add to the total that
				// maxPage is computed from.
				totRow++;
				// page -1 loads every row, otherwise only the rows of the requested page
				if(page !=-1 && (totRow<=startRow || totRow>row_page_limit)) continue;
					
				o = new RichiestaRecipientBeolo();

				o.setAddizionale_1(rs.getString("addizionale_1"));
				o.setAddizionale_2(rs.getString("addizionale_2"));
				o.setCausale_accodamento(rs.getString("causale_accodamento"));
				o.setCodice_analogico_digitale(rs.getString("codice_analogico_digitale"));
				o.setCodice_fiscale_partita_iva(rs.getString("codice_fiscale_partita_iva"));
				o.setCodice_gruppo(rs.getString("codice_gruppo"));
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_pre_post_pagato(rs.getString("codice_pre_post_pagato"));
				o.setCodice_richiesta_bit(rs.getString("codice_richiesta_bit"));
				// getInt yields 0 when the column is SQL NULL, so a null code and a zero code
				// arrive here as the same value.
				o.setCodicerifiutovalidazione(rs.getInt("codicerifiutovalidazione"));
				o.setCognome_cliente(rs.getString("cognome_cliente"));
				o.setDa_inviare(rs.getInt("da_inviare"));
				o.setDa_notificare_aom(rs.getString("da_notificare_aom"));
				o.setDa_notificare_bit(rs.getInt("da_notificare_bit"));
				o.setDa_notificare_npts(rs.getInt("da_notificare_npts"));
				// Each date column comes back as a date or timestamp object, is cast to
				// java.util.Date and is formatted to a string by DateUtils.toStringBis; the same
				// conversion is used for every date in this method.
				o.setData_cut_over(DateUtils.toStringBis((java.util.Date)rs.getObject("data_cut_over")));
				o.setData_cut_over_aom(DateUtils.toStringBis((java.util.Date)rs.getObject("data_cut_over_aom")));
				o.setData_cut_over_calc(DateUtils.toStringBis((java.util.Date)rs.getObject("data_cut_over_calc")));
				o.setData_validazione_eff(DateUtils.toStringBis((java.util.Date)rs.getObject("data_validazione_eff")));
				o.setData_validazione_max(DateUtils.toStringBis((java.util.Date)rs.getObject("data_validazione_max")));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("dataricezionerichiesta")));
				o.setEspletamentodonating(rs.getInt("espletamentodonating"));
				o.setEspletamentomss(rs.getInt("espletamentomss"));
				o.setEspletamentoterzeparti(rs.getString("espletamentoterzeparti"));
				o.setHoc_updates(rs.getInt("hoc_updates"));
				o.setIccid_serial_number(rs.getString("iccid_serial_number"));
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setIdreq_infobus(rs.getString("idreq_infobus"));
				o.setImsi(rs.getString("imsi"));
				o.setIs_presaincarico(rs.getInt("is_presaincarico"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setMsisdn_tim(rs.getString("msisdn_tim"));
				o.setNome_cliente(rs.getString("nome_cliente"));
				o.setNome_ot(rs.getString("nome_ot"));
				o.setNumero_documento(rs.getString("numero_documento"));
				o.setOra_cut_over(rs.getString("ora_cut_over"));
				o.setRagione_sociale(rs.getString("ragione_sociale"));
				o.setRichiestaadhoc(rs.getInt("richiestaadhoc"));
				o.setRichiestaadhocaom(rs.getInt("richiestaadhocaom"));
				// The raw stato column is stored in stato_beolo, and the next line derives stato
				// from it with the letter R; that line reads stato_beolo back, so the two must
				// stay in this order.
				o.setStato_beolo(rs.getInt("stato"));
				o.setStato(DbcBeoloMapper.getStatoDbc(o.getStato_beolo(),"R"));

				o.setTipo_cliente(rs.getString("tipo_cliente"));
				o.setTipo_documento(rs.getString("tipo_documento"));
				o.setSistema_mittente(rs.getString("sistema_mittente"));
				o.setTipo_servizio_sistema_mitt(rs.getString("tipo_servizio_sistema_mitt"));

				listaRec.addElement(o);

			}

			// When no row falls on the page the array stays null, so callers receive a null result
			// rather than an empty array.
			if (listaRec.size()>0){
				ret = new RichiestaRecipientBeolo[listaRec.size()];
				ret = (RichiestaRecipientBeolo[]) listaRec.toArray(ret);
			}
			// maxPage is computed from every row in the result set, not only the kept ones, so it
			// comes out the same whichever page is asked for.
			maxPage=getMaxPage(totRow, rowxPage);
			// The page is stored as given, so an unpaged read reports page -1.
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);

			return pResult;

		}	
		catch(SQLException sqlex){
			// The stack trace is printed and the same exception is rethrown, so callers still see
			// its original type.
			sqlex.printStackTrace();
			throw sqlex ;
		}
		catch(Exception ex){
			ex.printStackTrace();
			throw ex ;
		}
	}


	/**
	 * Lighter reader for search screens: it maps only id_richiesta, msisdn, the received date and
	 * the status, and it also needs a beolo column in the result set.
	 */
	public PagingResult caricaRichiestaRecipientRicercaGui(ResultSet rs, int page) throws SQLException, Exception
	{
		RichiestaRecipientBeolo[] ret=null;
		RichiestaRecipientBeolo o = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();

		Vector listaRec= new Vector();

		int row_page_limit = -1;
		int maxPage=0;
		int totRow=0;

		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit-rowxPage;

		try
		{

			while (rs.next())
			{
				totRow++;
				if(page !=-1 && (totRow<=startRow || totRow>row_page_limit)) continue;

				o = new RichiestaRecipientBeolo();

				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("dataricezionerichiesta")));

				// getBoolean returns false for SQL NULL, so a row without the flag takes the
				// raw-status branch.
				o.setBeolo(rs.getBoolean("beolo"));
				// Only rows flagged beolo get their status through DbcBeoloMapper, with
				// stato_beolo filled in; other rows show the raw stato and leave stato_beolo
				// unset.
				if(o.isBeolo()) {
					int stato_beolo = rs.getInt("stato");
					o.setStato_beolo(stato_beolo);
					o.setStato(DbcBeoloMapper.getStatoDbc(stato_beolo, "R")); 
				} else {
					o.setStato(rs.getInt("stato"));
				}

				listaRec.addElement(o);

			}

			if (listaRec.size()>0){
				ret = new RichiestaRecipientBeolo[listaRec.size()];
				ret = (RichiestaRecipientBeolo[]) listaRec.toArray(ret);
			}

			maxPage=getMaxPage(totRow, rowxPage);
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);

			return pResult;
		}
		catch(SQLException sqlex) {
			sqlex.printStackTrace();
			throw sqlex ;
		}
		catch(Exception ex) {
			ex.printStackTrace();
			throw ex ;
		}
	}

	
	private static final String sqlLoad_mnp_view_beolo_donor =
			"  SELECT * "
			+ " FROM MNP_VIEW_BEOLO_DONOR "
			+ " WHERE ID_RICHIESTA = ? ";
			
			
	/**
	 * Same flow as loadRecipientBeoloRequest against the donor view: the first matching row or
	 * null, with all resources closed before the result is checked.
	 */
	public RichiestaDonorBeolo loadDonorBeoloRequest(String id_richiesta) throws SQLException, Exception {
		Connection c=null;
		PreparedStatement pstmt=null;
		RichiestaDonorBeolo[] ret=null;
		ResultSet rs=null;
		try {
			c = getConnection();
			pstmt=c.prepareStatement(sqlLoad_mnp_view_beolo_donor);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaDonorBeolo(rs);
		} 
		catch (SQLException sqle) {
			throw sqle;
		} 
		catch (Exception e) {
			throw e;
		} 
		finally 
		{
			closeAll(rs, pstmt, c);
		}
		
		if (ret!=null)
			return ret[0];
		else
			return null;
	}



	private RichiestaDonorBeolo[] caricaRichiestaDonorBeolo(ResultSet rs) throws SQLException, Exception 
	{
		// Delegates with page -1 so every row is mapped; the result is a RichiestaDonorBeolo
		// array, or null for an empty result set.
		return (RichiestaDonorBeolo[])caricaRichiestaDonorBeolo(rs, -1).getResult();
	}

	/**
	 * Paged mapper for the donor view. Its column labels are in mixed case, which JDBC matches
	 * without regard to case. Unlike the recipient reader, it rethrows errors without printing
	 * them.
	 */
	public PagingResult caricaRichiestaDonorBeolo(ResultSet rs,int page) throws SQLException, Exception 
	{
		RichiestaDonorBeolo[] ret=null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		RichiestaDonorBeolo o = null;
		Vector listaRec= new Vector();
		int row_page_limit = -1;
		int maxPage=0;
		int totRow=0;
		
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit-rowxPage;

		try {
			while (rs.next()) {
				totRow++;
				if(page !=-1 && (totRow<=startRow || totRow>row_page_limit)) continue;

				o = new RichiestaDonorBeolo();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setAbbonato_prepagato(rs.getString("ABBONATO_PREPAGATO"));
				o.setAddizionale_1(rs.getString("ADDIZIONALE_1"));
				o.setAddizionale_2(rs.getString("Addizionale_2"));
				o.setCod_controllo_presaincarico(rs.getInt("Cod_controllo_presaincarico"));
				o.setCodice_analogico_digitale(rs.getString("Codice_analogico_digitale"));
				o.setCodice_controllo_espletamento(rs.getInt("Codice_controllo_espletamento"));
				o.setCodice_controllo_validazione(rs.getInt("Codice_controllo_validazione"));
				o.setCodice_fiscale_partita_iva(rs.getString("Codice_fiscale_partita_iva"));
				o.setCodice_gruppo(rs.getString("Codice_gruppo"));
				o.setCodice_operatore_donating(rs.getString("Codice_operatore_donating"));
				o.setCodice_operatore_recipient(rs.getString("Codice_operatore_recipient"));
				o.setCodice_pre_post_pagato(rs.getString("Codice_pre_post_pagato"));
				o.setCodice_richiesta_recipient(rs.getString("Codice_richiesta_recipient"));
				o.setCodicerifiutovalidazione(rs.getInt("Codicerifiutovalidazione"));
				o.setCognome_cliente(rs.getString("Cognome_cliente"));
				o.setDa_inviare(rs.getInt("Da_inviare"));
				o.setDa_notificare_a_npts(rs.getInt("Da_notificare_a_npts"));
				o.setData_cut_over(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_cut_over")));
				o.setData_cut_over_calc(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_cut_over_calc")));
				o.setData_validazione_eff(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_validazione_eff")));
				o.setData_validazione_max(DateUtils.toStringBis((java.util.Date)rs.getObject("Data_validazione_max")));
				o.setDatalavorazioneaom(DateUtils.toStringBis((java.util.Date)rs.getObject("datalavorazioneaom")));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("Dataricezionerichiesta")));
				o.setHoc_updates(rs.getInt("Hoc_updates"));
				o.setIccd_serial_number(rs.getString("Iccd_serial_number"));
				// The _ccrm variant of the serial number goes into IccdRicalcolato, so it is kept
				// apart from the value set on the line above.
				o.setIccdRicalcolato(rs.getString("Iccd_serial_number_ccrm"));
				o.setImsi(rs.getString("Imsi"));
				o.setMsisdn(rs.getString("Msisdn"));
				o.setNome_cliente(rs.getString("Nome_cliente"));
				o.setNome_ot(rs.getString("Nome_ot"));

				o.setNumero_documento(rs.getString("Numero_documento"));
				o.setOra_cut_over(rs.getString("Ora_cut_over"));
				o.setRagione_sociale(rs.getString("Ragione_sociale"));
				o.setRichiestaadhoc(rs.getString("Richiestaadhoc"));
				o.setRichiestaadhocaom(rs.getString("Richiestaadhocaom"));
				o.setSist_comp(rs.getString("Sist_comp"));
				o.setStato_beolo(rs.getInt("stato"));                 // il campo caricato è lo stato interno beolo
				// Status is derived with the donor letter D, reading the stato_beolo value stored
				// just before.
				o.setStato(DbcBeoloMapper.getStatoDbc(o.getStato_beolo(),"D")); 
				o.setTipo_cliente(rs.getString("Tipo_cliente"));
				o.setTipo_documento(rs.getString("Tipo_documento"));
				o.setTipo_messaggio(rs.getInt("Tipo_messaggio"));
				o.setTipo_Porting_Out(rs.getInt("Tipo_porting_out"));
				
				o.setUtenza_Dual(rs.getString("Utenza_dual"));

				listaRec.addElement(o);

			}

			if (listaRec.size()>0) {
				ret = new RichiestaDonorBeolo[listaRec.size()];
				ret = (RichiestaDonorBeolo[]) listaRec.toArray(ret);

			}
			// As in the recipient reader, totRow covers every row, so maxPage does not depend on
			// the requested page.
			maxPage=getMaxPage(totRow, rowxPage);

			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);

			return pResult;

		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
	}


	/**
	 * Search-screen variant of the donor reader; it follows the same beolo branch as
	 * caricaRichiestaRecipientRicercaGui but maps with D.
	 */
	public PagingResult caricaRichiestaDonorRicercaGUI(ResultSet rs,int page) throws SQLException, Exception 
	{
		RichiestaDonorBeolo[] ret=null;
		RichiestaDonorBeolo o = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec= new Vector();
		int row_page_limit = -1;
		int maxPage=0;
		int totRow=0;
		
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit-rowxPage;

		try
		{
			while (rs.next())
			{
				totRow++;
				if(page !=-1 && (totRow<=startRow || totRow>row_page_limit)) continue;

				o = new RichiestaDonorBeolo();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("Msisdn"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("Dataricezionerichiesta")));

				o.setBeolo(rs.getBoolean("beolo"));

				if(o.isBeolo()) {
					int stato_beolo = rs.getInt("Stato");
					o.setStato_beolo(stato_beolo);
					o.setStato( DbcBeoloMapper.getStatoDbc(stato_beolo, "D")); // preso lo stato interno beolo passando D
				} else {
					o.setStato( rs.getInt("Stato")); 
				}

				listaRec.addElement(o);
			}

			if (listaRec.size()>0)
			{
				ret = new RichiestaDonorBeolo[listaRec.size()];
				ret = (RichiestaDonorBeolo[]) listaRec.toArray(ret);

			}
			maxPage=getMaxPage(totRow, rowxPage);

			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);

			return pResult;

		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Search-screen reader for porting rows; the single-row porting lookup below does not reuse it
	 * but uses its own unpaged mapper.
	 */
	public PagingResult caricaRichiestaPortingRicercaGUI(ResultSet rs,int page) throws SQLException, Exception
	{
		RichiestaPortingBeolo[] ret=null;
		RichiestaPortingBeolo o = null;
		PagingResult pResult = new PagingResult();
		PageInfo pageInfo = new PageInfo();
		Vector listaRec= new Vector();
		int row_page_limit = -1;
		int maxPage=0;
		int totRow=0;
		
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit-rowxPage;

		try
		{
			while (rs.next())
			{
				totRow++;
				if(page !=-1 && (totRow<=startRow || totRow>row_page_limit)) continue;

				o = new RichiestaPortingBeolo();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("Msisdn"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("Dataricezionerichiesta")));
				o.setBeolo(rs.getBoolean("beolo"));

				// The else below has no braces and covers only the raw-status assignment, so
				// addElement still runs for every row in the page.
				if(o.isBeolo()) {
					int stato_beolo = rs.getInt("Stato");
					o.setStato_beolo(stato_beolo);
					o.setStato( DbcBeoloMapper.getStatoDbc(stato_beolo, "P")); // preso lo stato interno beolo passando P
				} else
					o.setStato( rs.getInt("Stato")); 

				listaRec.addElement(o);
			}

			if (listaRec.size()>0)
			{
				ret = new RichiestaPortingBeolo[listaRec.size()];
				ret = (RichiestaPortingBeolo[]) listaRec.toArray(ret);

			}
			maxPage=getMaxPage(totRow, rowxPage);

			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);

			return pResult;

		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
	}


	/**
	 * Lookup by request ID on the porting view, read by the unpaged mapper
	 * caricaRichiestaPortingBeolo.
	 */
	private static final String sqlLoad_mnp_view_beolo_porting =
		"  SELECT * " + 
		" FROM MNP_VIEW_BEOLO_PORTING " + 
		" WHERE ID_RICHIESTA = ? ";
		
	/**
	 * Same flow as the other load methods: first matching porting row or null, with resources
	 * closed in finally.
	 */
	public RichiestaPortingBeolo loadPortingBeoloRequest(String id_richiesta) throws SQLException, Exception {
		Connection c=null;
		PreparedStatement pstmt=null;
		RichiestaPortingBeolo[] ret=null;
		ResultSet rs=null;
		try {
			c = getConnection();
			pstmt=c.prepareStatement(sqlLoad_mnp_view_beolo_porting);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaPortingBeolo(rs);
		} 
		catch (SQLException sqle) {
			throw sqle;
		} 
		catch (Exception e) {
			throw e;
		} 
		finally {
			closeAll(rs, pstmt, c);
		}
		
		if (ret!=null)
			return ret[0];
		else
			return null;
	}

	/**
	 * Unpaged mapper over a fixed set of porting columns; it neither counts rows nor builds
	 * PageInfo, and it returns null when the result set is empty.
	 */
	private RichiestaPortingBeolo[] caricaRichiestaPortingBeolo(ResultSet rs) throws SQLException, Exception {
		RichiestaPortingBeolo[] ret=null;
		RichiestaPortingBeolo o = null;
		Vector listaRec= new Vector();
		
		try {
			while (rs.next()) {
				o = new RichiestaPortingBeolo();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setStato_beolo(rs.getInt("stato"));
				// The porting letter P selects the mapping, applied to the stato_beolo value set
				// on the line above.
				o.setStato(DbcBeoloMapper.getStatoDbc(o.getStato_beolo(),"P")); 
				o.setDa_inviare(rs.getInt("da_inviare"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("dataricezionerichiesta")));
				o.setCodice_controllo_espletamento(rs.getInt("codice_controllo_espletamento"));
				o.setOra_cut_over(rs.getString("ora_cut_over"));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_operatore_donating(rs.getString("codice_operatore_donating"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setAddizionale_1(rs.getString("addizionale_1"));
				o.setAddizionale_2(rs.getString("addizionale_2"));
				// data_cut_over is formatted with DateUtils.toString while dataricezionerichiesta
				// uses toStringBis, so a change to either formatter reaches only the fields that
				// call it.
				o.setData_cut_over(DateUtils.toString((java.util.Date)rs.getObject("data_cut_over")));
				o.setDa_processare(rs.getInt("da_processare"));

				listaRec.addElement(o);

			}

			if (listaRec.size()>0) {
				ret = new RichiestaPortingBeolo[listaRec.size()];
				ret = (RichiestaPortingBeolo[]) listaRec.toArray(ret);

			}
			return ret;

		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}



	/**
	 * Search-screen reader for cessazione rows: same paging window and beolo branch as the other
	 * Ricerca readers, mapping with C.
	 */
	public PagingResult caricaRichiestaCessazioneRicercaGUI(ResultSet rs,int page) throws SQLException, Exception
	{
		PagingResult pResult = new PagingResult();
		RichiestaCessazioneBeolo[] ret=null;
		RichiestaCessazioneBeolo o = null;
		PageInfo pageInfo = new PageInfo();
		Vector listaRec= new Vector();
		int row_page_limit = -1;
		int maxPage=0;
		int totRow=0;
		
		row_page_limit = getRow_page_limit(page, rowxPage);
		int startRow = row_page_limit-rowxPage;

		try
		{
			while (rs.next())
			{
				totRow++;

				if(page !=-1 && (totRow<=startRow || totRow>row_page_limit)) continue;

				o = new RichiestaCessazioneBeolo();
				o.setId_richiesta(rs.getString("ID_RICHIESTA"));
				o.setMsisdn(rs.getString("Msisdn"));
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("Dataricezionerichiesta")));
				o.setBeolo(rs.getBoolean("beolo"));

				if(o.isBeolo()) {
					int stato_beolo = rs.getInt("Stato");
					o.setStato_beolo(stato_beolo);
					o.setStato( DbcBeoloMapper.getStatoDbc(stato_beolo, "C")); // preso lo stato interno beolo passando C
				} else {
					o.setStato( rs.getInt("Stato")); 
				}

				listaRec.addElement(o);
			}

			if (listaRec.size()>0)
			{
				ret = new RichiestaCessazioneBeolo[listaRec.size()];
				ret = (RichiestaCessazioneBeolo[]) listaRec.toArray(ret);
			}

			// The page count again comes from every row read, including rows outside the window.
			maxPage=getMaxPage(totRow, rowxPage);
			pageInfo.setPage(page);
			pageInfo.setMaxPage(maxPage);
			pResult.setResult(ret);
			pResult.setPageInfo(pageInfo);

			return pResult;

		}
		catch(SQLException sqle) {
			throw sqle;
		}
		catch(Exception e) {
			throw e;
		}
	}

	/**
	 * Lookup by request ID on the cessazione view, read by the unpaged mapper
	 * caricaRichiestaCessazioneBeolo.
	 */
	private static final String sqlLoad_mnp_view_beolo_cessazione =
			"  SELECT * " + 
			" FROM MNP_VIEW_BEOLO_CESSAZIONE " + 
			" WHERE ID_RICHIESTA = ? ";
			
			
	/**
	 * Returns the first mapped cessazione row or null, after closing the result set, statement and
	 * connection.
	 */
	public RichiestaCessazioneBeolo loadCessazioneBeoloRequest(String id_richiesta) throws SQLException, Exception {
		Connection c=null;
		PreparedStatement pstmt=null;
		RichiestaCessazioneBeolo[] ret=null;
		ResultSet rs=null;
		try {
			c = getConnection();
			pstmt=c.prepareStatement(sqlLoad_mnp_view_beolo_cessazione);
			pstmt.setString(1, id_richiesta);
			rs = pstmt.executeQuery();
			ret = caricaRichiestaCessazioneBeolo(rs);
		} 
		catch (SQLException sqle) {
			throw sqle;
		} 
		catch (Exception e) {
			throw e;
		} 
		finally {
			closeAll(rs, pstmt, c);
		}
		
		if (ret!=null)
			return ret[0];
		else
			return null;
	}



	/**
	 * Unpaged mapper for cessazione rows; it returns null rather than an empty array when nothing
	 * matches, which the load method relies on before reading ret[0].
	 */
	private RichiestaCessazioneBeolo[] caricaRichiestaCessazioneBeolo(ResultSet rs) throws SQLException, Exception 
	{
		RichiestaCessazioneBeolo[] ret=null;
		RichiestaCessazioneBeolo o = null;
		Vector listaRec= new Vector();
		try
		{
			while (rs.next())
			{
				o = new RichiestaCessazioneBeolo();
				o.setId_richiesta(rs.getString("id_richiesta"));
				o.setMsisdn(rs.getString("msisdn"));
				o.setStato_beolo(rs.getInt("stato"));
				// C selects the cessazione mapping, and it must follow the stato_beolo assignment
				// it reads.
				o.setStato(DbcBeoloMapper.getStatoDbc(o.getStato_beolo(),"C")); 
				o.setDataricezionerichiesta(DateUtils.toStringBis((java.util.Date)rs.getObject("dataricezionerichiesta")));
				o.setTipo_messaggio(rs.getInt("tipo_messaggio"));
				o.setCodice_operatore_recipient(rs.getString("codice_operatore_recipient"));
				o.setCodice_richiesta_recipient(rs.getString("codice_richiesta_recipient"));
				// As in the porting mapper, the cut-over date uses DateUtils.toString rather than
				// toStringBis.
				o.setData_cut_over(DateUtils.toString((java.util.Date)rs.getObject("data_cut_over")));
				o.setDa_processare(rs.getInt("da_processare"));
				// tim_donor is read with getInt, so SQL NULL becomes 0.
				o.setTim_donor(rs.getInt("tim_donor"));

				listaRec.addElement(o);

			}

			if (listaRec.size()>0)
			{
				ret = new RichiestaCessazioneBeolo[listaRec.size()];
				ret = (RichiestaCessazioneBeolo[]) listaRec.toArray(ret);

			}
			return ret;

		}
		catch(SQLException sqle) {
			sqle.printStackTrace();
			throw sqle;
		}
		catch(Exception e) {
			e.printStackTrace();
			throw e;
		}
	}



}
