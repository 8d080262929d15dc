package mnp.xml.dao.mvno.trcs.request.np_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.NumberPortabilityCommandWithcutOverDate;
import mnp.xml.dao.mvno.trcs.request.np_requestheadertypes.HeaderWithIDandBusinessID;

/**
 * <p>Classe Java per anonymous complex type.
 * 
 * <p>Il seguente frammento di schema specifica il contenuto previsto contenuto in questa classe.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="Header"/&gt;
 *         &lt;element name="NumberPortabilityCommand" type="NumberPortabilityCommandWithcutOverDate"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "header",
    "numberPortabilityCommand"
})
@XmlRootElement(name = "UpdateDCODonorMessage")
public class UpdateDCODonorMessage {

    // Header is written before NumberPortabilityCommand, following propOrder. Both names come from
    // the qualified package namespace, although their types belong to other packages.
    @XmlElement(name = "Header", required = true)
    protected HeaderWithIDandBusinessID header;
    // This message takes the cutover-date variant of NumberPortabilityCommand. Another command
    // type would change which child elements are expected.
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithcutOverDate numberPortabilityCommand;

    /**
     * Recupera il valore della proprietÓ header.
     * 
     * @return
     *     possible object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public HeaderWithIDandBusinessID getHeader() {
        // JAXB binds these fields directly, so the accessors play no part in unmarshalling. A
        // required element missing from input leaves its field null rather than failing here.
        return header;
    }

    /**
     * Imposta il valore della proprietÓ header.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderWithIDandBusinessID }
     *     
     */
    public void setHeader(HeaderWithIDandBusinessID value) {
        this.header = value;
    }

    /**
     * Recupera il valore della proprietÓ numberPortabilityCommand.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithcutOverDate }
     *     
     */
    public NumberPortabilityCommandWithcutOverDate getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Imposta il valore della proprietÓ numberPortabilityCommand.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithcutOverDate }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithcutOverDate value) {
        this.numberPortabilityCommand = value;
    }

}
