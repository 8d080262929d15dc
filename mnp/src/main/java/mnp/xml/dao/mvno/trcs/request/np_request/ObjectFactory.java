package mnp.xml.dao.mvno.trcs.request.np_request;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mnp.xml.dao.mvno.trcs.request.np_request package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation 
 * for XML content. The Java representation of XML content can consist of schema derived interfaces 
 * and classes representing the binding of schema type definitions, element declarations and model 
 * groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: mnp.xml.dao.mvno.trcs.request.np_request
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link NotifyCreditTransferDonorMessage }
     * 
     */
    public NotifyCreditTransferDonorMessage createNotifyCreditTransferDonorMessage() {
        // Each method returns a new root message with all child fields null. The XmlRegistry makes
        // these four root elements known to a JAXBContext built for this package.
        return new NotifyCreditTransferDonorMessage();
    }

    /**
     * Create an instance of {@link UpdateDCODonorMessage }
     * 
     */
    public UpdateDCODonorMessage createUpdateDCODonorMessage() {
        // Nothing is shared between calls; each returned message belongs to its caller and must be
        // filled before marshalling.
        return new UpdateDCODonorMessage();
    }

    /**
     * Create an instance of {@link RequestPortingInRecipientMessage }
     * 
     */
    public RequestPortingInRecipientMessage createRequestPortingInRecipientMessage() {
        return new RequestPortingInRecipientMessage();
    }

    /**
     * Create an instance of {@link NotifyValidationDonorMessage }
     * 
     */
    public NotifyValidationDonorMessage createNotifyValidationDonorMessage() {
        return new NotifyValidationDonorMessage();
    }

}
