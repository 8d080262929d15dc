/*
 * Integer event codes kept as compile-time constants, in a donor group (values 1 to 14) and a
 * recipient group (52 to 65). Because they are static final primitives set from literals, javac
 * inlines them into every class that reads them, so changing a value means recompiling those
 * callers too.
 */
package mnp.objects;

public class EventMapper {
 /**
  * Valori presenti nel campo EVENT nella tabella "event" (DataBase)
  */
 public static final int  DONOR_RICEZIONE_ATTIVAZIONE  = 1;
 public static final int DONOR_RICEZIONE_ATTIVAZIONE_HOC = 2;
 public static final int  DONOR_RICEZIONE_ATTIVAZIONE_HOC_CHECK  = 3;
 public static final int  DONOR_INVIO_2a_VALIDAZIONE_BIT_HOC  = 4;
 public static final int  DONOR_RICEZIONE_VALIDAZ_DONOR  = 5;
 public static final int  DONOR_RICEZIONE_PRIMA_VALIDAZ_DONOR_HOC  = 6;
 public static final int  DONOR_RICEZIONE_SECONDA_VALIDAZ_SIST_INTERNI_HOC  = 7;
 public static final int  DONOR_SPEDIZIONE_CESSAZIONE_PRE  = 8;
 public static final int  DONOR_SPEDIZIONE_CESSAZIONE_POST  = 9;
 public static final int DONOR_RICEZIONE_ATTIVAZIONE_HOC_CHECK_INVII_SUCC= 11;
 /**
  * Declared out of numeric order: 14 comes before 12 and 13, and no donor constant takes 10. Check
  * the whole group for collisions before adding a code.
  */
 public static final int  DONOR_RICALC_INVIO_XML_VALIDAZIONE  = 14;
 public static final int DONOR_CHECK_DATA_CUT_OVER = 12;
 public static final int DONOR_CHECK_PRJ_SECONDA_VALIDAZIONE = 13;
 
 /**
  * Recipient codes also skip around: 58 follows 52, and 57 is taken by no constant in this class.
  */
 public static final int REC_ACQ_RICHIESTA_BIT                                     = 52;
 public static final int REC_ACQ_RICHIESTA_BIT_HOC                                 = 58;
 public static final int REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE                = 53;
 public static final int REC_RECALC_DATA_CUT_OVER_CALC_FOR_ACCODATE_HOC            = 59;
 public static final int REC_RECALC_DATA_FOR_XML_ATTIVAZIONE                       = 54;
 public static final int REC_RECALC_DATA_FOR_XML_ATTIVAZIONE_HOC                   = 55;
 public static final int REC_CALC_DATA_FOR_ATTESAEVASIONE                          = 56;
 public static final int REC_ACQ_RICHIESTA_MSP                                     = 60;
 public static final int REC_ACQ_RICHIESTA_MSPCOOP                                 = 63;
 public static final int REC_RECALC_DATA_CUT_OVER_CALC_FOR_GUI                     = 61;
 public static final int REC_ACQ_RICHIESTA_MSC                                     = 62;
 public static final int REC_ACQ_RICHIESTA_MVNO                                    = 64;
 /**
  * This is the only constant with the REQ_ prefix, yet it sits in the recipient range, and 65 is
  * the highest value in the class.
  */
 public static final int REQ_ACQ_RICHIESTA_DBSS                                    = 65;

 /**
  * The private constructor keeps the class from being instantiated, so its constants are reached
  * statically.
  */
 private EventMapper () {}
}
