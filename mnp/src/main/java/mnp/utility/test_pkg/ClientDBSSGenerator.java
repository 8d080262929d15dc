/*
 * Builds an array of n PortInRequest test records. Each field comes from the passed Properties,
 * from random values given by the inherited SimGenerator helpers, or from the shared static state
 * of ProfiliTariffari and CanaleVenditaBit. ProfiliTariffari.nextProfiloTariffario is called once
 * before the loop, so every record in a batch carries the same BIT profile, offer and agreement. A
 * segment_category other than CO or BU stops the whole batch with an IllegalArgumentException.
 * getRandomString supplies the alphanumeric order item and request identifiers.
 */
package mnp.utility.test_pkg;

import selvotec.soa.mobilenumberportabilitymgmt.x20150511.CodPrePostTYPE;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.FlagTYPE;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.PortInRequest;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.SegmentCategoryTYPE;
import selvotec.soa.mobilenumberportabilitymgmt.x20150511.TipoSpedizioneTYPE;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.Random;

public class ClientDBSSGenerator extends SimGenerator {
  public static final String blanks =
      "                                                                                                                                                      ";

  public String data_richiesta_format_string = "yyyy-MM-dd";
  public SimpleDateFormat data_richiesta_format = new SimpleDateFormat(data_richiesta_format_string);
  public String data_invio_richiesta_format_string = "yyyy-MM-dd";
  public SimpleDateFormat data_invio_richiesta_format = new SimpleDateFormat(data_invio_richiesta_format_string);

  public ClientDBSSGenerator() {}

