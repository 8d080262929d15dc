/*
 * Loads the notification-out rows that match a request id and a daScodare value through their DAO
 * and returns the distinct states found on them.
 */
package mnp.database.loader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import mnp.database.hb.dao.ccrm.MnpCcrmNotificaOutDAO;
import mnp.database.hb.dto.ccrm.MnpCcrmNotificaOut;

import org.hibernate.criterion.Restrictions;

public class CcrmNotificaOutLoader extends AbstractCcrmNotificaOutLoader{
	
	public HashSet getListaNotificheEffettuate(String idRichiesta, int daScodare){
		MnpCcrmNotificaOutDAO notificaOutDAO = new MnpCcrmNotificaOutDAO();
		List criterion = new ArrayList();
		HashSet result = new HashSet();
		// daScodare is boxed as a Long for the equality criterion.
		criterion.add(Restrictions.eq("daScodare",new Long(daScodare)));
		criterion.add(Restrictions.eq("idRichiesta",idRichiesta));
		
		List result1 = notificaOutDAO.findByCriteria(criterion);
		for(int i=0; i < result1.size();i++){
			MnpCcrmNotificaOut notificaOut = (MnpCcrmNotificaOut)result1.get(i);
			// The HashSet drops repeated states; when no rows match, the returned set is empty.
			result.add(notificaOut.getStato());
		}
		return result;
	}

}
