package mnp.systemcontroller;

import mnp.bo.RequestIF;
import mnp.objects.infobus.IBFlowInWrapper;

/**
 * Eventi che un controller puo' ricevere dal resto dell'applicazione: acquisizione da Infobus,
 * notifica di un evento batch, notifica di un evento su una singola richiesta.
 * SystemController li rifiuta con UnsupportedOperationException se la sottoclasse non li gestisce.
 */
public interface SystemControllerEventIF {

	public void acqIbEvent(int event, IBFlowInWrapper ibFlowInWrapper) throws UnsupportedOperationException, Exception;

	public void notifyBatchEvent(int event, Object param) throws UnsupportedOperationException, Exception;

	public void notifySingleEvent(int event, RequestIF requestBO, Object param) throws UnsupportedOperationException, Exception;
}
