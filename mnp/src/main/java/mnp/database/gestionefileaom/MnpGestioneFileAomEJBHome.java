/*
 * Local home of an entity bean keyed by file type and request id: create makes one,
 * findByPrimaryKey loads it by MnpGestioneFileAomEJBPK.
 */
package mnp.database.gestionefileaom;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home of the entity bean MnpGestioneFileAomEJB.
 */
public interface MnpGestioneFileAomEJBHome extends EJBLocalHome {

	public MnpGestioneFileAomEJB create(Long tipoFile, String idRichiesta) throws CreateException;

	public MnpGestioneFileAomEJB findByPrimaryKey(MnpGestioneFileAomEJBPK pk) throws FinderException;
}
