package mnp.objects.dao;

/**
 * Richieste recipient evase in ritardo per un operatore, da aggiungere ai contatori di MNP_EVASIONE_REC.
 * I campi sono letti e scritti direttamente dai DAO.
 */
public class AggEvasioneRec {

	public int codOlo;
	public String descOlo;
	public int evaseBU;
	public int evaseCO;

	public String getDescOlo() {
		return descOlo;
	}

	public int getEvaseBU() {
		return evaseBU;
	}

	public int getEvaseCO() {
		return evaseCO;
	}
}
