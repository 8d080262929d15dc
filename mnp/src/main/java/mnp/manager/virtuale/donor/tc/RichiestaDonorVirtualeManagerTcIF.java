package mnp.manager.virtuale.donor.tc;

import mnp.bo.RequestTcIF;

/**
 * La interface specificata definisce una entita' DBMS della richiesta di TC Donor Virtuale
 */
public interface RichiestaDonorVirtualeManagerTcIF extends RequestTcIF {

}
