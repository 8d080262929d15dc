package mnp.manager.virtuale.recipient.tc;

import mnp.bo.RequestTcIF;

/**
 * La interface specificata definisce una entita' DBMS della richiesta di TC Recipient Virtuale
 */
public interface RichiestaRecipientVirtualeManagerTcIF extends RequestTcIF {

}
