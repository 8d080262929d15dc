/*
 * Subclasses the J2SSH console known-hosts verifier so that an unknown host or a mismatched host
 * key is only written to standard output. Each report gives the host and the algorithm name and
 * fingerprint of every key involved. Both handlers replace the parent class's handling and do not
 * call it.
 */
package mnp.utility.ftp;

import com.sshtools.j2ssh.transport.ConsoleKnownHostsKeyVerification;
import com.sshtools.j2ssh.transport.InvalidHostFileException;
import com.sshtools.j2ssh.transport.publickey.SshPublicKey;

public class KnownHostsKeyVerification extends ConsoleKnownHostsKeyVerification {
	public KnownHostsKeyVerification() throws InvalidHostFileException {
		super();
	}

	public KnownHostsKeyVerification(String knownHostsFile) throws InvalidHostFileException {
		super(knownHostsFile);
	}

	public void onUnknownHost(String host, SshPublicKey key) {
		System.out.println("");
		System.out.println("UnknownHost:" + host + " AlgorithmName:" + key.getAlgorithmName() + " Fingerprint:" + key.getFingerprint());
	}

	public void onHostKeyMismatch(String host, SshPublicKey key1, SshPublicKey key2) {
		System.out.println("");
		System.out.println("HostKeyMismatch host:" + host + " key 1 AlgorithmName:" + key1.getAlgorithmName() + " key 1 Fingerprint:" + key1.getFingerprint() + " key 2 AlgorithmName:" + key2.getAlgorithmName() + " key 2 Fingerprint:"
				+ key2.getFingerprint());
	}
}
