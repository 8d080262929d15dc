package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A standalone type, not a PartyIdentification subtype. It is used nested inside
 * IndividualIdentification as the FiscalCodeIdentification element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FiscalCodeIdentification", propOrder = {
        "fiscalCode"
})
public class FiscalCodeIdentification {

    // A null value is left out when marshalled.
    @XmlElement(required = true)
    protected String fiscalCode;

    /**
     * Gets the value of the fiscalCode property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getFiscalCode() {
        return fiscalCode;
    }

    /**
     * Sets the value of the fiscalCode property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setFiscalCode(String value) {
        this.fiscalCode = value;
    }

}
