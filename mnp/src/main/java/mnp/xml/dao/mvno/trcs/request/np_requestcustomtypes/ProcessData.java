package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per ProcessData.
 * 
 * <pre>
 * &lt;complexType name="ProcessData"&gt;
 *   &lt;sequence&gt;
 *     &lt;element name="ErrorDescription" maxOccurs="unbounded"&gt;
 *       &lt;complexType&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="code" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *           &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/complexType&gt;
 *     &lt;/element&gt;
 *   &lt;/sequence&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessData", propOrder = {
    "errorDescription"
})
public class ProcessData {

    @XmlElement(name = "ErrorDescription", required = true)
    protected List<ProcessData.ErrorDescription> errorDescription;

    /**
     * Live list: callers add their ErrorDescription items to it. It is created on first use.
     */
    public List<ProcessData.ErrorDescription> getErrorDescription() {
        if (errorDescription == null) {
            errorDescription = new ArrayList<ProcessData.ErrorDescription>();
        }
        return this.errorDescription;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "code",
        "description"
    })
    public static class ErrorDescription {

        @XmlElement(required = true)
        protected String code;
        protected String description;

        public String getCode() {
            return code;
        }

        public void setCode(String value) {
            this.code = value;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String value) {
            this.description = value;
        }

    }

}
