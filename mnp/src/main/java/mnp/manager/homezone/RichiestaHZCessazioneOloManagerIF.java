package mnp.manager.homezone;

import mnp.bo.RequestIF;

/**
 * La interface specificata definisce una entita' DBMS della richiesta di cessazione OLO Home Zone
 */
public interface RichiestaHZCessazioneOloManagerIF extends RequestIF {

}
