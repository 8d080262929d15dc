/*
 * Checks state transitions of number-portability requests and classifies their states.
 * CheckTransition loads a request's stored state from the DAO that matches the process letter. It
 * then asks trovaStatiPrecedenti which states may precede the target state, and accepts the move
 * when isStatoContenuto finds the stored state in that list or checkRecDonVirtualeESP grants an
 * operator-specific exception. State numbers are read per process letter, so the same code means
 * different things in different tables. getStatoMSS, checkStatoAttivo and checkAcquisizioneEsplRec
 * classify a state the caller already has; the class keeps no mutable state and every method is
 * static.
 */
package mnp.utility;

import java.util.HashSet;

import mnp.database.dao.RichiestaCessPortingDAO;
import mnp.database.dao.RichiestaCessazioneDAO;
import mnp.database.dao.RichiestaPortingDAO;
import mnp.database.dao.RichiestaRecipientDAO;
import mnp.database.hb.dao.MnpGestRichDonorVirtDAO;
import mnp.database.hb.dao.MnpGestRichRecVirtDAO;
import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dto.MnpGestRichDonorVirt;
import mnp.database.hb.dto.MnpGestRichRecVirt;
import mnp.database.hb.dto.MnpGestioneRichiesta;
import mnp.objects.OperatoreDonatingInterno;
import mnp.objects.dao.RichiestaCessPorting;
import mnp.objects.dao.RichiestaCessazione;
import mnp.objects.dao.RichiestaPorting;
import mnp.objects.dao.RichiestaRecipient;

public class StateManager {

  // Tipi di stato macro per le numerazioni in portabilità
  public static final int MSS_TRANSIZIONE = 1;
  public static final int MSS_ATTIVO = 2;
  public static final int MSS_NON_ATTIVO = 3;

