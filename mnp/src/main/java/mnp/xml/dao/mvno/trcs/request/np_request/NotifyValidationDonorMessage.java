package mnp.xml.dao.mvno.trcs.request.np_request;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.NumberPortabilityCommandWithDonorProv;
import mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes.ProcessData;
import mnp.xml.dao.mvno.trcs.request.np_requestheadertypes.HeaderwithContProp;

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
 *         &lt;element ref="NumberPortabilityCommand"/&gt;
 *         &lt;element ref="ProcessData" minOccurs="0"/&gt;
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
    "numberPortabilityCommand",
    "processData"
})
@XmlRootElement(name = "NotifyValidationDonorMessage")
public class NotifyValidationDonorMessage {

    // Written in propOrder order: Header, NumberPortabilityCommand, then ProcessData. Renaming a
    // field requires the same change in propOrder, or JAXBContext creation fails.
    @XmlElement(name = "Header", required = true)
    protected HeaderwithContProp header;
    @XmlElement(name = "NumberPortabilityCommand", required = true)
    protected NumberPortabilityCommandWithDonorProv numberPortabilityCommand;
    // ProcessData is optional: minOccurs is 0 and there is no required flag. A null here is
    // normal, and its element is omitted when marshalling.
    @XmlElement(name = "ProcessData")
    protected ProcessData processData;

    /**
     * Recupera il valore della proprietÓ header.
     * 
     * @return
     *     possible object is
     *     {@link HeaderwithContProp }
     *     
     */
    public HeaderwithContProp getHeader() {
        // JAXB binds the field, not this accessor, so logic added here does not run during
        // unmarshal.
        return header;
    }

    /**
     * Imposta il valore della proprietÓ header.
     * 
     * @param value
     *     allowed object is
     *     {@link HeaderwithContProp }
     *     
     */
    public void setHeader(HeaderwithContProp value) {
        this.header = value;
    }

    /**
     * Recupera il valore della proprietÓ numberPortabilityCommand.
     * 
     * @return
     *     possible object is
     *     {@link NumberPortabilityCommandWithDonorProv }
     *     
     */
    public NumberPortabilityCommandWithDonorProv getNumberPortabilityCommand() {
        return numberPortabilityCommand;
    }

    /**
     * Imposta il valore della proprietÓ numberPortabilityCommand.
     * 
     * @param value
     *     allowed object is
     *     {@link NumberPortabilityCommandWithDonorProv }
     *     
     */
    public void setNumberPortabilityCommand(NumberPortabilityCommandWithDonorProv value) {
        this.numberPortabilityCommand = value;
    }

    /**
     * Recupera il valore della proprietÓ processData.
     * 
     * @return
     *     possible object is
     *     {@link ProcessData }
     *     
     */
    public ProcessData getProcessData() {
        // Callers must check for null before use, since a message without ProcessData unmarshals
        // with this field unset.
        return processData;
    }

    /**
     * Imposta il valore della proprietÓ processData.
     * 
     * @param value
     *     allowed object is
     *     {@link ProcessData }
     *     
     */
    public void setProcessData(ProcessData value) {
        this.processData = value;
    }

}
