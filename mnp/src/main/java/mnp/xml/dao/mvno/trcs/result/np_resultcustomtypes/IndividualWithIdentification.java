/*
 * Describes a person through two optional parts: identifying data in IndividualIdentifiedBy and
 * names in IndividualNameUsing, written in that order. Both parts are static nested classes with
 * empty XML type names, so they map to anonymous types declared inline in their elements and not
 * to named types of the package. The identification part may hold a fiscal code block, a DocType
 * and up to three document numbers. A caller builds the nested objects first and attaches them
 * through the setters.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import mnp.xml.dao.mvno.trcs.commontypes.DocType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualWithIdentification", propOrder = { "individualIdentifiedBy", "individualNameUsing" })
public class IndividualWithIdentification {

    // Optional; when null, no identification data is written.
    @XmlElement(name = "IndividualIdentifiedBy")
    protected IndividualWithIdentification.IndividualIdentifiedBy individualIdentifiedBy;
    // Optional; when null, no name element is written.
    @XmlElement(name = "IndividualNameUsing")
    protected IndividualWithIdentification.IndividualNameUsing individualNameUsing;

    public IndividualWithIdentification.IndividualIdentifiedBy getIndividualIdentifiedBy() {
        return individualIdentifiedBy;
    }

    public void setIndividualIdentifiedBy(IndividualWithIdentification.IndividualIdentifiedBy value) {
        this.individualIdentifiedBy = value;
    }

    public IndividualWithIdentification.IndividualNameUsing getIndividualNameUsing() {
        return individualNameUsing;
    }

    public void setIndividualNameUsing(IndividualWithIdentification.IndividualNameUsing value) {
        this.individualNameUsing = value;
    }

    // Anonymous type for the identification element, with children in the order
    // FiscalCodeIdentification, type, passportNr, cardNr, licenceNr. All five are optional.
    // Nothing here links type to the number fields, so any combination, including all null, is
    // kept as given.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "fiscalCodeIdentification", "type", "passportNr", "cardNr", "licenceNr" })
    public static class IndividualIdentifiedBy {

        // This simple name resolves to the nested class below, not to the top-level
        // FiscalCodeIdentification, so the two are not interchangeable.
        @XmlElement(name = "FiscalCodeIdentification")
        protected IndividualWithIdentification.IndividualIdentifiedBy.FiscalCodeIdentification fiscalCodeIdentification;
        // The three document number fields that follow, like this one, have no annotation, so each
        // becomes an optional element named after its field.
        protected DocType type;
        protected String passportNr;
        protected String cardNr;
        protected String licenceNr;

        public IndividualWithIdentification.IndividualIdentifiedBy.FiscalCodeIdentification getFiscalCodeIdentification() {
            return fiscalCodeIdentification;
        }

        public void setFiscalCodeIdentification(IndividualWithIdentification.IndividualIdentifiedBy.FiscalCodeIdentification value) {
            this.fiscalCodeIdentification = value;
        }

        public DocType getType() {
            return type;
        }

        public void setType(DocType value) {
            this.type = value;
        }

        public String getPassportNr() {
            return passportNr;
        }

        public void setPassportNr(String value) {
            this.passportNr = value;
        }

        public String getCardNr() {
            return cardNr;
        }

        public void setCardNr(String value) {
            this.cardNr = value;
        }

        public String getLicenceNr() {
            return licenceNr;
        }

        public void setLicenceNr(String value) {
            this.licenceNr = value;
        }


        // Anonymous type for the inner fiscal code element, holding a single value.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = { "fiscalCode" })
        public static class FiscalCodeIdentification {

            // Typed Object rather than String, so the value is not limited to text; callers must
            // check its runtime type before using it.
            @XmlElement(required = true)
            protected Object fiscalCode;

            public Object getFiscalCode() {
                return fiscalCode;
            }

            public void setFiscalCode(Object value) {
                this.fiscalCode = value;
            }

        }

    }


    // Anonymous type holding optional family and given names as plain strings, written family
    // names first.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "familyNames", "givenNames" })
    public static class IndividualNameUsing {

        protected String familyNames;
        protected String givenNames;

        public String getFamilyNames() {
            return familyNames;
        }

        public void setFamilyNames(String value) {
            this.familyNames = value;
        }

        public String getGivenNames() {
            return givenNames;
        }

        public void setGivenNames(String value) {
            this.givenNames = value;
        }

    }

}
