package mnp.objects.dbcgo;

/**
 * Stato di trasferimento credito comunicato a DBCGO per una richiesta TC: 1 se il credito e'
 * trasferito (richiesta TC chiusa, stato 7), 0 altrimenti.
 */
public class DbcGoMap {

	public static final int STATO_TC_CHIUSA = 7;

	public static final int TRASFERITO     = 1;
	public static final int NON_TRASFERITO = 0;

	private DbcGoMap() {
	}

	public static int isTrasferitoDonor(int statoTc) {
		return statoTc == STATO_TC_CHIUSA ? TRASFERITO : NON_TRASFERITO;
	}

	public static int isTrasferitoDonorVirtuale(int statoTc) {
		return statoTc == STATO_TC_CHIUSA ? TRASFERITO : NON_TRASFERITO;
	}

	public static int isTrasferitoRecipient(int statoTc) {
		return statoTc == STATO_TC_CHIUSA ? TRASFERITO : NON_TRASFERITO;
	}

	public static int isTrasferitoRecipientVirtuale(int statoTc) {
		return statoTc == STATO_TC_CHIUSA ? TRASFERITO : NON_TRASFERITO;
	}
}
