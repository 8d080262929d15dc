/*
 * Gives JAXB a registry of factory methods, one per message class of this package, fifteen in all,
 * each taking no arguments. A JAXBContext built from the package name looks for this class to
 * learn which types to bind, so a message class left out here is not found through the package
 * path alone. No method sets a field or wraps its result in a JAXBElement, so each hands back an
 * empty object for the caller or the unmarshaller to fill.
 */
package mnp.xml.dao.mvno.trcs.result.np_result;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    /**
     * Returns a new instance on every call, with all fields null; each create method below follows
     * the same pattern for its own class.
     */
    public NotifyCeaseDonorMessage createNotifyCeaseDonorMessage() {
        return new NotifyCeaseDonorMessage();
    }

    public NotifyAckDonorMessage createNotifyAckDonorMessage() {
        return new NotifyAckDonorMessage();
    }

    public NotifyAckRecipientMessage createNotifyAckRecipientMessage() {
        return new NotifyAckRecipientMessage();
    }

    public CompleteRequestPortingInRecipientMessage createCompleteRequestPortingInRecipientMessage() {
        return new CompleteRequestPortingInRecipientMessage();
    }

    public NotifyCreditTransferRecipientMessage createNotifyCreditTransferRecipientMessage() {
        return new NotifyCreditTransferRecipientMessage();
    }

    public NotifySLARecipientMessage createNotifySLARecipientMessage() {
        return new NotifySLARecipientMessage();
    }

    public NotifyUnlockWrongCreditMessage createNotifyUnlockWrongCreditMessage() {
        return new NotifyUnlockWrongCreditMessage();
    }

    public NotifyActivationRecipientMessage createNotifyActivationRecipientMessage() {
        return new NotifyActivationRecipientMessage();
    }

    public NotifyRequestDonorMessage createNotifyRequestDonorMessage() {
        return new NotifyRequestDonorMessage();
    }

    public NotifySLADonorMessage createNotifySLADonorMessage() {
        return new NotifySLADonorMessage();
    }

    public NotifyUnlockAmountMessage createNotifyUnlockAmountMessage() {
        return new NotifyUnlockAmountMessage();
    }

    public NotifyCompletionRecipientMessage createNotifyCompletionRecipientMessage() {
        return new NotifyCompletionRecipientMessage();
    }

    public NotifyFinalizationRecipientMessage createNotifyFinalizationRecipientMessage() {
        return new NotifyFinalizationRecipientMessage();
    }

    public NotifyValidationRecipientMessage createNotifyValidationRecipientMessage() {
        return new NotifyValidationRecipientMessage();
    }

    public NotifyCompletionCreditTransferDonorMessage createNotifyCompletionCreditTransferDonorMessage() {
        return new NotifyCompletionCreditTransferDonorMessage();
    }

}
