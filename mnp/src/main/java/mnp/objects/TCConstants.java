package mnp.objects;

/**
 * The textual flags come in 'Y'/'N' string pairs. The verification flag also has a 1/0 int pair,
 * so compare a value against the constant of the same type.
 */
public class TCConstants {

	/**
	 * flag_abilita_trasferimento_credito
	 * Possibili valori:
	 * - 'Y' per il donating di tim, il trasferimento credito è abilitato
	 * - 'N' per il donating di tim, il trasferimento credito non è abilitato
	 */
	public static final String FLAG_ABILITA_TRASFERIMENTO_CREDITO = "Y";
	/**
	 * The disabled value is "N". A value other than "Y" or "N" matches neither constant.
	 */
	public static final String FLAG_DISABILITA_TRASFERIMENTO_CREDITO = "N";
	
	/**
	 * abilita_verifica_credito_anomalo
	 * Possibili valori:
	 * - 'Y' per il donating di tim, la verifica credito anomalo è abilitata
	 * - 'N' per il donating di tim, la verifica credito anomalo non è abilitata
	 */
	public static final String FLAG_ABILITA_VERIFICA_CREDITO_ANOMALO = "Y";
	/**
	 * Same "Y"/"N" pair as the credit transfer flag and the other flags in this class.
	 */
	public static final String FLAG_DISABILITA_VERIFICA_CREDITO_ANOMALO = "N";
	
	/**
	 * literal_non_consentiti
	 * E' l'elenco dei caratteri speciali non consentiti nel caso di considerare i literal importo e sim.
	 */
	public static final String LITERAL_NON_CONSENTITI[] = {
			"<",
			">"};
	
	/**
	 * verifica_credito_anomalo_abilitata
	 * true, possiede in casa il VAS di Tim e quindi può fare le verifiche sul credito
	 * false, non possiede in casa il VAS di Tim e quindi non può fare le verifiche sul credito
	 */
	public static final boolean VERIFICA_CREDITO_ANOMALO_DISABILITATA = false;
	
	/**
	 * credito_zero
	 * se il credito è zero, significa che il bilancio del cliente è zero
	 */
	public static final float CREDITO_ZERO = 0F;
	
	/**
	 * flag_abilita_verifica_credito_anomalo
	 * 'Y = 1' attiva la verifica credito anomalo
	 * 'N = 0' disattiva la verifica credito anomalo
	 */
	public static final int VALORE_ABILITA_VERIFICA_CREDITO_ANOMALO = 1;
	/**
	 * Numeric form of the same switch as FLAG_ABILITA_VERIFICA_CREDITO_ANOMALO: 1 pairs with "Y"
	 * and 0 with "N".
	 */
	public static final int VALORE_DISABILITA_VERIFICA_CREDITO_ANOMALO = 0;
	
	/**
	 * flag_abilita_controllo_furto
	 * Possibili valori
	 * - 'Y' per il donating di tim, il controllo furto è abilitato
	 * - 'N' per il donating di tim, il controllo furto non è abilitato
	 */
	public static final String FLAG_ABILITA_CONTROLLO_FURTO = "Y";
	public static final String FLAG_DISABILITA_CONTROLLO_FURTO = "N";
	
	/**
	 * flag_abilita_prevalidazione
	 * Possibili valori
	 * - 'Y' per il donating di tim, la prevalidazione è abilitata
	 * - 'N' per il donating di tim, la prevalidazione non è abilitata
	 */
	public static final String FLAG_ABILITA_PREVALIDAZIONE = "Y";
	public static final String FLAG_DISABILITA_PREVALIDAZIONE = "N";
	
	/*
	 * flag_abilita_progetti_ad_hoc
	 * Possibili valori
	 * - 'Y' per il donating di tim, i progetti ad hoc sono abilitati
	 * - 'N' per il donating di tim, i progetti ad hoc non sono abilitati
	 */
	public static final String FLAG_ABILITA_PROGETTI_AD_HOC = "Y";
	public static final String FLAG_DISABILITA_PROGETTI_AD_HOC = "N";
	
}
