package mnp.xml.dao.mvno.trcs.commontypes;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface
 * generated in the mnp.xml.dao.mvno.trcs.commontypes package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation 
 * for XML content. The Java representation of XML content can consist of schema derived interfaces 
 * and classes representing the binding of schema type definitions, element declarations and model 
 * groups.  Factory methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: mnp.xml.dao.mvno.trcs.commontypes
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DatetimeCreditTransferType }
     * 
     */
    public DatetimeCreditTransferType createDatetimeCreditTransferType() {
        // Each method returns a new instance with every field null, so callers must fill the
        // required elements before marshalling. XmlRegistry lets a JAXBContext built for this
        // package find these types.
        return new DatetimeCreditTransferType();
    }

    /**
     * Create an instance of {@link MNPStatusDateType }
     * 
     */
    public MNPStatusDateType createMNPStatusDateType() {
        return new MNPStatusDateType();
    }

    /**
     * Create an instance of {@link InteractionDateType }
     * 
     */
    public InteractionDateType createInteractionDateType() {
        return new InteractionDateType();
    }

}
