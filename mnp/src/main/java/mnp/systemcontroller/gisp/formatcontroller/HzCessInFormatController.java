/*
 * Validates a home-zone cessation message from GISP and keeps the result in one of two fields.
 * checkTracciato parses the XML and runs its checks in a fixed order. The first failing check
 * stores a discard record with an error code and returns 0. A message that passes every check is
 * stored as an HzGispIn record and returns 1. Callers call checkTracciato first and then read
 * getFormattedFlowInput or getRejectedFlowInput. Each call overwrites only one field, so the other
 * getter still returns the initial empty object or a record from an earlier call.
 */
package mnp.systemcontroller.gisp.formatcontroller;

import mnp.database.dao.HZRgnDAO;
import mnp.database.hb.dto.homezone.HzGispIn;
import mnp.database.hb.dto.homezone.HzGispScartiIn;
import mnp.exception.xml.MalformedXmlException;
import mnp.exception.xml.NotValidXMLException;
import mnp.objects.FlowInput;
import mnp.systemcontroller.formatcontroller.FormatController;
import mnp.systemcontroller.formatcontroller.InputOnLineFormatter;
import mnp.utility.DateUtils;
import mnp.xml.dao.GispCessNatInXAO;
import mnp.xml.dao.gisp.HZCessNaturale;

public class HzCessInFormatController extends FormatController implements InputOnLineFormatter
{
    /**
     * Holds the last accepted message. It starts as an empty instance, so the getter returns that
     * instance until a message passes.
     */
    private HzGispIn hzGispIn = new HzGispIn();

    /**
     * Holds the last discard. A later accepted message does not clear it.
     */
    private HzGispScartiIn hzGispScartiIn = new HzGispScartiIn();

    private static final String DAC_FORMAT = "dd/MM/yyyy";

    /**
     * Maximum length of the prefix and number joined together. For example, "06" + "12345678" has
     * 10 characters and passes, while one more digit gives 11 and is rejected.
     */
    private static final int DN_MAX_LENGTH = 10;