  // ritorna lo stato presente della richiesta se la transizione verso stato_arrivo e' ammessa, altrimenti 0
  public static int CheckTransition (String id_richiesta, int stato_arrivo, String tipo_processo) {

    try {
      // -1 means the request was not found. It stays -1 when the record is missing or no branch
      // below matches. It is also a legal predecessor in every table that lets a process start
      // from a new request.
      int stato_presente = -1;
      int[] ret = null;
      // The predecessor table is looked up before any database access, so an unknown letter or an
      // unmapped arrival state is rejected without loading the request; a null tipo_processo
      // throws here and ends in the catch.
      ret = trovaStatiPrecedenti(stato_arrivo,tipo_processo);
      // se l'array torna vuoto vuol dire che la transizione richiesta non e' prevista
      if (ret.length==0) {
        System.out.println("[StateManager]: Problemi con la richiesta "+id_richiesta);
        return 0;
      }

      // Each branch only reads the stored state from the store that holds that process's requests.
      // O and S fall through to R, so all three read the same recipient request record.
      switch (tipo_processo.charAt(0)) {

        case 'O':

        case 'S':

        case 'R': {

          RichiestaRecipientDAO recipientdao = new RichiestaRecipientDAO();
          RichiestaRecipient richiestaRecipient = recipientdao.loadRecipientRequest(id_richiesta);

          if (richiestaRecipient == null) {
            stato_presente = -1;
          } else {
            stato_presente = richiestaRecipient.getStato();
          }
          break;

        }

        case 'C': {

          RichiestaCessazioneDAO cessazionedao = new RichiestaCessazioneDAO();
          RichiestaCessazione richiestaCessazione = cessazionedao.getRichiestaByID(id_richiesta);
          if (richiestaCessazione == null) {
            stato_presente = -1;
          } else {
            stato_presente = richiestaCessazione.getStato();
          }
          break;

        }

        case 'D':

        case 'H': {

          // Donor (D) and IN handler (H) requests are both read through MnpGestioneRichiestaDAO,
          // and the state comes back as an object that is unboxed with intValue.
          MnpGestioneRichiestaDAO gestioneRichiestaDAO = new MnpGestioneRichiestaDAO();
          MnpGestioneRichiesta richiesta = gestioneRichiestaDAO.findById(id_richiesta);

          if (richiesta == null) {
            stato_presente = -1;
          } else {
            stato_presente = richiesta.getStato().intValue();
          }
          break;

        }

        case 'P': {

          RichiestaPortingDAO portingdao = new RichiestaPortingDAO();
          RichiestaPorting richiestaPorting = portingdao.getRichiestaByID(id_richiesta);

          if (richiestaPorting == null) {
            stato_presente = -1;
          } else {
            stato_presente = richiestaPorting.getStato();
          }
          break;

        }

        case 'K': {

          RichiestaCessPortingDAO cessportingdao = new RichiestaCessPortingDAO();
          RichiestaCessPorting richiestaCessPorting = cessportingdao.getRichiestaByID(id_richiesta);

          if (richiestaCessPorting == null) {
            stato_presente = -1;
          } else {
            stato_presente = richiestaCessPorting.getStato();
          }
          break;

        }
        case 'W':

          // For the virtual recipient (W) and donor (V) processes, a null id skips the lookup and
          // leaves the state at -1.
          if (id_richiesta == null) {
            stato_presente = -1;
            break;
          } else {
            MnpGestRichRecVirtDAO recipientVirtDAO = new MnpGestRichRecVirtDAO();
            MnpGestRichRecVirt richiestaRecipientVirt = recipientVirtDAO.findById(id_richiesta);
            if (richiestaRecipientVirt == null) {
              stato_presente = -1;
              break;
            } else {
              stato_presente = richiestaRecipientVirt.getStato().intValue();
              break;
            }
          }

        case 'V':

          if (id_richiesta == null) {
            stato_presente = -1;
            break;
          } else {
            MnpGestRichDonorVirtDAO donorVirtDAO = new MnpGestRichDonorVirtDAO();
            MnpGestRichDonorVirt richiestaDonorVirt = donorVirtDAO.findById(id_richiesta);
            if (richiestaDonorVirt == null) {
              stato_presente = -1;
              break;
            } else {
              stato_presente = richiestaDonorVirt.getStato().intValue();
              break;
            }
          }

        // A letter that matches none of the tables, even ignoring case, never gets here, because
        // its empty predecessor array already returned 0 above.
        default:
          break;

      }
      // The operator exception is consulted only when the stored state is missing from the list,
      // because || short-circuits. Example: P in state 7 asked to reach 4 gets {3, 7}, finds 7 and
      // returns 7. In state 5 the list misses, checkRecDonVirtualeESP answers false for P, and the
      // result is 0.
      if (!((StateManager.isStatoContenuto(stato_presente, ret)) || (checkRecDonVirtualeESP(id_richiesta,stato_arrivo,tipo_processo)))) {
          return 0;
      } else {
          // For a request not yet stored, success returns -1 when the table admits -1, for example
          // P moving to 1.
          return stato_presente;
      }
    }
    catch (Exception ex) {
      // The failure is only printed, so the caller learns of it solely through the 0 result.
      System.out.println("Eccezione durante il controllo per la transizione di stato per la richiesta "+id_richiesta+": "+ex);
      ex.printStackTrace();
      return 0;
    }
  }

  /**
   * Linear scan that stops at the first match. An empty list gives false, and a repeated value in
   * a table changes nothing.
   */
  static boolean isStatoContenuto(int stato, int[] stati_prec) {
    boolean presente = false;
    for (int i = 0; i < stati_prec.length; i++) {
      if (stato == stati_prec[i]) {
        presente = true;
        break;
      }
    }
    return presente;
  }

