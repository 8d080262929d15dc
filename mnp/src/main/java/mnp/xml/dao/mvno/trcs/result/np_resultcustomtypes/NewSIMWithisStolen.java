package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.YesNoType;

/**
 * <p>Java class for NewSIMWithisStolen complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NewSIMWithisStolen", propOrder = {
    "isStolen"
})
public class NewSIMWithisStolen
    extends SIMAOM
{

    // There is no XmlElement, so the element name is the field name and the element is optional. A
    // null value is left out on marshal, and the field stays null when the element is absent.
    protected YesNoType isStolen;

    /**
     * Gets the value of the isStolen property.
     * 
     * @return
     *     possible object is
     *     {@link YesNoType }
     *     
     */
    public YesNoType getIsStolen() {
        return isStolen;
    }

    /**
     * Sets the value of the isStolen property.
     * 
     * @param value
     *     allowed object is
     *     {@link YesNoType }
     *     
     */
    public void setIsStolen(YesNoType value) {
        this.isStolen = value;
    }

}