    /**
     * <b>checkTracciato</b>: valida il tracciato ricevuto dal GISP.
     * <p/>
     * In caso di esito positivo popola il DTO di input, altrimenti quello degli scarti
     * con il relativo codice di errore.
     *
     * @param tracciatoIn
     * @return 1 se il tracciato e' valido, 0 se scartato
     * @throws Exception
     */
	 public int checkTracciato(String tracciatoIn) throws Exception
    {
        HZCessNaturale notificaFromGISP;
        try
        {
            // Parse failures come out as MalformedXmlException or NotValidXMLException and are
            // handled by the catch blocks below.
            notificaFromGISP = GispCessNatInXAO.getNotificaFromGISP(tracciatoIn);
            // controllo campi
            if (!notificaFromGISP.isValid())
            {
                // Fails field validation with code 54, the same code used when
                // NotValidXMLException is thrown.
                this.hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "54");
                return 0;
            }
            else if (notificaFromGISP.getDAC() != null && !checkDataisOk(notificaFromGISP.getDAC(), DAC_FORMAT))
            {
                // DAC is optional. A null DAC skips this check, while a DAC that checkDataisOk
                // rejects for dd/MM/yyyy gives code 55.
                this.hzGispScartiIn = createHZGispScartiIn(notificaFromGISP, "55");
                return 0;
            }
            else if (notificaFromGISP.getTIPO_OPERAZIONE() != 4 &&
                     notificaFromGISP.getTIPO_OPERAZIONE() != 5)
            {
                // Only operation types 4 and 5 are accepted, and any other type gives code 60.
                this.hzGispScartiIn = this.createHZGispScartiIn(notificaFromGISP, "60");
                return 0;
            }
            else if (isNull(notificaFromGISP.getCOGNOME_CLIENTE()) &&
                     isNull(notificaFromGISP.getDENOMINAZIONE_SOCIALE()))
            {
                // At least one of surname and company name must be present. Code 40 is used when
                // isNull reports both as null.
                this.hzGispScartiIn = this.createHZGispScartiIn(notificaFromGISP, "40");
                return 0;
            }
            else if ((new StringBuffer().append(notificaFromGISP.getPREFISSO_DN()).append(notificaFromGISP.getNUMERO_DN())).toString().length() > DN_MAX_LENGTH)
            {
                // StringBuffer.append(null) writes "null", so a missing part adds four characters
                // to the length being checked. Code 58.
                this.hzGispScartiIn = this.createHZGispScartiIn(notificaFromGISP, "58");
                return 0;
            }
            else if (notificaFromGISP.getTIPO_OPERAZIONE() == 5 || notificaFromGISP.getTIPO_OPERAZIONE() == 4)
            {
                // Every message reaching this point has type 4 or 5, so the MSISDN check (code 59)
                // and the prefix check apply to all of them.
                if (isNull(notificaFromGISP.getMSISDN()))
                {
                    this.hzGispScartiIn = this.createHZGispScartiIn(notificaFromGISP, "59");
                    return 0;
                }
                HZRgnDAO rgnDao = new HZRgnDAO();
                // The prefix minus its first character is looked up, for example "06" becomes "6".
                // An unknown prefix gives code 57. A null or empty prefix makes substring throw,
                // and that exception is rethrown below.
                if(!rgnDao.isValidPrefix(notificaFromGISP.getPREFISSO_DN().substring(1, notificaFromGISP.getPREFISSO_DN().length())))
                {
                    this.hzGispScartiIn = this.createHZGispScartiIn(notificaFromGISP, "57");
                    rgnDao = null;
                    return 0;
                }
            }
            // DAC is converted even when it is null, since the check above only rejects DAC values
            // that are present and invalid.
            this.hzGispIn = this.createHZGispIn(notificaFromGISP);
            return 1;
        }
        catch (MalformedXmlException mex)
        {
            // The text could not be parsed into fields, so only the raw text is kept, with code
            // 56.
            this.hzGispScartiIn = this.createHZGispScartiIn(tracciatoIn, "56");
            return 0;
        }
        catch (NotValidXMLException nvxe)
        {
            // The raw text is kept with code 54, matching the isValid failure.
            this.hzGispScartiIn = this.createHZGispScartiIn(tracciatoIn, "54");
            return 0;
        }
        catch (Exception ex)
        {
            // Any other failure, such as a DAO error, propagates and leaves both stored records
            // unchanged.
            throw ex;
        }
    }

    @Override
    public int checkAttivazione(String tracciatoIn) throws Exception
    {
    // Always returns 0, because this formatter does not perform the activation check.
    return 0;
    }

    @Override
    public FlowInput getFormattedFlowInput() throws Exception
    {
        return this.hzGispIn;
    }

    @Override
    public FlowInput getRejectedFlowInput() throws Exception
    {
        return this.hzGispScartiIn;
    }

    /**
     * <b>createHZGispScartiIn</b>: scarto per tracciato non interpretabile,
     * conserva il record originale.
     */
    private HzGispScartiIn createHZGispScartiIn(String tracciato, String esito)
    {
        // Keeps only the raw text and the error code, with every parsed field left unset.
        HzGispScartiIn scartiIn = new HzGispScartiIn();
        scartiIn.setRecordScartato(tracciato);
        scartiIn.setCodiceErrore(esito);
        return scartiIn;
    }

    private HzGispScartiIn createHZGispScartiIn(HZCessNaturale notificaFromGISP, String esito) throws Exception
    {
        HzGispScartiIn hzGispScartiIn = new HzGispScartiIn();
        hzGispScartiIn.setSubsys(notificaFromGISP.getSUBSYS());
        hzGispScartiIn.setCodiceComune(notificaFromGISP.getCODICE_COMUNE());
        hzGispScartiIn.setCfPartitaIva(notificaFromGISP.getCF_PARTITA_IVA());
        hzGispScartiIn.setCognomeCliente(notificaFromGISP.getCOGNOME_CLIENTE());
        // DAC is copied only when it parses, so a code-55 discard keeps every other field but no
        // date.
        if (checkDataisOk(notificaFromGISP.getDAC(),
                          DAC_FORMAT))
        {
            hzGispScartiIn.setDac(DateUtils.toDate(notificaFromGISP.getDAC(), DAC_FORMAT));
        }
        hzGispScartiIn.setDenominazioneSociale(notificaFromGISP.getDENOMINAZIONE_SOCIALE());
        hzGispScartiIn.setLocalita(notificaFromGISP.getLOCALITA());
        hzGispScartiIn.setMsisdn(notificaFromGISP.getMSISDN());
        hzGispScartiIn.setNomeCliente(notificaFromGISP.getNOME_CLIENTE());
        hzGispScartiIn.setNote(notificaFromGISP.getNOTE());
        hzGispScartiIn.setNumeroCivico(notificaFromGISP.getNUMERO_CIVICO());
        hzGispScartiIn.setNumeroDn(notificaFromGISP.getNUMERO_DN());
        hzGispScartiIn.setPrefissoDn(notificaFromGISP.getPREFISSO_DN());
        hzGispScartiIn.setTipoOperazione(new Long(notificaFromGISP.getTIPO_OPERAZIONE()));
        hzGispScartiIn.setVia(notificaFromGISP.getVIA());
        hzGispScartiIn.setCodiceErrore(esito);
        return hzGispScartiIn;
    }

    /**
     * Called only after every check has passed. It copies the same fields as the discard builder,
     * with no error code and a DAC that is always converted.
     */
    private HzGispIn createHZGispIn(HZCessNaturale notificaFromGISP) throws Exception
    {
        HzGispIn hzGispIn = new HzGispIn();
        hzGispIn.setSubsys(notificaFromGISP.getSUBSYS());
        hzGispIn.setCodiceComune(notificaFromGISP.getCODICE_COMUNE());
        hzGispIn.setCfPartitaIva(notificaFromGISP.getCF_PARTITA_IVA());
        hzGispIn.setCognomeCliente(notificaFromGISP.getCOGNOME_CLIENTE());
        hzGispIn.setDac(DateUtils.toDate(notificaFromGISP.getDAC(), DAC_FORMAT ));
        hzGispIn.setDenominazioneSociale(notificaFromGISP.getDENOMINAZIONE_SOCIALE());
        hzGispIn.setLocalita(notificaFromGISP.getLOCALITA());
        hzGispIn.setMsisdn(notificaFromGISP.getMSISDN());
        hzGispIn.setNomeCliente(notificaFromGISP.getNOME_CLIENTE());
        hzGispIn.setNote(notificaFromGISP.getNOTE());
        hzGispIn.setNumeroCivico(notificaFromGISP.getNUMERO_CIVICO());
        hzGispIn.setNumeroDn(notificaFromGISP.getNUMERO_DN());
        hzGispIn.setPrefissoDn(notificaFromGISP.getPREFISSO_DN());
        hzGispIn.setTipoOperazione(new Long(notificaFromGISP.getTIPO_OPERAZIONE()));
        hzGispIn.setVia(notificaFromGISP.getVIA());
        return hzGispIn;
    }
}
