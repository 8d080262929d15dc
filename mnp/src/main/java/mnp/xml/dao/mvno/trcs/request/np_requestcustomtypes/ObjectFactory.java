package mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Questa classe fa in modo che possano essere utilizzati i metodi di JAXB per il marshalling e unmarshalling
 */
@XmlRegistry
public class ObjectFactory {
  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: mnp.xml.dao.mvno.trcs.request.np_requestcustomtypes
   *
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link ProcessData.ErrorDescription }
   *
   */
  public ProcessData.ErrorDescription createProcessDataErrorDescription() {
    // JAXB finds this registry when a context is built from the package name, and the types
    // created here become known to that context. ProcessData.ErrorDescription is nested, so its
    // creator name joins the outer and inner names.
    return new ProcessData.ErrorDescription();
  }

  /**
   * Create an instance of {@link NumberPortabilityCommandWithID }
   *
   */
  public NumberPortabilityCommandWithID createNumberPortabilityCommandWithID() {
    // Each creator returns a new instance whose fields are all null. Required elements must still
    // be set by the caller.
    return new NumberPortabilityCommandWithID();
  }

  /**
   * Create an instance of {@link Request }
   *
   */
  public Request createRequest() {
    // Request is concrete and has its own creator; Command extends it without adding elements.
    return new Request();
  }

  /**
   * Create an instance of {@link OrganizationName }
   *
   */
  public OrganizationName createOrganizationName() {
    return new OrganizationName();
  }

  /**
   * Create an instance of {@link IndividualIdentification }
   *
   */
  public IndividualIdentification createIndividualIdentification() {
    // There is no creator for the abstract PartyIdentification, OrganizationIdentification or
    // CompanyIdentification. Only concrete subtypes such as this one can be built.
    return new IndividualIdentification();
  }

  /**
   * Create an instance of {@link NumberPortabilityCommand }
   *
   */
  public NumberPortabilityCommand createNumberPortabilityCommand() {
    return new NumberPortabilityCommand();
  }

  /**
   * Create an instance of {@link ServiceProvider }
   *
   */
  public ServiceProvider createServiceProvider() {
    return new ServiceProvider();
  }

  /**
   * Create an instance of {@link CustomerAccount }
   *
   */
  public CustomerAccount createCustomerAccount() {
    return new CustomerAccount();
  }

  /**
   * Create an instance of {@link SIMwithIMSI }
   *
   */
  public SIMwithIMSI createSIMwithIMSI() {
    return new SIMwithIMSI();
  }

  /**
   * Create an instance of {@link NumberPortabilityCommandWithcutOverDate }
   *
   */
  public NumberPortabilityCommandWithcutOverDate createNumberPortabilityCommandWithcutOverDate() {
    return new NumberPortabilityCommandWithcutOverDate();
  }

  /**
   * Create an instance of {@link Command }
   *
   */
  public Command createCommand() {
    return new Command();
  }

  /**
   * Create an instance of {@link Individual }
   *
   */
  public Individual createIndividual() {
    return new Individual();
  }

  /**
   * Create an instance of {@link Party }
   *
   */
  public Party createParty() {
    return new Party();
  }

  /**
   * Create an instance of {@link NumberPortabilityCommandWithDonorProv }
   *
   */
  public NumberPortabilityCommandWithDonorProv createNumberPortabilityCommandWithDonorProv() {
    return new NumberPortabilityCommandWithDonorProv();
  }

  /**
   * Create an instance of {@link FiscalCodeIdentification }
   *
   */
  public FiscalCodeIdentification createFiscalCodeIdentification() {
    return new FiscalCodeIdentification();
  }

  /**
   * Create an instance of {@link MobilePhoneAccount }
   *
   */
  public MobilePhoneAccount createMobilePhoneAccount() {
    return new MobilePhoneAccount();
  }

  /**
   * Create an instance of {@link PartitaIVAIdentification }
   *
   */
  public PartitaIVAIdentification createPartitaIVAIdentification() {
    // The only concrete organization identification type created here.
    return new PartitaIVAIdentification();
  }

  /**
   * Create an instance of {@link SIM }
   *
   */
  public SIM createSIM() {
    return new SIM();
  }

  /**
   * Create an instance of {@link MobilePhoneAccountWithisCreditLockedandCreditAmount }
   *
   */
  public MobilePhoneAccountWithisCreditLockedandCreditAmount createMobilePhoneAccountWithisCreditLockedandCreditAmount() {
    // This subclass adds no fields, so the result behaves like CustomerAccountWithisCreditLocked
    // except for its XML type name.
    return new MobilePhoneAccountWithisCreditLockedandCreditAmount();
  }

  /**
   * Create an instance of {@link NetworkProfile }
   *
   */
  public NetworkProfile createNetworkProfile() {
    return new NetworkProfile();
  }

  /**
   * Create an instance of {@link CustomerAccountWithisCreditLocked }
   *
   */
  public CustomerAccountWithisCreditLocked createCustomerAccountWithisCreditLocked() {
    return new CustomerAccountWithisCreditLocked();
  }

  /**
   * Create an instance of {@link Organization }
   *
   */
  public Organization createOrganization() {
    return new Organization();
  }

  /**
   * Create an instance of {@link ProcessData }
   *
   */
  public ProcessData createProcessData() {
    return new ProcessData();
  }

  /**
   * Create an instance of {@link IndividualName }
   *
   */
  public IndividualName createIndividualName() {
    return new IndividualName();
  }
}
