package mnp.xml.dao.mvno.trcs.request.np_requestheadertypes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the mnp.xml.dao.mvno.trcs.request.np_requestheadertypes package.
 * <p>An ObjectFactory allows you to programmatically construct new instances of the Java representation for XML content. The Java
 * representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model
 * groups.  Factory methods for each of these are provided in this class.
 */
@XmlRegistry
public class ObjectFactory {

    private static final QName _HeaderWithIDandBusinessID_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", "HeaderWithIDandBusinessID");
    private static final QName _HeaderwithContProp_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", "HeaderwithContProp");
    private static final QName _Header_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", "Header");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: mnp.xml.dao.mvno.trcs.request.np_requestheadertypes
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Property }
     */
    public Property createProperty() {
        // These are plain no-argument factories. JAXB reads the methods of an @XmlRegistry class
        // to discover the bound types of this package.
        return new Property();
    }

    /**
     * Create an instance of {@link HeaderwithContProp }
     */
    public HeaderwithContProp createHeaderwithContProp() {
        return new HeaderwithContProp();
    }

    /**
     * Create an instance of {@link Header }
     */
    public Header createHeader() {
        return new Header();
    }

    /**
     * Create an instance of {@link HeaderWithIDandBusinessID }
     */
    public HeaderWithIDandBusinessID createHeaderWithIDandBusinessID() {
        return new HeaderWithIDandBusinessID();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderWithIDandBusinessID }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", name = "HeaderWithIDandBusinessID")
    public JAXBElement<HeaderWithIDandBusinessID> createHeaderWithIDandBusinessID(HeaderWithIDandBusinessID value) {
        // The header classes carry no @XmlRootElement, so wrapping one in a JAXBElement is how it
        // is marshalled as a top-level element. A null scope marks a global element declaration.
        return new JAXBElement<>(_HeaderWithIDandBusinessID_QNAME, HeaderWithIDandBusinessID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderwithContProp }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", name = "HeaderwithContProp")
    public JAXBElement<HeaderwithContProp> createHeaderwithContProp(HeaderwithContProp value) {
        // Only the QName and the declared type differ between these wrapping methods, so keep each
        // pair in step when adding an element.
        return new JAXBElement<>(_HeaderwithContProp_QNAME, HeaderwithContProp.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Header }{@code >}}
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-RequestHeaderTypes", name = "Header")
    public JAXBElement<Header> createHeader(Header value) {
        return new JAXBElement<>(_Header_QNAME, Header.class, null, value);
    }

}
