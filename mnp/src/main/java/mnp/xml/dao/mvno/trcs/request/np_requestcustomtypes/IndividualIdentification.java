package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.DocType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualIdentification", propOrder = {
        "type",
        "passportNr",
        "cardNr",
        "licenceNr",
        "fiscalCodeIdentification"
})
public class IndividualIdentification
        extends PartyIdentification {

    // Nothing here ties type to which number field is filled. Any combination of the three number
    // fields, including none, is accepted.
    protected DocType type;
    // Document numbers are kept as plain strings, so leading zeros and letters survive unchanged.
    protected String passportNr;
    protected String cardNr;
    protected String licenceNr;
    // Only this field has an explicit capitalized element name. The others use the field name, for
    // example passportNr.
    @XmlElement(name = "FiscalCodeIdentification")
    protected FiscalCodeIdentification fiscalCodeIdentification;

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link DocType }
     *
     */
    public DocType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link DocType }
     *
     */
    public void setType(DocType value) {
        this.type = value;
    }

    /**
     * Gets the value of the passportNr property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPassportNr() {
        return passportNr;
    }

    /**
     * Sets the value of the passportNr property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPassportNr(String value) {
        this.passportNr = value;
    }

    /**
     * Gets the value of the cardNr property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCardNr() {
        return cardNr;
    }

    /**
     * Sets the value of the cardNr property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCardNr(String value) {
        this.cardNr = value;
    }

    /**
     * Gets the value of the licenceNr property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLicenceNr() {
        return licenceNr;
    }

    /**
     * Sets the value of the licenceNr property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLicenceNr(String value) {
        this.licenceNr = value;
    }

    /**
     * Gets the value of the fiscalCodeIdentification property.
     *
     * @return
     *     possible object is
     *     {@link FiscalCodeIdentification }
     *
     */
    public FiscalCodeIdentification getFiscalCodeIdentification() {
        return fiscalCodeIdentification;
    }

    /**
     * Sets the value of the fiscalCodeIdentification property.
     *
     * @param value
     *     allowed object is
     *     {@link FiscalCodeIdentification }
     *
     */
    public void setFiscalCodeIdentification(FiscalCodeIdentification value) {
        this.fiscalCodeIdentification = value;
    }

}
