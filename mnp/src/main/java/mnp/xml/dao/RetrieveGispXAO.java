/*
 * Builds GISP retrieve request XML and parses GISP response XML into DTOs, for a mobile number
 * (MSISDN) and for a fixed directory number. Each builder creates a Castor-bound Retrieve tree: an
 * Info block stamped with system "DBC" and the current time, and a Data block holding Input and
 * Output. It then marshals the tree through XmlUtility. Each parser unmarshals a Response, copies
 * the info code and message, and then copies fields only from nested sections that are present.
 * Castor validation and marshalling failures come back as NotValidXMLException. All methods are
 * static and keep no state.
 */
package mnp.xml.dao;

import java.util.Date;

import mnp.database.hb.dto.MnpGispRetrieveOut;
import mnp.database.hb.dto.homezone.HzGispRetrieveOut;
import mnp.exception.xml.NotValidXMLException;
import mnp.utility.DateUtils;
import mnp.utility.XmlUtility;
import mnp.xml.dao.gisp.response.Attributi_servizi;
import mnp.xml.dao.gisp.response.Attributo;
import mnp.xml.dao.gisp.response.Response;
import mnp.xml.dao.gisp.retreive.Attributi;
import mnp.xml.dao.gisp.retreive.Blocco;
import mnp.xml.dao.gisp.retreive.Carta;
import mnp.xml.dao.gisp.retreive.Data;
import mnp.xml.dao.gisp.retreive.DatiFisso;
import mnp.xml.dao.gisp.retreive.Dati_commerciali;
import mnp.xml.dao.gisp.retreive.Dettaglio_stato;
import mnp.xml.dao.gisp.retreive.HomeZone;
import mnp.xml.dao.gisp.retreive.Info;
import mnp.xml.dao.gisp.retreive.Input;
import mnp.xml.dao.gisp.retreive.Output;
import mnp.xml.dao.gisp.retreive.OutputTypeSequence;
import mnp.xml.dao.gisp.retreive.Retrieve;
import mnp.xml.dao.gisp.retreive.Risorse_rete;
import mnp.xml.dao.gisp.retreive.Servizi;
import mnp.xml.dao.gisp.retreive.Servizio;
import mnp.xml.dao.gisp.retreive.Usage;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class RetrieveGispXAO {

	/**
	 * Names matched against Attributo.getName() in the first service's attribute groups to fill
	 * the additional and sottoservizio fields.
	 */
	private static final String ATTRIBUTO_SERVIZI_ADDITONAL = "additional";
	private static final String ATTRIBUTO_SERVIZI_SOTTOSERVIZIO = "sottoservizio";
	
	private RetrieveGispXAO() {
	}
	
	/**
	 * Only the msisdn comes from retrieveGisp. The whole Output subtree is a fixed template of
	 * empty strings and empty child objects, so those elements are set rather than null when the
	 * tree is marshalled.
	 */
	public static String getXmlFromRetrieveGisp(MnpGispRetrieveOut retrieveGisp) throws Exception {

		String xml = null;

		Retrieve retrive = new Retrieve();

		// info
		Info info = new Info();
		
		// Info is attached before it is filled; the tree holds the same reference, so the setters
		// below still reach the marshalled XML.
		retrive.setInfo(info);
		
		info.setSystem("DBC");
		Date now = new Date();
		// Timestamp with day/month/year, 24-hour time and seconds.
		String snow = DateUtils.toString(now, "dd/MM/yyyy HH:mm:ss");
		info.setSysdate(snow);

		// data
		Data data = new Data();
		
		retrive.setData(data);

		// input
		Input input = new Input();
		
		data.setInput(input);

		input.setMsisdn(retrieveGisp.getMsisdn());

		// output
		Output output = new Output();
		
		data.setOutput(output);

		// output.output-type-sequence
		OutputTypeSequence outputTypeSequence = new OutputTypeSequence();
		// data.getOutput() returns the output object set just above, so this is the same as
		// calling output.setOutputTypeSequence.
		data.getOutput().setOutputTypeSequence(outputTypeSequence);

		// output.output-type-sequence.attributi
		Attributi attributi = new Attributi();
		data.getOutput().getOutputTypeSequence().setAttributi(attributi);

		// Output.Output_type_sequence.Carta
		Carta carta = new Carta();
		data.getOutput().getOutputTypeSequence().setCarta(carta);
		
		// output.output-type-sequence.attributi.stato
		attributi.setStato(new String());

		// output.output-type-sequence.attributi.dettaglio-stato
		Dettaglio_stato dettaglio_stato = new Dettaglio_stato();
		attributi.setDettaglio_stato(dettaglio_stato);

		// output.output-type-sequence.attributi.dettaglio-stato.cessazione-mnp
		dettaglio_stato.setCessazione_mnp(new String());

		// output.output-type-sequence.attributi.esp
		attributi.setEsp(new String());

		// output.output-type-sequence.attributi.descrizione_profilo
		attributi.setDescrizione_profilo(new String());

		// output.output-type-sequence.attributi.profilo
		attributi.setProfilo(new String());

		// output.output-type-sequence.attributi.blocco
		Blocco blocco = new Blocco();
		
		// Blocco's three fields are set to empty strings, while Usage below gets no field at all.
		blocco.setAnagr(new String());
		blocco.setFraud(new String());
		blocco.setFs(new String());
		attributi.setBlocco(blocco);

		// output.output-type-sequence.attributi.usage
		Usage usage = new Usage();
		attributi.setUsage(usage);
	
		// output.output-type-sequence.attributi.tipologia
		attributi.setTipologia(new String());
		
		// output.output-type-sequence.attributi.dati_commerciali
		Dati_commerciali dati_commerciali = new Dati_commerciali();
		
		dati_commerciali.setCliente(new String());
		dati_commerciali.setMarcaggio_cliente(new String());
		attributi.setDati_commerciali(dati_commerciali);

		// output.output-type-sequence.attributi.prepagato
		attributi.setPrepagato(new String());

		// output.output-type-sequence.homezone
		HomeZone homeZone = new HomeZone();
		data.getOutput().getOutputTypeSequence().setHomeZone(homeZone);

		// output.output-type-sequence.Carta.iccId20
		carta.setIccId20(new String());

		// output.output-type-sequence.Servizi
		Servizi servizi = new Servizi();

		// output.output-type-sequence.Servizio.DUAL
		Servizio dual = new Servizio();
		// Five services are added in a fixed order (DUAL, DUALPLUS, 2IN1, NAKED, BEAR), and
		// addServizio appends them in that order.
		dual.setNome("DUAL");
		servizi.addServizio(dual);

		// output.output-type-sequence.Servizio.DUALPLUS
		Servizio dualplus = new Servizio();
		dualplus.setNome("DUALPLUS");
		servizi.addServizio(dualplus);

		// output.output-type-sequence.Servizio.2IN1
		Servizio dueInUno = new Servizio();
		dueInUno.setNome("2IN1");
		servizi.addServizio(dueInUno);
		
		// output.output-type-sequence.Servizio.NAKED
		Servizio cfgNaked = new Servizio();
		cfgNaked.setNome("NAKED");
		servizi.addServizio(cfgNaked);
		
		// output.output-type-sequence.Servizio.BEAR
		Servizio cfgBear = new Servizio();
		cfgBear.setNome("BEAR");
		servizi.addServizio(cfgBear);
		
		// Servizi is attached only after all five entries are added.
		data.getOutput().getOutputTypeSequence().setServizi(servizi);

		// output.output-type-sequence.Risorse_rete
		Risorse_rete risorse_rete = new Risorse_rete();

		risorse_rete.setStato(new String());
		risorse_rete.setTipologia(new String());
		risorse_rete.setData_ultima_operazione(new String());

		data.getOutput().getOutputTypeSequence().setRisorse_rete(risorse_rete);

		// The second argument is passed as true, the same as in every XmlUtility call here; any
		// marshalling exception propagates through the declared Exception.
		xml = XmlUtility.getXmlStringFromCastorXmlObject(retrive, true);

		return xml;
	}
	
	/**
	 * @param hzGispRetrieveOut
	 * @return xml
	 * @throws Exception 
	 */
	public static String getXmlFromRetrieveGisp(HzGispRetrieveOut hzGispRetrieveOut) throws Exception {
		
		Retrieve retrieve = new Retrieve();

		// info
		Info info = new Info();
		info.setSystem("DBC");
		Date now = new Date();
		String snow = DateUtils.toString(now, "dd/MM/yyyy HH:mm:ss");
		info.setSysdate(snow);
		retrieve.setInfo(info);
		
		// data
		Data data = new Data();
		// input
		Input input = new Input();
		// For a fixed number the Input carries only numFisso, taken from the directory number.
		input.setNumFisso(hzGispRetrieveOut.getDirectoryNumber());
		data.setInput(input);
		// output
		Output output = new Output();
		DatiFisso datiFisso = new DatiFisso();
		// The Output holds a single empty DatiFisso and none of the mobile-number template.
		output.setDatiFisso(datiFisso);
		data.setOutput(output);
		retrieve.setData(data);
		String xmlGisp = XmlUtility.getXmlStringFromCastorXmlObject(retrieve, true);

		return xmlGisp;
	}
	
	/**
	 * @param xmlResponse
	 * @return retrieveGisp
	 * @throws NotValidXMLException
	 * @throws Exception
	 */
	public static MnpGispRetrieveOut getRetrieveGispFromXmlResponse(String xmlResponse) throws NotValidXMLException,Exception {

		MnpGispRetrieveOut retrieveGisp = new MnpGispRetrieveOut();

		try {

			// Unmarshal failures surface as ValidationException or MarshalException and are mapped
			// by the catch clauses below.
			Response response = (Response)XmlUtility.getCastorXmlObjectFromXmlString(Response.class, xmlResponse, true);

			// The NotValidXMLException raised here is thrown inside the try, so a catch clause
			// prints its stack trace before it leaves the method.
			if (!response.isValid()) {
				throw new NotValidXMLException("XML response is not valid");
			}

			// getInfo() is dereferenced without a check, so the response must carry an info block.
			retrieveGisp.setRespCode(response.getInfo().getCode());
			retrieveGisp.setRespMSG(response.getInfo().getMsg());

			// If any link of data, msisdn or type sequence is missing, the DTO is returned holding
			// only the response code and message.
			if (response.getData()!=null && response.getData().getMsisdn() != null && response.getData().getMsisdn().getMsisdnTypeSequence() != null) {

				if (response.getData().getMsisdn().getMsisdnTypeSequence().getAttributi()!=null) {
					
					mnp.xml.dao.gisp.response.Attributi attributi = response.getData().getMsisdn().getMsisdnTypeSequence().getAttributi();

					retrieveGisp.setStato(attributi.getStato());
					// Dettaglio_stato, Blocco, Usage and Dati_commerciali are read without null
					// checks. If one is absent, the NullPointerException reaches the generic catch
					// and is rethrown.
					retrieveGisp.setRespCessazioneMnp(attributi.getDettaglio_stato().getCessazione_mnp());
					retrieveGisp.setRespOperatoreInterno(attributi.getEsp());
					retrieveGisp.setDescProfilo(attributi.getDescrizione_profilo());
					retrieveGisp.setProfilo(attributi.getProfilo());
					retrieveGisp.setAnagr(attributi.getBlocco().getAnagr());
					retrieveGisp.setRespTipologia(attributi.getTipologia());
					retrieveGisp.setRespValueUsage(attributi.getUsage().getValueUsage());
					
					// the main msisdn is only taken when the usage is neither MAIN nor TCB_PADRE
					if (!retrieveGisp.getRespValueUsage().equals("MAIN") && !retrieveGisp.getRespValueUsage().equals("TCB_PADRE")) {
						// equals is called on the stored usage value, so the usage value must be
						// non-null for this branch to run.
						retrieveGisp.setRespMainMsisdn(attributi.getUsage().getMain_msisdn());
					}
					
					retrieveGisp.setRespCfPiva(attributi.getDati_commerciali().getCliente());
					retrieveGisp.setRespMarcaggio(attributi.getDati_commerciali().getMarcaggio_cliente());
					retrieveGisp.setRespPrepagato(attributi.getPrepagato());
					retrieveGisp.setRespFs(attributi.getBlocco().getFs());
					retrieveGisp.setRespFraud(attributi.getBlocco().getFraud());
				}
				
				if (response.getData().getMsisdn().getMsisdnTypeSequence().getHomeZone()!=null) {
					mnp.xml.dao.gisp.response.HomeZone homeZone = response.getData().getMsisdn().getMsisdnTypeSequence().getHomeZone();
					// Home-zone state and slave state are copied only when the homeZone element is
					// present.
					retrieveGisp.setStateHZ(homeZone.getState());
					retrieveGisp.setStatoSlaveHZ(homeZone.getStatoSlave());
				}


				// iccid
				if (response.getData().getMsisdn().getMsisdnTypeSequence().getCarta()!=null) {

					mnp.xml.dao.gisp.response.Carta carta = response.getData().getMsisdn().getMsisdnTypeSequence().getCarta();

					// The 20-character ICCID field of the card is stored as the iccid.
					retrieveGisp.setIccid(carta.getIccId20());

				}

				if (response.getData().getMsisdn().getMsisdnTypeSequence().getServizi()!=null) {

					mnp.xml.dao.gisp.response.Servizi servizi = response.getData().getMsisdn().getMsisdnTypeSequence().getServizi();

					mnp.xml.dao.gisp.response.Servizio[] elencoServizi = servizi.getServizio();
					
					if (elencoServizi!=null && elencoServizi.length>0) {
								
						// Only the first service in the list is used; its name becomes the active
						// service.
						retrieveGisp.setRespServizioAttivo(elencoServizi[0].getNome());
						
						Attributi_servizi[] attributiServizi = elencoServizi[0].getAttributi_servizi();
						
						// Every attribute group of that service is scanned. A later match
						// overwrites an earlier one, so the last additional and the last
						// sottoservizio seen win.
						for (int i=0; i<attributiServizi.length;i++) {
							
							Attributo[] elencoAttributi = attributiServizi[i].getAttributo();
							
							for (int j=0; j< elencoAttributi.length;j++) {
								
								if (elencoAttributi[j].getName().equals(ATTRIBUTO_SERVIZI_ADDITONAL)) {
									
									retrieveGisp.setRespAdditional(elencoAttributi[j].getContent());
									
								} else if (elencoAttributi[j].getName().equals(ATTRIBUTO_SERVIZI_SOTTOSERVIZIO)) {
									
									retrieveGisp.setRespSottoservizio(elencoAttributi[j].getContent());
								}
							}	
						}	

						// After the loop, the second attribute of the first group takes precedence
						// when it is named additional. Example: group 0 is [sottoservizio X,
						// additional A] and group 1 is [additional B]. The loop leaves B, and this
						// branch resets the value to A.
						if (attributiServizi.length > 0 && attributiServizi[0].getAttributo().length > 1
								&& ATTRIBUTO_SERVIZI_ADDITONAL.equals(attributiServizi[0].getAttributo(1).getName())) {
							// Reaches the same Attributo as attributiServizi[0].getAttributo(1),
							// through the service again.
							retrieveGisp.setRespAdditional(elencoServizi[0].getAttributi_servizi()[0].getAttributo(1).getContent());
						}
					}
				}

				if (response.getData().getMsisdn().getMsisdnTypeSequence().getRisorse_rete()!=null) {

					mnp.xml.dao.gisp.response.Risorse_rete risorse = response.getData().getMsisdn().getMsisdnTypeSequence().getRisorse_rete();

					// The three network-resource fields are copied together when risorse_rete is
					// present.
					retrieveGisp.setRespReteStato(risorse.getStato());
					retrieveGisp.setRespReteTipologia(risorse.getTipologia());
					retrieveGisp.setRespReteDataUltimaOper(risorse.getData_ultima_operazione());	
					
				}
			}
			
		} catch (ValidationException ex) {
			ex.printStackTrace();
			// The Castor exception text is kept in the NotValidXMLException message.
			throw new NotValidXMLException(ex.toString());
		} catch (MarshalException ex) {
			ex.printStackTrace();
			throw new NotValidXMLException(ex.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			// Any other exception is printed and rethrown unchanged.
			throw ex;
		}
		
		
		return retrieveGisp;
	}
	
	/**
	 * @param xmlResponse
	 * @return retrieve
	 * @throws NotValidXMLException
	 * @throws Exception
	 */
	public static HzGispRetrieveOut getHZRetrieveGispFromXmlResponse(String xmlResponse) throws NotValidXMLException,Exception {

		// Unlike the MSISDN parser, an invalid response is not an error here. The DTO comes back
		// with no field set.
		HzGispRetrieveOut retrieve = new HzGispRetrieveOut();

			try {

			Response response = (Response)XmlUtility.getCastorXmlObjectFromXmlString(Response.class, xmlResponse, true);

			if (response.isValid()) {

				retrieve.setRespCode(response.getInfo().getCode());
				retrieve.setRespMsg(response.getInfo().getMsg());

				if (response.getData()!=null && response.getData().getNumFisso() != null && response.getData().getNumFisso().getDatiFisso()!=null) {

					// dati-fisso
					mnp.xml.dao.gisp.response.DatiFisso datifisso = response.getData().getNumFisso().getDatiFisso();
					// Only the first character of flagTIM is kept, boxed as a Character. An empty
					// string fails in charAt and reaches the generic catch.
					retrieve.setRespFlagTim(new Character(datifisso.getFlagTIM().charAt(0)));
					retrieve.setRespStatoFisso(datifisso.getStatoFisso());

					// radiomobili
					if (datifisso.getNRMsisdn() != null &&
							Integer.parseInt(datifisso.getNRMsisdn()) == 1 &&
							datifisso.getRadiomobili() != null &&
							datifisso.getRadiomobili().length == 1) {

						// Radiomobile data is copied only when NRMsisdn parses to exactly 1 and
						// exactly one entry exists. For example, NRMsisdn "2" with two entries
						// copies nothing. A non-numeric NRMsisdn throws NumberFormatException,
						// which is rethrown.
						retrieve.setRespMsisdn(datifisso.getRadiomobili()[0].getMsisdn());
						retrieve.setRespTipoCliente(datifisso.getRadiomobili()[0].getTipoCliente());
						retrieve.setRespTipoMsisdn(datifisso.getRadiomobili()[0].getTipoMsisdn());
					}
				}
			}
		} catch (ValidationException ex) {
			ex.printStackTrace();
			throw new NotValidXMLException(ex.toString());
		} catch (MarshalException ex) {
			ex.printStackTrace();
			throw new NotValidXMLException(ex.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}

		// On a valid response without dati-fisso, only the response code and message are set.
		return retrieve;
	}
}
