/*
 * Binds an organization described by two optional parts, an identifier and a trading name, each
 * held in its own anonymous nested type. The outer class only stores and returns the two nested
 * objects, while the partitaIVA and tradingName strings live inside them and are required there.
 * The property order fixes the XML order: OrganizationIdentifiedBy comes first, then
 * OrganizationNameUsing.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With FIELD access, JAXB reads the fields directly, so propOrder must list field names; renaming
 * a field without updating propOrder makes JAXB context creation fail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrganizationWithIdentification", propOrder = {
    "organizationIdentifiedBy",
    "organizationNameUsing"
})
public class OrganizationWithIdentification {

    @XmlElement(name = "OrganizationIdentifiedBy")
    protected OrganizationWithIdentification.OrganizationIdentifiedBy organizationIdentifiedBy;
    @XmlElement(name = "OrganizationNameUsing")
    protected OrganizationWithIdentification.OrganizationNameUsing organizationNameUsing;

    public OrganizationWithIdentification.OrganizationIdentifiedBy getOrganizationIdentifiedBy() {
        return organizationIdentifiedBy;
    }

    public void setOrganizationIdentifiedBy(OrganizationWithIdentification.OrganizationIdentifiedBy value) {
        this.organizationIdentifiedBy = value;
    }

    public OrganizationWithIdentification.OrganizationNameUsing getOrganizationNameUsing() {
        return organizationNameUsing;
    }

    public void setOrganizationNameUsing(OrganizationWithIdentification.OrganizationNameUsing value) {
        this.organizationNameUsing = value;
    }


    // The empty @XmlType name makes this an anonymous type local to the OrganizationIdentifiedBy
    // element, so nothing else can refer to it by name.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "partitaIVA"
    })
    public static class OrganizationIdentifiedBy {

        @XmlElement(required = true)
        protected String partitaIVA;

        public String getPartitaIVA() {
            return partitaIVA;
        }

        public void setPartitaIVA(String value) {
            this.partitaIVA = value;
        }

    }


    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "tradingName"
    })
    public static class OrganizationNameUsing {

        @XmlElement(required = true)
        protected String tradingName;

        public String getTradingName() {
            return tradingName;
        }

        public void setTradingName(String value) {
            this.tradingName = value;
        }

    }

}
