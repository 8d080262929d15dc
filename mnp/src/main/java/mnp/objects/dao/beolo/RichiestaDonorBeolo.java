/*
 * Extends RichiestaDonorGui with a boolean flag and an int state, each with a plain getter and
 * setter. They read false and 0 until set.
 */
package mnp.objects.dao.beolo;

import mnp.objects.dao.RichiestaDonorGui;

public class RichiestaDonorBeolo extends RichiestaDonorGui {
    private static final long serialVersionUID = 1L;

    private boolean beolo;
    private int stato_beolo;


    public boolean isBeolo() {
        return beolo;
    }

    public void setBeolo(boolean beolo) {
        this.beolo = beolo;
    }

    public void setStato_beolo(int stato_beolo) {
        this.stato_beolo = stato_beolo;
    }

    public int getStato_beolo() {
        return stato_beolo;
    }
}
