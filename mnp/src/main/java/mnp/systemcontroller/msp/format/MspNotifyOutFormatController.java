package mnp.systemcontroller.msp.format;

import mnp.database.hb.dto.msp.AbstractMnpMspOutRec;
import mnp.database.hb.dto.msp.MnpMspOutRec;

/**
 * Controller del formatter per il tracciato xml della notifica verso MSP.
 */
public class MspNotifyOutFormatController extends AbstractMspNotifyOutFormatController {

    /**
     * Factory method for creating the MnpMspOutRec dto for the MspNotify.
     *
     * @return the AbstractMnpMspOutRec 
     */
    @Override
    public AbstractMnpMspOutRec getAbstractMnpMspOutRec() {
        // Returns a new MnpMspOutRec on every call, so records are never shared between
        // notifications.
        return new MnpMspOutRec();
    }
}
