package mnp.bo;

/**
 * Richiesta di Trasferimento Credito (TC) collegata a una richiesta di portabilita'
 * (vedi RequestIF.getTcRequest()). Le interfacce dei manager TC la estendono.
 */
public interface RequestTcIF {

}
