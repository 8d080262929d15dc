/*
 * Gives AbstractTransitionManagerTc the two pieces it needs for donor TC requests. createRules
 * fills the inherited rules map, whose keys are target states and whose values list the states
 * allowed before them. getStatoDiPartenza reads the current state from the request's TC object, or
 * returns -1 when there is none. Only states 1, 2, 3, 4, 5 and 7 appear as targets. State 1 is
 * reachable only from -1, and 7 from 5, 4 or 1.
 */
package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.donor.RichiestaDonorBO;
import mnp.bo.donor.RichiestaDonorTcBO;
import mnp.exception.NonExistantRequestException;

/**
 * <p>Title: DonorTransitionManagerTc</p>
 *
 */
public class DonorTransitionManagerTc extends AbstractTransitionManagerTc {


    /**
     * Regole di transizione: stato di arrivo -> stati di partenza ammessi
     * (-1 = richiesta non ancora esistente)
     *
     */
    @Override
    protected void createRules() {

        // Each call replaces the inherited map with a new one, so no entry from an earlier call
        // survives. The keys are Integer objects, so lookups must use Integer values.
        rules = new HashMap();

        List rulesList = new ArrayList();
        // -1 stands for "no TC request yet", so a new request can only enter at state 1.
        rulesList.add(new Integer(-1));
        rules.put(new Integer(1), rulesList);

        rulesList = new ArrayList();
        rulesList.add(new Integer(1));
        rules.put(new Integer(2), rulesList);

        rulesList = new ArrayList();
        rulesList.add(new Integer(1));
        rules.put(new Integer(3), rulesList);

        rulesList = new ArrayList();
        rulesList.add(new Integer(2));
        rules.put(new Integer(4), rulesList);

        rulesList = new ArrayList();
        rulesList.add(new Integer(3));
        rules.put(new Integer(5), rulesList);

        // Example paths to 7: -1, 1, 2, 4, 7 or -1, 1, 3, 5, 7, or straight from 1 to 7.
        rulesList = new ArrayList();
        rulesList.add(new Integer(5));
        rulesList.add(new Integer(4));
        rulesList.add(new Integer(1));
        rules.put(new Integer(7), rulesList);


    }


    /**
     * Stato corrente della richiesta TC
     *
     * @param request richiesta donor
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    protected int getStatoDiPartenza(RequestIF request) throws Exception {

        // The cast throws ClassCastException for any request that is not a RichiestaDonorBO.
        RichiestaDonorBO donorBo = (RichiestaDonorBO) request;

        int statoPartenza = -1;

        // Only NonExistantRequestException is turned into -1. Any other exception from
        // getTcRequest passes to the caller through throws Exception.
        try {
            RichiestaDonorTcBO tcRequest =
                    (RichiestaDonorTcBO) donorBo.getTcRequest();
            statoPartenza = tcRequest.getDTO().getStato().intValue();
        }
        catch (NonExistantRequestException e) {
            // se la richiesta non esiste, lo stato parte da -1
            statoPartenza = -1;
        }

        return statoPartenza;

    }


}
