/*
 * Gives JAXB one no-argument factory method per concrete binding class of this package, each
 * returning a new instance whose fields are all null. When a JAXB context is built from this
 * package name, JAXB looks up this @XmlRegistry class to find the classes to bind. Nested static
 * types are reached through methods that join the outer and inner class names. The abstract bases
 * Resource, PartyIdentification and OrganizationIdentification have no method here because they
 * cannot be instantiated; their subtypes are reached through @XmlSeeAlso instead.
 */
package mnp.xml.dao.mvno.trcs.result.np_resultcustomtypes;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB needs a public no-argument constructor to create the registry reflectively; the class
     * holds no state, so every instance behaves alike.
     */
    public ObjectFactory() {
    }

    public NumberPortabilityCommandWithDonorProv createNumberPortabilityCommandWithDonorProv() {
        return new NumberPortabilityCommandWithDonorProv();
    }

    public TelcoOperator createTelcoOperator() {
        return new TelcoOperator();
    }

    public Individual createIndividual() {
        return new Individual();
    }

    public ProcessData createProcessData() {
        return new ProcessData();
    }

    public ServiceProvider createServiceProvider() {
        return new ServiceProvider();
    }

    public CustomerAccountWithOptAccountTypeisStolen createCustomerAccountWithOptAccountTypeisStolen() {
        return new CustomerAccountWithOptAccountTypeisStolen();
    }

    /**
     * OrganizationNameUsing is a static nested class of OrganizationWithIdentification, so the
     * method name joins both names; it yields an empty trading-name holder.
     */
    public OrganizationWithIdentification.OrganizationNameUsing createOrganizationWithIdentificationOrganizationNameUsing() {
        return new OrganizationWithIdentification.OrganizationNameUsing();
    }

    /**
     * ErrorDescription is nested in ProcessData and gets its own method apart from
     * createProcessData, so JAXB can instantiate the inner type on its own.
     */
    public ProcessData.ErrorDescription createProcessDataErrorDescription() {
        return new ProcessData.ErrorDescription();
    }

    public IndividualWithIdentification createIndividualWithIdentification() {
        return new IndividualWithIdentification();
    }

    /**
     * PeriodType keeps its date as XMLGregorianCalendar and its time as a plain String, and both
     * are required, so set both before marshalling a complete period.
     */
    public PeriodType createPeriodType() {
        return new PeriodType();
    }

    public IndividualIdentification createIndividualIdentification() {
        return new IndividualIdentification();
    }

    public NumberPortabilityCommandWithCreditTransferWithRecDonor createNumberPortabilityCommandWithCreditTransferWithRecDonor() {
        return new NumberPortabilityCommandWithCreditTransferWithRecDonor();
    }

    public IndividualWithIdentification.IndividualNameUsing createIndividualWithIdentificationIndividualNameUsing() {
        return new IndividualWithIdentification.IndividualNameUsing();
    }

    public NewSIMWithisStolen createNewSIMWithisStolen() {
        return new NewSIMWithisStolen();
    }

    public SIMAOM createSIMAOM() {
        return new SIMAOM();
    }

    /**
     * PartitaIVAIdentification extends CompanyIdentification and is the element type Organization
     * uses for OrganizationIdentifiedBy; its partitaIVA stays null until set.
     */
    public PartitaIVAIdentification createPartitaIVAIdentification() {
        return new PartitaIVAIdentification();
    }

    public CustomerAccountWithOptAccountTypeAOM createCustomerAccountWithOptAccountTypeAOM() {
        return new CustomerAccountWithOptAccountTypeAOM();
    }

    public MobilePhoneAccountWithisCreditLocked createMobilePhoneAccountWithisCreditLocked() {
        return new MobilePhoneAccountWithisCreditLocked();
    }

    public NumberPortabilityCommandWithRequestItemRecipient createNumberPortabilityCommandWithRequestItemRecipient() {
        return new NumberPortabilityCommandWithRequestItemRecipient();
    }

    public MobilePhoneAccountWithCreditAmount createMobilePhoneAccountWithCreditAmount() {
        return new MobilePhoneAccountWithCreditAmount();
    }

    public NumberPortabilityRequestItemWithIdAndOperator createNumberPortabilityRequestItemWithIdAndOperator() {
        return new NumberPortabilityRequestItemWithIdAndOperator();
    }

    public NumberPortabilityCommandWithPreval createNumberPortabilityCommandWithPreval() {
        return new NumberPortabilityCommandWithPreval();
    }

    public CustomerAccountWithCreditAmount createCustomerAccountWithCreditAmount() {
        return new CustomerAccountWithCreditAmount();
    }

    public NumberPortabilityCommand createNumberPortabilityCommand() {
        return new NumberPortabilityCommand();
    }

    public MobilePhoneAccountWithNewSIMWithOptAccountType createMobilePhoneAccountWithNewSIMWithOptAccountType() {
        return new MobilePhoneAccountWithNewSIMWithOptAccountType();
    }

    public NumberPortabilityCommandWithCreditTransfer createNumberPortabilityCommandWithCreditTransfer() {
        return new NumberPortabilityCommandWithCreditTransfer();
    }

    public MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM createMobilePhoneAccountWithNewSIMWithOptAccountTypeAOM() {
        return new MobilePhoneAccountWithNewSIMWithOptAccountTypeAOM();
    }

    public CustomerAccountWithisCreditLocked createCustomerAccountWithisCreditLocked() {
        return new CustomerAccountWithisCreditLocked();
    }

    public NumberPortabilityCommandWithCutOverD createNumberPortabilityCommandWithCutOverD() {
        return new NumberPortabilityCommandWithCutOverD();
    }

    public MobilePhoneAccountWithNewSIM createMobilePhoneAccountWithNewSIM() {
        return new MobilePhoneAccountWithNewSIM();
    }

    public NumberPortabilityCommandWithRequestItemDonor createNumberPortabilityCommandWithRequestItemDonor() {
        return new NumberPortabilityCommandWithRequestItemDonor();
    }

    public NumberPortabilityCommandWithRecipientProv createNumberPortabilityCommandWithRecipientProv() {
        return new NumberPortabilityCommandWithRecipientProv();
    }

    public NumberPortabilityCommandWithStatusDData createNumberPortabilityCommandWithStatusDData() {
        return new NumberPortabilityCommandWithStatusDData();
    }

    public CustomerAccount createCustomerAccount() {
        return new CustomerAccount();
    }

    public NumberPortabilityRequestItem createNumberPortabilityRequestItem() {
        return new NumberPortabilityRequestItem();
    }

    /**
     * This top-level FiscalCodeIdentification is a different class from the one nested in
     * IndividualWithIdentification.IndividualIdentifiedBy, so the qualified names must keep the
     * two apart.
     */
    public FiscalCodeIdentification createFiscalCodeIdentification() {
        return new FiscalCodeIdentification();
    }

    public IndividualWithIdentification.IndividualIdentifiedBy createIndividualWithIdentificationIndividualIdentifiedBy() {
        return new IndividualWithIdentification.IndividualIdentifiedBy();
    }

    public MobilePhoneAccount createMobilePhoneAccount() {
        return new MobilePhoneAccount();
    }

    public MobilePhoneAccountWithisCreditInTransfer createMobilePhoneAccountWithisCreditInTransfer() {
        return new MobilePhoneAccountWithisCreditInTransfer();
    }

    public Request createRequest() {
        return new Request();
    }

    public Organization createOrganization() {
        return new Organization();
    }

    public NumberPortabilityCommandWithStatusD createNumberPortabilityCommandWithStatusD() {
        return new NumberPortabilityCommandWithStatusD();
    }

    public CustomerAccountWithOptAccountType createCustomerAccountWithOptAccountType() {
        return new CustomerAccountWithOptAccountType();
    }

    /**
     * Party and PartyWithIdentification both hold an optional Individual and Organization, but the
     * latter uses the WithIdentification variants, whose nested types carry the identifiers.
     */
    public Party createParty() {
        return new Party();
    }

    public MobilePhoneAccountWithisCreditInTransferisStolen createMobilePhoneAccountWithisCreditInTransferisStolen() {
        return new MobilePhoneAccountWithisCreditInTransferisStolen();
    }

    public SIM createSIM() {
        return new SIM();
    }

    public OrganizationWithIdentification.OrganizationIdentifiedBy createOrganizationWithIdentificationOrganizationIdentifiedBy() {
        return new OrganizationWithIdentification.OrganizationIdentifiedBy();
    }

    public OrganizationWithIdentification createOrganizationWithIdentification() {
        return new OrganizationWithIdentification();
    }

    public PartyWithIdentification createPartyWithIdentification() {
        return new PartyWithIdentification();
    }

    public MobilePhoneAccountWithisCreditLockedandCreditAmount createMobilePhoneAccountWithisCreditLockedandCreditAmount() {
        return new MobilePhoneAccountWithisCreditLockedandCreditAmount();
    }

    /**
     * This class sits three levels deep, inside IndividualIdentifiedBy inside
     * IndividualWithIdentification; only the fully qualified return type separates it from the
     * top-level FiscalCodeIdentification.
     */
    public IndividualWithIdentification.IndividualIdentifiedBy.FiscalCodeIdentification createIndividualWithIdentificationIndividualIdentifiedByFiscalCodeIdentification() {
        return new IndividualWithIdentification.IndividualIdentifiedBy.FiscalCodeIdentification();
    }

    public Command createCommand() {
        return new Command();
    }

}
