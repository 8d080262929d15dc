package mnp.database.gestionefileaom;

import javax.ejb.EJBLocalObject;

/**
 * Component interface of the entity bean MnpGestioneFileAomEJB: the AOM stored for a file type
 * and request (table MNP_GESTIONE_FILE_AOM). The same interface serves the local and the remote
 * lookup.
 */
public interface MnpGestioneFileAomEJB extends EJBLocalObject {

	public String getAom();

	public void setAom(String aom);
}
