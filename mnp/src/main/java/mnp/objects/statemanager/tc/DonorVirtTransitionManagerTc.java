package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeBO;
import mnp.bo.virtuale.donor.RichiestaDonorVirtualeTcBO;
import mnp.exception.NonExistantRequestException;

/**
 * <p>Title: DonorVirtTransitionManagerTc</p>
 *
 */
public class DonorVirtTransitionManagerTc extends AbstractTransitionManagerTc {


    /**
     * Regole di transizione: stato di arrivo -> stati di partenza ammessi
     * (-1 = richiesta non ancora esistente)
     *
     */
    @Override
    protected void createRules() {

        // Unlike the non-virtual donor, a new request may start at 2 or 3, or go straight to 6.
        // States 1, 4 and 5 have no entry, and 7 can only follow 6.
        rules = new HashMap();

        List rulesList = new ArrayList();
        rulesList.add(new Integer(-1));
        rules.put(new Integer(2), rulesList);

        rulesList = new ArrayList();
        rulesList.add(new Integer(-1));
        rules.put(new Integer(3), rulesList);
      
        rulesList = new ArrayList();
        rulesList.add(new Integer(2));
        rulesList.add(new Integer(3));
        // Listing -1 lets state 6 be entered with no existing TC request.
        rulesList.add(new Integer(-1));
        rules.put(new Integer(6), rulesList);

        rulesList = new ArrayList();
        rulesList.add(new Integer(6));
        rules.put(new Integer(7), rulesList);

    }


    /**
     * Stato corrente della richiesta TC
     *
     * @param request richiesta donor virtuale
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    protected int getStatoDiPartenza(RequestIF request) throws Exception {

        RichiestaDonorVirtualeBO donorBo = (RichiestaDonorVirtualeBO) request;

        int statoPartenza = -1;

        // Only a missing request yields -1. Other exceptions, and a wrong request type in the cast
        // above, reach the caller.
        try {
            RichiestaDonorVirtualeTcBO tcRequest =
                    (RichiestaDonorVirtualeTcBO) donorBo.getTcRequest();
            statoPartenza = tcRequest.getDTO().getStato().intValue();
        }
        catch (NonExistantRequestException e) {
            // se la richiesta non esiste, lo stato parte da -1
            statoPartenza = -1;
        }

        return statoPartenza;

    }


}