  // stati precedenti ammessi per lo stato di arrivo del processo indicato (-1 = richiesta non presente)
  static int[] trovaStatiPrecedenti(int stato_arrivo,String tipo_processo) {
    // Starts empty, so an unknown process or arrival state yields a zero-length array, which
    // CheckTransition treats as a forbidden move. Each block below is tested on its own, but at
    // most one letter can match, so ret is assigned at most once. Every call builds fresh arrays.
    int[] ret = new int[0];

    // Portabilita'

    if (tipo_processo.equalsIgnoreCase("P")) {

      // Porting flow as encoded: a new request enters 1, then 1 to 3, 3 to 5, 5 to 7, 3 or 7 to 4,
      // and 4 to 6; state 2 is reachable from 1, 3 or 7.
      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_PORTING = {-1};
          ret = ACQUISITA_PORTING;
          break;
        }
        case 4: {
          int[] EVASA_PORTING = {3, 7};
          ret = EVASA_PORTING;
          break;
        }
        case 6: {
          int[] ESPLETATA_PORTING = {4};
          ret = ESPLETATA_PORTING;
          break;
        }
        case 7: {
          int[] NONEVASAINVIATA_PORTING = {5};
          ret = NONEVASAINVIATA_PORTING;
          break;
        }
        case 5: {
          int[] NONEVASA_PORTING = {3};
          ret = NONEVASA_PORTING;
          break;
        }
        case 3: {
          int[] ATTESAEVASIONE_PORTING = {1};
          ret = ATTESAEVASIONE_PORTING;
          break;
        }
        case 2: {
          int[] SCARTATA_PORTING = {1, 3, 7};
          ret = SCARTATA_PORTING;
          break;
        }

        default:
          break;

      }
    }

    // Cess Portabilita'

    if (tipo_processo.equalsIgnoreCase("K")) {

      // Porting cessation flow: a new request enters 1, then 1 to 6 and 6 to 4. State 2 is reached
      // from 1 or 4, state 5 from 1 or 6, and state 3 only from 1.
      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_CESS_PORT = {-1};
          ret = ACQUISITA_CESS_PORT;
          break;
        }
        case 6: {
          int[] PRESAINCARICO_CESS_PORT = {1};
          ret = PRESAINCARICO_CESS_PORT;
          break;
        }
        case 4: {
          int[] DA_INVIARE_CESS_PORT = {6};
          ret = DA_INVIARE_CESS_PORT;
          break;
        }
        case 5: {
          int[] ANNULLATA_CESS_PORT = {1, 6};
          ret = ANNULLATA_CESS_PORT;
          break;
        }
        case 3: {
          int[] ANNULLATA_FORZATA_CESS_PORT = {1};
          ret = ANNULLATA_FORZATA_CESS_PORT;
          break;
        }
        case 2: {
          int[] CESSATA_CESS_PORT = {1, 4};
          ret = CESSATA_CESS_PORT;
          break;
        }
        default:
          break;

      }
    }

    // Cessazione

    if (tipo_processo.equalsIgnoreCase("C")) {

      // This switch has no default, but an unlisted arrival state still keeps the empty array.
      // Example: arrival 7 accepts 5, 1 or 6, and arrival 3 accepts 1, 2 or 6.
      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_CESSAZIONE = {-1};
          ret = ACQUISITA_CESSAZIONE;
          break;
        }
        case 5: {
          int[] PRESAINCARICO_CESSAZIONE = {1};
          ret = PRESAINCARICO_CESSAZIONE;
          break;
        }
        case 6: {
          int[] DACESSARE_CESSAZIONE = {5};
          ret = DACESSARE_CESSAZIONE;
          break;
        }
        case 3: {
          int[] CESSATA_CESSAZIONE = {1, 2, 6};
          ret = CESSATA_CESSAZIONE;
          break;
        }
        case 4: {
          int[] SCARTATA_CESSAZIONE = {1};
          ret = SCARTATA_CESSAZIONE;
          break;
        }
        case 7: {
          int[] ANNULLATA_CESSAZIONE = {5, 1, 6};
          ret = ANNULLATA_CESSAZIONE;
          break;
        }
        case 2: {
          int[] INCESSAZIONE_CESSAZIONE = {1, 6};
          ret = INCESSAZIONE_CESSAZIONE;
          break;
        }
      }
    }

    // Scivolo

    if (tipo_processo.equalsIgnoreCase("S")) {

      // There is no entry for arrival 1 or 2, so an S request can never be moved into those states
      // through this check. Arrival 16 also accepts -1, a missing recipient record.
      switch (stato_arrivo) {
        case 3: {
          int[] ACCODATA_SCIVOLO = {2};
          ret = ACCODATA_SCIVOLO;
          break;
        }
        case 16: {
          int[] ANNULLATASCIVOLO = {-1, 2, 3, 13};
          ret = ANNULLATASCIVOLO;
          break;
        }
        case 17: {
          // The local name matches the one in the R block, but this list belongs to S only and
          // lives inside this case.
          int[] ANNULLATA_FORZATA_RECIPIENT = {2, 3,
            13, 8, 10, 11};
          ret = ANNULLATA_FORZATA_RECIPIENT;
          break;
        }
        case 10: {
          int[] ACCETTATA_SCIVOLO = {8};
          ret = ACCETTATA_SCIVOLO;
          break;
        }

        case 8: {
          int[] VALIDATA_SCIVOLO = {13};
          ret = VALIDATA_SCIVOLO;
          break;
        }

        case 11: {
          int[] ATTESAEVASIONE_SCIVOLO = {10};
          ret = ATTESAEVASIONE_SCIVOLO;
          break;
        }

        case 12: {
          int[] EVASA_SCIVOLO = {11};
          ret = EVASA_SCIVOLO;
          break;
        }

        case 13: {
          int[] ATTESASCIVOLOTACS_SCIVOLO = {2, 3};
          ret = ATTESASCIVOLOTACS_SCIVOLO;
          break;
        }

        default:
          break;

      }
    }

    // Recipient

    if (tipo_processo.equalsIgnoreCase("R")) {

      // Arrivals 2 and 3 both accept -1, so a recipient request can be created directly in either.
      // State 99 is reached from 2 or 3 and can go back to 2 or 3. Arrival 17 accepts eight
      // different states.
      switch (stato_arrivo) {
        case 2: {
          int[] ACQUISITA_RECIPIENT = {-1, 99};
          ret = ACQUISITA_RECIPIENT;
          break;
        }

        case 3: {
          int[] ACCODATA_RECIPIENT = {-1, 2, 99};
          ret = ACCODATA_RECIPIENT;
          break;
        }

        case 4: {
          int[] INVIATA_RECIPIENT = {2, 3};
          ret = INVIATA_RECIPIENT;
          break;
        }

        case 7: {
          int[] RIFIUTATA_RECIPIENT = {6, 4};
          ret = RIFIUTATA_RECIPIENT;
          break;
        }

        case 9: {
          int[] ANNULLATA_RECIPIENT = {4};
          ret = ANNULLATA_RECIPIENT;
          break;
        }

        case 15: {
          int[] SOSPESA_RECIPIENT = {4, 6};
          ret = SOSPESA_RECIPIENT;
          break;
        }

        case 10: {
          int[] ACCETTATA_RECIPIENT = {8};
          ret = ACCETTATA_RECIPIENT;
          break;
        }

        case 8: {
          int[] VALIDATA_RECIPIENT = {6, 4};
          ret = VALIDATA_RECIPIENT;
          break;
        }

        case 6: {
          int[] PRESAINCARICO_RECIPIENT = {4};
          ret = PRESAINCARICO_RECIPIENT;
          break;
        }

        case 11: {
          int[] ATTESAEVASIONE_RECIPIENT = {10};
          ret = ATTESAEVASIONE_RECIPIENT;
          break;
        }

        case 12: {
          int[] EVASA_RECIPIENT = {11};
          ret = EVASA_RECIPIENT;
          break;
        }

        case 5: {
          int[] SCARTATAPRESAINCARICO_RECIPIENT = {4};
          ret = SCARTATAPRESAINCARICO_RECIPIENT;
          break;
        }

        case 14: {
          int[] ANNULLATAGRUPPO_RECIPIENT = {2, 3, 6,
            4, 8};
          ret = ANNULLATAGRUPPO_RECIPIENT;
          break;
        }

        case 17: {
          int[] ANNULLATA_FORZATA_RECIPIENT = {2,
            3, 10, 4,
            6, 8,
            11, 15};
          ret = ANNULLATA_FORZATA_RECIPIENT;
          break;
        }

        case 99: {
          int[] BLOCCATA_RECIPIENT = {2, 3};
          ret = BLOCCATA_RECIPIENT;
          break;
        }
        default:
          break;
      }
    }

    // Donor

    if (tipo_processo.equalsIgnoreCase("D")) {

      // A new request enters 1, and 4 also accepts -1. State 9 follows 7 or 99 while 99 follows 9,
      // so the two can alternate. Arrivals 7 and 8 share the predecessors {6, 3}, and 22 accepts
      // eleven states.
      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_DONOR = {-1};
          ret = ACQUISITA_DONOR;
          break;
        }

        case 15: {
          int[] CESSATA_DONOR = {14};
          ret = CESSATA_DONOR;
          break;
        }

        case 4: {
          int[] SCARTATA_DONOR = {-1, 1};
          ret = SCARTATA_DONOR;
          break;
        }

        case 16: {
          int[] ESPLETATA_DONOR = {15};
          ret = ESPLETATA_DONOR;
          break;
        }

        case 99: {
          int[] BLOCCATA_DONOR = {9};
          ret = BLOCCATA_DONOR;
          break;
        }

        case 7: {
          int[] VALIDATAOK_DONOR = {6, 3};
          ret = VALIDATAOK_DONOR;
          break;
        }

        case 8: {
          int[] VALIDATAKO_DONOR = {6, 3};
          ret = VALIDATAKO_DONOR;
          break;
        }

        case 9: {
          int[] ACCETTATA_DONOR = {7, 99};
          ret = ACCETTATA_DONOR;
          break;
        }

        case 10: {
          int[] RIFIUTATA_DONOR = {8};
          ret = RIFIUTATA_DONOR;
          break;
        }

        case 6: {
          int[] VALIDATING_DONOR = {3};
          ret = VALIDATING_DONOR;
          break;
        }

        case 3: {
          int[] PRESAINCARICO_DONOR = {1};
          ret = PRESAINCARICO_DONOR;
          break;
        }

        case 14: {
          int[] INCESSAZIONE_DONOR = {9};
          ret = INCESSAZIONE_DONOR;
          break;
        }

        case 22: {
          int[] ANNULLATA_FORZATA_DONOR = {1, 3,
            4, 6, 7,
            8, 9, 10,
            14, 15, 16};
          ret = ANNULLATA_FORZATA_DONOR;
          break;
        }

        default:
          break;

      } // chiusura switch
    } // fine if(tipo_processo.equalsIgnoreCase("D"))

    // OUT Handler CHI
    if (tipo_processo.equalsIgnoreCase("O")) {

      // Unlike R, arrivals 2 and 3 here accept only -1, and arrival 8 follows 15 rather than 4 or
      // 6.
      switch (stato_arrivo) {
        case 2: {
          int[] ACQUISITA_PRJHOC = {-1};
          ret = ACQUISITA_PRJHOC;
          break;
        }

        case 3: {
          int[] ACCODATA_PRJHOC = {-1};
          ret = ACCODATA_PRJHOC;
          break;
        }

        case 4: {
          int[] INVIATA_PRJHOC = {2, 3};
          ret = INVIATA_PRJHOC;
          break;
        }

        case 7: {
          int[] RIFIUTATA_PRJHOC = {4, 6};
          ret = RIFIUTATA_PRJHOC;
          break;
        }

        case 9: {
          int[] ANNULLATA_PRJHOC = {4};
          ret = ANNULLATA_PRJHOC;
          break;
        }

        case 15: {
          int[] SOSPESA_PRJHOC = {4, 6};
          ret = SOSPESA_PRJHOC;
          break;
        }

        case 10: {
          int[] ACCETTATA_PRJHOC = {8};
          ret = ACCETTATA_PRJHOC;
          break;
        }

        case 8: {
          int[] VALIDATA_PRJHOC = {15};
          ret = VALIDATA_PRJHOC;
          break;
        }

        case 6: {
          int[] PIC_PRJHOC = {4};
          ret = PIC_PRJHOC;
          break;
        }

        case 11: {
          int[] ATTESAEVASIONE_PRJHOC = {10};
          ret = ATTESAEVASIONE_PRJHOC;
          break;
        }

        case 12: {
          int[] EVASA_PRJHOC = {11};
          ret = EVASA_PRJHOC;
          break;
        }

        case 5: {
          int[] SCARTATAPRESAINCARICO_PRJHOC = {4};
          ret = SCARTATAPRESAINCARICO_PRJHOC;
          break;
        }

        case 17: {
          int[] ANNULLATA_FORZATA_PRJHCO = {2, 3,
            13, 8,
            10, 11};
          ret = ANNULLATA_FORZATA_PRJHCO;
          break;
        }

        default:
          break;

      } // chiusura switch
    } // fine if(tipo_processo.equalsIgnoreCase("O"))

    // IN Handler CHI

    if (tipo_processo.equalsIgnoreCase("H")) {

      // This differs from D in the suspension branch: 3 or 6 lead to 19, 19 to 20, and 20 to 7,
      // which is the only way into 7. Arrival 22 accepts -1 and 18 among its seven predecessors.
      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_DHOC = {-1};
          ret = ACQUISITA_DHOC;
          break;
        }

        case 15: {
          int[] CESSATA_DHOC = {14};
          ret = CESSATA_DHOC;
          break;
        }

        case 19: {
          int[] SOSPESA_DHOC = {3, 6};
          ret = SOSPESA_DHOC;
          break;
        }

        case 20: {
          int[] SOSPESA_ACCETTATA_DHOC = {19};
          ret = SOSPESA_ACCETTATA_DHOC;
          break;
        }

        case 4: {
          int[] SCARTATA_DHOC = {1};
          ret = SCARTATA_DHOC;
          break;
        }

        case 16: {
          int[] ESPLETATA_DHOC = {15};
          ret = ESPLETATA_DHOC;
          break;
        }

        case 7: {
          int[] VALIDATAOK_DHOC = {20};
          ret = VALIDATAOK_DHOC;
          break;
        }

        case 3: {
          int[] PRESAINCARICO_DHOC = {1};
          ret = PRESAINCARICO_DHOC;
          break;
        }

        case 8: {
          int[] VALIDATAKO_DHOC = {6, 3};
          ret = VALIDATAKO_DHOC;
          break;
        }

        case 9: {
          int[] ACCETTATA_DHOC = {7};
          ret = ACCETTATA_DHOC;
          break;
        }

        case 10: {
          int[] RIFIUTATA_DHOC = {8};
          ret = RIFIUTATA_DHOC;
          break;
        }

        case 6: {
          int[] VALIDATING_DHOC = {3};
          ret = VALIDATING_DHOC;
          break;
        }

        case 14: {
          int[] INCESSAZIONE_DHOC = {9};
          ret = INCESSAZIONE_DHOC;
          break;
        }

        case 22: {
          int[] ANNULLATA_DHOC = {-1, 1, 3,
            18, 19, 20, 6};
          ret = ANNULLATA_DHOC;
          break;
        }

        default:
          break;

      }
    }
    // Virtual recipient flow: a new request enters 1, 1 goes to 3, 1 or 3 go to 2, then 2 to 4, 4
    // to 5, 4 or 5 to 6, 6 to 13, 13 to 8, 8 to 10, 10 to 11, and 11 or 8 to 12. State 7 follows 4
    // or 5.
    if (tipo_processo.equalsIgnoreCase("W")) {

      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_RECIPIENT_RITORNO = {-1};
          ret = ACQUISITA_RECIPIENT_RITORNO;
          break;
        }
        case 2: {
          int[] LAVORABILE_RECIPIENT_RITORNO = {1, 3};
          ret = LAVORABILE_RECIPIENT_RITORNO;
          break;
        }
        case 6: {
          int[] VALIDATA_RECIPIENT_RITORNO = {4, 5};
          ret = VALIDATA_RECIPIENT_RITORNO;
          break;
        }
        case 3: {
          int[] ACCODATA_RECIPIENT_RITORNO = {1};
          ret = ACCODATA_RECIPIENT_RITORNO;
          break;
        }
        case 4: {
          int[] PRESAINCARICO_RECIPIENT_RITORNO = {2};
          ret = PRESAINCARICO_RECIPIENT_RITORNO;
          break;
        }
        case 7: {
          int[] RIFIUTATA_RECIPIENT_RITORNO = {5, 4};
          ret = RIFIUTATA_RECIPIENT_RITORNO;
          break;
        }
        case 5: {
          int[] INVALIDAZIONE_RECIPIENT_RITORNO = {4};
          ret = INVALIDAZIONE_RECIPIENT_RITORNO;
          break;
        }
        case 11: {
          int[] INATTIVAZIONE_RECIPIENT_RITORNO = {10};
          ret = INATTIVAZIONE_RECIPIENT_RITORNO;
          break;
        }
        case 12: {
          int[] EVASA_RECIPIENT_RITORNO = {11, 8};
          ret = EVASA_RECIPIENT_RITORNO;
          break;
        }
        case 13: {
          int[] ACCETTATA_RECIPIENT_RITORNO = {6};
          ret = ACCETTATA_RECIPIENT_RITORNO;
          break;
        }
        case 10: {
          int[] CESSATA_RECIPIENT_RITORNO = {8};
          ret = CESSATA_RECIPIENT_RITORNO;
          break;
        }
        case 8: {
          int[] INCESSAZIONE_RECIPIENT_RITORNO = {13};
          ret = INCESSAZIONE_RECIPIENT_RITORNO;
          break;
        }
        default:
          break;
      }
    }

    // It opens like W. Then 6 goes to 13, 13 to 8, 8 to 10, and 10 or 8 to 11. A move from 6
    // straight to 11 is not listed and passes only through checkRecDonVirtualeESP.
    if (tipo_processo.equalsIgnoreCase("V")) {

      switch (stato_arrivo) {
        case 1: {
          int[] ACQUISITA_DONOR_RITORNO = {-1};
          ret = ACQUISITA_DONOR_RITORNO;
          break;
        }
        case 2: {
          int[] LAVORABILE_DONOR_RITORNO = {1, 3};
          ret = LAVORABILE_DONOR_RITORNO;
          break;
        }
        case 3: {
          int[] ACCODATA_DONOR_RITORNO = {1};
          ret = ACCODATA_DONOR_RITORNO;
          break;
        }
        case 5: {
          int[] INVALIDAZIONE_DONOR_RITORNO = {4};
          ret = INVALIDAZIONE_DONOR_RITORNO;
          break;
        }
        case 4: {
          int[] PRESAINCARICO_DONOR_RITORNO = {2};
          ret = PRESAINCARICO_DONOR_RITORNO;
          break;
        }
        case 6: {
          int[] VALIDATA_DONOR_RITORNO = {5, 4};
          ret = VALIDATA_DONOR_RITORNO;
          break;
        }
        case 7: {
          int[] RIFIUTATA_DONOR_RITORNO = {5, 4};
          ret = RIFIUTATA_DONOR_RITORNO;
          break;
        }
        case 8: {
          int[] ATTESAEVASIONE_DONOR_RITORNO = {13};
          ret = ATTESAEVASIONE_DONOR_RITORNO;
          break;
        }
        case 11: {
          int[] EVASA_DONOR_RITORNO = {10, 8};
          ret = EVASA_DONOR_RITORNO;
          break;
        }
        case 10: {
          int[] CESSATA_DONOR_RITORNO = {8};
          ret = CESSATA_DONOR_RITORNO;
          break;
        }
        case 13: {
          int[] ACCETTATA_DONOR_RITORNO = {6};
          ret = ACCETTATA_DONOR_RITORNO;
          break;
        }
        default:
          break;
      }

    }
    return ret;
  }

  /**
   * Maps a numeric process code and a current state to one of the MSS_* codes, using a separate
   * list for each process code. An unlisted state, or a process code outside 1 to 4, gives
   * MSS_NON_ATTIVO. Example: process 2 in state 11 gives MSS_TRANSIZIONE, and in state 12 gives
   * MSS_NON_ATTIVO.
   */
  public static int getStatoMSS(int processo, int statoCorrente) {

    // These lists differ from the sets in checkStatoAttivo: for instance, states 8 and 15 are in
    // the D/H active set there but give MSS_NON_ATTIVO here.
    if (processo == 1) {
      switch (statoCorrente) {
        case 1:
        case 3:
        case 6:
        case 7:
        case 9:
        case 18:
        case 19:
        case 20:
        case 99:
          return StateManager.MSS_ATTIVO;
        case 14:
          return StateManager.MSS_TRANSIZIONE;
        default:
          return StateManager.MSS_NON_ATTIVO;
      }
    }

    // State 11 is MSS_TRANSIZIONE here, while checkStatoAttivo counts 11 as active for R and O; 13
    // and 99 are active here but absent from that set.
    if (processo == 2) {
      switch (statoCorrente) {
        case 2:
        case 3:
        case 4:
        case 6:
        case 8:
        case 10:
        case 13:
        case 15:
        case 99:
          return StateManager.MSS_ATTIVO;
        case 11:
          return StateManager.MSS_TRANSIZIONE;
        default:
          return StateManager.MSS_NON_ATTIVO;
      }
    }

    // Processes 3 and 4 each have two or four listed states; every other value falls through to
    // MSS_NON_ATTIVO.
    if (processo == 3) {
      switch (statoCorrente) {
        case 1:
        case 5:
          return StateManager.MSS_ATTIVO;
        case 3:
        case 7:
          return StateManager.MSS_TRANSIZIONE;
        default:
          return StateManager.MSS_NON_ATTIVO;
      }
    }

    if (processo == 4) {
      switch (statoCorrente) {
        case 1:
          return StateManager.MSS_ATTIVO;
        case 2:
          return StateManager.MSS_TRANSIZIONE;
        default:
          return StateManager.MSS_NON_ATTIVO;
      }
    }

    return StateManager.MSS_NON_ATTIVO;
  }

  /**
   * A state counts as active when it is in a fixed set chosen by process letter: D and H share one
   * set, and R and O share the other. The sets are rebuilt on each call and hold Integer objects,
   * which HashSet compares by value. Example: ("O", 11) gives true, ("D", 11) gives false.
   */
  public static boolean checkStatoAttivo(String processo, int statoCorrente) throws Exception {
    boolean result = false;
    HashSet donorActiveSet = new HashSet();
    donorActiveSet.add(new Integer(1));
    donorActiveSet.add(new Integer(9));
    donorActiveSet.add(new Integer(15));
    donorActiveSet.add(new Integer(14));
    donorActiveSet.add(new Integer(3));
    donorActiveSet.add(new Integer(19));
    donorActiveSet.add(new Integer(20));
    donorActiveSet.add(new Integer(8));
    donorActiveSet.add(new Integer(7));
    donorActiveSet.add(new Integer(6));
    donorActiveSet.add(new Integer(18));
    donorActiveSet.add(new Integer(99));
    HashSet RecActiveSet = new HashSet();
    RecActiveSet.add(new Integer(10));
    RecActiveSet.add(new Integer(3));
    RecActiveSet.add(new Integer(2));
    RecActiveSet.add(new Integer(11));
    RecActiveSet.add(new Integer(4));
    RecActiveSet.add(new Integer(6));
    RecActiveSet.add(new Integer(15));
    RecActiveSet.add(new Integer(8));

    // Letters are compared exactly, so lowercase letters are not accepted.
    if ((!"D".equals(processo) && !"H".equals(processo))) {
      if ("R".equals(processo) || "O".equals(processo))  {
        if (RecActiveSet.contains(new Integer(statoCorrente))) {
          result = true;
        }
      } else {
        // Reached for S, C, P, K, W, V, any other string and null.
        throw new Exception("Processo non supportato");
      }
    } else {
      if (donorActiveSet.contains(new Integer(statoCorrente))) {
        result = true;
      }
    }
    return result;
  }

  /**
   * True only when the recipient request exists and its state is 10 or 11; a missing record gives
   * false. There is no catch here, so an exception from the DAO reaches the caller instead of
   * turning into false.
   */
  public static boolean checkAcquisizioneEsplRec(String id_richiesta) throws Exception {
    boolean result = false;
    int stato_presente = -1;

    RichiestaRecipientDAO recipientdao = new RichiestaRecipientDAO();
    RichiestaRecipient richiestaRecipient = recipientdao.loadRecipientRequest(id_richiesta);

    if (richiestaRecipient == null) {
      result = false;
    } else {
      stato_presente = richiestaRecipient.getStato();
      if ((stato_presente == 10) || (stato_presente == 11)) {
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }

  /**
   * Exception rule that CheckTransition consults only after the normal table has rejected a move.
   * For W it allows a stored state of 8 with arrival 12, and for V a stored state of 6 with
   * arrival 11. Each applies only when the request's operator codes equal the two
   * OperatoreDonatingInterno constants; every other letter gets false.
   */
  private static boolean checkRecDonVirtualeESP(String idRichiesta,int stato_arrivo,String tipoProcesso) {
    if("W".equals(tipoProcesso)) {
      MnpGestRichRecVirtDAO recipientVirtDAO = new MnpGestRichRecVirtDAO();
      MnpGestRichRecVirt richiestaRecipientVirt = recipientVirtDAO.findById(idRichiesta);
      // For W the first constant must be the donating operator and the second the recipient.
      if(OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(richiestaRecipientVirt.getCodiceOperatoreDonating()) && OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(richiestaRecipientVirt.getCodiceOperatoreRecipient())) {
        // ammesso solo se la richiesta e' nello stato giusto e
        // lo stato di arrivo e' quello corretto.
        if(8 == richiestaRecipientVirt.getStato().intValue() && stato_arrivo == 12) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else if("V".equals(tipoProcesso)) {
      MnpGestRichDonorVirtDAO donorVirtDAO = new MnpGestRichDonorVirtDAO();
      MnpGestRichDonorVirt richiestaDonorVirt = donorVirtDAO.findById(idRichiesta);
      // Roles are swapped compared with W: the first constant is checked against the recipient
      // operator and the second against the donating one.
      if(OperatoreDonatingInterno.OPERATORE_DONATING_TIMG.equals(richiestaDonorVirt.getCodiceOperatoreRecipient()) && OperatoreDonatingInterno.OPERATORE_DONATING_COOP.equals(richiestaDonorVirt.getCodiceOperatoreDonating())) {
        // ammesso solo se la richiesta e' nello stato giusto e
        // lo stato di arrivo e' quello corretto.
        if(6 == richiestaDonorVirt.getStato().intValue() && stato_arrivo == 11) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return false;
    }
  }


}
