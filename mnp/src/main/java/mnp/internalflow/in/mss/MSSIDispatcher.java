/*
 * Handles a composite I-D1/I-D2 outcome by pairing it with another outcome for the same MSISDN
 * whose file name matches on characters 9 to 16. A match in the waiting table sends both outcomes
 * to manual activity and removes them. A match against a pending "D" outcome throws WaitException
 * so this outcome stays in place. With no match, the outcome is discarded. All normal paths return
 * null.
 */
package mnp.internalflow.in.mss;

import mnp.exception.WaitException;
import mnp.objects.MSSEvent;
import mnp.objects.dao.mss.EsitoMSS;

/**
 * processamento per esiti composti I-D1 I-D2
 *
 */
public class MSSIDispatcher extends MSSDispatcher
{

  /**
   * Riferimento all'unica istanza dell'oggetto
   */
  private static volatile MSSIDispatcher onlyInstance     = null;

  /**
   * Restituisce l'unica istanza (Singleton)
   *
   */
  public static MSSIDispatcher getInstance() throws Exception
  {
    // Double-checked locking: the volatile field makes a fully built instance visible to threads
    // that skip the lock.
    if (onlyInstance == null) 
    {
      synchronized (MSSIDispatcher.class) 
      {
        if (onlyInstance == null) 
        {
          onlyInstance = new MSSIDispatcher();
        }
      }
    }
    return onlyInstance;
  }

  
 
  private MSSIDispatcher() throws Exception
  {
  }


  @Override
  public MSSEvent check(EsitoMSS esitoMss)
      throws Exception
  {
    EsitoMSS[] mss_wait = null;
    boolean da_scartare = false;
    boolean trovato = false;
    try
    {
      log.write("0001", " MSS I-D1-D2 versione "
                + this.versione);

      mss_wait = this.mssdao.cercaInMSSWaitDWaiting(esitoMss.getMsisdn());
      if (mss_wait != null)
      {
        for (int i = 0; i < mss_wait.length; i++)
        {
          // Characters 9 to 16 of both file names are compared, so two names that agree there
          // match even if the rest differs; a name shorter than 17 characters throws, and the
          // error is logged as 0003 and rethrown.
          String dataarrivo1 = esitoMss.getNome_file().substring(9, 17);
          String dataarrivo2 = mss_wait[i].getNome_file().substring(9, 17);
          if (dataarrivo1.equals(dataarrivo2))
          {
            // Each outcome is saved to manual activity before it is deleted from its source table.
            this.mssdao.salvaEsitoMSSAttivitaManuale(esitoMss);
            this.mssdao.deleteEsitoMSS(esitoMss);
            this.mssdao.salvaEsitoMSSAttivitaManuale(mss_wait[i]);
            this.mssdao.deleteEsitoMSSWait(mss_wait[i]);
            log.write("9999",
                      "Esito " + esitoMss.toString()
                      + " associato a esito " + mss_wait[i].toString()
                      + " per Attivita' Manuale");
            trovato = true;
            // Only the first waiting outcome that matches is paired; later ones are left
            // untouched.
            break;
          }
          
        }
      }

      if (!trovato)
      {
        mss_wait = this.mssdao.cercaInMSSDWaiting(esitoMss.getMsisdn(),"D");
        if (mss_wait != null)
        {
          for (int i = 0; i < mss_wait.length; i++)
          {
            String dataarrivo1 = esitoMss.getNome_file().substring(9, 17);
            String dataarrivo2 = mss_wait[i].getNome_file().substring(9, 17);
            if (dataarrivo1.equals(dataarrivo2))
            {
              //trovato il DD
              log.write("9999",
                        "Esito " + esitoMss.toString()
                        + " associabile all'esito " + mss_wait[i].toString()
                        + " per Attivita' Manuale, ma ancora non processabile");
              // WaitException skips the discard below and reaches the caller without the 0003 log.
              throw new WaitException("Esito " + esitoMss.toString()
                                      + " attualmente non processabile");
            }
          }
        }
      }

      // Reached with trovato still false only when neither lookup found a match.
      if (!trovato) {
        esitoMss.setCausale_scarto("Esito composto senza esito principale");
        scartaEsito(esitoMss);
        log.write("2100",
                  "causale:Esito composto senza esito principale esito:" +
                  esitoMss.toString());
      }
      log.write("0002", " MSS I-D1-D2");
      return null;
    }
    catch (WaitException ex)
    {
      throw ex;
    }
    catch (Exception ex)
    {
      log.write("0003", " MSS I-D1-D2");
      throw ex;
    }
  }

}
