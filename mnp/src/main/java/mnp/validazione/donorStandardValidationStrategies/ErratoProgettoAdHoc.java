/*
 * Checks a request belonging to an ad hoc project group against the group record found by its
 * group code, adding rejection code 30 on any failure. A group in the KO set fails outright, and a
 * request whose DRA matches the group's passes. Otherwise its CF/PIVA must match, its DRA shifted
 * by the configured delta must not fall after the group cutover date, and at least one group
 * request must be in STATO 20.
 */
package mnp.validazione.donorStandardValidationStrategies;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mnp.database.hb.dao.MnpGestioneRichiestaDAO;
import mnp.database.hb.dao.MnpPrjhocDonorDAO;
import mnp.database.hb.dto.MnpPrjhocDonor;
import mnp.database.hb.types.CausaleCod;
import mnp.log.ProcessLogger;
import mnp.utility.DateUtils;
import mnp.utility.Resources;
import mnp.validazione.DonorPrjHocValidable;

import org.hibernate.criterion.Restrictions;

public class ErratoProgettoAdHoc extends AbstractDonorStdValidationStrategy
{
    private Map codiciGruppoCount;
    /**
     * Group codes that fail validation regardless of any other check.
     */
    private Set esitiKoCodiciGruppoSet;
    
    public ErratoProgettoAdHoc(DonorPrjHocValidable validable,Map codiciGruppoCount,Set esitiKoCodiciGruppoSet,ProcessLogger log){
        super(validable,log);
        this.codiciGruppoCount = codiciGruppoCount;
        this.esitiKoCodiciGruppoSet = esitiKoCodiciGruppoSet;
    }
    
    protected boolean internalValidate()
    {
        DonorPrjHocValidable currValidable = (DonorPrjHocValidable)validable;
        MnpPrjhocDonorDAO prjhocDonorDAO = new MnpPrjhocDonorDAO();
        // Loaded before the KO check because the DRA, CF/PIVA and cutover comparisons below all
        // read it.
        MnpPrjhocDonor prjhocDonor = prjhocDonorDAO.findById(currValidable.getCodiceGruppo());
        
        if(esitiKoCodiciGruppoSet.contains(currValidable.getCodiceGruppo()))
        {
            setCausale();
            return false;
        }
        else if(!DateUtils.toString(prjhocDonor.getDraGruppo()).equals(DateUtils.toString(currValidable.getDra())))
        {
            Date dcoRif;
            try {
                // The delta comes from Resources; if the shift throws, the request fails with code
                // 30 instead of the exception propagating.
                dcoRif = DateUtils.aggiungiGiorniLavorativi(currValidable.getDra(),Resources.getPRJHOC_DELTA_DCO());
            } catch (Exception e) {
                e.printStackTrace();
                log.write("9999","LA RICHIESTA CON DRA <> DRA GRUPPO " +",ID_RICHIESTA :"+validable.getIdRichiesta()+ " VERRA' VALIDATA NEGATIVAMENTE PER INCONGRUENZA CF/PIVA O DRA RICHIESTA+ 4gg < DCO GRUPPO");
                setCausale();
                return false;
            }
            
            // after is strict, so a shifted DRA equal to the cutover date still passes.
            if(!prjhocDonor.getCodiceFiscalePartitaIva().equals(currValidable.getCfPiva()) || dcoRif.after(prjhocDonor.getDataCutOver()))
            {
                setCausale();
                log.write("9999","LA RICHIESTA CON DRA <> DRA GRUPPO " +",ID_RICHIESTA :"+validable.getIdRichiesta()+ " VERRA' VALIDATA NEGATIVAMENTE PER INCONGRUENZA CF/PIVA O DRA RICHIESTA+ 4gg > DCO GRUPPO");
                return false;
            }
            
            MnpGestioneRichiestaDAO mnpGestioneRichiestaDAO = new MnpGestioneRichiestaDAO();
            List dtoList = null;
            
            try
            {
                ArrayList criterion = new ArrayList();
                criterion.add(Restrictions.eq("codiceGruppo",prjhocDonor.getCodiceGruppo()));
                criterion.add(Restrictions.eq("stato",new Long(20L)));
                // An empty result and a lookup exception both end in code 30.
                dtoList = mnpGestioneRichiestaDAO.findByCriteria(criterion);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                setCausale();
                return false;
            }
            
            if(dtoList.size() == 0)
            {
                setCausale();
                return false;
            }
        }

        return true;
    }
    
    /**
     * Adds code 30 only when absent, so repeated failures leave a single entry.
     */
    private void setCausale(){
        CausaleCod causaleCod = getCausaleCodFromRequest();
        if(!causaleCod.getCausaliCodList().contains(Integer.toString(30)))
        {
                causaleCod.addCodice(Integer.toString(30));
        }
    }
}
