/*
 * Gives AbstractTransitionManagerTc the rule table and current-state lookup for virtual recipient
 * TC requests. createRules maps each target state to the states allowed before it.
 * getStatoDiPartenza reads the state from the request's TC object, or uses -1 when none exists.
 * The table matches the donor one, except that state 2 can also be entered with no prior TC
 * request.
 */
package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeBO;
import mnp.bo.virtuale.recipient.RichiestaRecipientVirtualeTcBO;
import mnp.exception.NonExistantRequestException;

/**
 * <p>Title: RecipientVirtTransitionManagerTc</p>
 *
 */
public class RecipientVirtTransitionManagerTc extends AbstractTransitionManagerTc {


    /**
     * Regole di transizione: stato di arrivo -> stati di partenza ammessi
     * (-1 = richiesta non ancora esistente)
     *
     */
    @Override
    protected void createRules() {

        // The inherited map is rebuilt from scratch on every call, with Integer keys and lists of
        // Integer values.
        rules = new HashMap();

        List rulesList = new ArrayList();
        rulesList.add(new Integer(-1));
        rules.put(new Integer(1), rulesList);

        // State 2 accepts both 1 and -1, so a request can begin at 2 without first passing through
        // 1.
        rulesList = new ArrayList();
        rulesList.add(new Integer(1));
        rulesList.add(new Integer(-1));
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

        // 7 is reachable from 5, 4 or 1. For example, -1, 2, 4, 7 is a path of three steps, and
        // -1, 1, 3, 5, 7 is a path of four.
        rulesList = new ArrayList();
        rulesList.add(new Integer(5));
        rulesList.add(new Integer(4));
        rulesList.add(new Integer(1));
        rules.put(new Integer(7), rulesList);

    }


    /**
     * Stato corrente della richiesta TC
     *
     * @param request richiesta recipient virtuale
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    protected int getStatoDiPartenza(RequestIF request) throws Exception {

        // The cast throws ClassCastException if the request is not a RichiestaRecipientVirtualeBO.
        RichiestaRecipientVirtualeBO donorBo = (RichiestaRecipientVirtualeBO) request;

        int statoPartenza = -1;

        // Only a missing TC request maps to -1. Other exceptions from getTcRequest or getDTO reach
        // the caller.
        try {
            RichiestaRecipientVirtualeTcBO tcRequest =
                    (RichiestaRecipientVirtualeTcBO) donorBo.getTcRequest();
            statoPartenza = tcRequest.getDTO().getStato().intValue();
        }
        catch (NonExistantRequestException e) {
            // se la richiesta non esiste, lo stato parte da -1
            statoPartenza = -1;
        }

        return statoPartenza;

    }


}
