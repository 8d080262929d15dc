package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Individual", propOrder = {
        "individualNameUsing",
        "individualIdentifiedBy"
})
public class Individual {

    // May be null; the element is then simply absent.
    @XmlElement(name = "IndividualNameUsing")
    protected IndividualName individualNameUsing;
    // The declared type is concrete, so no xsi:type is needed here, even though its base
    // PartyIdentification is abstract.
    @XmlElement(name = "IndividualIdentifiedBy", required = true)
    protected IndividualIdentification individualIdentifiedBy;

    /**
     * Gets the value of the individualNameUsing property.
     *
     * @return
     *     possible object is
     *     {@link IndividualName }
     *
     */
    public IndividualName getIndividualNameUsing() {
        return individualNameUsing;
    }

    /**
     * Sets the value of the individualNameUsing property.
     *
     * @param value
     *     allowed object is
     *     {@link IndividualName }
     *
     */
    public void setIndividualNameUsing(IndividualName value) {
        this.individualNameUsing = value;
    }

    /**
     * Gets the value of the individualIdentifiedBy property.
     *
     * @return
     *     possible object is
     *     {@link IndividualIdentification }
     *
     */
    public IndividualIdentification getIndividualIdentifiedBy() {
        return individualIdentifiedBy;
    }

    /**
     * Sets the value of the individualIdentifiedBy property.
     *
     * @param value
     *     allowed object is
     *     {@link IndividualIdentification }
     *
     */
    public void setIndividualIdentifiedBy(IndividualIdentification value) {
        this.individualIdentifiedBy = value;
    }

}
