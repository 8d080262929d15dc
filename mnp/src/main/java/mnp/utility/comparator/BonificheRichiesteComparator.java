/*
 * Orders InfoBonificheRichiesta objects by operation date, newest first. Each date is parsed with
 * DateUtils.toDateHour, and a null result or a parse that throws counts as missing. Two missing
 * dates compare equal, while a single missing date becomes the epoch and so sorts after any dated
 * entry.
 */
package mnp.utility.comparator;

import java.util.Comparator;
import java.util.Date;

import mnp.objects.InfoBonificheRichiesta;
import mnp.utility.DateUtils;

public class BonificheRichiesteComparator implements Comparator {

    public BonificheRichiesteComparator() {

    }

    public int compare(Object a, Object b) {
        InfoBonificheRichiesta ice1 = (InfoBonificheRichiesta) a;
        InfoBonificheRichiesta ice2 = (InfoBonificheRichiesta) b;

        // Siccome le date potrebbero contenere null,
        // al solo scopo del confronto impostare a vuoto le date che sono a null
        java.util.Date d1 = null;
        java.util.Date d2 = null;
        try {
            d1 = DateUtils.toDateHour(ice1.getData_operazione());
        } catch (Exception ex) {
            ;
        }
        try {
            d2 = DateUtils.toDateHour(ice2.getData_operazione());
        } catch (Exception ex) {
            ;
        }
        if (d1 == null && d2 == null) {
            return 0;
        }
        if (d1 == null) {
            d1 = new java.util.Date(0);
        }
        if (d2 == null) {
            d2 = new java.util.Date(0);
        }

        // The signs are reversed to get descending order: if d1 is earlier than d2, the result is
        // 1, so d2's entry comes first.
        if (d1.before(d2)) {
            return 1;
        } else if (d1.after(d2)) {
            return -1;
        }

        return 0;
    }

}
