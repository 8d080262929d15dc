package mnp.objects;

/**
 * Tipi di duplicazione cercati da RichiestaRecipientDAO: ogni valore sceglie la query da eseguire.
 */
public class DuplicationMap {

	public static final int Donor_Recipient_type1 = 1;
	public static final int Donor_Recipient_type2 = 2;
	public static final int Donor_Recipient_type3 = 3;
	public static final int Donor_Recipient_type4 = 4;
	public static final int Recipient_Recipient_type1 = 5;

	private DuplicationMap() {
	}
}
