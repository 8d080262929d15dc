package mnp.objects.statemanager.tc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mnp.bo.RequestIF;
import mnp.bo.recipient.RichiestaRecipientBO;
import mnp.bo.recipient.RichiestaRecipientTcBO;
import mnp.exception.NonExistantRequestException;

/**
 * <p>Title: RecipientTransitionManagerTc</p>
 *
 */
public class RecipientTransitionManagerTc extends AbstractTransitionManagerTc {


    /**
     * Regole di transizione: stato di arrivo -> stati di partenza ammessi
     * (-1 = richiesta non ancora esistente)
     *
     */
    @Override
    protected void createRules() {

        // A new request starts at 2 or 3. State 7 is reachable from 2, from 3, or directly with no
        // request. No other target state has an entry.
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
        // -1 here lets a request be created already in state 7.
        rulesList.add(new Integer(-1));
        rules.put(new Integer(7), rulesList);

    }


    /**
     * Stato corrente della richiesta TC
     *
     * @param request richiesta recipient
     * @throws java.lang.Exception
     * @return int
     */
    @Override
    protected int getStatoDiPartenza(RequestIF request) throws Exception {

        RichiestaRecipientBO recipientBO = (RichiestaRecipientBO) request;

        int statoPartenza = -1;

        // Only NonExistantRequestException maps to -1. Every other exception propagates to the
        // caller.
        try {
            RichiestaRecipientTcBO tcRequest =
                    (RichiestaRecipientTcBO) recipientBO.getTcRequest();
            statoPartenza = tcRequest.getDTO().getStato().intValue();
        }
        catch (NonExistantRequestException e) {
            // se la richiesta non esiste, lo stato parte da -1
            statoPartenza = -1;
        }

        return statoPartenza;

    }


}
