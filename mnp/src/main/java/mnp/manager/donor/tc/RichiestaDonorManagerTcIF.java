package mnp.manager.donor.tc;

import mnp.bo.RequestTcIF;

/**
 * La interface specificata definisce una entita' DBMS della richiesta di TC Donor
 */
public interface RichiestaDonorManagerTcIF extends RequestTcIF {

}