  public PortInRequest[] generate(int n, Properties p) {
    log("Testing ClientDBSSGenerator n: " + n);

    PortInRequest[] tracciati = new PortInRequest[n];
    // Replaces the inherited cutover_date_format on every call, before any record is built.
    cutover_date_format = new SimpleDateFormat("yyyy-MM-dd");

    String profiloTariffario = "BIT";
    // Must come before the ProfiliTariffari getters used in the loop, which only read the values
    // stored by this call; the returned copy is not needed here.
    ProfiliTariffari.nextProfiloTariffario(profiloTariffario);

    for (int i = 0; i < n; i++) {
      PortInRequest req = new PortInRequest();
      req.setTIPO_SPEDIZIONE(TipoSpedizioneTYPE.fromString(p.getProperty("tipo_spedizione")));
      String prePostPagato = p.getProperty("pre_postpagato");
      req.setCOD_PRE_POST(CodPrePostTYPE.fromString(prePostPagato));

      String op = p.getProperty("operatore");
      // If the operator is absent or is the literal NULL in any case, the inherited helper
      // supplies the donating operator code.
      if( op != null && !op.equalsIgnoreCase("NULL") )
        req.setDONATING_COD_OP(p.getProperty("operatore"));
      else
        req.setDONATING_COD_OP(getCodiceOperatoreOLO(1,n));

      req.setICC_ID_OLO(p.getProperty("iccid"));
      req.setCOD_SERVICE_ORDER(getCodiceServiceOrder());
      req.setASSET_USES(getAssetUses());
      req.setORDER_ITEM_ID(getRandomString(30, false));
      req.setMSISDN_PARLI_SUBITO(p.getProperty("msisdn_parli_subito"));

      String prefisso = randomPrefisso();
      String telefono = getTelefono();
      req.setSIMBA_PREFISSO_TIM(prefisso);
      req.setSIMBA_NUMERO_TIM(telefono);

      // The OLO side repeats the TIM number with 39 put before the prefix; for example, prefix 333
      // becomes 39333.
      req.setSIMBA_PREFISSO_OLO("39" + prefisso);
      req.setSIMBA_NUMERO_OLO(telefono);

      req.setFLAG_PREVALIDAZIONE(p.getProperty("flag_prevalidazione"));
      String flagFurtoStr = p.getProperty("flag_furto");
      FlagTYPE flagFurto = FlagTYPE.fromString(flagFurtoStr);
      req.setFLAG_FURTO(flagFurto);

      // The fiscal code is set only when pre_postpagato is POP, ignoring case; other values leave
      // it unset.
      if ("POP".equalsIgnoreCase(prePostPagato)) {
        req.setCOD_FIS_CLI_OLO(getCodiceFiscalePartitaIVA());
      }

      String segmentCategory = p.getProperty("segment_category");
      // Checked inside the loop, so an invalid value throws on the first record and no array is
      // returned; with n equal to 0 it is never checked.
      if ("CO".equals(segmentCategory) || "BU".equals(segmentCategory))
        req.setSEGMENT_CATEGORY(SegmentCategoryTYPE.fromString(segmentCategory));
      else {
        throw new IllegalArgumentException(
            "Errore nei parametri: segment_category deve avere valore = BU o CO");
      }

      String codiceDealer = p.getProperty("codice_dealer");
      if (codiceDealer != null) {
        req.setCODICE_DEALER(codiceDealer);
      }

      req.setTIPO_DOC_IDENTITA(getTipoDocumento());
      req.setNUM_DOC_IDENTITA(getNumeroDocumento());
      req.setDATA_RICHIESTA(data_richiesta_format.format(new Date()));
      req.setCOD_CONTRATTO(getCodiceGruppo());
      req.setOT_COD(getOT());

      String nome = randomNomeCliente();

      // Math.random() * 100 lies in [0, 100), so this is false only for draws below 0.005. About
      // 99.5% of records get a person's name and surname; the rest get a company name.
      if ( (Math.random() * 100) > 0.5) {
        req.setNOME_CLIENTE_PF(nome);
        req.setCOGNOME_CLIENTE_PF(randomCognomeCliente());
        req.setCLIENTE_INTESTATARIO_ID(nome + " " + req.getCOGNOME_CLIENTE_PF());
      }
      else {
        req.setDENOMINAZIONE_PG(nome + " S.P.A.");
        req.setCLIENTE_INTESTATARIO_ID(nome + " S.P.A.");
      }

      req.setDATA_CUT_OVER(getDataCutover());

      req.setSIMBA_IMSI_TIM(getImsi());
      // Writes DATA_RICHIESTA again, after the value set above; both formats are yyyy-MM-dd, so
      // the stored value is today's date either way.
      req.setDATA_RICHIESTA(data_invio_richiesta_format.format(new Date()));
      req.setREQUEST_ID(getRandomString(12, false));
      req.setDATA_EFF_VALIDAZIONE(data_invio_richiesta_format.format(new Date()));
      // CAMPI PROFILI TARIFFARI
      req.setCODOFFERTA(ProfiliTariffari.getCodiceOfferta());
      req.setDESOFFERTA(ProfiliTariffari.getDescrizioneOfferta());
      req.setIDACCORDO(ProfiliTariffari.getCodiceAccordo());
      req.setDENACCORDO(ProfiliTariffari.getDescrizioneAccordo());
      req.setCODPROFILOTAR(ProfiliTariffari.getCodiceProfilo());
      req.setDESPROFILOTAR(ProfiliTariffari.getDescrizioneProfilo());

      // Empty when the sales-channel file could not be loaded.
      req.setDESCCANALEVENDITA(CanaleVenditaBit.getNextDescrizioneCanaleVendita());

      String flagRiaccrStr = "Y";
      // Same threshold as above: N for about 99.5% of records, Y otherwise.
      if ( (Math.random() * 100) > 0.5) {
        flagRiaccrStr = "N";
      }

      FlagTYPE flagRiaccredito = FlagTYPE.fromString(flagRiaccrStr);
      req.setFLAG_RIACCREDITO(flagRiaccredito);

      tracciati[i] = req;
    }
    log("Testing ClientDBSSGenerator end ");
    return tracciati;
  }

  /**
   * Draws codes 48 to 121 and rejects 58-64 and 91-96, so each character is a digit, an upper-case
   * letter or a lower-case letter from a to y. A length of 0 yields an empty string, and lowerCase
   * folds the whole result to lower case.
   */
  static String getRandomString(int length, boolean lowerCase) {
    Random rand = new Random();
    StringBuffer tempStr = new StringBuffer();

    tempStr.append("");

    for (int i = 0; i < length; i++) {
      //alphanumeric
      //in the ASCII table, characters from 0 to 9 are in position 48-->{0-9], from 58 to 64 non-alphaum, from 91 to 96 non alphanum....
      int c = rand.nextInt(74) + 48;
      // A rejected code decrements i so the loop runs once more, which keeps the result at exactly
      // length characters.
      if ((c >= 58 && c <= 64) || (c >= 91 && c <= 96)) i--;
      else
        tempStr.append( (char) c);
    }

    return lowerCase ? tempStr.toString().toLowerCase() : tempStr.toString();
  }

}
