/*
 * Selects the SFTP implementation for SftpManagerFactory; JSCH is the only constant.
 */
package mnp.utility.ftp;

public enum SftpManagerType 
{  
    JSCH
}
