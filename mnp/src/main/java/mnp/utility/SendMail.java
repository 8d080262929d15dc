/*
 * Sends plain-text email, with one file optionally attached, through an SMTP server configured
 * once in the constructor. The constructor fills an instance Properties with host, port,
 * authentication flag and debug output. It creates an Authenticator only when a user name is
 * given. Each send call builds a new Session from those properties, adds recipients from a
 * comma-separated string and hands the message to Transport.send. Address and messaging failures
 * are printed and rethrown to the caller.
 */
package mnp.utility;

import java.io.File;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Funzioni per invio email
 * 
 */
public class SendMail {

	/**
	 * Shared by every send on this instance and written only in the constructor.
	 */
	Properties properties = new Properties();
    
	/**
	 * Authenticator
	 */
    private class Authenticator extends javax.mail.Authenticator {
        /**
         * Credentials fixed at construction. The mail session asks for them through
         * getPasswordAuthentication when mail.smtp.auth is true.
         */
        private PasswordAuthentication authentication;
        public Authenticator(String username, String password) {
            authentication = new PasswordAuthentication(username, password);
        }
        
        protected PasswordAuthentication getPasswordAuthentication() {
            return authentication;
        }
        
    }
    
    /**
     * Stays null when no user is given, and Session.getInstance then runs without an
     * authenticator.
     */
    Authenticator auth;
    
    /**
     * Costruttore
     * @param serverMail
     * @param serverMailPort
     * @param user
     * @param password
     */
    public SendMail(String serverMail, String serverMailPort, String user, String password){
        properties.put("mail.smtp.host", serverMail); //il nome dell'host smtp
        // An empty or null user turns authentication off; the password is used only together with
        // a user.
        if(user != null && !"".equals(user)){ // se il server SMTP e' protetto da autenticazione 
            properties.put("mail.smtp.auth", "true");
            auth = new Authenticator(user, password);
        }
        else{ // se il server SMTP non e' protetto da autenticazione
            properties.put("mail.smtp.auth", "false");
        }
        properties.put("mail.smtp.port", serverMailPort);
        // Turns on JavaMail protocol tracing for every session made from these properties.
        properties.put("mail.debug","true");
    }

    
    /**
     * Invia una email senza allegato
     * 
     * @param to
     * @param from
     * @param subject
     * @param text
     * @throws Exception
     */
    public void  sendEmail(String to, String from, String subject, String text) throws Exception {
        try{
            // Session.getInstance builds a new session on each call, so it uses the properties as
            // they are at send time.
            Session emailSession = Session.getInstance(properties, auth);
            MimeMessage message = new MimeMessage(emailSession);
            // Example: "a@x,b@y" splits into two parts, and each becomes a separate TO recipient.
            // "a@x" alone splits into one part and is passed whole to InternetAddress.
            if(to != null && to.split(",").length>1){
                String[] destinations = to.split(",");
                for (int i = 0; i < destinations.length; i++) {
                    message.addRecipient(Message.RecipientType.TO,
                                         new InternetAddress(destinations[i]));
                }
            }
            else{
                message.addRecipient(Message.RecipientType.TO,
                                     new InternetAddress(to));
            }
                
            message.setFrom(new InternetAddress(from));
            message.setSubject(subject);
            message.setText(text);
            emailSession.setDebug(true);
            Transport.send(message);
        } 
        catch (AddressException e) {
                // AddressException extends MessagingException, so it must be caught first. Both
                // are printed and rethrown unchanged.
                e.printStackTrace();
                throw e;
        } 
        catch (MessagingException e) {
                e.printStackTrace();
                throw e;
        }
    }
    
    /**
     * Invia una email con allegato
     * 
     * @param to
     * @param from
     * @param subject
     * @param text
     * @param fileToAttach
     * @param attachFilename
     * @throws Exception
     */
    public void  sendEmailWithAttachment(String to, String from, String subject, String text, File fileToAttach, String attachFilename) throws Exception {
        try {
          
            Session emailSession = Session.getInstance(properties, auth);
            
            MimeMessage message = new MimeMessage(emailSession);
            if(to != null && to.split(",").length>1){
                String[] destinations = to.split(",");
                for (int i = 0; i < destinations.length; i++) {
                    message.addRecipient(Message.RecipientType.TO,
                                         new InternetAddress(destinations[i]));
                }
            }
            else{
                message.addRecipient(Message.RecipientType.TO,
                                     new InternetAddress(to));
            }
            
            message.setFrom(new InternetAddress(from));
            message.setSubject(subject);
            emailSession.setDebug(true);
            
            // The text becomes the first part of a multipart body; the file, if any, follows as a
            // second part.
            BodyPart messageBodyPart = new MimeBodyPart();
            messageBodyPart.setText(text);

            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(messageBodyPart);
            
            messageBodyPart = new MimeBodyPart();
            
            // With no file the message carries only the text part. An error while attaching is
            // printed and swallowed, so the mail still goes out without the attachment.
            if(fileToAttach != null){
                try{

                    DataSource source = new FileDataSource(fileToAttach);
                    messageBodyPart.setDataHandler(new DataHandler(source));
                    // attachFilename is the name recipients see for the attachment, set separately
                    // from the file on disk.
                    messageBodyPart.setFileName(attachFilename);

                    multipart.addBodyPart(messageBodyPart);
                }
                catch(Exception e){
                    e.printStackTrace();
                }
            }
            
            message.setContent(multipart);
            Transport.send(message);
        } 
        catch (AddressException e) {
                e.printStackTrace();
                throw e;
        } 
        catch (MessagingException e) {
                e.printStackTrace();
                throw e;
        }
    }
    
}
