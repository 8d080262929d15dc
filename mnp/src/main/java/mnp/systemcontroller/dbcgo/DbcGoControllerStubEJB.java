package mnp.systemcontroller.dbcgo;

import javax.ejb.EJBObject;

/**
 * Remote interface through which the DBCGO application reaches DbcGoController: the operations of
 * DbcGoControllerIF.
 */
public interface DbcGoControllerStubEJB extends EJBObject, DbcGoControllerIF {
}
