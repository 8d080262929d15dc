package mnp.xml.dao.mvno.trcs.result.np_resultheadertypes;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the mnp.xml.dao.mvno.trcs.result.np_resultheadertypes package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _HeaderWithIDandBusinessID_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", "HeaderWithIDandBusinessID");
    private final static QName _HeaderWithOptIntDate_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", "HeaderWithOptIntDate");
    private final static QName _Header_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", "Header");
    private final static QName _HeaderWithIntDate_QNAME = new QName("http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", "HeaderWithIntDate");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: mnp.xml.dao.mvno.trcs.result.np_resultheadertypes
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link HeaderWithOptIntDate }
     * 
     */
    public HeaderWithOptIntDate createHeaderWithOptIntDate() {
        return new HeaderWithOptIntDate();
    }

    /**
     * Create an instance of {@link Header }
     * 
     */
    public Header createHeader() {
        // Returns an empty header; its ContextProperty list is only built on the first
        // getContextProperty call.
        return new Header();
    }

    /**
     * Create an instance of {@link HeaderWithOneContextProperty }
     * 
     */
    public HeaderWithOneContextProperty createHeaderWithOneContextProperty() {
        // No @XmlElementDecl here covers this type or HeaderWithoutContextProperty, so this
        // factory cannot wrap them as root elements.
        return new HeaderWithOneContextProperty();
    }

    /**
     * Create an instance of {@link HeaderWithoutContextProperty }
     * 
     */
    public HeaderWithoutContextProperty createHeaderWithoutContextProperty() {
        return new HeaderWithoutContextProperty();
    }

    /**
     * Create an instance of {@link HeaderWithIntDate }
     * 
     */
    public HeaderWithIntDate createHeaderWithIntDate() {
        return new HeaderWithIntDate();
    }

    /**
     * Create an instance of {@link Property }
     * 
     */
    public Property createProperty() {
        // Property instances fill the ContextProperty lists and the single ContextProperty field
        // of the header types.
        return new Property();
    }

    /**
     * Create an instance of {@link HeaderWithIDandBusinessID }
     * 
     */
    public HeaderWithIDandBusinessID createHeaderWithIDandBusinessID() {
        return new HeaderWithIDandBusinessID();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderWithIDandBusinessID }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", name = "HeaderWithIDandBusinessID")
    public JAXBElement<HeaderWithIDandBusinessID> createHeaderWithIDandBusinessID(HeaderWithIDandBusinessID value) {
        // The header classes carry no @XmlRootElement, so they marshal as a document root only
        // through this JAXBElement wrapper; the null scope marks a global element.
        return new JAXBElement<HeaderWithIDandBusinessID>(_HeaderWithIDandBusinessID_QNAME, HeaderWithIDandBusinessID.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderWithOptIntDate }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", name = "HeaderWithOptIntDate")
    public JAXBElement<HeaderWithOptIntDate> createHeaderWithOptIntDate(HeaderWithOptIntDate value) {
        // The same wrapping; under this root the interaction date may be absent.
        return new JAXBElement<HeaderWithOptIntDate>(_HeaderWithOptIntDate_QNAME, HeaderWithOptIntDate.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link Header }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", name = "Header")
    public JAXBElement<Header> createHeader(Header value) {
        return new JAXBElement<Header>(_Header_QNAME, Header.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link HeaderWithIntDate }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://ixdevex.it/BSS/MVNO/NP-ResultHeaderTypes", name = "HeaderWithIntDate")
    public JAXBElement<HeaderWithIntDate> createHeaderWithIntDate(HeaderWithIntDate value) {
        return new JAXBElement<HeaderWithIntDate>(_HeaderWithIntDate_QNAME, HeaderWithIntDate.class, null, value);
    }

}
